package com.garrivex.util2;

/**
 * 手机号码格式：移动、联通、电信及虚拟运营商号段。三组名称指同样的四个号段。
 */
public class PhoneRegex {
	public static final String MOBILE_REGEX = "^1(3[4-9]|4[78]|5[0-27-9]|7[28]|8[2-478]|9[578])\\d{8}$";
	public static final String UNICOM_REGEX = "^1(3[0-2]|4[56]|5[56]|6[67]|7[156]|8[56]|96)\\d{8}$";
	public static final String TELECOM_REGEX = "^1(33|49|53|7[37]|8[019]|9[0139])\\d{8}$";
	public static final String VIRTUAL_REGEX = "^1(4[0-4]|54|6[0-58-9]|7[049]|9[24])\\d{8}$";

	public static final String MOBILE = MOBILE_REGEX;
	public static final String PHONE = VIRTUAL_REGEX;
	public static final String UNICOM = UNICOM_REGEX;
	public static final String TELECOM = TELECOM_REGEX;

	public static final String FIRST = MOBILE_REGEX;
	public static final String SECOND = UNICOM_REGEX;
	public static final String THIRD = TELECOM_REGEX;
	public static final String FOURTH = VIRTUAL_REGEX;
}
