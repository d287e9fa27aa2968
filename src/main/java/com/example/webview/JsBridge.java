/*
 * Exposes methods that page JavaScript can call to show dialogs, open other apps or a web page,
 * and copy text. The dialog methods hand their work to the UI thread with runOnUiThread; the
 * others run where the bridge call arrives. The context must be an Activity, since most methods
 * cast it. The three methods that open another app share one lookup: scan the installed apps, take
 * the last package name containing "taobao", and show an install hint when there is none.
 */
package com.example.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.example.dialog.GiveUpDialog;
import com.example.dialog.MessageDialog;
import com.garrivex.boot.WebActivity;
import com.garrivex.util2.AppLauncher;
import com.garrivex.util2.ClipboardUtils;
import com.garrivex.util2.DialogHelper;
import com.garrivex.view.ToastUtils;
import com.tencent.tauth.Tencent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class JsBridge {
	private Context context;

	public JsBridge(Context context) {
		this.context = context;
	}

	/**
	 * JS 返回里弹出层
	 */
	@JavascriptInterface
	public void giveup_task(final String taskId) {
		
		Log.i("info", taskId);
		// Bridge calls come on the web view's own thread; dialogs are made on the UI thread.
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GiveUpDialog giveUpDialog = new GiveUpDialog((Activity) context, taskId);
				giveUpDialog.show();
			}
		});
	}

	@JavascriptInterface
	public void openQQ(final String qq) {
		final String APP_ID = "YOUR_QQ_APP_ID";
		// A new SDK instance is created on every call, and a chat is opened with the qq argument
		// and an empty extra message.
		Tencent tencent = Tencent.createInstance(APP_ID, context);
		tencent.startWPAConversation((Activity) context, qq, "");
	}

	@JavascriptInterface
	/**
	 * 复制关键词并打开手机淘宝
	 * @param name
	 */
	public void opensearch(final String name) {
		Log.i("info", "-------web1--------" + name);
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> list = pm.getInstalledApplications(0);
		String packageName = null;
		
		// The loop has no break, so if several packages match, the last one listed wins.
		for (ApplicationInfo info : list) {
			if (info.packageName.contains("taobao")) {
				packageName = info.packageName;
			}
		}
		if (packageName != null) {
			if (packageName.contains("taobao")) {
				ClipboardUtils.copyToClipboard((Activity) context, name);
				AppLauncher.launch(packageName, context);
			} 
		}else{ if (packageName == null) {
				ToastUtils.show(context, "请安装手机淘宝");
			}
		}
	}

	@JavascriptInterface
	/**
	 * 跳转到网页
	 * @param url
	 */
	public void openweb(final String url) {
		// Starts the activity directly from the bridge call, passing the url and an int TAG of 25
		// as extras.
		Intent intent = new Intent(context, WebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putInt("TAG", 25);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	
	@JavascriptInterface
    public void opengood(final String key) {
    	// 处理key

        
        String keynew=null;

        try {
            // If decoding throws, keynew stays null and the method does nothing.
            keynew= java.net.URLDecoder.decode(key, "utf-8");
            Log.i("info",keynew);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if(keynew!=null){
        String  url = keynew;
        if(keynew.contains("http")){
        url = keynew.replaceFirst("^https?://", "");
        Log.i("info",url);
        }
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> list = pm.getInstalledApplications(0);
        String packageName = null;
        for (ApplicationInfo info : list) {
            if (info.packageName.contains("taobao")) {
                packageName = info.packageName;
            }
        }
        if (packageName != null) {
            if (packageName.contains("taobao")) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri uri = Uri.parse("taobao://"+url);
				Log.i("info","taobao://"+url);
				intent.setData(uri);
				context.startActivity(intent);
            }
		}else{
            if (packageName == null) {
                ToastUtils.show(context, "请安装手机淘宝");
            }
        }
        }
    }
	
    @JavascriptInterface
    public void openkouling(final String key) {
        Log.i("TAG",">>>>>>>>"+key);
        // A null or empty key is ignored, with no hint shown.
        if (!TextUtils.isEmpty(key)) {
            PackageManager pm = context.getPackageManager();
            List<ApplicationInfo> list = pm.getInstalledApplications(0);
            String packageName = null;
            for (ApplicationInfo info : list) {
                if (info.packageName.contains("taobao")) {
                    packageName = info.packageName;
                }
            }
            if (packageName != null) {
                if (packageName.contains("taobao")) {
                    ClipboardUtils.copyToClipboard((Activity) context, key);
                    AppLauncher.launch(packageName, context);
                }
            }else{
                if (packageName == null) {
                    ToastUtils.show(context, "请安装手机淘宝");
                }
            }
        }
    }


	// 接收 error 请求
	@JavascriptInterface
	public void receiveError(final String error) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The error arrives URL-encoded; a decode failure or any other exception here
					// is printed and no dialog appears.
					String parseError = URLDecoder.decode(error, "utf-8");
					MessageDialog dialog = new MessageDialog((Activity) context,parseError);
					DialogHelper.prepare((Activity) context, dialog);
					dialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 接收 error 请求
	@JavascriptInterface
	public void showError(final String error) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Unlike receiveError, the text is shown as given, without decoding.
				MessageDialog dialog = new MessageDialog((Activity) context, error);
				DialogHelper.prepare((Activity) context, dialog);
				dialog.show();
			}
		});
	}
}
