package com.garrivex.bean;

/**
 * Reply of the task screenshot upload. The data part is kept statically: it is set while the
 * reply is parsed and read later by GoTaskFinish.
 */
public class TaskFinishInfo {
	private static TaskFinishData datas;
	private String result;
	private String message;
	public static TaskFinishData getDatas() {
		return datas;
	}
	public static void setDatas(TaskFinishData datas) {
		TaskFinishInfo.datas = datas;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
