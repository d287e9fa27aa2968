/*
 * Holds a date and a count as text and an amount as a float. The amount defaults to 0, not null,
 * and sums of it carry float rounding.
 */
package com.garrivex.bean;

public class StudentParentCount
{
	private String date;
	private String student_num;
	private float student_money;
	
	public String getDate()
	{
		return date;
	}
	public float getStudent_money()
	{
		return student_money;
	}
	public String getStudent_num()
	{
		return student_num;
	}
	public void setDate(String date)
	{
		this.date = date;
	}
	public void setStudent_money(float student_money)
	{
		this.student_money = student_money;
	}
	public void setStudent_num(String student_num)
	{
		this.student_num = student_num;
	}
	
	
}
