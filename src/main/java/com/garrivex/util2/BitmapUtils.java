/*
 * Reports how many bytes a Bitmap occupies, choosing the most precise Bitmap method the running
 * API level offers; a null bitmap yields 0.
 */
package com.garrivex.util2;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.util.Log;

@TargetApi(12) public class BitmapUtils {
	
	/**
	 * 得到bitmap的大小
	 */
	@TargetApi(19)public static int getBitmapByteCount(Bitmap bm)
	{
	    // The result stays 0 for a null bitmap, which MultipartUploader treats as a failed decode.
	    int result = 0;
	    // API 19 and above use getAllocationByteCount, which counts the whole allocated buffer and
	    // can exceed the pixel size when a bitmap's memory is reused. API 12 to 18 use
	    // getByteCount.
	    if (android.os.Build.VERSION.SDK_INT >= 19&&bm!=null) {
	        //API 19
	    	Log.i("info", String.valueOf(bm.getAllocationByteCount())+"2");
	        result = bm.getAllocationByteCount();
	    } else
	        if (android.os.Build.VERSION.SDK_INT >= 12&&bm!=null) {
	            //API 12
	        	Log.i("info", String.valueOf(bm.getByteCount())+"3");
	            result = bm.getByteCount();
	        } else
	            if (bm != null) {
	                // Before API 12 the size is computed by hand: a 100x50 ARGB_8888 bitmap has
	                // 400 bytes per row, giving 20000.
	                result = bm.getRowBytes() * bm.getHeight();
	                Log.i("info", String.valueOf(result)+"1");
	            }
	    return result;
	}

}
