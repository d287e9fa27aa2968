/*
 * A plain holder for one withdrawal record, with eight string fields and a list of CashDetail
 * steps. It has a getter and setter for each field and no other logic.
 */
package com.garrivex.bean;

import java.util.List;

/**
 * 一条提现记录；money 含5%手续费，datas 为处理流程（申请、审核、结果）
 */
public class CashNotes
{
	/**
	 * Every value is a String, including money and create_time, so callers parse them. The
	 * accessor names keep the underscores, as in getBank_name.
	 */
	private String ordersn,money,type,state,create_time,account,bank_name,reason;
	private List<CashDetail> datas;

	public String getOrdersn()
	{
		return ordersn;
	}

	public String getMoney()
	{
		return money;
	}

	public String getType()
	{
		return type;
	}

	public String getState()
	{
		return state;
	}

	public String getCreate_time()
	{
		return create_time;
	}

	public String getAccount()
	{
		return account;
	}

	public String getBank_name()
	{
		return bank_name;
	}

	public String getReason()
	{
		return reason;
	}

	public List<CashDetail> getDatas()
	{
		// Returns the stored list itself, not a copy; it is null until setDatas is called.
		return datas;
	}

	public void setOrdersn(String ordersn)
	{
		this.ordersn = ordersn;
	}

	public void setMoney(String money)
	{
		this.money = money;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public void setCreate_time(String create_time)
	{
		this.create_time = create_time;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public void setBank_name(String bank_name)
	{
		this.bank_name = bank_name;
	}

	public void setReason(String reason)
	{
		this.reason = reason;
	}

	public void setDatas(List<CashDetail> datas)
	{
		// Stores the caller's list reference; later changes to that list show through getDatas.
		this.datas = datas;
	}
}
