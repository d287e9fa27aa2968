package com.garrivex.util2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 释放ImageView上的图片
 */
public class BitmapRecycler {

	private static BitmapRecycler instance = new BitmapRecycler();

	public static BitmapRecycler getInstance() {
		return instance;
	}

	/**
	 * 取下图片并回收其Bitmap（用于自己解码的本地图片）
	 */
	public void recycleImage(ImageView view) {
		if (view == null) {
			return;
		}
		Drawable drawable = view.getDrawable();
		view.setImageDrawable(null);
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * 只取下图片，不回收（图片可能还在BitmapCache里）
	 */
	public void clearImage(ImageView view) {
		if (view != null) {
			view.setImageDrawable(null);
		}
	}
}
