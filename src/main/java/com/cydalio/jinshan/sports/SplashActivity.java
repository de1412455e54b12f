/*
 * Startup screen that starts AlarmService and, when online, registers the device token on a
 * background thread until one registration succeeds. It shows a splash image from external storage
 * if the file exists. After 3000 ms it opens the guide on first load or the main tab screen
 * otherwise, then finishes.
 */
package com.cydalio.jinshan.sports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import cn.szg.library.action.ResultStringBean;

import com.cydalio.jinshan.sports.daoimpl.CommonDaoImpl;
import com.cydalio.jinshan.sports.task.AlarmService;
import com.cydalio.jinshan.sports.util.CommonUtil;
import com.cydalio.jinshan.sports.util.UserInfo;

import java.io.FileInputStream;
import java.io.IOException;

public class SplashActivity extends Activity{
	private Context context;
	private CommonDaoImpl dao;// 数据对象:获取设备ID
	private CommonUtil cUtil;
	private UserInfo uInfo;

	private ResultStringBean sBean;
	
	/**
	 * Named like the JsSports/splash.png image that MainTabActivity downloads.
	 */
	private static final String IMG_PATH = Environment
			.getExternalStorageDirectory() + "/JsSports/splash.png";
	private ImageView welcome_image_view;
	
	// 设置欢迎界面显示的时间
	private final int SPLASH_DISPLAY_LENGHT = 3000; 
	// 第二个延迟任务的时间
	private final int SERVICE_START_LENGTH = 1500; 

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		context = this;
		uInfo = new UserInfo(context);
		dao = new CommonDaoImpl(context);
		cUtil = new CommonUtil(context);
		
		//启动服务
		Intent intent = new Intent(this, AlarmService.class);
		startService(intent);
		

		// The device flag is set only after a 200 response, so registration is tried again on
		// later online launches until it succeeds.
		if (!uInfo.getDeviceId() && cUtil.checkNetWork()){
			new setDeviceIdThread().start();
		}
		welcome_image_view = (ImageView)findViewById(R.id.welcome_image_view);
		
		// A missing or undecodable file gives null, and the layout's own image stays in place.
		Bitmap bm = getLoacalBitmap(IMG_PATH);
		if(bm!=null){
			welcome_image_view.setImageBitmap(bm);
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (uInfo.isFirstLoad()) {
					CommonUtil.startActivity(context, ActivityGuide.class);
				} else {
					CommonUtil.startActivity(context, MainTabActivity.class);
				}
				// Finishing removes the splash screen, so Back from the next screen does not
				// return here.
				finish();
			}
		}, SPLASH_DISPLAY_LENGHT);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
			}
		}, SERVICE_START_LENGTH);

	}
	
	 /**
	  * Opens, decodes and closes the file; any IOException gives null instead of being thrown.
	  */
	 public static Bitmap getLoacalBitmap(String url) {
	        Bitmap bitmap;
			try {
				FileInputStream fis = new FileInputStream(url);
		        bitmap = BitmapFactory.decodeStream(fis);
		        fis.close();
			} catch (IOException e) {
				e.printStackTrace();
				bitmap = null;
			}
	        return bitmap;
	    }
	
	private class setDeviceIdThread extends Thread{
		public void run() {
			
			sBean = dao.DeviceToken(context, 2);
			if (sBean != null){
				if(sBean.getCode() == 200){
					uInfo.setDeviceId(true);
					
				}
			}
		};
	}

}
