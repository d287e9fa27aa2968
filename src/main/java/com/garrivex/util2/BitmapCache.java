package com.garrivex.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 图片内存缓存，供ImageLoader使用，最多占用应用可用内存的八分之一
 */
public class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	private static BitmapCache instance;

	private BitmapCache(int maxSize) {
		super(maxSize);
	}

	public static synchronized BitmapCache getInstance(Context context) {
		if (instance == null) {
			instance = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8));
		}
		return instance;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
