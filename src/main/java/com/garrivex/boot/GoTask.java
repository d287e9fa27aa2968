/*
 * Task screen where the user attaches up to six screenshots and views the task page in a WebView.
 * Each slot's path lives in a static field and its ImageView in slotViews, so LookTaskPicture can
 * clear a slot through removePicture. A slot tap goes through its GoTaskOptionNListener, and
 * OptionDialog then acts on the slot in selectedOption: preview builds picturePaths and starts
 * LookTaskPicture, and pick starts the gallery with the slot index as request code.
 * onActivityResult stores the path and shows the bitmap in that slot.
 */
package com.garrivex.boot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.webview.JsBridge;
import com.example.webview.MyWebView;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.BitmapSampler;
import com.garrivex.util2.SignUtils;
import com.garrivex.view.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 做任务: the task page, six screenshot slots, the screenshot example and the submit button.
 */
public class GoTask extends NewIntentFragmentActivity {
	/** Picked file path per slot 0..5; null is an empty slot. */
	static String firstUpload, secondUpload, thirdUpload, fourthUpload, fifthUpload, sixthUpload;
	/** The filled slots' paths, rebuilt before each preview; LookTaskPicture reads and clears it. */
	static List<String> picturePaths = new ArrayList<String>();
	/**
	 * Static so the static removePicture can reach the views; onCreate rebinds all six entries
	 * each time the screen is created.
	 */
	private static ImageView[] slotViews = new ImageView[6];
	String userId;
	String taskId;
	String detailId;
	com.example.dialog.MenuDialog loadingDialog;
	OptionDialog optionDialog;
	int selectedOption;
	private MyWebView webView;

	/**
	 * Builds a new array on each call, in slot order, so index i matches slotViews[i] and
	 * setUpload(i, ...).
	 */
	private static String[] uploads() {
		return new String[] { firstUpload, secondUpload, thirdUpload, fourthUpload,
				fifthUpload, sixthUpload };
	}

	/**
	 * A slot number outside 0..5 changes nothing.
	 */
	private static void setUpload(int slot, String path) {
		switch (slot) {
		case 0: firstUpload = path; break;
		case 1: secondUpload = path; break;
		case 2: thirdUpload = path; break;
		case 3: fourthUpload = path; break;
		case 4: fifthUpload = path; break;
		case 5: sixthUpload = path; break;
		}
	}

	/**
	 * Empties the slot(s) holding this path. LookTaskPicture removes it from picturePaths itself.
	 */
	static void removePicture(String path) {
		for (int i = 0; i < slotViews.length; i++) {
			// The path must not be null. Every slot holding an equal path is cleared, so a file
			// picked into two slots empties both.
			if (path.equals(uploads()[i])) {
				setUpload(i, null);
				slotViews[i].setImageBitmap(null);
				// Restores the add_img placeholder that onActivityResult removed when it showed
				// the bitmap.
				slotViews[i].setBackgroundResource(R.drawable.add_img);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gotask);
		TitleBarHelper.attachTitleBar(this, 10);
		Intent intent = getIntent();
		userId = UserInfo.getUserInfo().getUserid();
		// Opened from the notification after the app was closed, the user id comes with it.
		if (userId == null)
			userId = intent.getStringExtra("userid");
		taskId = intent.getStringExtra("orderid");
		detailId = intent.getStringExtra("task_classify");
		String[] infos = getResources().getStringArray(R.array.task_info);
		// parseInt throws if task_type is missing or not numeric. A type at or past the task_info
		// length adds an empty line; with 3 entries, type 5 shows "".
		int type = Integer.parseInt(intent.getStringExtra("task_type"));
		((TextView) findViewById(R.id.go_task_infoTextID)).setText("淘宝账号:"
				+ intent.getStringExtra("taobao_account") + "\n"
				+ (type < infos.length ? infos[type] : ""));
		View[] slots = { findViewById(R.id.in_img1), findViewById(R.id.in_img2),
				findViewById(R.id.in_img3), findViewById(R.id.in_img4),
				findViewById(R.id.in_img5), findViewById(R.id.in_img6) };
		for (int i = 0; i < slots.length; i++) {
			// Clears paths left in the static fields by an earlier GoTask before the views are
			// bound.
			setUpload(i, null);
			slotViews[i] = (ImageView) slots[i].findViewById(R.id.do_task_upload_img);
		}
		slots[0].setOnClickListener(new GoTaskOption0Listener(this));
		slots[1].setOnClickListener(new GoTaskOption1Listener(this));
		slots[2].setOnClickListener(new GoTaskOption2Listener(this));
		slots[3].setOnClickListener(new GoTaskOption3Listener(this));
		slots[4].setOnClickListener(new GoTaskOption4Listener(this));
		slots[5].setOnClickListener(new GoTaskOption5Listener(this));
		findViewById(R.id.jietushilie).setOnClickListener(new GoTaskWebListener(this));
		findViewById(R.id.gotask_ButtonID).setOnClickListener(new GoTaskLoadListener(this));

		// The task page (shop, keyword, give up) with the initTask bridge.
		HashMap parameters = new HashMap();
		// The keys carry a trailing "=", and the sign_pwd in the URL is SignUtils.sign over
		// joinParams of this map. The query string repeats the same three values.
		parameters.put("phone_id=", UserInfo.getImei());
		parameters.put("userid=", userId);
		parameters.put("orderid=", taskId);
		webView = new MyWebView(this);
		((FrameLayout) findViewById(R.id.gotask_FrameLayoutID)).addView(webView);
		webView.initWebViewClient(this, true);
		webView.addJavascriptInterface(new JsBridge(this), "initTask");
		webView.loadUrl(ApiUrls.initTaskDetailUrl + "?orderid=" + taskId + "&phone_id="
				+ UserInfo.getImei() + "&userid=" + userId + "&sign_pwd="
				+ SignUtils.sign(SignUtils.joinParams(parameters).toString()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick with a content Uri is handled. requestCode is the slot index that
		// OptionDialog passed to startActivityForResult.
		if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
			String path;
			try {
				cursor.moveToFirst();
				path = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
			} catch (Exception e) {
				// a pick without a row or a path is ignored
				e.printStackTrace();
				return;
			} finally {
				// The finally closes the cursor on both paths, including the early return from the
				// catch.
				cursor.close();
			}
			// The path is stored even if decoding fails. In that case the slot counts as filled
			// for preview while its view keeps the placeholder.
			setUpload(requestCode, path);
			Bitmap bitmap = BitmapSampler.decodeSampled(this, path);
			if (bitmap != null) {
				// Removes the add_img background so the placeholder does not show behind the
				// picked image.
				slotViews[requestCode].setBackgroundResource(0);
				slotViews[requestCode].setImageBitmap(bitmap);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView created in onCreate.
		webView.stopLoading();
		webView.destroy();
	}

	/** 预览 / 从相册选择 / 取消, for the slot in selectedOption. */
	class OptionDialog extends Dialog implements View.OnClickListener {
		/**
		 * Buttons cButton0 (preview), cButton2 (pick) and cButton3 (cancel). Cancel needs no case,
		 * because onClick dismisses first for every button.
		 */
		public OptionDialog(Activity activity) {
			super(activity, R.style.MyDiaglog1);
			View view = LayoutInflater.from(activity).inflate(R.layout.view_camera_pic, null);
			setContentView(view);
			((Button) view.findViewById(R.id.cButton0)).setOnClickListener(this);
			((Button) view.findViewById(R.id.cButton2)).setOnClickListener(this);
			((Button) view.findViewById(R.id.cButton3)).setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			dismiss();
			switch (v.getId()) {
			case R.id.cButton0:
				// Rebuilt from the non-null slots in slot order, so indexes shift. With slots 0
				// and 2 filled, the list is [slot 0, slot 2], and previewing from slot 2 passes
				// TAG 1.
				picturePaths.clear();
				for (String path : uploads()) {
					if (path != null)
						picturePaths.add(path);
				}
				if (picturePaths.size() == 0) {
					ToastUtils.show(GoTask.this, "请加入图片");
				} else {
					Intent intent = new Intent(GoTask.this, LookTaskPicture.class);
					// indexOf returns -1 when the selected slot is empty, and max turns that into
					// 0, so the preview starts at the first picture.
					intent.putExtra("TAG", Math.max(0,
							picturePaths.indexOf(uploads()[selectedOption])));
					startActivity(intent);
				}
				break;
			case R.id.cButton2:
				// selectedOption becomes the request code, and onActivityResult uses it as the
				// slot index.
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), selectedOption);
				break;
			}
		}
	}
}
