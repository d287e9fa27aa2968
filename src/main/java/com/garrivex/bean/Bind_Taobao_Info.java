/*
 * Holds one account-binding record as seventeen String properties behind plain getters and
 * setters. It implements Serializable, so whole instances can be written to and read back from
 * Java object streams. Values are stored and returned unchanged, each property starts as null, and
 * nothing parses the counts, times or flags.
 */
package com.garrivex.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class Bind_Taobao_Info implements Serializable
{
	private String address,auth_pic,bind_time,can_recevice_num,check_time,city,id,last_received_time,lev_pic,
			phone_num,rank,realname,reasons,state,taobao_account,use_flag,userid;

	public String getAddress()
	{
		return address;
	}

	public String getAuth_pic()
	{
		return auth_pic;
	}

	public String getBind_time()
	{
		return bind_time;
	}

	/**
	 * can_recevice_num is kept as text, so a caller comparing it against a count must parse it
	 * first.
	 */
	public String getCan_recevice_num()
	{
		return can_recevice_num;
	}

	public String getCheck_time()
	{
		return check_time;
	}

	public String getCity()
	{
		return city;
	}

	public String getId()
	{
		return id;
	}

	public String getLast_received_time()
	{
		return last_received_time;
	}

	public String getLev_pic()
	{
		return lev_pic;
	}

	public String getPhone_num()
	{
		return phone_num;
	}

	public String getRank()
	{
		return rank;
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

	public String getTaobao_account()
	{
		return taobao_account;
	}

	public String getUse_flag()
	{
		return use_flag;
	}

	public String getUserid()
	{
		return userid;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setAuth_pic(String auth_pic)
	{
		this.auth_pic = auth_pic;
	}

	public void setBind_time(String bind_time)
	{
		this.bind_time = bind_time;
	}

	public void setCan_recevice_num(String can_recevice_num)
	{
		this.can_recevice_num = can_recevice_num;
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

	public void setLast_received_time(String last_received_time)
	{
		this.last_received_time = last_received_time;
	}

	public void setLev_pic(String lev_pic)
	{
		this.lev_pic = lev_pic;
	}

	public void setPhone_num(String phone_num)
	{
		this.phone_num = phone_num;
	}

	public void setRank(String rank)
	{
		this.rank = rank;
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

	public void setTaobao_account(String taobao_account)
	{
		this.taobao_account = taobao_account;
	}

	public void setUse_flag(String use_flag)
	{
		this.use_flag = use_flag;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}
}
