/*
 * Keeps three static String fields shared by the whole process. Each setter overwrites the single
 * value that every caller reads, and no instance holds state of its own.
 */
package com.garrivex.bean;

public class OverTaskInfo
{
	private static String task_id;
	private static String task_state;
	private static String result;
	public static String getResult()
	{
		return result;
	}
	
	public static String getTask_id()
	{
		return task_id;
	}
	public static String getTask_state()
	{
		return task_state;
	}
	public static void setResult(String result)
	{
		OverTaskInfo.result = result;
	}
	public static void setTask_id(String task_id)
	{
		OverTaskInfo.task_id = task_id;
	}
	public static void setTask_state(String task_state)
	{
		OverTaskInfo.task_state = task_state;
	}
	
	
}
