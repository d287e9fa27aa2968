/*
 * Holds four String fields for one entry, with plain accessors. Counts and rewards are text, so
 * sorting them as strings puts "10" before "9" unless the caller parses them first.
 */
package com.garrivex.bean;

public class Ranking
{
	private String phone_num;
	private String invite_reward;
	private String parent_id;
	private String invite_num;
	
	public String getInvite_num()
	{
		return invite_num;
	}
	public String getInvite_reward()
	{
		return invite_reward;
	}
	public String getParent_id()
	{
		return parent_id;
	}
	public String getPhone_num()
	{
		return phone_num;
	}
	public void setInvite_num(String invite_num)
	{
		this.invite_num = invite_num;
	}
	public void setInvite_reward(String invite_reward)
	{
		this.invite_reward = invite_reward;
	}
	public void setParent_id(String parent_id)
	{
		this.parent_id = parent_id;
	}
	public void setPhone_num(String phone_num)
	{
		this.phone_num = phone_num;
	}
	
	
}
