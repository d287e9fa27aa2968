/*
 * Holds one bank-card binding record as fourteen String properties whose getters and setters store
 * and return values unchanged. Ids, card numbers, times and the state code are all text, so
 * numeric or date handling is left to callers. Each setter accepts null, and each getter returns
 * null until its setter has been called.
 */
package com.garrivex.bean;

public class BankInfo
{
	/**
	 * bank_id and kid_bank_name also appear in BankOther, and bank_name and bank_num in BankName,
	 * under the same names and with the same String type.
	 */
	private String bank_id,bank_name,bank_num,bind_time,card_id,check_time,city,id,kid_bank_name,
			province,realname,reasons,state,userid;

	public String getBank_id()
	{
		return bank_id;
	}

	public String getBank_name()
	{
		return bank_name;
	}

	public String getBank_num()
	{
		return bank_num;
	}

	public String getBind_time()
	{
		return bind_time;
	}

	public String getCard_id()
	{
		return card_id;
	}

	public String getCheck_time()
	{
		return check_time;
	}

	public String getCity()
	{
		return city;
	}

	public String getId() {
		return id;
	}

	public String getKid_bank_name()
	{
		return kid_bank_name;
	}

	public String getProvince()
	{
		return province;
	}

	public String getRealname()
	{
		return realname;
	}

	public String getReasons()
	{
		return reasons;
	}

	public String getState()
	{
		return state;
	}

	public String getUserid()
	{
		return userid;
	}

	public void setBank_id(String bank_id)
	{
		this.bank_id = bank_id;
	}

	public void setBank_name(String bank_name)
	{
		this.bank_name = bank_name;
	}

	public void setBank_num(String bank_num)
	{
		this.bank_num = bank_num;
	}

	public void setBind_time(String bind_time)
	{
		this.bind_time = bind_time;
	}

	public void setCard_id(String card_id)
	{
		this.card_id = card_id;
	}

	public void setCheck_time(String check_time)
	{
		this.check_time = check_time;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setKid_bank_name(String kid_bank_name)
	{
		this.kid_bank_name = kid_bank_name;
	}

	public void setProvince(String province)
	{
		this.province = province;
	}

	public void setRealname(String realname)
	{
		this.realname = realname;
	}

	public void setReasons(String reasons)
	{
		this.reasons = reasons;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}
}
