/*
 * Pairs a bank name with its bank_num code as two Strings that are stored and returned unchanged.
 */
package com.garrivex.bean;

public class BankName
{
	private String bank_name,bank_num;

	public String getBank_name()
	{
		return bank_name;
	}

	public String getBank_num()
	{
		return bank_num;
	}

	public void setBank_name(String bank_name)
	{
		this.bank_name = bank_name;
	}

	public void setBank_num(String bank_num)
	{
		this.bank_num= bank_num;
	}
}
