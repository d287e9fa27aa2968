// Stands in for Volley's ImageLoader under its obfuscated name com.a.a.a.i: a real
// com.android.volley.toolbox.ImageLoader (cache type ImageLoader.ImageCache), with
// a(ImageView, int, int) = getImageListener, a(String, d) = get, and d = ImageListener.
package com.a.a.a;

import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class i extends ImageLoader {

	/** ImageListener. */
	public interface d extends ImageLoader.ImageListener {
	}

	public i(RequestQueue queue, ImageLoader.ImageCache cache) {
		super(queue, cache);
	}

	/** getImageListener: shows defaultImageResId until the image arrives, errorImageResId on failure. */
	public static d a(ImageView view, int defaultImageResId, int errorImageResId) {
		final ImageLoader.ImageListener listener = getImageListener(view, defaultImageResId, errorImageResId);
		return new d() {
			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				listener.onResponse(response, isImmediate);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				listener.onErrorResponse(error);
			}
		};
	}

	/** get(url, listener): loads the image from the cache or the network. */
	public ImageContainer a(String url, d listener) {
		return get(url, listener);
	}
}
