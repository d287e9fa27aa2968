/*
 * Pairs two String fields, num and account, each with a getter and setter and no validation.
 */
package com.garrivex.bean;

/**    
 *  账户实体类 
 * 
 */
public class Main_Info
{
	private String num;
	private String account;
	
	public String getAccount()
	{
		return account;
	}
	public String getNum()
	{
		return num;
	}
	
	public void setAccount(String account)
	{
		this.account = account;
	}
	
	public void setNum(String num)
	{
		this.num = num;
	}
}
