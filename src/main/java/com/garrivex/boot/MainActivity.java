/*
 * Hosts the main tabbed screen: a ViewPager tied to a RadioGroup of tabs, a title bar, and a
 * message badge over the tab with id MyPagerId. onCreate binds and starts MessageService,
 * registers for its "FINISHED" broadcast, and takes the user id from saved state or from the
 * intent. It then passes that id and the phone number to TabPagerBinder. Each broadcast stores the
 * message count in MainApplication and shows or hides the badge, and window focus changes repeat
 * this from the stored count. onDestroy releases the receiver and the service binding made in
 * onCreate.
 */
package com.garrivex.boot;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.dialog.UpdateDialog;
import com.garrivex.bean.UserInfo;
import com.garrivex.service.MessageService;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BaseApplication;
import com.garrivex.util2.DialogHelper;
import com.garrivex.util2.StatusBarUtil;
import com.garrivex.util2.TabPagerBinder;

/**
 * 应用主界面
 */
public class MainActivity extends BaseActivity {

    /**
     * Static so that other classes can switch pages. It refers to the pager of the most recently
     * created instance.
     */
    public static ViewPager mainPager;
    private Intent serviceIntent;

    // 传递过来的三个参数
    public String userId;
    public String phoneNum;
    public String imei;

    private FrameLayout titleLayout;
    com.garrivex.view.TitleBar homeTitle;
    /**
     * Not assigned in this class, so it starts at 0. The title bar setup and the Back handling
     * read it as the current page.
     */
    int currentPage;

    private BoundServiceConnector serviceConnection = new BoundServiceConnector();
    private MessageReceiver receiver = new MessageReceiver();
    private RadioButton tabButton;
    RadioGroup tabGroup;
    /**
     * Static, together with badgeContainer, so the static showBadge can reach them. onCreate sets
     * both before registering the receiver.
     */
    public static com.jauker.widget.BadgeView badgeView;
    private static FrameLayout badgeContainer;

    /**
     * 接收service中发送的"FINISHED"广播.
     * 消息数为"0"时移除badgeView，否则显示badgeView
     */
    class MessageReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent) {
            String msgNum = intent.getStringExtra("num");
            
            //保存数据用于再次打开的时候判断是否还有消息，在例如返回触发方法
            MainApplication mainApplication = ((MainApplication)getApplication());
            // The count is saved even when null, so onWindowFocusChanged later sees the latest
            // value.
            mainApplication.setNum(msgNum);
            
            // A count of "0" removes the badge, and any other non-null count repositions and shows
            // it. A null count leaves the badge as it is.
            if( msgNum != null && msgNum.equals("0"))
            {
                if( badgeView != null)
                    badgeContainer.removeView(badgeView);
            }else if ( msgNum != null && !msgNum.equals("0"))
            {
                /**使小部件view获取到和pager里的idmyPager相同的位置*/
                RadioButton button = (RadioButton)findViewById(R.id.MyPagerId);
                // The badge sits 55% of the way across the tab button. A button 200 px wide at x =
                // 400 gives dx = 110 and a badge at x = 510.
                int dx = (int)((button.getWidth())*0.55);
                showBadge((button.getX()+dx));
            }
            
        }
        
    }

    /**
     * 服务绑定的连接回调
     */
    class BoundServiceConnector implements ServiceConnection
    {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.v("TAG", "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    }

    /**
     * 在横坐标x处显示消息角标
     */
    public static void showBadge(float x) {
        // The count comes from MainApplication rather than from an argument, so setNum must
        // already have stored a decimal integer string. Integer.parseInt throws on anything else,
        // including null.
        badgeView.setBadgeCount(Integer.parseInt(((MainApplication) badgeView.getContext().getApplicationContext()).getNum()));
        badgeView.setBackground(20, Color.parseColor("#ff5277"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(10, 10);
        params.setMargins(5, 11, 0, 0);
        badgeView.setX(x);
        badgeView.setLayoutParams(params);
        // Removing before adding keeps the badge attached to the container only once, however
        // often this is called.
        badgeContainer.removeView(badgeView);
        badgeContainer.addView(badgeView);
    }


    /**
     * 用于监听ViewPager滑动滑动的监听器
     */
    public void setPageListener() {
        mainPager.setOnPageChangeListener(new MainPageChangeListener(this));
    }

    /**
     * 为主界面底部tab设置点击监听器
     */
    public void initTabs() {
        int groupSize = tabGroup.getChildCount();
        for (int i = 0; i < groupSize; i++) {
            // Each button is tagged with its position in the group, starting at 0.
            tabButton = (RadioButton) tabGroup.getChildAt(i);
            // 给每个children设置tag
            tabButton.setTag(i);
            tabButton.setOnClickListener(new MainTabClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("人气宝盒>>>>>>>>>>MainActivity", "message:主界面启动");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.d("TAG", "----------onCreate------------");
        
        badgeContainer = (FrameLayout)findViewById(R.id.mainFrameLayoutID);
        badgeView = new com.jauker.widget.BadgeView(this);
        

        // 启动服务
        this.serviceIntent = new Intent(this, MessageService.class);
        // The service is both bound and started. Being started keeps it running after onDestroy
        // unbinds it, until it is stopped.
        this.bindService(this.serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        this.startService(this.serviceIntent);

        // 注册广播接收器
        this.registerReceiver(this.receiver, new IntentFilter("FINISHED"));

        // For the user id, saved state takes priority over the intent, so a recreated screen keeps
        // the id written by onSaveInstanceState. The phone number and IMEI are always read from
        // the intent, whose extras must not be null.
        if (savedInstanceState != null) {
            this.userId = savedInstanceState.getString("userid");
        } else {
            this.userId = this.getIntent().getExtras().getString("userid");
        }

        this.phoneNum = this.getIntent().getExtras().getString("phone_num");
        this.imei = this.getIntent().getExtras().getString("imei");

        // A null id leaves the global UserInfo id unchanged, while the IMEI is set even when it is
        // null.
        if(this.userId!=null){
        	UserInfo.getUserInfo().setUserid(userId);
        }
       
        UserInfo.setImei(imei);

        titleLayout = (FrameLayout) findViewById(R.id.TitleLayoutID);
        ActivityTransitions.slideInFromLeft(this);
        BaseApplication.getInstance().registerActivity(this);

        StatusBarUtil.applyTranslucentStatusBar(this);

        this.tabGroup = (RadioGroup) findViewById(R.id.viewClickGroupId);

        homeTitle = new com.garrivex.view.TitleBar(this);
        titleLayout.addView(homeTitle);
        homeTitle.setHomeTitle(currentPage);

        mainPager = (ViewPager) findViewById(R.id.main_ViewPagerID);

        // Runs after userId is settled, so the tab pages receive the final id.
        TabPagerBinder.setupPager(this.getSupportFragmentManager(), this, mainPager, this.userId, this.phoneNum);

        // 设置页面监听器
        setPageListener();

        // 设置页面点击操作
        initTabs();
    }

    /** 保存在此界面的时候需要保存的一些数据 */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("userid", userId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        userId = savedInstanceState.getString("userid");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || KeyEvent.KEYCODE_HOME == keyCode) {
            // 还可以往左滑动
            boolean currentTab0 = currentPage != 0;
            boolean currentTab1 = currentPage > 0;

            if (currentTab0 & currentTab1) {
                mainPager.setCurrentItem(currentPage - 1);
            } else {
                UpdateDialog dialog = new UpdateDialog(this, "", userId, phoneNum, imei);
                DialogHelper.setupDialog(this, dialog);
                dialog.show();
            }
        }
        // Every key returns false without calling super, so the default Back handling never
        // finishes this screen.
        return false;



    }

    @Override
    protected void onStart() {

        super.onStart();
        Log.d("TAG", "----------onStart------------");

    }

    /**
     * Activity还处于重新显示时候的操作 当Activity从停止状态重新回到活跃状态是调用
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("info", "----------onRestart()------------");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("TAG", "----------onResume()------------");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver and bindService calls made in onCreate, so neither outlives
        // this screen.
        unregisterReceiver(this.receiver);
        unbindService(this.serviceConnection);
    }
    
    /**
     * 窗口焦点变化时，根据保存的消息数判断是否显示消息角标
     */
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        MainApplication mainApplication = ((MainApplication)getApplication());
        // Uses the count last stored by the receiver, so the badge is restored when the screen
        // regains focus.
        String num = mainApplication.getNum();
        if(num!=null && num.equals("0"))
        {
            if( badgeView != null)
                badgeContainer.removeView(badgeView);
        }else if ( num != null && !num.equals("0"))
        {
            /**使小部件view获取到和pager里的idmyPager相同的位置*/
            RadioButton button = (RadioButton)findViewById(R.id.MyPagerId);
        
            int dx = (int)((button.getWidth())*0.55 );
            showBadge((button.getX()+dx));
        }
    }
  

}
