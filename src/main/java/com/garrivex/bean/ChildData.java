/*
 * Holds one dated row of expense and income figures (td_date, td_expend and td_income) as three
 * unparsed Strings with plain accessors.
 */
package com.garrivex.bean;

public class ChildData
{
	private String td_date,td_expend,td_income;

	public String getTd_date()
	{
		return td_date;
	}

	public String getTd_expend()
	{
		return td_expend;
	}

	public String getTd_income()
	{
		return td_income;
	}

	public void setTd_date(String td_date)
	{
		this.td_date = td_date;
	}

	public void setTd_expend(String td_expend)
	{
		this.td_expend = td_expend;
	}

	public void setTd_income(String td_income)
	{
		this.td_income= td_income;
	}
}
