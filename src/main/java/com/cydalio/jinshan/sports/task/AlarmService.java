/*
 * Polls the server in the background for notices and turns each one into a system notification. A
 * single worker thread loops while the user's push setting is on. Each pass fetches the list for
 * the logged-in user, builds an Intent based on the item's open type, and posts it under a
 * per-index tag.
 */
package com.cydalio.jinshan.sports.task;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import cn.szg.library.action.ResultListBean;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.SplashActivity;
import com.cydalio.jinshan.sports.WebActivity;
import com.cydalio.jinshan.sports.bean.Notify;
import com.cydalio.jinshan.sports.daoimpl.CommonDaoImpl;
import com.cydalio.jinshan.sports.util.CommonUtil;
import com.cydalio.jinshan.sports.util.UserInfo;

import java.util.List;

public class AlarmService extends Service {
	private MessageThread messageThread = null;
	private ResultListBean<Notify> bean;
	private List<Notify> list;
	private CommonDaoImpl dao;
	private UserInfo uInfo;
	public static NotificationManager notificationManager;
	public static Notification notification;
	private Notify sBean;
	private CommonUtil cUtil;
	/**
	 * Interval factor: 60 × 2000 ms gives 120000 ms, which is a poll every two minutes.
	 */
	private int Times=60;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		uInfo = new UserInfo(this);
		dao = new CommonDaoImpl(getApplicationContext());
		cUtil = new CommonUtil(getApplicationContext());
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Repeated start requests reuse the running thread, and a new one starts only after the
		// old loop has ended.
		if (messageThread == null || !messageThread.isAlive()) {
			messageThread = new MessageThread();
			messageThread.start();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private class MessageThread extends Thread {
		@Override
		public void run() {
			// The preference is read again on every pass, so turning push off ends the thread
			// after its current sleep.
			while (uInfo.getPushMsg()) {
				try {
					// Without a network the fetch is skipped, but the thread still sleeps the full
					// interval.
					if(cUtil.checkNetWork())
					{
					getMessage();
					}
					Thread.sleep(Times*2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void getMessage() {
		try {
			// If no user is logged in, getUser returns null and this throws; the catch below
			// swallows it, and nothing is posted for that pass.
			bean = dao.getNotify(getApplicationContext(), uInfo.getUser()
					.getID());
			System.out.println("获取消息");
			list = bean.getValue();
			if (null != list && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					Intent intent;

					// Open type "1" shows the page inside WebActivity, "2" opens the URL with any
					// app that handles VIEW, and anything else reopens SplashActivity.
					if (list.get(i).getOpenType().equals("1")) {
						intent = new Intent(this, WebActivity.class);
						intent.setAction("android.content.jinshan.sports.alarm");
						// The "url" extra is a two-element array of title then URL.
						String[] webview = { list.get(i).getTitle(),
								list.get(i).getUrl() };
						intent.putExtra("url", webview);
						intent.putExtra("title", list.get(i).getTitle());
					} else if (list.get(i).getOpenType().equals("2")) {
						intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(list.get(i).getUrl());
						intent.setData(content_url);
					} else {
						intent = new Intent(this, SplashActivity.class);
						intent.setAction("android.content.jinshan.sports.alarm");
					}

					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Using the index as the request code keeps items in one batch from sharing a
					// PendingIntent. The next poll reuses the codes, and FLAG_UPDATE_CURRENT
					// replaces their extras.
					PendingIntent contentIntent = PendingIntent.getActivity(
							this, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					// 使用Notification.Builder来创建消息：消息标题，内容
					Notification notification = new Notification.Builder(this)
							.setSmallIcon(R.drawable.ic_launcher)
							.setTicker("健身金山")
							.setWhen(System.currentTimeMillis() + 1000)
							.setContentTitle(list.get(i).getTitle())
							.setContentText(list.get(i).getContent())
							.setContentIntent(contentIntent).build();
					// This assignment replaces all flags set by the builder with auto-cancel only.
					// The tag "jssports" plus the index, together with the fixed id, makes a later
					// poll's item at the same index replace the earlier notification.
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					// 用mNotificationManager的notify方法通知用户生成标题栏消息通知
					notificationManager.notify("jssports" + i,
							R.drawable.ic_launcher, notification);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
