/*
 * NetRequest.post runs this on the UI thread after a request throws; it dismisses the progress
 * dialog and shows a toast chosen from the exception message.
 */
package com.garrivex.util2;

import android.app.Activity;

import com.example.dialog.MenuDialog;
import com.garrivex.boot.R;
import com.garrivex.view.ToastUtils;

class ErrorToastTask implements Runnable
{
    private final MenuDialog dialog;
    
    private final String message;
    
    private final Activity activity;
    
    ErrorToastTask(MenuDialog dialog1,String msg,Activity activity1)
    {
        this.dialog = dialog1;
        this.message = msg;
        this.activity = activity1;
    }
    
    @Override
    public void run()
    {
    	dialog.dismiss();
	    // A message containing 'timed out' shows the timeout text. Any other message, or a null
	    // one, shows the net_connection_error string resource.
	    if(message!=null && message.contains("timed out"))
	    {
		    	ToastUtils.show(activity, "连接超时");
	    }
	    else{
	    	ToastUtils.show(activity, activity.getApplicationContext().getResources().getString(R.string.net_connection_error));
	    }
    }
}
