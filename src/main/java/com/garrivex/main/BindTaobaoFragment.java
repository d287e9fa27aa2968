/*
 * Form to bind a Taobao account with a name and one screenshot. The screenshot's ImageView and
 * path are static so LookTaoBaoPicture can clear them through clearPhotoIfSame. Tapping the slot
 * opens a dialog to preview, pick from the gallery or cancel, and all these clicks come back to
 * the one onClick. Submit checks both inputs, uploads them with MultipartUploader on a background
 * thread and handles the JSON reply on the UI thread. On success the binding is appended to
 * HomeFragment's shared accounts and BindTaobaoFinsih opens.
 */
package com.garrivex.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.dialog.MenuDialog;
import com.garrivex.bean.Bind_Taobao_Info;
import com.garrivex.bean.UserInfo;
import com.garrivex.boot.BindTaobaoFinsih;
import com.garrivex.boot.LookTaoBaoPicture;
import com.garrivex.boot.MainApplication;
import com.garrivex.boot.R;
import com.garrivex.boot.ResettingLoginActivity;
import com.garrivex.listener.WebLinkClickListener;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.ApiParams;
import com.garrivex.util2.BitmapSampler;
import com.garrivex.util2.DialogHelper;
import com.garrivex.util2.MultipartUploader;
import com.garrivex.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 绑定淘宝账号表单：账号名和截图，提交后进入BindTaobaoFinsih
 */
public class BindTaobaoFragment extends Fragment implements View.OnClickListener {

	/** 静态，供LookTaoBaoPicture删除截图时清空 */
	private static ImageView uploadImage;
	/**
	 * Set only after a picked image decodes, and reset to null each time the view is created.
	 */
	private static String picturePath;
	private EditText accountEdit;
	private Dialog pickDialog;

	/** 截图路径与所给路径相同时清空截图位 */
	public static void clearPhotoIfSame(String path) {
		// A null stored path or a different path leaves the slot untouched.
		if (picturePath != null && picturePath.equals(path)) {
			uploadImage.setImageBitmap(null);
			uploadImage.setBackgroundResource(R.drawable.add_img);
			picturePath = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.bind_taobao_activity, container, false);
		accountEdit = (EditText) rootView.findViewById(R.id.attentEditID1);
		rootView.findViewById(R.id.bind_taobao_example_ButtonID)
				.setOnClickListener(new WebLinkClickListener(getActivity()));
		View uploadView = rootView.findViewById(R.id.i_upload_img1);
		uploadImage = (ImageView) uploadView.findViewById(R.id.bind_taobao_upload_img);
		((TextView) uploadView.findViewById(R.id.bind_taobao_upload_text)).setText("上传截图");
		uploadView.setOnClickListener(this);
		rootView.findViewById(R.id.bind_Taobao_ButtonID).setOnClickListener(this);
		// Starts each new view with an empty slot, since the static path may still hold one from
		// an earlier view.
		picturePath = null;
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.i_upload_img1:
			// A new dialog on each slot tap; the pick and cancel cases dismiss this latest one.
			pickDialog = new Dialog(getActivity(), R.style.MyDiaglog1);
			View pickView = LayoutInflater.from(getActivity()).inflate(R.layout.view_camera_pic, null);
			pickDialog.setContentView(pickView);
			// These buttons route to this fragment's onClick, so one switch serves the slot, the
			// dialog buttons and submit.
			pickView.findViewById(R.id.cButton0).setOnClickListener(this);
			pickView.findViewById(R.id.cButton2).setOnClickListener(this);
			pickView.findViewById(R.id.cButton3).setOnClickListener(this);
			DialogHelper.adjustDialogWindow(getActivity(), pickDialog);
			pickDialog.show();
			break;
		case R.id.cButton0:
			// 预览截图，NAME 1 让预览页删除时回到clearPhotoIfSame
			List list = ((MainApplication) getActivity().getApplication()).getBitmapPaths();
			// The application-wide path list is emptied and then holds at most this one path,
			// shown from index 0 through TAG.
			list.clear();
			if (picturePath == null) {
				ToastUtils.show(getActivity(), "请加入图片");
			} else {
				list.add(picturePath);
				Intent intent = new Intent(getActivity(), LookTaoBaoPicture.class);
				intent.putExtra("TAG", 0);
				intent.putExtra("NAME", 1);
				startActivity(intent);
			}
			break;
		case R.id.cButton2:
			pickDialog.dismiss();
			// Request code 1 is passed, though onActivityResult does not check the code.
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
			break;
		case R.id.cButton3:
			pickDialog.dismiss();
			break;
		case R.id.bind_Taobao_ButtonID:
			submit(accountEdit.getText().toString().trim());
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			Cursor cursor = getActivity().getContentResolver().query(data.getData(), null, null, null, null);
			String path;
			try {
				cursor.moveToFirst();
				path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
			} catch (Exception e) {
				// a pick without a row or a path is ignored
				e.printStackTrace();
				return;
			} finally {
				cursor.close();
			}
			Bitmap bitmap = BitmapSampler.decodeSampled(getActivity(), path);
			if (bitmap != null) {
				// A failed decode keeps the previous path and image, so only a shown image can be
				// submitted.
				picturePath = path;
				uploadImage.setBackgroundResource(0);
				uploadImage.setImageBitmap(bitmap);
			}
		}
		// super runs after the pick is handled, for every result code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void submit(final String account) {
		// The account was trimmed in onClick, so input of only spaces counts as empty.
		if (account.equals("")) {
			ToastUtils.show(getActivity(), "请输入淘宝账号");
			return;
		}
		if (picturePath == null) {
			ToastUtils.show(getActivity(), "请上传截图");
			return;
		}
		// Held in a final local so both runnables use the same Activity, since getActivity()
		// returns null once the fragment is detached.
		final Activity activity = getActivity();
		final MenuDialog progressDialog = new MenuDialog(activity);
		progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// operate_type 1 为新绑定，截图作为 lev_pic 上传
				ArrayList params = ApiParams.buildAuthParams(account, null, UserInfo.getImei(),
						UserInfo.getUserInfo().getUserid(), "1", picturePath, null);
				// Runs off the UI thread. Any result, null included, is passed on, and
				// handleResult shows a connection-failure toast for anything that does not parse
				// as JSON.
				final String result = new MultipartUploader(activity, ApiUrls.bindTaobaoUrl, params).execute();
				Log.i("info", "-------bind_taobao-------" + result);
				// Unlike the guarded case in CityPickerDialog, this always posts back, so the
				// progress dialog is dismissed even when the upload returns nothing.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
						handleResult(activity, account, result);
					}
				});
			}
		}).start();
	}

	private static void handleResult(Activity activity, String account, String result) {
		JSONObject json;
		try {
			json = new JSONObject(result);
		} catch (Exception e) {
			ToastUtils.show(activity, "服务器连接失败");
			return;
		}
		if (json.optString("code").equals("0000")) {
			JSONObject data = json.optJSONObject("data");
			Bind_Taobao_Info info = JSON.parseObject(data.optJSONObject("taobao_bind_info").toString(),
					Bind_Taobao_Info.class);
			// Appends to HomeFragment's shared list, so the home page and BindAccountListFragment
			// see the new account. The count stored in UserInfo is the list size after the append.
			List accounts = HomeFragment.getSharedAccounts();
			accounts.add(info);
			UserInfo.setTaobao_lenght(accounts.size());
			Intent intent = new Intent(activity, BindTaobaoFinsih.class);
			intent.putExtra("NAME", account);
			intent.putExtra("bindInfo", info);
			activity.startActivity(intent);
			// Runs after starting BindTaobaoFinsih, so the next screen is on its way before this
			// activity finishes.
			ActivityTransitions.finishWithSlideOut(activity);
		} else {
			String message = json.optString("message");
			// This exact message opens ResettingLoginActivity; any other message is toasted.
			if (message.equals("此账号已在别的设备登录")) {
				activity.startActivity(new Intent(activity, ResettingLoginActivity.class));
			} else {
				ToastUtils.show(activity, message);
			}
		}
	}
}
