/*
 * Holds three String fields, a date and two figures, with plain accessors. The figures are text,
 * so totals across entries need parsing, and the date keeps whatever format the caller supplied.
 */
package com.garrivex.bean;

public class StudentCount
{
	private String date_time;
	private String total_reward;
	private String invite_num;
	
	public String getDate_time()
	{
		return date_time;
	}
	public String getInvite_num()
	{
		return invite_num;
	}
	public String getTotal_reward()
	{
		return total_reward;
	}
	public void setDate_time(String date_time)
	{
		this.date_time = date_time;
	}
	public void setInvite_num(String invite_num)
	{
		this.invite_num = invite_num;
	}
	public void setTotal_reward(String total_reward)
	{
		this.total_reward = total_reward;
	}
	
	
}
