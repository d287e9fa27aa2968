/*
 * Logs a user in by phone number and password, then reports the device before opening the main
 * screen. login() posts request id 1 and submitDeviceInfo posts request id 2, both with this
 * activity as the callback, and onResponse tells them apart by that id. A successful login saves
 * the credentials locally, stores the returned user id, starts the application's hourly timer and
 * sends a message to the handler. A successful device report opens MainActivity with the user id,
 * phone number and IMEI. Any other result code shows the server's message as a toast.
 */
package com.garrivex.boot;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.AppUtils;
import com.garrivex.util2.BaseApplication;
import com.garrivex.util2.ChannelUtils;
import com.garrivex.util2.UserDbHelper;
import com.garrivex.view.ToastUtils;
import com.sanz.netconnections.HttpRequest;
import com.sanz.netconnections.NetCallback;
import com.sanz.netconnections.ParamsBuilder;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements NetCallback{
    EditText phoneEdit;
    EditText passwordEdit;
    private Button loginButton;
    private Button forgotButton;
    private String imei;
    private String userId;
    
    /**
     * Built with this activity. It is the target of the message sent after a successful login.
     */
    private Handler handler = new LoginHandler(this);
    
    /**
     * Stores the phone and password as currently typed, together with the current time. Database
     * and encoding errors are only printed, so the login goes on either way.
     */
    private void saveLoginRecord() {
        UserDbHelper dbHelper = new UserDbHelper(this);
        long currentTime = System.currentTimeMillis();

        try {
            dbHelper.saveUser(phoneEdit.getText().toString(), passwordEdit.getText().toString(), currentTime);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }	

	 /**
     * 向服务器发送登录请求
     */
	public void login()
	{
		String []keys = new String[]{"phone_num","password"};
		// Values are read from the fields at call time, and their order must match the keys.
		String []values = new String[]{ phoneEdit.getText().toString(), passwordEdit.getText().toString()};
		    
		/** 获取及处理请求参数*/
		HashMap params = new ParamsBuilder().build( keys, values, "=", 0);
		/** 新建连接类*/
		HttpRequest conn = new HttpRequest(this,params,1, ApiUrls.loginUrl,null);
		/** 注册调用*/
		conn.setCallback(this);
		/** 联网调用*/
		conn.execute();
	 }
    /**向服务器提交设备号、平台、版本号和用户ID*/
	public void submitDeviceInfo(String userId) {
        // "phone" is the telephony service name. The IMEI is kept in a field because the request-2
        // response forwards it to MainActivity.
        this.imei = ((TelephonyManager) getSystemService("phone")).getDeviceId();
        String versionCode = AppUtils.getVersionName(getApplicationContext());
        String[] keys = new String[]{"phone_id", "platform", "app_version","userid"};
        String[] values = new String[]{this.imei, "android", versionCode, userId};
        HashMap params = new ParamsBuilder().build(keys, values, "=", 0);
        // Request id 2 routes the reply to the device-report branch of onResponse.
        HttpRequest conn = new HttpRequest(this, params, 2, ApiUrls.checkLoginLogUrl, null);
        conn.setCallback(this);
        conn.execute();
    }
	 
	/**
	 * 请求完成的方法，解析json，返回码不成功时弹出提示
	 * 登录成功后，发送消息给handler
	 * @param  data JSON字符串  
	 */
	@Override
	  public void onResponse(String data, int requestId, int code) {
	    String msg = "";
	    try {
	      // Malformed JSON is caught below and only printed, so no toast or navigation follows.
	      JSONObject result = new JSONObject(data);

	      if (requestId == 1) {
	        String resultCode = result.optString("code");
	        // Only the exact code "0000" counts as success.
	        if (resultCode.equals("0000")) {
	          saveLoginRecord();

	          Message msg1 = new Message();
	          Bundle bundle = new Bundle();
	          bundle.putString("result", resultCode);
	          bundle.putString("phone_num", phoneEdit.getText().toString());
	          JSONObject data1 = result.optJSONObject("data");
	          // Without a data object the user id is not updated, so this.userId can still be null
	          // when the device report is answered.
	          if (data1 != null) {
	            this.userId = data1.optString("user_id");
	            bundle.putString("user_id", this.userId);
	            UserInfo.getUserInfo().setUserid(this.userId);

	            ((MainApplication) getApplicationContext()).startTimer();
	          }
	          msg1.setData(bundle);
	          handler.sendMessage(msg1);
	        } else {
	          msg = result.optString("message");
	          ToastUtils.show(this, msg);
	        }
	      }
	      else if (requestId == 2) {
	        String resultCode = result.optString("code");
	        if (resultCode.equals("0000")) {
	          Intent intent = new Intent(this, MainActivity.class);
	          Bundle bundle = new Bundle();
	          // this.userId here comes from the earlier login reply, so this branch relies on
	          // request 1 having succeeded first.
	          bundle.putString("userid", this.userId);
	          bundle.putString("phone_num", phoneEdit.getText().toString());
	          bundle.putString("imei", this.imei);
	          intent.putExtras(bundle);

	          startActivity(intent);

	          // overridePendingTransition below must come after startActivity and finish to
	          // replace their default animation.
	          finish();

	          // Logs a Umeng "login" event with channel parameters for this user.
	          MobclickAgent.onEvent(this, "login", ChannelUtils.getChannelParamsWithUser(this, this.userId));

	          overridePendingTransition(R.anim.anim_translate_right1, R.anim.anim_translate_right);
	        } else {
	          msg = result.optString("message");
	          ToastUtils.show(this, msg);
	        }
	      }
	    } catch (JSONException e) {
	      e.printStackTrace();
	    }
	  }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_login);
	    TitleBarHelper.attachTitleBar(this, 1);
	      
	    phoneEdit = (EditText)findViewById(R.id.Login_Edit1_ID);
      	passwordEdit = (EditText)findViewById(R.id.Login_Edit2_ID);
      	loginButton = (Button)findViewById(R.id.Login_Button_ID);
      	
        forgotButton = (Button)findViewById(R.id.Login_ButtonForgot_ID);
        forgotButton.setOnClickListener(new OpenFindPasswordListener(this));
        
        //登录按钮响应事件
        loginButton.setOnClickListener(new LoginClickListener(LoginActivity.this));
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || KeyEvent.KEYCODE_HOME == keyCode) { 
        	
        	List layActivities = BaseApplication.getInstance().getActivities();
        	// Walks the registered activities from the end, so removing index i never shifts an
        	// entry still to be visited. Each one is finished with the slide-out transition.
        	for(int i= layActivities.size()-1; i>=0; i--)
        	{
        		ActivityTransitions.finishWithSlideOut((Activity) layActivities.get(i));
        		layActivities.remove(i);
        	}
        	
            //判断集合是否已经清空
            if(layActivities.size() == 0)
            {
                // The loop leaves the list empty, so the process is then ended outright.
                System.gc();
                System.exit(0);
            }
        }
        // Every key returns false without calling super, so the default Activity key handling
        // never runs here.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so Umeng can measure time spent on this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
