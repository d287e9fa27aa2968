/*
 * Builds the invite screen from the current user id. The id is turned into a numeric invite code,
 * shown in a colored text line, appended to the registration URL and drawn as a 400x400 QR bitmap
 * in the image view. Two fixed reward lines are colored by SpanUtils as well. onCreate must set
 * the layout before setupTexts and the findViewById calls, because they look up views in it.
 */
package com.garrivex.boot;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.SpanUtils;

import java.util.Hashtable;

/**
 * 邀请好友界面，显示邀请码及其二维码
 */
public class InviteFriendActivity extends BaseActivity{
	/**用于显示二维码的图片*/
	private ImageView qrCodeView;
	/**用于显示邀请者ID*/
	private TextView inviteIdText;
	private TextView contextText2;
	private TextView contextText1;

	/**
	 * 用ZXing的QRCodeWriter调用encode方法生成一个400x400的矩阵（Matrix），
	 * 再把矩阵转换成黑白的图片。内容为空时返回null。
	 * @param content 二维码内容
	 * @param barcodeFormat
	 * @return 二维码图片
	 */
	public Bitmap createQrCode(String content ,BarcodeFormat barcodeFormat){
		Bitmap bitmap = null;
		try {
			// Null or empty content returns null at once, so the image view is then given no
			// bitmap.
			if (content == null || "".equals(content) || content.length() < 1) {
				return null;
			}
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			QRCodeWriter writer = new QRCodeWriter();
			// The hint sets UTF-8 so that non-ASCII characters in the content are encoded
			// correctly. The matrix is requested at the same 400x400 size that the pixel loop
			// below reads.
			BitMatrix matrix = writer.encode(content,BarcodeFormat.QR_CODE, 400, 400, hst);
			int width = 400;
			int height = 400;
			int[] pixels = new int[width * height];
			for (int i = 0; i < height; i++) {
				for (int j = 0; j < width; j++) {
					if (matrix.get(j, i)) {
						// Pixels are stored row by row, so module (x=j, y=i) lands at i*400+j. For
						// example, row 1, column 2 is index 402. Set modules become opaque black
						// and all others opaque white.
						pixels[i * width + j] = 0xff000000;
					} else {
						pixels[i * width + j] = 0xffffffff;
					}
				}
			}
			bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		} catch (WriterException e) {
			// On an encoding failure the trace is printed and the method returns null.
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 初始化两个提示文本
	 */
	public void setupTexts (){
		contextText1 = (TextView) findViewById(R.id.invite_context1);
		contextText2 = (TextView) findViewById(R.id.invite_context2);
		
		String [] arrayStrings1 = new String [] {
			"1.每邀请一位徒弟成功注册人气符宝盒，且徒弟完成首单后师父可获得", "1","金币奖励;"
		};
		String [] arrayStrings2 = new String [] {
			"2.徒弟每完成一单淘宝任务，可获得","5%","佣金分成;"
		};
		
		contextText1.setText(SpanUtils.colorSegments(arrayStrings1, 2));
		contextText2.setText(SpanUtils.colorSegments(arrayStrings2, 2));
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//加载布局
		setContentView(R.layout.activity_invite);

		TitleBarHelper.attachTitleBar(this, 27);
																				
		//初始化提示语
		setupTexts();
		
		qrCodeView = (ImageView)findViewById(R.id.invite_codeID);
		inviteIdText = (TextView) findViewById(R.id.invite_ID);
		
		/**
		 * 生成邀请码的算法：
		 * 首先取出userID的值，将其转格式，然后加上203，得出的和在乘以13；得到的结果便为邀请码
		 */
		String code = UserInfo.getUserInfo().getUserid();
		// Example: user id "7" gives (7 + 203) * 13 = 2730. The id must parse as an int, or
		// Integer.parseInt throws NumberFormatException out of onCreate.
		int regCode = (Integer.parseInt(code) + 203 )*13;
		
		String [] ss = new String []{"好友注册时请填写邀请码：", String.valueOf(regCode), ",否则收徒无效" };
		
		inviteIdText.setText(SpanUtils.colorSegments(ss, 2));
		
		//调用方法，设置二维码图片显示
		String qrCodeUrl = ApiUrls.initRegUrl + regCode;
		// The QR URL and the text line are built from the same regCode, so the two always match.
		Bitmap regCodeMap = createQrCode(qrCodeUrl, BarcodeFormat.QR_CODE);
		qrCodeView.setImageBitmap(regCodeMap);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ( keyCode == KeyEvent.KEYCODE_BACK || KeyEvent.KEYCODE_HOME == keyCode ) {
			// Back and Home both close this screen with the slide-out transition, and the key is
			// still passed on to the superclass.
			ActivityTransitions.finishWithSlideOut(this );

		}
		return super.onKeyDown(keyCode, event);
	}

}
