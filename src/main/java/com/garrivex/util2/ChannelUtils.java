/*
 * Reads the distribution channel from the application's manifest meta-data and wraps it in
 * parameter maps. getMetaDataValue looks up a key in the package's ApplicationInfo meta-data
 * bundle. The two map builders read the UMENG_CHANNEL key and store it under 'platform', and one
 * of them also adds the user id.
 */
package com.garrivex.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 统计渠道的工具类
 */
public class ChannelUtils {
    
    /**
     * 获取应用程序在AndroidManifest.xml里配置的meta数据
     */
    public static String getMetaDataValue(Context context, String key) {
        // Returns null when the context is null, the key is empty, the package is not found, there
        // is no meta-data or the key is absent. Bundle.getString also returns null when the stored
        // value is not a String, for example a purely numeric manifest value.
        String value = null;
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                PackageManager manager = context.getPackageManager();
                if (manager != null) {
                    ApplicationInfo info = manager.getApplicationInfo(
                            context.getPackageName(),
                            PackageManager.GET_META_DATA);
                    if (info != null && info.metaData != null) {
                        value = info.metaData.getString(key);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
 
        return value;
    }
    
    /**
     * 获取渠道参数
     */
    public static HashMap getChannelParams(Context context)
    {
    	HashMap<String, String> paramsMap = new HashMap<String, String>();
        String channel =  getMetaDataValue(context, "UMENG_CHANNEL");
        // The channel is put even when it is null. Here 'platform' carries the channel, not the
        // fixed 'android' that ApiParams sends.
        paramsMap.put("platform", channel);
        return paramsMap;
    }
    
    /**
     * 获取用户登录下的渠道参数
     */
    public static HashMap getChannelParamsWithUser(Context context,String userid)
    {
    	HashMap<String, String> paramsMap = new HashMap<String, String>();
    	String channel =  getMetaDataValue(context, "UMENG_CHANNEL");
        paramsMap.put("platform", channel);
        paramsMap.put("userid", userid);
        return paramsMap;
    }
}
