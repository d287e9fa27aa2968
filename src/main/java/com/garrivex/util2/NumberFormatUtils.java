/*
 * Formats a numeric string with at least two and at most three decimals.
 */
package com.garrivex.util2;

import java.text.DecimalFormat;

/**
 * 数字的格式转化
 */
public class NumberFormatUtils {
	
	public static String formatDecimal(String number){
		String decimal;//至少保留两位小数
		if(number==null){
			// A null input gives the fixed text '00.00'.
			decimal = "00.00";
		}else{
			// The pattern allows up to three decimals and no grouping. With the minimum of two,
			// '3' becomes '3.00' and '3.14159' becomes '3.142'. Non-numeric text makes parseDouble
			// throw NumberFormatException, and the decimal separator follows the default locale.
			DecimalFormat df=new DecimalFormat("##.###");
			//设置保留位数 
			df.setMinimumFractionDigits(2);
			decimal=df.format(Double.parseDouble(number));
		}
		return decimal;
	}

}
