/*
 * Pairs a bank_id with a kid_bank_name as two Strings; both names match fields of BankInfo.
 */
package com.garrivex.bean;

public class BankOther
{
	private String bank_id,kid_bank_name;

	public String getBank_id()
	{
		return bank_id;
	}

	public String getKid_bank_name()
	{
		return kid_bank_name;
	}

	public void setBank_id(String bank_id)
	{
		this.bank_id = bank_id;
	}

	public void setKid_bank_name(String kid_bank_name)
	{
		this.kid_bank_name = kid_bank_name;
	}
}
