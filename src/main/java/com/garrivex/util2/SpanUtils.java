/*
 * Builds colored text: colorText colors a whole string, and colorSegments joins an array of pieces
 * and colors each odd-indexed piece in one of three colors chosen by type.
 */
package com.garrivex.util2;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * 富文本
 */
public class SpanUtils {
	
	/**
	 * 文字变色
	 */
	public static SpannableStringBuilder colorText(String content){
		//SpannableStringBuilder是实现了Spannable接口的可编辑的字符串类
		SpannableStringBuilder ssb = new SpannableStringBuilder(content);
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span uncolored.
		ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5277")), 0, content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return ssb;
	}
	
	/**
	 * 分段变色，奇数下标的段落上色
	 */
	public static SpannableStringBuilder colorSegments(String[] content,int type){
		StringBuffer sb = new StringBuffer();
        for (int i = 0; i < content.length; i++) {
        	sb.append(content[i]);
		}
        String str = sb.toString();
		//SpannableStringBuilder是实现了Spannable接口的可编辑的字符串类
		SpannableStringBuilder ssb = new SpannableStringBuilder(str);
		
		StringBuffer temp = new StringBuffer();
		// temp grows in step with the joined string, so after piece i is appended its end offset
		// is temp.length() and its start is that minus the piece's length. For example, ['Pay ',
		// '12', ' now'] colors offsets 4 to 6, which is '12'.
		for(int i=0;i<content.length;i++){
			temp.append(content[i]);
			if(i%2==1){
				// type 1 and type 2 each select their own color, and any other value uses the
				// third.
				if(type==1){
					ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#5CACEE")), temp.length()-content[i].length(), temp.length(),
			                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if(type==2){
					ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5277")), temp.length()-content[i].length(), temp.length(),
			                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#d82b03")), temp.length()-content[i].length(), temp.length(),
			                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		
		return ssb;
	}
}
