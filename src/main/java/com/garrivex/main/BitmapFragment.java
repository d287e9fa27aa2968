/*
 * Shows one image that fills its container. onCreate reads the image key from the "bitmap"
 * argument, onCreateView builds a match-parent ImageView, and onActivityCreated decodes a sampled
 * bitmap for that key through BitmapSampler and displays it. onDestroy clears the view and hands
 * it to BitmapRecycler.
 */
package com.garrivex.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrivex.util2.BitmapRecycler;
import com.garrivex.util2.BitmapSampler;

public class BitmapFragment extends Fragment {
	
	private String bitmapKey;
	
	private ImageView imageView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bitmap bmp = BitmapSampler.decodeSampled(getActivity(), bitmapKey);
		imageView.setImageBitmap(bmp);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		bitmapKey = getArguments().getString("bitmap");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Built on the application context, so the view does not hold the activity.
		imageView = new ImageView(getActivity().getApplicationContext());
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(lp);
		return imageView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		Log.i("info", "=================onDestroy=============");
		
		// Both image sources are cleared before recycleImage runs; after that the field is null,
		// so the view must not be used once onDestroy has run.
		imageView.setImageBitmap(null);
		imageView.setImageResource(0);
		
		BitmapRecycler.getInstance().recycleImage(imageView);
		imageView = null;
	}
	
}
