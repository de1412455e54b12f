/*
 * Logs a member in with a mobile number and password. onClick checks the input on the UI thread, a
 * background Runnable makes a blocking call to the member DAO, and the outcome comes back as
 * message codes to a Handler that shows toasts or closes the screen. The field sBean carries the
 * DAO result from the worker to the Handler. jumpLink, read from the launching intent in initView,
 * decides whether a successful login opens the personal page or just returns to the caller. Two
 * text links open registration and password change.
 */
package com.cydalio.jinshan.sports;

import android.annotation.SuppressLint;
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

@SuppressLint("HandlerLeak")
public class ActivityLogin extends BaseActivity {

	private EditText mobile, password;
	private Button login_btn;
	private MemberDaoImpl memberDao;
	private ResultStringBean sBean;
	/**
	 * Takes the intent's "jumpLink" extra in initView, and stays 0 when the extra is absent.
	 */
	private int jumpLink = 0;
	private TextView goregin, fogetpassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		memberDao = new MemberDaoImpl(context);
		initView("登录");
		HideLeftAll();
		HideRightAll();
		ShowBack();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		goregin = (TextView) findViewById(R.id.goregin);
		goregin.setOnClickListener(this);
		login_btn = (Button) findViewById(R.id.login_btn);
		login_btn.setOnClickListener(this);
		fogetpassword = (TextView) findViewById(R.id.fogetpassword);
		fogetpassword.setOnClickListener(this);
		mobile = (EditText) findViewById(R.id.mobile);
		password = (EditText) findViewById(R.id.password);
		jumpLink = getIntent().getIntExtra("jumpLink", 0);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.fogetpassword:
			commonUtil.startActivity(Activity_ChangePassword.class);
			break;
		case R.id.login_btn:
			// The network check comes first, so with no network the empty-field and format
			// messages never show.
			if (commonUtil.checkNetWork()) {
				String mobiles = mobile.getText().toString();
				// An empty mobile or password posts -1 and a badly formed number posts -2; both
				// toasts are shown by mhandler.
				if (StringUtil.IsEmpty(mobiles) || StringUtil.IsEmpty(password.getText().toString())) {
					mhandler.sendEmptyMessage(-1);
				} else if (!StringUtil.IsPhoneNumber(mobiles)) {
					mhandler.sendEmptyMessage(-2);
				} else {
					showProg();
					// Cleared before each attempt so the result of an earlier try cannot be read
					// for this one.
					sBean = null;
					new Thread(new loginThread()).start();
				}
			} else {
				commonUtil.shortToast("请检查你的网络");
			}
			break;
		case R.id.goregin:
			commonUtil.startActivity(ActivityRegin.class);
			break;
		}
	}

	private class loginThread implements Runnable {

		@Override
		public void run() {
			// A null result posts 1 with a generic failure toast. A result whose code is not 200
			// posts 0, which toasts the server's message.
			sBean = memberDao.LoginMobile(mobile.getText().toString(), password.getText().toString(), "1");
			if (sBean != null && sBean.getCode() == 200) {
				// Records the logged-in state together with the result's value as a string.
				uInfo.setUser(true, sBean.getValue().toString());
				// jumpLink == 0: open the personal page, otherwise just return to the caller
				if (jumpLink == 0) {
					mhandler.sendEmptyMessage(5);
				} else {
					mhandler.sendEmptyMessage(4);
				}
			} else {
				if (sBean != null) {
					mhandler.sendEmptyMessage(0);
				} else {
					mhandler.sendEmptyMessage(1);
				}
			}
			// Runs after the message is queued, whatever the outcome.
			hideProg();
		}
	}

	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					commonUtil.shortToast(sBean.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				commonUtil.shortToast("登录失败，请稍后重试。");
				break;
			case -1:
				commonUtil.shortToast("手机号码或密码不可为空！");
				break;
			case -2:
				commonUtil.shortToast("请正确输入手机号！");
				mobile.requestFocus();
				break;
			case 3:
				commonUtil.shortToast(sBean.getMessage());
				mobile.requestFocus();
				break;
			case 4:
				finish();
				break;
			case 5:
				// Opens the personal page, then finishes, so Back from there does not return to
				// the login form.
				commonUtil.startMyActivity(ActivityPersonal.class);
				commonUtil.shortToast("登录成功");
				finish();
				break;
			}
		}
	};

}
