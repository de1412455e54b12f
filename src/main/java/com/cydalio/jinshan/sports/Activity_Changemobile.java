/*
 * Lets the signed-in user change their mobile number in two steps: request a verification code for
 * the number in mobile_et, then submit it from code_et. Each tap is validated on the UI thread,
 * and the network call runs on a new background thread. That thread stores its result in sBean and
 * posts a message code to mhandler, which shows toasts, moves focus or closes the screen. A
 * successful code request sets canGetCode to false and starts the runnable countdown, which
 * re-enables requests when it ends.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;

public class Activity_Changemobile extends BaseActivity {

	/**
	 * Seconds left before another code may be requested. The runnable lowers it by one each second
	 * while canGetCode is false.
	 */
	private int recLen = 120;// 重新获取验证码倒计时
	private boolean canGetCode = true;// 是否可以获取验证码
	EditText yzm_et, code_et, mobile_et;
	Button changemobile_ok;
	TextView changemobile_getcode;
	private MemberDaoImpl memberDao;
	/**
	 * Written by the worker threads and read by mhandler. It is reset to null before each request
	 * so no stale message is shown. In case 0 a null bean throws a NullPointerException, which the
	 * catch there absorbs.
	 */
	private ResultStringBean sBean;
	/**
	 * Set on the UI thread only after the get-code tap passes the empty and format checks, then
	 * read by checkCodeThread.
	 */
	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changemobile);
		memberDao = new MemberDaoImpl(context);
		initView("更改手机号");
		HideLeftAll();
		HideRightAll();
		ShowBack();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		code_et = (EditText) findViewById(R.id.code_et);
		mobile_et = (EditText) findViewById(R.id.mobile_et);
		yzm_et = (EditText) findViewById(R.id.yzm_et);
		changemobile_ok = (Button) findViewById(R.id.changemobile_ok);
		changemobile_ok.setOnClickListener(this);
		changemobile_getcode = (TextView) findViewById(R.id.changemobile_getcode);
		changemobile_getcode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.changemobile_getcode:
			// canGetCode stays false while the countdown runs, so taps on the get-code button do nothing
			// until it reaches 0.
			if (canGetCode) {
				if (commonUtil.checkNetWork()) {
					phone = mobile_et.getText().toString();
					if (!StringUtil.IsEmpty(phone)) {
						if (StringUtil.IsPhoneNumber(phone)) {
							showProg();
							sBean = null;
							new Thread(new checkCodeThread()).start();
						} else {
							mhandler.sendEmptyMessage(-2);// 手机号码格式不正确
						}
					} else {
						mhandler.sendEmptyMessage(-1);// 手机号码为空
					}
				} else {
					commonUtil.shortToast("请检查你的网络");
				}
			}
			break;
		case R.id.changemobile_ok:
			if (commonUtil.checkNetWork()) {
				// Both yzm_et and code_et must be non-empty, though only code_et's text is sent by
				// UpdatePass.
				if (!StringUtil.IsEmpty(yzm_et.getText().toString())
						&& !StringUtil.IsEmpty(code_et.getText().toString())) {
					showProg();
					sBean = null;
					new Thread(new UpdatePass()).start();
				} else {
					mhandler.sendEmptyMessage(-3);// 输入为空
				}
			} else {
				commonUtil.shortToast("请检查你的网络");
			}
			break;
		}
	}

	private class UpdatePass implements Runnable {

		public void run() {
			// The user id is turned into a String by concatenation. The mobile number is read from
			// mobile_et when the thread runs, not taken from phone.
			sBean = memberDao.UpdateMobile(user.getID() + "", mobile_et
					.getText().toString(), code_et.getText().toString());
			if (sBean != null && sBean.getCode() == 200) {
				mhandler.sendEmptyMessage(5);
			} else {
				mhandler.sendEmptyMessage(0);
			}
			hideProg();
		}
	}

	private class checkCodeThread implements Runnable {

		public void run() {
			sBean = memberDao.VerifCode(2, phone);
			if (sBean != null && sBean.getCode() == 200) {
				// Clearing canGetCode before the first tick makes further get-code taps do
				// nothing. The first tick runs 1000 ms later on the thread that created handler.
				canGetCode = false;
				handler.postDelayed(runnable, 1000);
				mhandler.sendEmptyMessage(3);
			} else {
				mhandler.sendEmptyMessage(0);
			}
			hideProg();
		}
	}

	/**
	 * Maps message codes to UI reactions: -1 and -2 reject the phone input, 0 shows the server's
	 * failure message, 3 confirms the code was sent and focuses yzm_et, and 5 reports success and
	 * finishes.
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				commonUtil.shortToast("修改失败，请稍后重试。");
				break;
			case -1:
				commonUtil.shortToast("手机号码不可为空！");
				mobile_et.requestFocus();
				break;
			case -2:
				commonUtil.shortToast("请正确输入手机号！");
				mobile_et.requestFocus();
				break;

			case 0:
				try {
					commonUtil.shortToast(sBean.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 5:
				commonUtil.shortToast("修改成功");
				finish();
				break;
			case 3:
				commonUtil.shortToast(sBean.getMessage());
				yzm_et.requestFocus();
				break;
			}

		};
	};

	Handler handler = new Handler();

	/**
	 * Counts down from 120. The first tick shows 119, the last shows 0 and schedules one more
	 * tick, and that tick resets recLen to 120 and restores the label and background, about 121
	 * seconds in all.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (recLen > 0) {
				recLen--;
				changemobile_getcode
						.setBackgroundResource(R.drawable.login_get_code_back2);
				changemobile_getcode.setText("重新获取(" + recLen + ")");
				// postDelayed(this, size)方法的作用是：
				// 定义一个runnable任务，它会先被放入Message queue里，
				// 在size ms钟后此runnable才会被执行
				handler.postDelayed(this, 1000);
			} else {
				canGetCode = true;
				recLen = 120;
				changemobile_getcode.setText("获取验证码");
				changemobile_getcode
						.setBackgroundResource(R.drawable.login_get_code_back);
			}
		}
	};

}
