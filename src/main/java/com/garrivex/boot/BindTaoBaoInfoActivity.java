/*
 * Hosts the Taobao account fragments in a single container. With a "position" extra it opens
 * BindTaobaoFragment directly and passes the position along. Without one it adds
 * BindAccountListFragment, whose onActionSelected callback swaps in a BindTaobaoFragment carrying
 * the user id. Back and Home pop the fragment back stack and finish the activity when only one
 * entry is left.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.garrivex.main.BindAccountListFragment;
import com.garrivex.main.BindAccountListFragment.OnAccountActionListener;
import com.garrivex.main.BindTaobaoFragment;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;

public class BindTaoBaoInfoActivity extends NewIntentFragmentActivity implements OnAccountActionListener{
/**
 * Read from the intent in onCreate and used only when onActionSelected builds the bind fragment.
 */
private String userId;
private String position;

public void trackPage(){
	// 对标题栏渲染
	TitleBarHelper.attachTitleBar(this, 6);
}

	/**
	 * The action value is ignored, so every action opens the same fragment. It is replaced and
	 * pushed onto the back stack so that Back returns to the list.
	 */
	@Override
	public void onActionSelected(int action) {
		BindTaobaoFragment bindTaobaoFragment = new BindTaobaoFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userid", this.userId);
		bindTaobaoFragment.setArguments(bundle);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.bind_taobao_accout_fragmentID, bindTaobaoFragment);
		ft.addToBackStack("2");
		ft.commit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_taobao);
		trackPage();
		userId = getIntent().getStringExtra("userid");
		position = getIntent().getStringExtra("position");
		// Both branches push the first fragment onto the back stack, so one entry already exists;
		// onKeyDown relies on that count.
		if(position!=null){
			BindTaobaoFragment btf = new BindTaobaoFragment();
			Bundle arg=new Bundle();
			arg.putString("position", position);
			btf.setArguments(arg);
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.bind_taobao_accout_fragmentID, btf);
			ft.addToBackStack("2");
			ft.commit();
			
			
	}else{
		BindAccountListFragment bindAccountListFragment = new BindAccountListFragment();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.bind_taobao_accout_fragmentID, bindAccountListFragment);
		ft.addToBackStack("1");
		ft.commit();
		
	}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode|| KeyEvent.KEYCODE_HOME == keyCode) {
			// With a single entry, Back or Home finishes the screen with the slide-out transition.
			// Otherwise it pops to the previous fragment.
			if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
				ActivityTransitions.finishWithSlideOut(this);
				getSupportFragmentManager().popBackStack();
			} else {
				getSupportFragmentManager().popBackStack();
			}
		}
		return false;
	}

}
