/*
 * Mutable record of seven String fields. Each getter and setter returns or stores the value
 * unchanged, null included, and state, reasons and both time fields carry whatever text the caller
 * supplies.
 */
package com.garrivex.bean;

public class QQInfo
{
	private String id ;
	private String userid ;
	private String qq ;
	private String reasons;
	
	private String state ;
	private String bind_time ;
	private String check_time ;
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
	public String getQq()
	{
		return qq;
	}
	public String getState()
	{
		return state;
	}
	public String getUserid()
	{
		return userid;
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
	/**
	 * setQq changes only the qq field and leaves state and the time fields as they were.
	 */
	public void setQq(String qq)
	{
		this.qq = qq;
	}
	public void setState(String state)
	{
		this.state = state;
	}
	public void setUserid(String userid)
	{
		this.userid = userid;
	}
	public String getReasons() {
		return reasons;
	}
	public void setReasons(String reasons) {
		this.reasons = reasons;
	}
	
	
}
