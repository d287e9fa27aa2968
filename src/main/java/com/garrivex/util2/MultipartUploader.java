/*
 * Sends a list of name/value pairs as one multipart POST. execute walks the list, turning each
 * pair whose name contains 'pic' into an image part through addImagePart and each other pair into
 * a text part. It then posts the entity with a new DefaultHttpClient and returns the body on
 * status 200. Failures are reported through the returned string: 'error' for a failed image or a
 * non-200 status, and 'exception' for protocol or I/O errors.
 */
package com.garrivex.util2;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 以多部分表单提交参数，图片字段压缩为JPEG后上传
 */

public class MultipartUploader {
	
	private Activity activity = null;
	private String url = null;
	private String tag = null;
	private String extra = null;
	private AppCallback listener = null;
	private ArrayList params;
	
	public MultipartUploader(Activity activity,String url,ArrayList params) {
		this.activity = activity;
		this.url = url;
		this.params = params;
	}
	
	/**
	 * The part's file name is the last '/' segment of the path, so '/sdcard/x/a.jpg' becomes
	 * 'a.jpg'. The decoded bitmap is re-encoded as JPEG at quality 50. A null or empty bitmap
	 * (byte count 0) makes the method return false.
	 */
	private boolean addImagePart(String field, String filename, MultipartEntity entity) {
	
		String[] temp = filename.split("/");
		String name = temp[temp.length-1];
		Bitmap bitmap =  BitmapSampler.decodeSampled(activity, filename);
		if(BitmapUtils.getBitmapByteCount(bitmap) == 0)//文件不存在或者图像架构不正确
		{
			return false;
		}else{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
				entity.addFilePart(field, baos.toByteArray(), name);
			return true;
		}
		
	}
	
	public String execute() {
		MultipartEntity entity = new MultipartEntity();
		for(Iterator it = params.iterator(); it.hasNext();) {
			NameValuePair param = (NameValuePair) it.next();			
			// contains('pic') already matches names such as pict1, lev_pic and auth_pic, and both
			// inner branches make the same addImagePart call. Any such field is therefore uploaded
			// as an image, and its value must be a file path.
			if(param.getName().contains("pic")||
					param.getName().contains("pict")||
					param.getName().contains("lev_pic")||
					param.getName().contains("auth_pic")) {
				if(param.getName().contains("lev_pic")||param.getName().contains("auth_pic")){
					// The first image that fails ends the upload with 'error' before any request
					// is sent.
					if(!addImagePart(param.getName(), param.getValue(), entity)){
						return "error";
				}
			}else{
				if(!addImagePart(param.getName(), param.getValue(), entity)){
					return "error";
					}
				}
				
			} else {
				// Text fields are added in list order, interleaved with the image parts.
				entity.addTextPart(param.getName(), param.getValue());
			}
		}
		
		HttpPost request = new HttpPost(url);
		
		request.setEntity(entity);
		HttpClient client = new DefaultHttpClient();
		
		String content = "";
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {  
				content = EntityUtils.toString(response.getEntity());
			}  
			else {
				content = "error";
			}
		} catch(ClientProtocolException e) {
			e.printStackTrace();
			content = "exception";
		} catch(IOException e) {
			e.printStackTrace();
			content = "exception";
		} finally {
			// The connection manager is shut down on every outcome, so each execute call uses its
			// own client.
			client.getConnectionManager().shutdown();
		}
		
		return content;
	}
}
