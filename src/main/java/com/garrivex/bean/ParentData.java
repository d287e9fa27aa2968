/*
 * Holds a date string and two float amounts. Floats round decimal values, so sums of many amounts
 * may drift slightly.
 */
package com.garrivex.bean;

public class ParentData
{
	private String date;
	private float income;
	private float pay ;
	
	public String getDate()
	{
		return date;
	}
	public float getIncome()
	{
		return income;
	}
	public float getPay()
	{
		return pay;
	}
	public void setDate(String date)
	{
		this.date = date;
	}
	public void setIncome(float income)
	{
		this.income = income;
	}
	public void setPay(float pay)
	{
		this.pay = pay;
	}
	
	
}
