/*
 * Runs a registration screen where the user requests a verification code for a mobile number and
 * then submits that code with a password typed twice. Clicks are checked on the main thread, and
 * each server call through memberDao runs on a new background Thread. That thread stores the reply
 * in the shared field sBean and sends a message code to mhandler, which shows toasts and moves
 * focus on the main thread. A successful code request starts a 120-second countdown on the code
 * button, and no new request is made until it ends.
 */
package com.cydalio.jinshan.sports;

import android.content.Intent;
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

public class ActivityRegin extends BaseActivity {

	private MemberDaoImpl memberDao;

	Button acitivity_regin_btn;

	EditText mobile_edit;

	EditText code_edit;
	EditText password_edit;
	EditText password2_edit;
	private TextView xieyi;
	String phone;
	/**
	 * Seconds left in the code-button countdown; it starts at 120 and is set back to 120 when the
	 * countdown ends.
	 */
	private int recLen = 120;
	/**
	 * Set to false only after the server answers a code request with 200, and set back to true by
	 * runnable when recLen reaches 0.
	 */
	private boolean canGetCode = true;

	Handler handler = new Handler();
	// 验证码倒计时，每秒刷新一次按钮文字
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Each run takes one second off and reposts itself after 1000 ms, so from 120 the
			// button shows 119 down to 0. The run that finds 0 restores the button and allows a
			// new request.
			if (recLen > 0) {
				recLen--;
				getcode.setBackgroundResource(R.drawable.login_get_code_back2);
				getcode.setText("重新获取(" + recLen + ")");
				handler.postDelayed(this, 1000);
			} else {
				canGetCode = true;
				recLen = 120;
				getcode.setText("获取验证码");
				getcode.setBackgroundResource(R.drawable.login_get_code_back);
			}

		}
	};
	/**
	 * Latest server reply, written by whichever worker thread ran last and read by mhandler. It is
	 * cleared to null before each request.
	 */
	private ResultStringBean sBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regin);
		memberDao = new MemberDaoImpl(context);
		initView("注册");
		HideRightAll();
		ShowBack();

	}

	Button getcode;

	@Override
	protected void initView(String title) {
		super.initView(title);
		getcode = (Button) findViewById(R.id.getcode);
		getcode.setOnClickListener(this);

		acitivity_regin_btn = (Button) findViewById(R.id.acitivity_regin_btn);
		acitivity_regin_btn.setOnClickListener(this);

		mobile_edit = (EditText) findViewById(R.id.mobile_edit);
		code_edit = (EditText) findViewById(R.id.code_edit);
		password_edit = (EditText) findViewById(R.id.password_edit);
		password2_edit = (EditText) findViewById(R.id.password2_edit);

		xieyi = (TextView) findViewById(R.id.xieyi);
		xieyi.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.getcode:
			// While the countdown runs, taps on the code button do nothing.
			if (canGetCode) {
				if (commonUtil.checkNetWork()) {
					// The number is captured here, and regThread later sends this value rather
					// than reading mobile_edit again.
					phone = mobile_edit.getText().toString();
					if (!StringUtil.IsEmpty(phone)) {
						if (StringUtil.IsPhoneNumber(phone)) {
							showProg();
							sBean = null;
							new Thread(new checkCodeThread()).start();
						} else {
							mhandler.sendEmptyMessage(-2);
						}
					} else {
						mhandler.sendEmptyMessage(-1);
					}
				} else {
					commonUtil.shortToast("请检查你的网络");
				}
			}
			break;
		case R.id.xieyi:
			Intent it = new Intent(context, WebActivity.class);
			String webview[] = { "用户协议", "http://203.0.113.10:8020/read.htm" };
			it.putExtra("url", webview);
			startActivity(it);
			break;
		case R.id.acitivity_regin_btn:
			if (commonUtil.checkNetWork()) {
				// Only the two password fields are checked at this step: both must be non-empty
				// and equal.
				if (StringUtil
						.IsEmpty(password_edit.getText().toString())
						|| StringUtil
								.IsEmpty(password2_edit.getText().toString())) {
					mhandler.sendEmptyMessage(-3);
				} else if (password_edit
						.getText()
						.toString()
						.equals(password2_edit.getText().toString())) {
					showProg();
					sBean = null;
					new Thread(new regThread()).start();
				} else {
					mhandler.sendEmptyMessage(-4);
				}
			} else {
				commonUtil.shortToast("请检查你的网络");
			}
			break;
		default:
			break;
		}
	}

	private class regThread implements Runnable {

		@Override
		public void run() {
			sBean = memberDao.Regin(phone, password_edit.getText().toString(),
					code_edit.getText().toString());
			// Sends 5 when the server returns 200, 0 when it returns any other code (its message
			// is shown), and 1 when no reply object came back.
			if (sBean != null && sBean.getCode() == 200) {
				System.out.println("sBean.getValue().toString():"
						+ sBean.getValue().toString());
				mhandler.sendEmptyMessage(5);
			} else {
				if (sBean != null)
					mhandler.sendEmptyMessage(0);
				else
					mhandler.sendEmptyMessage(1);
			}
			hideProg();
		}

	}

	private class checkCodeThread implements Runnable {

		@Override
		public void run() {
			// The countdown is posted to handler, which was created with the activity, so it runs
			// on that thread rather than on this worker.
			sBean = memberDao.VerifCode(1, phone);
			if (sBean != null && sBean.getCode() == 200) {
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
	 * Negative codes are input errors sent straight from onClick, and 0, 1, 3 and 5 are server
	 * outcomes sent by the worker threads.
	 */
	private Handler mhandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// checkCodeThread also sends 0 when no reply came back, so sBean can be null here;
				// the catch keeps that from stopping the handler.
				try {
					commonUtil.shortToast(sBean.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				commonUtil.shortToast("注册失败，请稍后重试。");
				break;
			case 3:
				commonUtil.shortToast(sBean.getMessage());
				code_edit.requestFocus();
				break;
			case -1:
				commonUtil.shortToast("手机号码不可为空！");
				mobile_edit.requestFocus();
				break;
			case -2:
				commonUtil.shortToast("请正确输入手机号！");
				mobile_edit.requestFocus();
				break;
			case 5:
				commonUtil.shortToast("注册成功");
				finish();
				break;
			case -3:
				commonUtil.shortToast("密码不可为空");
				break;
			case -4:
				commonUtil.shortToast("两次输入的密码不一致");
				break;
			}
		};

	};

}
