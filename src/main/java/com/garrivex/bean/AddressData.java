/*
 * A plain holder of a string id and name; both stay null until set.
 */
package com.garrivex.bean;

/**
 * 地址（省、市、区）的公共部分：编号和名称
 */
public class AddressData
{
	private String id;
	private String name;

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
