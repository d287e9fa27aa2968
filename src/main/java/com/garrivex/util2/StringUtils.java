/*
 * Splits text on a colon to get its first segment, or joins pieces back together.
 */
package com.garrivex.util2;

import android.util.Log;

/**
 * 处理分段的文字
 */
public class StringUtils {
	
	/**
	 * 以半角：截取第一段
	 */
	public static String getFirstSegment(String str){
		if(str!=null){
			// Splits on the ASCII colon only, so 'a:b:c' gives 'a' and text without a colon is
			// returned whole. Each piece is logged, and a null input gives null.
			String[] temp = str.split(":");	
			for (String t : temp) {
			  Log.i("info", t);
			}
			return temp[0];
		}
		return null;
		
	}
	
	/**
	 * 将几段文字拼起来
	 */
	public static String joinStrings(String[] str){
		if(str!=null){
			// Pieces are concatenated in order with no separator. A null array gives null, and an
			// empty array gives ''.
			StringBuffer sb = new StringBuffer();
	        for (int i = 0; i < str.length; i++) {
	        	sb.append(str[i]);
			}
	        return sb.toString();
		}
		return null;
		
	}

}
