/*
 * Builds the account screen, a list of menu rows that reuse common child ids for icon, label and
 * value text. onCreate reads the phone number and user id from the arguments. onCreateView
 * inflates the layout and finds every row and status text. onActivityCreated sets icons, labels,
 * the balance and click handlers, and onStart refreshes the avatar, the QQ, Taobao and bank
 * binding labels and the unread-message badge each time the fragment starts. Rows that open local
 * screens go through onClick, which puts the user id and row-specific data into the intent extras;
 * the other rows use shared listener classes.
 */
package com.garrivex.main;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.garrivex.bean.PayInfo;
import com.garrivex.bean.TaoBaoInfo;
import com.garrivex.bean.UserInfo;
import com.garrivex.boot.BindBankCodeActivity;
import com.garrivex.boot.BindTaoBaoInfoActivity;
import com.garrivex.boot.MainApplication;
import com.garrivex.boot.R;
import com.garrivex.boot.SettingActivity;
import com.garrivex.boot.WithDrawalActivity;
import com.garrivex.listener.MainMenuClickListener;
import com.garrivex.listener.WebLinkClickListener;
import com.garrivex.util2.BitmapCache;
import com.garrivex.util2.NumberFormatUtils;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AccountFragment extends Fragment implements View.OnClickListener{
	
	
	private View rootView;
	/**
	 * Row containers found in onCreateView; each row has its own children with the ids
	 * my_head_imgID, my_user_nameID and my_user_moneyID, so lookups are made on the row, not on
	 * the root.
	 */
	private View moneyView;
	private View promotionView;    //推广收入
	private View infoView;		   
	private View newCourseView;
	private View helpView;
	private View bindQqView;
	private View bindTaobaoView;
	private View bindCodeView;
	private View settingView;
	private View inviteView;
	private TextView phoneNumText;
	private TextView balanceText;
	/**
	 * Avatar image, found from the root by my_head_imgID, the same id the rows use for their
	 * icons; onStart loads the remote head picture into it.
	 */
	private ImageView headImage;
	
	private RelativeLayout personInfoLayout;
	private View rankingView;
	private String phoneNum;
	private String userId;
	/**
	 * Bank data for the bind-bank screen; when it is null, onClick sends only the user id.
	 */
	private PayInfo payInfo;
	
	/**
	 * Static, so there is one badge per class, not per fragment; onActivityCreated replaces it
	 * with a new one, and onStart checks it for null before removing it.
	 */
	public static BadgeView badgeView;
	/**
	 * messageText is assigned in setUserNames and anchors the badge; the three status texts are
	 * the my_user_moneyID views of the QQ, Taobao and bank rows.
	 */
	private TextView messageText,qqStatusText,taobaoStatusText,bankStatusText;
	/**
	 * The message row itself, cast to RelativeLayout in onActivityCreated so the badge can be
	 * added as its child.
	 */
	private RelativeLayout messageContainer;
	
	private TaoBaoInfo taoBaoInfo;
	private RequestQueue requestQueue;
	
	private View businessView;
	
	/**
	 * Calls findViewById on each row rather than on the root, so the shared id resolves to that
	 * row's own icon; each row then gets a fixed drawable.
	 */
	private void applyHeadBackgrounds() {
		ImageView inviteImageView = (ImageView) inviteView.findViewById(R.id.my_head_imgID);
		ImageView moneyImageView = (ImageView) moneyView.findViewById(R.id.my_head_imgID);
		ImageView promotionImageView = (ImageView) promotionView.findViewById(R.id.my_head_imgID);
		ImageView infoImageView = (ImageView) infoView.findViewById(R.id.my_head_imgID);
		ImageView newCourseImageView = (ImageView) newCourseView.findViewById(R.id.my_head_imgID);
		ImageView helpImageView = (ImageView) helpView.findViewById(R.id.my_head_imgID);
		ImageView settingImageView = (ImageView) settingView.findViewById(R.id.my_head_imgID);
		ImageView bindQqImageView = (ImageView) bindQqView.findViewById(R.id.my_head_imgID);
		ImageView bindTaobaoImageView = (ImageView) bindTaobaoView.findViewById(R.id.my_head_imgID);
		ImageView bindCodeImageView = (ImageView) bindCodeView.findViewById(R.id.my_head_imgID);
		ImageView rankingImageView = (ImageView) rankingView.findViewById(R.id.my_head_imgID);
		ImageView businessImageView = (ImageView) businessView.findViewById(R.id.my_head_imgID);
		// View.setBackground exists only from API 16, so older devices take the deprecated
		// setBackgroundDrawable with the same drawables.
		if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN){
			inviteImageView.setBackground(getResources().getDrawable(R.drawable.invite_friends));
			promotionImageView.setBackground(getResources().getDrawable(R.drawable.shoutu));
			
			newCourseImageView.setBackground(getResources().getDrawable(R.drawable.new_course));
			settingImageView.setBackground(getResources().getDrawable(R.drawable.setting_img));
			bindTaobaoImageView.setBackground(getResources().getDrawable(R.drawable.taobao));
			bindCodeImageView.setBackground(getResources().getDrawable(R.drawable.bank_info_img));
			bindQqImageView.setBackground(getResources().getDrawable(R.drawable.qq));
			infoImageView.setBackground(getResources().getDrawable(R.drawable.message));
			moneyImageView.setBackground(getResources().getDrawable(R.drawable.balance));
			helpImageView.setBackground(getResources().getDrawable(R.drawable.help));
			
			rankingImageView.setBackground(getResources().getDrawable(R.drawable.ranking));
			businessImageView.setBackground(getResources().getDrawable(R.drawable.seller));
		}else {
			inviteImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.invite_friends));
			promotionImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shoutu));
			newCourseImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_course));
			settingImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_img));
			bindTaobaoImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.taobao));
			bindCodeImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bank_info_img));
			bindQqImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.qq));
			infoImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.message));
			moneyImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.balance));
			helpImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.help));
			rankingImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ranking));
			businessImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.seller));
		}
	}
	
	/**
	 * Besides setting each row's fixed label, this stores the message label in messageText, which
	 * showBadge uses for placement, so it must run before any badge is shown.
	 */
	public void setUserNames() {
		TextView inviteFriendsNameText = (TextView) inviteView.findViewById(R.id.my_user_nameID);
		TextView shoutuNameText = (TextView) promotionView.findViewById(R.id.my_user_nameID);
		messageText = (TextView) infoView.findViewById(R.id.my_user_nameID);
		TextView newCourseNameText = (TextView) newCourseView.findViewById(R.id.my_user_nameID);
		TextView helpCenterNameText = (TextView) helpView.findViewById(R.id.my_user_nameID);
		TextView bindQqNameText = (TextView) bindQqView.findViewById(R.id.my_user_nameID);
		TextView bindTaobaoNameText = (TextView) bindTaobaoView.findViewById(R.id.my_user_nameID);
		TextView bindCodeNameText = (TextView) bindCodeView.findViewById(R.id.my_user_nameID);
		TextView settingNameText = (TextView) settingView.findViewById(R.id.my_user_nameID);
		TextView  rankingName =(TextView) rankingView.findViewById(R.id.my_user_nameID);
		TextView  businessName =(TextView) businessView.findViewById(R.id.my_user_nameID);
		
		inviteFriendsNameText.setText("邀请好友");
		shoutuNameText.setText("收徒明细");
		messageText.setText("我的消息");
		newCourseNameText.setText("新手教程");
		helpCenterNameText.setText("帮助中心");
		bindQqNameText.setText("QQ号");
		bindTaobaoNameText.setText("淘宝账号");
		bindCodeNameText.setText("银行卡");
		settingNameText.setText("设置");
		
		rankingName.setText("收徒排名");
		businessName.setText("我是商家");
	}
	
	/**
	 * number must be a decimal integer string, or Integer.parseInt throws NumberFormatException;
	 * for example "5" shows a badge of 5.
	 */
	public void showBadge(String number) {
		int number2 = Integer.parseInt(number);
		badgeView.setBadgeCount(number2);
		badgeView.setBackground(20, Color.parseColor("#ff5277"));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the badge to the right of the message label with a 10-pixel left margin; the rule
		// uses messageText's id within messageContainer.
		layoutParams.addRule(RelativeLayout.RIGHT_OF,messageText.getId());
		layoutParams.setMargins(10, 0, 0, 0);
		badgeView.setLayoutParams(layoutParams);
		// Removing first lets onStart call this on every start: addView throws
		// IllegalStateException if the badge still has a parent, while removeView does nothing
		// when the badge is not a child.
		messageContainer.removeView(badgeView);
		messageContainer.addView(badgeView);
		
	}
	
	/**
	 * For bank and QQ, state "1" shows bound in black, "2" rejected and "3" frozen in pink, and a
	 * missing record shows unbound in red; a record whose state is null or any other value leaves
	 * the text as it was. Taobao is judged only by the count from getTaobao_lenght, where nonzero
	 * means bound.
	 */
	public void refreshBindStatus() {
		if(UserInfo.getBank()!=null){
			if(UserInfo.getBank().getState()!=null){
				if(UserInfo.getBank().getState().equals("1")){
					bankStatusText.setText("已绑定");
					bankStatusText.setTextColor(getResources().getColor(R.color.Black));
				}else if(UserInfo.getBank().getState().equals("2")){
					bankStatusText.setText("审核不通过");
					bankStatusText.setTextColor(getResources().getColor(R.color.pink));
				}else if(UserInfo.getBank().getState().equals("3")){
					bankStatusText.setText("账号冻结中");
					bankStatusText.setTextColor(getResources().getColor(R.color.pink));
				}
			}
		}else{
			bankStatusText.setText("未绑定");
			bankStatusText.setTextColor(getResources().getColor(R.color.Red));
		}
		if(UserInfo.getQq()!=null){
			if(UserInfo.getQq().getState()!=null){
				if(UserInfo.getQq().getState().equals("1")){
					qqStatusText.setText("已绑定");
					qqStatusText.setTextColor(getResources().getColor(R.color.Black));
				}else if(UserInfo.getQq().getState().equals("2")){
					qqStatusText.setText("审核不通过");
					qqStatusText.setTextColor(getResources().getColor(R.color.pink));
				}else if(UserInfo.getQq().getState().equals("3")){
					qqStatusText.setText("账号冻结中");
					qqStatusText.setTextColor(getResources().getColor(R.color.pink));
				}
			}
		}else{
			qqStatusText.setText("未绑定");
			qqStatusText.setTextColor(getResources().getColor(R.color.Red));
		}
		if(UserInfo.getTaobao_lenght()!=0){
			taobaoStatusText.setText("已绑定");
			taobaoStatusText.setTextColor(getResources().getColor(R.color.Black));
		}else{
			taobaoStatusText.setText("未绑定");
			taobaoStatusText.setTextColor(getResources().getColor(R.color.Red));	
		}
	}
	
	/**
	 * Shows the balance as NumberFormatUtils' formatting of UserInfo's balance plus the 金币 suffix.
	 * The setting, bank, balance and Taobao rows go to this fragment's onClick; every other row
	 * gets its own new WebLinkClickListener or MainMenuClickListener.
	 */
	public void bindClickListeners() {
		balanceText.setVisibility(View.VISIBLE);
		balanceText.setText(NumberFormatUtils.formatDecimal(UserInfo.getBalance())+"金币");
		infoView.setOnClickListener(new WebLinkClickListener(getActivity()));
		newCourseView.setOnClickListener(new WebLinkClickListener(getActivity()));
		helpView.setOnClickListener(new WebLinkClickListener(getActivity()));
		inviteView.setOnClickListener(new MainMenuClickListener(getActivity()));
		promotionView.setOnClickListener(new MainMenuClickListener(getActivity()));
		personInfoLayout.setOnClickListener(new MainMenuClickListener(getActivity()));
		bindQqView.setOnClickListener(new MainMenuClickListener(getActivity()));
		settingView.setOnClickListener(this);
		rankingView.setOnClickListener(new MainMenuClickListener(getActivity()));
		bindCodeView.setOnClickListener(this);
		moneyView.setOnClickListener(this);
		bindTaobaoView.setOnClickListener(this);
		
		businessView.setOnClickListener(new WebLinkClickListener(getActivity()));
		
	}
	
	/**
	 * Runs after onCreateView, so every row field is already set when these steps use them.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A new badge each time the activity is created replaces the static one.
		badgeView =  new BadgeView(getActivity()); 
		// The my_infoID view must be a RelativeLayout in the layout, or this cast throws
		// ClassCastException.
		messageContainer = (RelativeLayout) infoView;
		phoneNumText.setText("用户名:" + phoneNum);
		applyHeadBackgrounds();
		setUserNames();
		bindClickListeners();
	}

	/**
	 * Chooses the target activity from the clicked row's id and puts the user id into the extras
	 * for each handled row; the balance rows also pass the current balance as "Money".
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		Bundle args = new Bundle();
		switch (id) {
		case R.id.my_moneyID:
			intent.setClass(getActivity(), WithDrawalActivity.class);
			args.putString("userid", userId);
			args.putString("Money", UserInfo.getBalance());
			break;
			
		case R.id.i_am_businesses:
			intent.setClass(getActivity(), WithDrawalActivity.class);
			args.putString("userid", userId);
			args.putString("Money", UserInfo.getBalance());
			break;
		case R.id.my_to_Bind_TaoBaoID:
			intent.setClass(getActivity(), BindTaoBaoInfoActivity.class);
			args.putString("userid", userId);
			args.putParcelable("LIST", taoBaoInfo); //将淘宝信息集合转到绑定淘宝界面
			break;
		case R.id.my_to_Bind_CodeID:
			intent.setClass(getActivity(), BindBankCodeActivity.class);
			args.putString("userid", userId);
			// Bank extras are added only when payInfo is set; otherwise BindBankCodeActivity gets
			// just the user id.
			if (payInfo!=null) {
			args.putString("account", payInfo.getAlipay_account());
			args.putString("real_name", payInfo.getRealname());
			args.putString("state", payInfo.getState());
			args.putString("reansons", payInfo.getReasons());
			}
			break;
		case R.id.my_settingID:
			intent.setClass(getActivity(), SettingActivity.class);
			args.putString("userid", userId);
			break;
		default:
			break;
		}
		// All cases share this tail: the extras bundle is attached to the intent and the intent is
		// started.
		intent.putExtras(args);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		phoneNum = getArguments().getString("phone_num");
		userId = getArguments().getString("userid");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the layout root's own layout params are not resolved against
		// a container; the root is returned for the fragment to attach.
		rootView = LayoutInflater.from(getActivity())
				.inflate(R.layout.fragment_my, null);
		//个人中心的布局
		phoneNumText = (TextView) rootView.findViewById(R.id.phone_numID);
		headImage = (ImageView) rootView.findViewById(R.id.my_head_imgID);
		moneyView = rootView.findViewById(R.id.my_moneyID);
		promotionView = rootView.findViewById(R.id.my_promotionID);
		infoView = rootView.findViewById(R.id.my_infoID);
		newCourseView = rootView.findViewById(R.id.my_newCourseID);
		helpView = rootView.findViewById(R.id.my_helpID);
		bindQqView = rootView.findViewById(R.id.my_bind_QQ_StatusID);
		bindTaobaoView = rootView.findViewById(R.id.my_to_Bind_TaoBaoID);
		bindCodeView = rootView.findViewById(R.id.my_to_Bind_CodeID);
		settingView = rootView.findViewById(R.id.my_settingID);
		inviteView = rootView.findViewById(R.id.invite_friendsID);
		rankingView = rootView.findViewById(R.id.an_apprenticeRankingID);
		businessView = rootView.findViewById(R.id.i_am_businesses);
		// The three binding rows reuse my_user_moneyID as their status text and make it visible
		// here, so the labels written in refreshBindStatus can be seen.
		qqStatusText=(TextView)bindQqView.findViewById(R.id.my_user_moneyID);
		taobaoStatusText=(TextView)bindTaobaoView.findViewById(R.id.my_user_moneyID);
		bankStatusText=(TextView)bindCodeView.findViewById(R.id.my_user_moneyID);
		qqStatusText.setVisibility(View.VISIBLE);
		taobaoStatusText.setVisibility(View.VISIBLE);
		bankStatusText.setVisibility(View.VISIBLE);
		// In the balance row the same id holds the balance, which bindClickListeners makes visible
		// and fills.
		balanceText = (TextView) moneyView.findViewById(R.id.my_user_moneyID);
		personInfoLayout=(RelativeLayout) rootView.findViewById(R.id.my_PersonInfoID);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// The avatar is fetched only when a non-empty head picture URL exists; otherwise headImage
		// keeps whatever the layout gave it.
		if (UserInfo.getInfo() != null && UserInfo.getInfo().getHead_pic() != null && !UserInfo.getInfo().getHead_pic().equals("")) {
			// One queue per fragment, made on the first start that needs it and stopped in onDestroy.
			if (requestQueue == null)
				requestQueue = Volley.newRequestQueue(getActivity());
			ImageLoader imageLoader = new ImageLoader(requestQueue,
					BitmapCache.getInstance(getActivity()));
			// group_image_default is shown both while the image loads and if loading fails.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(
					headImage, R.drawable.group_image_default,
					R.drawable.group_image_default);
			imageLoader.get(UserInfo.getInfo().getHead_pic(), listener);
		}
		
		// Runs on every start, so the labels follow UserInfo's current values each time the
		// fragment comes back to the foreground.
		refreshBindStatus();
		
		// MainApplication supplies the unread count as a string: any non-empty value other than
		// "0" shows the badge, "0" removes it, and null or empty leaves it as it was.
		String num = ((MainApplication)getActivity().getApplicationContext()).getNum();
			if (num != null && !num.equals("0") && !num.equals("")) {
				showBadge(num);
			}else if (num != null && num.equals("0") && !num.equals("") && badgeView!=null) {
				messageContainer.removeView(badgeView);
			}
	}

	/**
	 * Stops the queue only if onStart created one, ending its dispatcher threads along with the
	 * fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (requestQueue != null)
			requestQueue.stop();
	}
}
