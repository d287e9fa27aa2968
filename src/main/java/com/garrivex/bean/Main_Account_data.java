/*
 * Holds six String figures in two groups, current day and current month, each with a plain getter
 * and setter. The values are text, so any sum or comparison needs parsing by the caller. Nothing
 * here keeps the day values consistent with the month values.
 */
package com.garrivex.bean;

public class Main_Account_data
{
	/**
	 * All six fields start as null and stay null until set.
	 */
	private String cur_day_income;
	private String cur_day_invite ;
	private String cur_day_reward ;
	private String cur_month_income;
	private String cur_month_invite ;
	private String cur_month_reward ;
	
	public String getCur_day_income()
	{
		return this.cur_day_income;
	}
	public String getCur_day_invite()
	{
		return this.cur_day_invite;
	}
	public String getCur_day_reward()
	{
		return this.cur_day_reward;
	}
	public String getCur_month_income()
	{
		return this.cur_month_income;
	}
	public String getCur_month_invite()
	{
		return this.cur_month_invite;
	}
	public String getCur_month_reward()
	{
		return this.cur_month_reward;
	}
	public void setCur_day_income(String cur_day_income)
	{
		this.cur_day_income = cur_day_income;
	}
	public void setCur_day_invite(String cur_day_invite)
	{
		this.cur_day_invite = cur_day_invite;
	}
	public void setCur_day_reward(String cur_day_reward)
	{
		this.cur_day_reward = cur_day_reward;
	}
	public void setCur_month_income(String cur_month_income)
	{
		this.cur_month_income = cur_month_income;
	}
	public void setCur_month_invite(String cur_month_invite)
	{
		this.cur_month_invite = cur_month_invite;
	}
	public void setCur_month_reward(String cur_month_reward)
	{
		this.cur_month_reward = cur_month_reward;
	}
	
}
