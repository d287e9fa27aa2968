/*
 * Holds the account totals all_income, all_payment and balance as Strings, together with a raw
 * datas list. The element type of that list is not fixed here, so readers cast its elements
 * themselves.
 */
package com.garrivex.bean;

import java.util.List;

public class DetailHeadInfo
{
	private String all_income, all_payment, balance;

	private List datas;

	public String getAll_income()
	{
		return all_income;
	}

	public String getAll_payment()
	{
		return all_payment;
	}

	public String getBalance()
	{
		return balance;
	}

	public List getDatas() {
		return datas;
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

	public void setDatas(List datas) {
		this.datas = datas;
	}
}
