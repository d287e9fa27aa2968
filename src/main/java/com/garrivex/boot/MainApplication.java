/*
 * Holds application-wide state shared by the screens: the message count, the list of screenshot
 * paths and an hourly timer task. It also installs a crash handler at startup. fetchUserData posts
 * a Volley request for the current user, and does nothing when no user id is set.
 */
package com.garrivex.boot;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.CrashHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 自定义的应用程序类:注册未捕获异常的处理器
 * 
 */
public class MainApplication extends Application {
    
    private String num;
    private static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    /**
     * getBitmapPaths returns this list itself, so viewers that remove entries change it for all
     * callers.
     */
    public List<String> bitmapPaths = new ArrayList<String>();

    private CrashHandler crashHandler;

    /**
     * Writes the argument as the value under the current user id in the private "renqibox"
     * preferences. commit writes synchronously.
     */
    final void saveToPrefs(String key) {
        // 以userID为键在本地保存数据
        UserInfo userInfo = UserInfo.getUserInfo();
        SharedPreferences preferences = getSharedPreferences("renqibox", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(userInfo.getUserid(), key);
        editor.commit();
    }

    /**
     * @return 获取信息个数
     */
    public String getNum() {
        return num;
    }

    /**
     * @param num
     *            更新信息个数
     */
    public void setNum(String num) {
        this.num = num;
    }

    /**用于获取图片路径的集合*/
    public List<String> getBitmapPaths() {
        return bitmapPaths;
    }

    public void startTimer() {
        // The task runs at once and then every 3,600,000 ms, which is one hour. Each call creates
        // another Timer, so two calls run two schedules.
        Timer timer = new Timer();
        // schedule（定时器，延迟，时间间隔）
        timer.schedule(new AppTimerTask(this), 0L, 3600000L);
    }

    public void fetchUserData() {
        UserInfo userInfo = UserInfo.getUserInfo();
        String userId = userInfo.getUserid();

        // With no user id, no request is made.
        if ((userId == null) || "".equals(userId)) {
            return;
        }
        try
        {
            UserInfoRequest userInfoRequest = new UserInfoRequest(this, Request.Method.POST, ApiUrls.getAuthCodeUrl, new AuthResponseListener(this), new AuthErrorListener(this));
            // A new request queue is created on each call. Any exception while building or queuing
            // the request is printed, and the method returns.
            Volley.newRequestQueue(this).add(userInfoRequest);
        } catch (Exception localException)
        {
            localException.printStackTrace();
            return;
        }

    }

    
    /**
     * 应用程序的生命周期
     */
    @Override
    public void onCreate() {
        super.onCreate();
        UserInfo.setMainApplication(this);

        // 注册application对象的异常来捕获所有异常
        crashHandler = new CrashHandler(this);
        // Set in onCreate so that, from startup, uncaught exceptions on threads with no handler of
        // their own go to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
    
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

}
