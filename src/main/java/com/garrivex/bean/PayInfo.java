/*
 * Mutable record of eight String fields, each with an unchecked getter and setter. state, reasons
 * and the two time fields are plain text whose values and formats come from whoever fills the
 * object.
 */
package com.garrivex.bean;

public class PayInfo
{
	private String id;
	private String userid ;
	/**
	 * The account and name fields are stored as given, with no trimming or format check, so a
	 * blank or malformed value passes through unchanged.
	 */
	private String alipay_account ;
	private String realname;
	private String bind_time ;
	private String check_time ;
	private String reasons ;
	private String state;
	public String getAlipay_account()
	{
		return alipay_account;
	}
	public String getBind_time()
	{
		return bind_time;
	}
	public String getCheck_time()
	{
		return check_time;
	}
	public String getId()
	{
		return id;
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
	public void setAlipay_account(String alipay_account)
	{
		this.alipay_account = alipay_account;
	}
	public void setBind_time(String bind_time)
	{
		this.bind_time = bind_time;
	}
	public void setCheck_time(String check_time)
	{
		this.check_time = check_time;
	}
	public void setId(String id)
	{
		this.id = id;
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
