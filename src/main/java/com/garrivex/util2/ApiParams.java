/*
 * Builds the form fields for several API calls as lists of name/value pairs. Each builder first
 * fills a map whose keys end in '=' (such as 'userid=') with some of the values. It passes that
 * map to SignUtils.sign, hashes the resulting text with SignUtils.md5, and sends the digest as the
 * 'sign_pwd' field beside the plain fields. Optional picture fields are added only when non-null.
 * Every picture field name contains 'pic', so when a list goes to MultipartUploader those values
 * are read as image file paths rather than as text.
 */
package com.garrivex.util2;

import android.util.Log;

import com.garrivex.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 组装API参数的帮助类
 */
public class ApiParams {

	/**
	 * 用户登录参数
	 */
	public static ArrayList buildLoginParams(String imei, String userid) {
		// 参数封装
		HashMap sign_params = new HashMap();
		// Login signs only the user id and the phone id, so sign_pwd is derived from exactly these
		// two entries.
		sign_params.put("userid=", userid);
		sign_params.put("phone_id=", imei);
		// 验证密码
		StringBuffer pwd = SignUtils.sign(sign_params);
		String md5_pwd = SignUtils.md5(pwd.toString());
		// The list holds userid, phone_id and sign_pwd in that order; the login call has no
		// platform field.
		ArrayList params = new ArrayList();
		BasicNameValuePair param_uid = new BasicNameValuePair("userid", userid);
		BasicNameValuePair param_imei = new BasicNameValuePair("phone_id",
				imei);
		BasicNameValuePair param_sign = new BasicNameValuePair("sign_pwd",
				md5_pwd);
		params.add(param_uid);
		params.add(param_imei);
		params.add(param_sign);

		return params;
	}
	
	/**
	 * 更新用户资料参数
	 */
	public static ArrayList buildProfileParams(String sex, String address,String headPic)
	{
		// Unlike the other builders, the user id and phone id come from UserInfo rather than from
		// parameters. The signature covers userid, phone_id and the fixed platform 'android', not
		// the profile fields themselves.
		HashMap<String, String> sign_params = new HashMap<String, String>();
		String userid = UserInfo.getUserInfo().getUserid();
		sign_params.put("userid=", userid);
		sign_params.put("phone_id=", UserInfo.getImei());
		sign_params.put("platform=", "android");
		StringBuffer pwd = SignUtils.sign(sign_params);
		String md5_pwd = SignUtils.md5(pwd.toString());
		Log.i("info", "-----md5_pwd-------"+md5_pwd);
		ArrayList params = new ArrayList();
		BasicNameValuePair param_uid = new BasicNameValuePair("userid", userid);
		BasicNameValuePair param_imei = new BasicNameValuePair("phone_id",
				UserInfo.getImei());
		BasicNameValuePair param_address = null;
		if(address!=null){
		param_address = new BasicNameValuePair("address",
				address);
		}
		BasicNameValuePair param_sex = null;
		if(sex != null)
		{
			param_sex = new BasicNameValuePair("sex", sex);
		}else{
			// This is the first step of a fallback chain: when sex is null, param_sex takes the
			// address pair instead.
			param_sex = param_address;
		}
		BasicNameValuePair param_head_pic = null;
		if(headPic != null)
		{
			param_head_pic = new BasicNameValuePair("head_pic", headPic);
		}else{
			// Only param_head_pic is added to the list, so one optional field is sent, by
			// precedence head_pic, then sex, then address. For example, sex='1', address='X' and
			// headPic=null sends only sex=1.
			param_head_pic = param_sex;
		}
		BasicNameValuePair param_sign = new BasicNameValuePair("sign_pwd",
				md5_pwd);
		
		BasicNameValuePair param_platform = new BasicNameValuePair("platform",
				"android");
		// Fields go in the order userid, phone_id, the chosen optional field, sign_pwd, platform.
		params.add(param_uid);
		params.add(param_imei);
		
		params.add(param_head_pic);
		params.add(param_sign);
		params.add(param_platform);
		return params;
	}
	
	/**
	 * 意见反馈参数
	 */
	public static ArrayList buildContentParams(String userid,
			String imei,String content,
			String pic1,String pic2,String pic3)
	{
		// The signature covers userid, phone_id, content and platform; the picture fields are not
		// part of it.
		HashMap<String, String> sign_params = new HashMap<String, String>();
		sign_params.put("userid=", userid);
		sign_params.put("phone_id=", imei);
		sign_params.put("content=", content);
		sign_params.put("platform=", "android");
		StringBuffer pwd = SignUtils.sign(sign_params);
		String md5_pwd = SignUtils.md5(pwd.toString());
		Log.i("info", "-----md5_pwd-------"+md5_pwd);
		ArrayList params = new ArrayList();
		BasicNameValuePair param_uid = new BasicNameValuePair("userid", userid);
		BasicNameValuePair param_imei = new BasicNameValuePair("phone_id",
				imei);
		BasicNameValuePair param_content = new BasicNameValuePair("content",content);
		BasicNameValuePair param_platform = new BasicNameValuePair("platform",
				"android");
		// Each picture is optional and is placed before the text fields. A null picture is skipped
		// without renumbering, so pic1 and pic3 can be sent without pic2.
		if(pic1 != null)
		{
			BasicNameValuePair param_pic1 = new BasicNameValuePair("pic1", pic1);
			params.add(param_pic1);
		}
		if(pic2 != null)
		{
			BasicNameValuePair param_pic2 = new BasicNameValuePair("pic2", pic2);
			params.add(param_pic2);
		}
		if(pic3 != null)
		{
			BasicNameValuePair param_pic3 = new BasicNameValuePair("pic3", pic3);
			params.add(param_pic3);
		}
		BasicNameValuePair param_sign = new BasicNameValuePair("sign_pwd",
				md5_pwd);
		
		params.add(param_uid);
		params.add(param_imei);
		params.add(param_content);
		params.add(param_sign);
		params.add(param_platform);
		return params;
	}
	
	/**
	 * Builds the fields for an authorization request with an account name, an optional account id
	 * and up to two pictures. The signature covers only userid, phone_id, operate_type and
	 * platform.
	 */
	public static ArrayList buildAuthParams(String taobao_account,String taobao_id,String phone_id,
			String userid,String operate_type,String lev_pic,String auth_pic)
	{
		HashMap<String, String> sign_params = new HashMap<String, String>();
		sign_params.put("userid=", userid);
		sign_params.put("phone_id=", phone_id);
		sign_params.put("operate_type=", operate_type);
		sign_params.put("platform=", "android");
		StringBuffer pwd = SignUtils.sign(sign_params);
		String md5_pwd = SignUtils.md5(pwd.toString());
		Log.i("info", "-----md5_pwd-------"+md5_pwd);
		ArrayList params = new ArrayList();
		BasicNameValuePair param_uid = new BasicNameValuePair("userid", userid);
		BasicNameValuePair param_imei = new BasicNameValuePair("phone_id",
				phone_id);
		BasicNameValuePair param_operate_type = new BasicNameValuePair("operate_type",operate_type);
		BasicNameValuePair param_platform = new BasicNameValuePair("platform",
				"android");
		// Pictures go first in the list, lev_pic and auth_pic each only when non-null.
		if(lev_pic != null)
		{
			BasicNameValuePair paramlev_pic = new BasicNameValuePair("lev_pic", lev_pic);
			params.add(paramlev_pic);
		}
		if(auth_pic != null)
		{
			BasicNameValuePair param_auth_pic2 = new BasicNameValuePair("auth_pic", auth_pic);
			params.add(param_auth_pic2);
		}
		BasicNameValuePair param_taobao_account = new BasicNameValuePair("taobao_account", taobao_account);
		
		BasicNameValuePair param_sign = new BasicNameValuePair("sign_pwd",
				md5_pwd);
		
		params.add(param_taobao_account);
		params.add(param_uid);
		params.add(param_imei);
		params.add(param_operate_type);
		params.add(param_platform);		
		params.add(param_sign);
		// The optional account id is appended last, after sign_pwd, and is not part of the
		// signature.
		if(taobao_id != null){
			BasicNameValuePair param_taobao_id = new BasicNameValuePair("taobao_id", taobao_id);
			params.add(param_taobao_id);
		}
		
		return params;
	}
	
	/**
	 * 订单参数
	 */
	public static ArrayList build(String userid,
			String imei,String orderid,List paths)
	{
		// For order requests the signature covers userid, orderid, phone_id and platform; the
		// picture fields are excluded.
		HashMap<String, String> sign_params = new HashMap<String, String>();
		sign_params.put("userid=", userid);
		sign_params.put("orderid=", orderid);
		sign_params.put("phone_id=", imei);
		sign_params.put("platform=", "android");
		StringBuffer pwd = SignUtils.sign(sign_params);
		String md5_pwd = SignUtils.md5(pwd.toString());
		Log.i("info", "-----md5_pwd-------"+md5_pwd);
		ArrayList params = new ArrayList();
		BasicNameValuePair param_uid = new BasicNameValuePair("userid", userid);
		BasicNameValuePair param_platform = new BasicNameValuePair("platform",
				"android");
		BasicNameValuePair param_orderid = new BasicNameValuePair("orderid", orderid);
		BasicNameValuePair param_imei = new BasicNameValuePair("phone_id",
				imei);
		BasicNameValuePair param_sign = new BasicNameValuePair("sign_pwd",
				md5_pwd);
		//上传图片
		int k = 1;
		// At most the first 10 paths are taken, and entries past index 9 are ignored. Null entries
		// are skipped, and k counts only the pictures actually added, so names stay consecutive:
		// paths [a, null, b] give pict1=a and pict2=b.
		for (int i = 1; i <= 10; i++) {			
			if(i <= paths.size())
			{
				if(paths.get(i-1) != null)
				{
				// Each element is cast to String, so paths must hold strings.
				BasicNameValuePair param_pic1 = new BasicNameValuePair("pict"+k, ((String) paths.get(i-1)).toString());
				params.add(param_pic1);
				k++;
				}
			}			
		}
		
		
		params.add(param_uid);
		params.add(param_platform);
		params.add(param_orderid);
		params.add(param_imei);
		params.add(param_sign);
		
		return params;
	}

}
