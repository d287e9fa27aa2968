/*
 * Holds one public static String shared across the process. Writing TAG directly bypasses the
 * setter.
 */
package com.garrivex.bean;

public class TagBean
{
	public static String TAG;

	public static String getTAG()
	{
		return TAG;
	}

	public static void setTAG(String tAG)
	{
		TAG = tAG;
	}
	
	
}
