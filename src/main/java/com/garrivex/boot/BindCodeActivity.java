/*
 * Profile completion screen for the head picture, city and gender. onCreate shows any existing
 * address, sex and head picture from UserInfo.getInfo(), loading the picture through Volley's
 * ImageLoader with a shared bitmap cache. upload_Code_info handles clicks on the three rows: it
 * opens the gallery picker, a city picker anchored at the bottom, or a gender dialog. When a
 * picked image decodes, onActivityResult shows it, opens a loading dialog and starts
 * BindCodeUploadTask on a new thread with a null city and sex.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.city.CityPickerDialog;
import com.example.dialog.GenderDialog;
import com.example.dialog.MenuDialog;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BitmapCache;
import com.garrivex.util2.BitmapRecycler;
import com.garrivex.util2.BitmapSampler;
import com.garrivex.util2.DialogHelper;

public class BindCodeActivity extends NewIntentFragmentActivity {

	private ImageView headImage;
	private TextView cityView;
	private TextView sexView;

	/**
	 * Set when the gallery is launched and cleared only after a successful decode. A result
	 * therefore triggers an upload only when it came from the head picker and its image could be
	 * decoded.
	 */
	private boolean pickingHead;
	private Bitmap headBitmap;
	String picturePath;

	MenuDialog loadingDialog;

	/**
	 * Runs the upload on a separate thread so the UI thread is not blocked. The task receives this
	 * activity together with the city and sex values.
	 */
	public void uploadInfo(String city, String sex) {
		new Thread(new BindCodeUploadTask(this, city, sex)).start();// 帮你去new一个线程
	}

	/**
	 * Handle the result of image picking.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick skips straight to the super call.
		if (resultCode == RESULT_OK) {
			if (null == data || null == data.getData()) {
				return;
			}

			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// All columns are queried and then the MediaStore DATA column is read. The cursor is
			// taken to be non-null; a pick without a row or a path is ignored.
			Cursor cursor = getContentResolver().query(selectedImage,
					null, null, null, null);
			try {
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				picturePath = cursor.getString(columnIndex);
				Log.i(">>>>>>>>>>>>>>", picturePath);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			} finally {
				// The finally block closes the cursor on both the normal path and the early-return
				// path.
				cursor.close();
			}

			try {
				if (pickingHead) {
					headBitmap = BitmapSampler.decodeSampled(this,picturePath);
					// Clearing the background removes the placeholder drawn behind the picked
					// image.
					headImage.setBackgroundResource(0);
					headImage.setImageBitmap(headBitmap);
					// If decoding returns null, pickingHead stays true and nothing is uploaded.
					if (headBitmap != null) {

						pickingHead = false;

						// 上传图片
						loadingDialog = new MenuDialog(BindCodeActivity.this);
						loadingDialog.show();
						uploadInfo(null, null);
					}
				}

			} catch (Exception e) {
				Log.e("Exception1", e.getMessage(), e);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_code);
		// 对标题栏渲染
		TitleBarHelper.attachTitleBar(this, 4);
		headImage = (ImageView) findViewById(R.id.Code_head_Pic_imgID);
		cityView = (TextView) findViewById(R.id.Code_city_textID);
		sexView = (TextView) findViewById(R.id.Code_sex_textID);

		// 补充资料时，先检测以下已有信息，如已有,则显示出来
		if (UserInfo.getInfo() != null) {
			if (UserInfo.getInfo().getAddress() != null
					&& !UserInfo.getInfo().getAddress().equals("")) {
				cityView.setText(UserInfo.getInfo().getAddress());
			}
			if (UserInfo.getInfo().getSex() != null
					&& !UserInfo.getInfo().getSex().equals("")) {
				sexView.setText(UserInfo.getInfo().getSex());
			}

			if (UserInfo.getInfo().getHead_pic() != null
					&& !UserInfo.getInfo().getHead_pic().equals("")) {
				// Each onCreate builds its own request queue for this one image load.
				RequestQueue mQueue = Volley.newRequestQueue(this);
				ImageLoader recommendImageLoad = new ImageLoader(mQueue,
						BitmapCache.getInstance(this));
				// The default drawable is shown while the image loads and again if the load fails.
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(headImage,
								R.drawable.group_image_default,
								R.drawable.group_image_default);
				recommendImageLoad.get(UserInfo.getInfo().getHead_pic(),
						listener);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the head image when the screen is destroyed.
		BitmapRecycler.getInstance().clearImage(headImage);
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode) {
			ActivityTransitions.finishWithSlideOut(this);
		}
		return false;
	}

	public void upload_Code_info(View view) {
		switch (view.getId()) {

		// 上传头像
		case R.id.Code_head_PicID:
			Intent loadIntent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);// 相片文件
			// onActivityResult never checks request code 1; the pickingHead flag decides whether a
			// result is used. Ids other than the three rows fall through and do nothing.
			startActivityForResult(loadIntent, 1);// 请求码为1
			pickingHead = true;
			break;

		// 设置城市
		case R.id.Code_cityID:
			CityPickerDialog cityDialog = new CityPickerDialog(this);
			Window win = cityDialog.getWindow();
			// New LayoutParams with only gravity changed place the city dialog at the bottom of
			// the screen.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.gravity = Gravity.BOTTOM;
			win.setAttributes(params);
			cityDialog.showFor(cityView, cityDialog);
			break;

		// 设置性别
		case R.id.Code_sexID:
			GenderDialog genderDialog = new GenderDialog(this, sexView);
			DialogHelper.showDialog(this, genderDialog);
			genderDialog.show();
			break;
		}

	}

}
