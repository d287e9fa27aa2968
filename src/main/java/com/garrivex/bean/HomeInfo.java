/*
 * Groups an account-statistics object, a linked-account object, several String flags and counts,
 * and a raw List into one result object. Every member is a plain field with one getter and one
 * setter and no checks.
 */
package com.garrivex.bean;

import java.util.List;

public class HomeInfo
{
	private Main_Account_data accountData;
	private QQInfo qq;
	private String bind_taobao_flag;
	private String can_bind_num;
	private String balance;
	private String result;
	private String message;
	/**
	 * This is a raw List with no element type. The class never fills or reads it, so whatever the
	 * setter receives is what the getter hands back, and callers must cast each element.
	 */
	private List taobao_info;
	
	public Main_Account_data getAccountData()
	{
		return this.accountData;
	}
	public String getBalance()
	{
		return this.balance;
	}
	public String getBind_taobao_flag()
	{
		return this.bind_taobao_flag;
	}
	public String getCan_bind_num()
	{
		return this.can_bind_num;
	}
	public String getMessage()
	{
		return this.message;
	}
	public QQInfo getQq()
	{
		return this.qq;
	}
	public String getResult()
	{
		return this.result;
	}
	/**
	 * Returns the stored list itself, so changes a caller makes through it show up in this object.
	 */
	public List getTaobao_info()
	{
		return this.taobao_info;
	}
	public void setAccountData(Main_Account_data accountData)
	{
		this.accountData = accountData;
	}
	public void setBalance(String balance)
	{
		this.balance = balance;
	}
	public void setBind_taobao_flag(String bind_taobao_flag)
	{
		this.bind_taobao_flag = bind_taobao_flag;
	}
	public void setCan_bind_num(String can_bind_num)
	{
		this.can_bind_num = can_bind_num;
	}
	public void setMessage(String message)
	{
		this.message = message;
	}
	public void setQq(QQInfo qq)
	{
		this.qq = qq;
	}
	public void setResult(String result)
	{
		this.result = result;
	}
	public void setTaobao_info(List taobao_info)
	{
		this.taobao_info = taobao_info;
	}
	
	
}
