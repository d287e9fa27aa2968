/*
 * Posts a parameter list as a UTF-8 URL-encoded form and returns the response body, or null on any
 * failure. Failures are reported on the UI thread through ResponseToastTask for a non-200 status
 * or ErrorToastTask for an exception; both dismiss the supplied dialog. With a null dialog,
 * failures only show in the log and the null result. The call blocks until the response arrives,
 * and the toast tasks use runOnUiThread because Android views may only be touched on the UI
 * thread.
 */
package com.garrivex.util2;

import android.app.Activity;
import android.util.Log;

import com.example.dialog.MenuDialog;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 封装的请求网络方法
 */
public class NetRequest {
	
	public static String post(Activity context,ArrayList params,String apiUrl,MenuDialog dialog)
	{
		String result = null;
        //超时设置
        HttpParams httpParams = new BasicHttpParams();
        // The connection timeout is 5 s and the read timeout is 10 s. These params are set on the
        // request, not on the client.
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		
		HttpClient httpClient = new DefaultHttpClient();
		
		HttpPost httpPost = new HttpPost(apiUrl);
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(params,"utf-8"));
			//参数
			httpPost.setParams(httpParams);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			Log.i("info", httpResponse.getStatusLine().toString());
			if (httpResponse.getStatusLine().getStatusCode() == 200) {  
				result = EntityUtils.toString(httpResponse.getEntity());
			}  
			else {
				//连接不成功
				if (dialog!=null) {
					// This toast is posted only when a dialog is given, and the result stays null.
					context.runOnUiThread(new ResponseToastTask(dialog, httpResponse,context));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			final String message = e.getMessage();
			//错误提示
			if (dialog!=null) {
				// The exception message, which may be null, decides which toast ErrorToastTask
				// shows.
				context.runOnUiThread(new ErrorToastTask(dialog, message,context));
			}
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		
		return result;
	}
	
}
