/*
 * Feedback form with a text field and three screenshot slots. Tapping a slot records its index in
 * pickSlot and opens PhotoPickDialog, which can preview the chosen images, pick one from the
 * gallery or cancel. A gallery result is resolved to a file path through MediaStore, decoded by
 * BitmapSampler and shown in the slot that pickSlot names. Slot views, paths and bitmaps are
 * static, so the static clearPictureByTag can reset a slot from outside an instance. Paths are
 * also kept across recreation through instance state under "uri1" to "uri3". Submitting shows a
 * progress dialog and runs ErrorBackSubmitTask on a new thread, with ErrorBackHandler bound to
 * this activity.
 */
package com.garrivex.boot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BitmapRecycler;
import com.garrivex.util2.BitmapSampler;
import com.garrivex.util2.DialogHelper;
import com.garrivex.view.ToastUtils;

import java.util.List;

public class ErrorBackActivity extends NewIntentFragmentActivity implements
		View.OnClickListener {
	EditText feedbackEdit;
	private Button submitButton;
	/**
	 * Static so clearPictureByTag can reach them. They are set in findViews, so that method must
	 * have run before any clear.
	 */
	private static ImageView picView1, picView2, picView3;
	/**
	 * Paths of the chosen images, one per slot. Each is also stored as its ImageView's tag.
	 */
	static String picUri1, picUri2, picUri3;
	private static Bitmap picBitmap1, picBitmap2, picBitmap3;
	com.example.dialog.MenuDialog progressDialog;
	private View includeView1, includeView2, includeView3;
	/**
	 * Index of the slot being filled: 0, 1 or 2. It is also used as the gallery request code.
	 */
	private int pickSlot;
	private TextView label1, label2, label3;
	Handler handler = new ErrorBackHandler(this);

	/**
	 * savedInstanceState is null on a first launch, and then nothing is restored.
	 */
	private void restorePictureUris(Bundle b) {
		if (b != null) {
			picUri1 = b.getString("uri1");
			picUri2 = b.getString("uri2");
			picUri3 = b.getString("uri3");
		}
	}

	/**
	 * Compares addres with each slot's tag, which is set to the image path when it is picked. Any
	 * slot whose tag matches goes back to the add placeholder and loses its path and bitmap, so
	 * two slots holding the same path are both cleared. Slots never filled have no tag and are
	 * skipped. addres must not be null.
	 */
	public static void clearPictureByTag(String addres) {
		if (picView1.getTag() != null) {
			if (addres.equals(picView1.getTag().toString())) {
				picView1.setImageBitmap(null);
				picView1.setBackgroundResource(R.drawable.add_img);
				picUri1 = null;
				picBitmap1 = null;
			}
		}
		if (picView2.getTag() != null) {
			if (addres.equals(picView2.getTag().toString())) {
				picView2.setImageBitmap(null);
				picView2.setBackgroundResource(R.drawable.add_img);
				picUri2 = null;
				picBitmap2 = null;
			}
		}
		if (picView3.getTag() != null) {
			if (addres.equals(picView3.getTag().toString())) {
				picView3.setImageBitmap(null);
				picView3.setBackgroundResource(R.drawable.add_img);
				picUri3 = null;
				picBitmap3 = null;
			}
		}
	}

	/**
	 * The dialog is shown before the thread starts, so it covers the whole submission. onDestroy
	 * dismisses it if it is still showing.
	 */
	private void submitFeedback() {
		progressDialog = new com.example.dialog.MenuDialog(this);
		progressDialog.show();
		new Thread(new ErrorBackSubmitTask(this)).start();
	}

	/**
	 * All three slots and the submit button are sent to the single onClick switch.
	 */
	private void bindClickListeners() {
		includeView1.setOnClickListener(this);
		includeView2.setOnClickListener(this);
		includeView3.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void setUploadLabels() {
		label1.setText("上传截图");
		label2.setText("上传截图");
		label3.setText("上传截图");
	}

	/**
	 * Each included slot layout reuses the same inner ids, so the image and label are looked up
	 * inside their own include view rather than in the activity.
	 */
	private void findViews() {
		includeView1 = this.findViewById(R.id.error_include1);
		includeView2 = this.findViewById(R.id.error_include2);
		includeView3 = this.findViewById(R.id.error_include3);
		picView1 = (ImageView) includeView1
				.findViewById(R.id.bind_taobao_upload_img);
		label1 = (TextView) includeView1
				.findViewById(R.id.bind_taobao_upload_text);
		picView2 = (ImageView) includeView2
				.findViewById(R.id.bind_taobao_upload_img);
		label2 = (TextView) includeView2
				.findViewById(R.id.bind_taobao_upload_text);
		picView3 = (ImageView) includeView3
				.findViewById(R.id.bind_taobao_upload_img);
		label3 = (TextView) includeView3
				.findViewById(R.id.bind_taobao_upload_text);

		submitButton = (Button) this.findViewById(R.id.error_ButtonID);
		feedbackEdit = (EditText) this.findViewById(R.id.error_editID);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled here. A successful result with no data returns early, without
		// calling super.
		if (resultCode == Activity.RESULT_OK) {
			if (data != null && data.getData() != null) {
				Uri uriImage = data.getData();
				// The picked image's URI is turned into a file path through the content resolver.
				// If reading the path throws, the pick is logged and dropped, and the cursor is
				// still closed in finally.
				Cursor cursor = this.getContentResolver().query(uriImage, null,
						null, null, null);
				// The picked image's file path is read from the DATA column of the first row; a pick
				// without one is ignored.
				String imgPath;
				try {
					cursor.moveToFirst();
					imgPath = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
				} catch (Exception e) {
					Log.e("Exception1", e.getMessage(), e);
					return;
				} finally {
					cursor.close();
				}
				// The slot is chosen from pickSlot, not from requestCode. The tag and path are set
				// before decoding, so a failed decode, which gives null, keeps the placeholder but
				// still records the path.
				try {
					if (pickSlot == 0) {
						picUri1 = imgPath;
						picView1.setTag(picUri1);
						picBitmap1 = BitmapSampler.decodeSampled(this, picUri1);
						if (picBitmap1 != null) {
							// Removing the placeholder background means only the decoded picture
							// shows.
							picView1.setBackgroundResource(0);
							picView1.setImageBitmap(picBitmap1);
						}
					}
					if (pickSlot == 1) {
						picUri2 = imgPath;
						picView2.setTag(picUri2);
						picBitmap2 = BitmapSampler.decodeSampled(this, picUri2);
						if (picBitmap2 != null) {
							picView2.setBackgroundResource(0);
							picView2.setImageBitmap(picBitmap2);
						}
					}
					if (pickSlot == 2) {
						picUri3 = imgPath;
						picView3.setTag(picUri3);
						picBitmap3 = BitmapSampler.decodeSampled(this, picUri3);
						if (picBitmap3 != null) {
							picView3.setBackgroundResource(0);
							picView3.setImageBitmap(picBitmap3);
						}
					}

				} catch (Exception e) {
					Log.e("Exception1", e.getMessage(), e);
				}
			} else {
				return;
			}
		}
		// Reached for non-OK results and after a handled pick.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Each slot tap builds a new pick dialog and sizes its window through DialogHelper before
		// showing it.
		switch (v.getId()) {
		case R.id.error_ButtonID:
			submitFeedback();
			break;
		case R.id.error_include1:
			pickSlot = 0;
			pickDialog = new PhotoPickDialog(this);
			DialogHelper.adjustDialogWindow(ErrorBackActivity.this, pickDialog);
			pickDialog.show();
			break;
		case R.id.error_include2:
			pickSlot = 1;
			pickDialog = new PhotoPickDialog(this);
			DialogHelper.adjustDialogWindow(ErrorBackActivity.this, pickDialog);
			pickDialog.show();
			break;
		case R.id.error_include3:
			pickSlot = 2;
			pickDialog = new PhotoPickDialog(this);
			DialogHelper.adjustDialogWindow(ErrorBackActivity.this, pickDialog);
			pickDialog.show();
			break;
		}
	}

	private PhotoPickDialog pickDialog;

	/**
	 * Inner, non-static class. getApplication, getApplicationContext and startActivityForResult
	 * resolve to the enclosing activity, so gallery results arrive in its onActivityResult.
	 */
	class PhotoPickDialog extends Dialog implements android.view.View.OnClickListener {
		public PhotoPickDialog(Activity activity) {
			super(activity, R.style.MyDiaglog1);
			setupDialogViews(activity);
		}

		/**
		 * Inflates the camera/picture layout and routes its three buttons to this dialog's
		 * onClick.
		 */
		private void setupDialogViews(Context context) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View cardWindow = inflater.inflate(R.layout.view_camera_pic, null);
			setContentView(cardWindow);
		
			Button btn0 = (Button) cardWindow.findViewById(R.id.cButton0);
			Button btn2 = (Button) cardWindow.findViewById(R.id.cButton2);
			Button btn3 = (Button) cardWindow.findViewById(R.id.cButton3);
		
			btn0.setOnClickListener(this);
			btn2.setOnClickListener(this);
			btn3.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			Intent innerIntent;
			switch (v.getId()) {
			case R.id.cButton0:
				// Rebuilds the application's shared path list from slots whose bitmap decoded, in
				// slot order. For example, with slots 1 and 3 filled the list is [picUri1,
				// picUri3]. An empty list shows a toast instead of opening the preview. This
				// branch leaves the dialog open.
				List list = ((MainApplication) getApplication()).getBitmapPaths();
				list.clear();
				if (picBitmap1 != null)
					list.add(picUri1);
				if (picBitmap2 != null)
					list.add(picUri2);
				if (picBitmap3 != null)
					list.add(picUri3);
				if (list.size() == 0) {
					ToastUtils.show(ErrorBackActivity.this, "请加入图片");
				} else {
					Intent intent = new Intent(getApplicationContext(),
							LookTaoBaoPicture.class);
					Bundle bundle = new Bundle();
					// The preview gets the current slot under "TAG" and 0 under "NAME".
					bundle.putInt("TAG", pickSlot);
					bundle.putInt("NAME", 0);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			case R.id.cButton2:
				Log.i("info", "2");
				// The dialog is dismissed before the gallery opens. The pick is requested with
				// pickSlot as the request code.
				dismiss();
				innerIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(innerIntent, pickSlot);
				break;
			case R.id.cButton3:
				dismiss();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_errorback);
		TitleBarHelper.attachTitleBar(this, 35);
		// Paths are restored before the views are found. The views must exist before listeners and
		// labels are set on them.
		restorePictureUris(savedInstanceState);
		findViews();
		bindClickListeners();
		setUploadLabels();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static state, so the next instance starts with empty slots, then recycles the
		// slot images through BitmapRecycler.
		picUri1 = picUri2 = picUri3 = null;
		picBitmap1 = picBitmap2 = picBitmap3 = null;
		BitmapRecycler.getInstance().recycleImage(picView1);
		BitmapRecycler.getInstance().recycleImage(picView2);
		BitmapRecycler.getInstance().recycleImage(picView3);
		System.gc();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode) {
			ActivityTransitions.finishWithSlideOut(this);
		}

		return false;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Keys that were never saved come back as null, which matches an empty slot.
		picUri1 = savedInstanceState.getString("uri1");
		picUri2 = savedInstanceState.getString("uri2");
		picUri3 = savedInstanceState.getString("uri3");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only filled slots are written, so an empty slot simply has no key.
		if (picUri1 != null)
			outState.putString("uri1", picUri1);
		if (picUri2 != null)
			outState.putString("uri2", picUri2);
		if (picUri3 != null)
			outState.putString("uri3", picUri3);
	}
}
