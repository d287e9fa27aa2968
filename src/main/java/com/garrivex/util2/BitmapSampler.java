package com.garrivex.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * 按屏幕大小缩小采样读取本地图片，读不出时返回null
 */
public class BitmapSampler {

	public static Bitmap decodeSampled(Context context, String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int sample = 1;
		while (options.outWidth / (sample * 2) >= dm.widthPixels
				|| options.outHeight / (sample * 2) >= dm.heightPixels) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		try {
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}
