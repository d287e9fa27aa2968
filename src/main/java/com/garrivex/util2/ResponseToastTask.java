/*
 * NetRequest.post runs this on the UI thread after a non-200 response; it dismisses the dialog,
 * then logs and toasts the raw status line, such as 'HTTP/1.1 500 Internal Server Error'.
 */
package com.garrivex.util2;

import android.app.Activity;
import android.util.Log;

import com.example.dialog.MenuDialog;
import com.garrivex.view.ToastUtils;

import org.apache.http.HttpResponse;

class ResponseToastTask implements Runnable
{
    private final MenuDialog dialog;
    
    private final HttpResponse httpResponse;
    
    private final Activity activity;
    
    ResponseToastTask(MenuDialog dialog1,HttpResponse httpResponse1,Activity activity1)
    {
        this.dialog = dialog1;
        this.httpResponse = httpResponse1;
        this.activity = activity1;
    }
    
    @Override
    public void run()
    {
    	dialog.dismiss();
    	Log.i("info", httpResponse.getStatusLine().toString());
    	ToastUtils.show(activity, httpResponse.getStatusLine().toString());
    }
}
