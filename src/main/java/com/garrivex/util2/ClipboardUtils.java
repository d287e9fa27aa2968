/*
 * Copies text to the system clipboard and shows a toast telling the user where to paste it, using
 * the newer clipboard API where available; both branches return true.
 */
package com.garrivex.util2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;

import com.garrivex.view.ToastUtils;

/**
 * 剪切板处理工具类
 */
@TargetApi(11) public class ClipboardUtils {
	
	
	/**
	 * 复制内容到剪切板
	 */
	public static boolean copyToClipboard(Activity activity,String content){
		
		// The test is strictly greater than 11, so API 11 itself takes the older
		// android.text.ClipboardManager branch. The newer branch wraps the text in plain-text
		// ClipData labelled 'KEY'.
		if(Build.VERSION.SDK_INT > 11){
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) 
					activity.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("KEY",content); 			
			clipboard.setPrimaryClip(clip);
			ToastUtils.show(activity, "已复制到剪贴板，长按手机淘宝搜索框选择粘贴");
		}else{
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) 
					activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(content);
			ToastUtils.show(activity, "已复制到剪贴板，长按手机淘宝搜索框选择粘贴");
		}
		return true;
	}

}
