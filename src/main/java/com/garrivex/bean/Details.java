/*
 * Holds one transaction line as seven Strings (account, dealid, money, money_type, notes, time and
 * type), each with a getter and setter that store and return the value unchanged.
 */
package com.garrivex.bean;

public class Details
{
	private String account,dealid,money,money_type,notes,time,type;

	public String getAccount()
	{
		return account;
	}

	public String getDealid()
	{
		return dealid;
	}

	/**
	 * money is text, so summing or comparing amounts means parsing it first, and null comes back
	 * if it was never set.
	 */
	public String getMoney()
	{
		return money;
	}

	public String getMoney_type()
	{
		return money_type;
	}

	public String getNotes()
	{
		return notes;
	}

	public String getTime()
	{
		return time;
	}

	public String getType()
	{
		return type;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public void setDealid(String dealid)
	{
		this.dealid= dealid;
	}

	public void setMoney(String money)
	{
		this.money = money;
	}

	public void setMoney_type(String money_type)
	{
		this.money_type= money_type;
	}

	public void setNotes(String notes)
	{
		this.notes = notes;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
