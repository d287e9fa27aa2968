/*
 * Keeps the current user's data in two kinds of storage. Instance fields (name, phone, password,
 * id, creation time, user agent) live on a lazily created singleton. Static fields (bank, balance,
 * province and city, QQ and account info, IMEI, the Application) are shared by the whole process
 * whatever instance is used. getUserInfo returns the single instance, while the static accessors
 * need no instance at all. getUserAgent depends on setMainApplication and setUserid having been
 * called first, because it falls back to SharedPreferences keyed by the user id.
 */
package com.garrivex.bean;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class UserInfo {
	private String userAgent; 						// 用户userAgent
	/**
	 * Must be set before getUserAgent is first called while userAgent is still null. Otherwise
	 * getMainApplication() returns null and that call throws a NullPointerException.
	 */
	private static Application mainApplication; 		// 获取Application
	private String user_name; 						// 用户名
	private String phone_num; 						// 手机号
	private static UserInfo userinfo; 				// 单例
	private String password; 						// 密码
	private static QQInfo qq; 						// QQ
	private static String bankname; 		// 银行名称
	private static String bankid; 					// 银行id
	private static String banknum; 						// 银行账号
	// 选择的省市
	private static String province;
	private static String city;
	private static int taobao_lenght;
	private static AccoutInfo info;
	private static String balance;					// 余额
	private static String imei;						// 设备IMEI
	private static BankInfo bank;

	public static BankInfo getBank() {
		return bank;
	}

	public static void setBank(BankInfo bank) {
		UserInfo.bank = bank;
	}

	public static String getImei() {
		return imei;
	}

	public static void setImei(String imei) {
		UserInfo.imei = imei;
	}

	public static String getBalance() {
		return balance;
	}

	public static void setBalance(String balance) {
		UserInfo.balance = balance;
	}

	/**
	 * Named getBank_id but backed by the bankid field; setBank_id writes the same field.
	 */
	public static String getBank_id() {
		return bankid;
	}

	public static void setBank_id(String bankid) {
		UserInfo.bankid = bankid;
	}

	public static String getBankname() {
		return UserInfo.bankname;
	}

	public static void setBankname(String bankname) {
		UserInfo.bankname = bankname;
	}

	public static String getBanknum() {
		return UserInfo.banknum;
	}

	public static void setBanknum(String banknum) {
		UserInfo.banknum = banknum;
	}

	public static AccoutInfo getInfo() {
		return info;
	}

	public static void setInfo(AccoutInfo info) {

		UserInfo.info = info;
	}

	public static int getTaobao_lenght() {
		return taobao_lenght;
	}

	public static void setTaobao_lenght(int taobao_lenght) {
		UserInfo.taobao_lenght = taobao_lenght;
	}

	public static QQInfo getQq() {
		return qq;
	}

	public static void setQq(QQInfo qq) {
		UserInfo.qq = qq;
	}

	public static Application getMainApplication() {
		return mainApplication;
	}

	public static void setMainApplication(Application mainApplication) {
		UserInfo.mainApplication = mainApplication;
	}

	public static String getProvince() {
		return province;
	}

	public static void setProvince(String province) {
		UserInfo.province = province;
	}

	public static String getCity() {
		return city;
	}

	public static void setCity(String city) {
		UserInfo.city = city;
	}

	private long creat_time; // 创建时间
	private String userid;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getPhone_num() {
		return phone_num;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getCreat_time() {
		return creat_time;
	}

	public String getUserAgent() {
		// Reads the value once from the private "renqibox" preferences file, keyed by userid, and
		// falls back to an empty string. After that the cached field is returned even if userid
		// later changes, unless setUserAgent replaces it.
		if (userAgent == null) {
			SharedPreferences sp = getMainApplication()
					.getSharedPreferences("renqibox", Context.MODE_PRIVATE);
			userAgent = sp.getString(userid, "");
		}

		return userAgent;
	}

	public void setUserAgent(String device_id) {
		userAgent = device_id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setCreat_time(long creat_time) {
		this.creat_time = creat_time;
	}

	/**
	 * Creates the instance on the first call and logs once, then returns the same object on every
	 * later call, so instance fields set through one caller are seen by all.
	 */
	public static UserInfo getUserInfo() {
		// 单例模式
		if (userinfo == null) {
			Log.i("123", "新userinfo");
			userinfo = new UserInfo();
			return userinfo;
		} else {
			return userinfo;
		}
	}

}
