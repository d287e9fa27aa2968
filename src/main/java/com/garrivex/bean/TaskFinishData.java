package com.garrivex.bean;

/**
 * The data part of the task screenshot upload reply (see TaskFinishInfo).
 * Plain holder. The times and the price are kept as strings, so callers parse them.
 */
public class TaskFinishData {
	private String orderid;
	private String pay_time;
	private String pre_check_time;
	private String user_price;
	public String getOrderid() {
		return orderid;
	}
	public String getPay_time() {
		return pay_time;
	}
	public String getPre_check_time() {
		return pre_check_time;
	}
	public String getUser_price() {
		return user_price;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public void setPre_check_time(String pre_check_time) {
		this.pre_check_time = pre_check_time;
	}
	public void setUser_price(String user_price) {
		this.user_price = user_price;
	}
	
}
