/*
 * Holds one user account record as twenty String properties, each read and written through a plain
 * getter and setter pair with no checks or conversions. Amounts, timestamps, flags and ids are all
 * kept as text, so code that does arithmetic or comparisons must parse them itself and decide how
 * to treat null or unparsable values. Nothing sets a property at construction, so each one starts
 * as null until its setter runs.
 */
package com.garrivex.bean;

public class AccoutInfo
{
	/**
	 * The accessor names repeat the field names with their underscores, so all_income gives
	 * getAll_income and setAll_income; keep the two in step when renaming a field.
	 */
	private String address, all_income, all_payment, balance, cur_inviteaward, cur_taskaward, freez_money, head_pic, id,
			parent_id, password, phone_num, reg_phoneid, reg_phonemodel, reg_platform, reg_time, sex, user_name, vip, vip_time;

	public String getAddress()
	{
		return address;
	}

	public String getAll_income()
	{
		return all_income;
	}

	public String getAll_payment()
	{
		return all_payment;
	}

	/**
	 * Returns the balance exactly as stored, with no formatting or rounding, so "12.5" and "12.50"
	 * come back as different strings.
	 */
	public String getBalance()
	{
		return balance;
	}

	public String getCur_inviteaward()
	{
		return cur_inviteaward;
	}

	public String getCur_taskaward()
	{
		return cur_taskaward;
	}

	public String getFreez_money()
	{
		return freez_money;
	}

	public String getHead_pic()
	{
		return head_pic;
	}

	public String getId()
	{
		return id;
	}

	public String getParent_id()
	{
		return parent_id;
	}

	public String getPassword()
	{
		return password;
	}

	public String getPhone_num()
	{
		return phone_num;
	}

	public String getReg_phoneid()
	{
		return reg_phoneid;
	}

	public String getReg_phonemodel()
	{
		return reg_phonemodel;
	}

	public String getReg_platform()
	{
		return reg_platform;
	}

	public String getReg_time()
	{
		return reg_time;
	}

	public String getSex()
	{
		return sex;
	}

	public String getUser_name()
	{
		return user_name;
	}

	public String getVip()
	{
		return vip;
	}

	public String getVip_time()
	{
		return vip_time;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setAll_income(String all_income)
	{
		this.all_income = all_income;
	}

	public void setAll_payment(String all_payment)
	{
		this.all_payment = all_payment;
	}

	public void setBalance(String balance)
	{
		this.balance = balance;
	}

	public void setCur_inviteaward(String cur_inviteaward)
	{
		this.cur_inviteaward = cur_inviteaward;
	}

	public void setCur_taskaward(String cur_taskaward)
	{
		this.cur_taskaward = cur_taskaward;
	}

	public void setFreez_money(String freez_money)
	{
		this.freez_money = freez_money;
	}

	public void setHead_pic(String head_pic)
	{
		this.head_pic = head_pic;
	}

	/**
	 * Setters overwrite the previous value unconditionally, including with null or an empty
	 * string.
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	public void setParent_id(String parent_id)
	{
		this.parent_id = parent_id;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setPhone_num(String phone_num)
	{
		this.phone_num = phone_num;
	}

	public void setReg_phoneid(String reg_phoneid)
	{
		this.reg_phoneid = reg_phoneid;
	}

	public void setReg_phonemodel(String reg_phonemodel)
	{
		this.reg_phonemodel = reg_phonemodel;
	}

	public void setReg_platform(String reg_platform)
	{
		this.reg_platform = reg_platform;
	}

	public void setReg_time(String reg_time)
	{
		this.reg_time = reg_time;
	}

	public void setSex(String sex)
	{
		this.sex = sex;
	}

	public void setUser_name(String user_name)
	{
		this.user_name = user_name;
	}

	public void setVip(String vip)
	{
		this.vip = vip;
	}

	public void setVip_time(String vip_time)
	{
		this.vip_time = vip_time;
	}
}
