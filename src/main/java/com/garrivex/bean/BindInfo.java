/*
 * Combines a per-instance result, message and datas wrapper with a set of static order properties
 * that are shared by the whole class.
 */
package com.garrivex.bean;

import java.util.List;

public class BindInfo
{
	/**
	 * These fields are static, so a setter call from any code replaces the value that every later
	 * static getter call sees; they keep that value until overwritten, independent of any
	 * instance.
	 */
	private static String order_id,pay_time,state,taobaoid;
	private static boolean isShow;

	private String result, message;

	/**
	 * A raw List whose element type is not fixed here, so readers must cast its elements
	 * themselves.
	 */
	private List datas;

	public static String getOrder_id()
	{
		return order_id;
	}

	public static String getPay_time()
	{
		return pay_time;
	}

	public static String getState()
	{
		return state;
	}

	public static String getTaobaoid()
	{
		return taobaoid;
	}

	public static boolean isShow()
	{
		return isShow;
	}

	public static void setOrder_id(String order_id)
	{
		BindInfo.order_id = order_id;
	}

	public static void setPay_time(String pay_time)
	{
		BindInfo.pay_time = pay_time;
	}

	public static void setShow(boolean isShow)
	{
		BindInfo.isShow= isShow;
	}

	public static void setState(String state)
	{
		BindInfo.state= state;
	}

	public static void setTaobaoid(String taobaoid)
	{
		BindInfo.taobaoid= taobaoid;
	}

	public List getDatas()
	{
		return datas;
	}

	public String getMessage()
	{
		return message;
	}

	public String getResult()
	{
		return result;
	}

	public void setDatas(List datas)
	{
		this.datas = datas;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setResult(String result)
	{
		this.result = result;
	}


}
