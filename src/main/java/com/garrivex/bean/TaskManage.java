/*
 * Holds a summary of tasks: a list of task entries, count and money pairs for the is_checking,
 * is_doing_task, is_pay and no_pass groups, a punish_money figure, and the pre_check_time and
 * pre_pay_time values. Every figure is kept as a string, so callers must parse it before doing
 * arithmetic. The class only stores and returns what it is given, with no validation or derived
 * totals.
 */
package com.garrivex.bean;

import java.util.List;

public class TaskManage {
	/**
	 * Declared as a raw List, while getDatas returns it as List<GO_Task_Info> through an unchecked
	 * conversion. Nothing checks the element type in setDatas, so a wrong element fails only when
	 * a caller reads it as GO_Task_Info.
	 */
	private List datas;
	private String height;
	private String is_checking_count;
	private String is_checking_money;
	private String is_doing_task_count;
	private String is_doing_task_money;
	private String is_pay_count;
	private String is_pay_money;
	private String no_pass_count;
	private String no_pass_money;
	/**
	 * Times are strings in whatever format the source supplies; no parsing or conversion happens
	 * here.
	 */
	private String pre_check_time;
	private String pre_pay_time;
	private String punish_money;
	public List<GO_Task_Info> getDatas() {
		return datas;
	}
	public String getHeight() {
		return height;
	}
	public String getIs_checking_count() {
		return is_checking_count;
	}
	public String getIs_checking_money() {
		return is_checking_money;
	}
	public String getIs_doing_task_count() {
		return is_doing_task_count;
	}
	public String getIs_doing_task_money() {
		return is_doing_task_money;
	}
	public String getIs_pay_count() {
		return is_pay_count;
	}
	public String getIs_pay_money() {
		return is_pay_money;
	}
	public String getNo_pass_count() {
		return no_pass_count;
	}
	public String getNo_pass_money() {
		return no_pass_money;
	}
	public String getPre_check_time() {
		return pre_check_time;
	}
	public String getPre_pay_time() {
		return pre_pay_time;
	}
	public String getPunish_money() {
		return punish_money;
	}
	public void setDatas(List datas) {
		this.datas = datas;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public void setIs_checking_count(String is_checking_count) {
		this.is_checking_count = is_checking_count;
	}
	public void setIs_checking_money(String is_checking_money) {
		this.is_checking_money = is_checking_money;
	}
	public void setIs_doing_task_count(String is_doing_task_count) {
		this.is_doing_task_count = is_doing_task_count;
	}
	public void setIs_doing_task_money(String is_doing_task_money) {
		this.is_doing_task_money = is_doing_task_money;
	}
	public void setIs_pay_count(String is_pay_count) {
		this.is_pay_count = is_pay_count;
	}
	public void setIs_pay_money(String is_pay_money) {
		this.is_pay_money = is_pay_money;
	}
	public void setNo_pass_count(String no_pass_count) {
		this.no_pass_count = no_pass_count;
	}
	public void setNo_pass_money(String no_pass_money) {
		this.no_pass_money = no_pass_money;
	}
	public void setPre_check_time(String pre_check_time) {
		this.pre_check_time = pre_check_time;
	}
	public void setPre_pay_time(String pre_pay_time) {
		this.pre_pay_time = pre_pay_time;
	}
	public void setPunish_money(String punish_money) {
		this.punish_money = punish_money;
	}
	
}
