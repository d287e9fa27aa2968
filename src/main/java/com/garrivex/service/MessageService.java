package com.garrivex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.garrivex.net.UnreadCountFetcher;

/**
 * 定时查询未读消息数，以"FINISHED"广播（num）通知主界面
 */
public class MessageService extends Service {

	/** 查询间隔 */
	public static final long INTERVAL = 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean polling;

	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					final String num = UnreadCountFetcher.fetchUnreadCount();
					handler.post(new Runnable() {
						@Override
						public void run() {
							sendBroadcast(new Intent("FINISHED").putExtra("num", num));
						}
					});
				}
			}).start();
			handler.postDelayed(this, INTERVAL);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!polling) {
			polling = true;
			handler.post(poll);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(poll);
	}
}
