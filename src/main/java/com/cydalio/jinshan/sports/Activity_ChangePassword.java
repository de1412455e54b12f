/*
 * Changes a password in three steps: the user enters a phone number, requests an SMS code, then
 * enters the code and the new password twice. Input checks run on the UI thread and send negative
 * codes to mhandler, which shows a toast for each. Server calls run on plain threads that write
 * the shared sBean, then send 3 (code sent), 5 (password changed, screen closes) or 0 (failure,
 * shows the bean's message). A successful code request clears canGetCode and starts a 120-second
 * countdown driven by handler and runnable.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;

public class Activity_ChangePassword extends BaseActivity {
	private MemberDaoImpl memberDao;
	private ResultStringBean sBean;
	Button changepassword_ok, changepassword_getcode;
	EditText changepassword_mobile, changepassword_yzm, changepassword_newpassword, changepassword_newspasswordangin;
	private int recLen = 120;
	private boolean canGetCode = true;
	/**
	 * Captured when the code is requested; UpdatePass sends this value, so editing the phone field
	 * afterwards does not change what is submitted.
	 */
	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		memberDao = new MemberDaoImpl(context);

		initView("修改密码");
		HideLeftAll();
		HideRightAll();
		ShowBack();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		changepassword_mobile = (EditText) findViewById(R.id.changepassword_mobile);
		changepassword_yzm = (EditText) findViewById(R.id.changepassword_yzm);
		changepassword_newpassword = (EditText) findViewById(R.id.changepassword_newpassword);
		changepassword_newspasswordangin = (EditText) findViewById(R.id.changepassword_newspasswordangin);
		changepassword_ok = (Button) findViewById(R.id.changepassword_ok);
		changepassword_ok.setOnClickListener(this);
		changepassword_getcode = (Button) findViewById(R.id.changepassword_getcode);
		changepassword_getcode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.changepassword_getcode:
			if (canGetCode == true) {
				if (commonUtil.checkNetWork()) {
					phone = changepassword_mobile.getText().toString();

					if (!StringUtil.IsEmpty(phone)) {
						if (StringUtil.IsPhoneNumber(phone)) {
							// 手机号码正确
							showProg();
							// Clearing sBean first means a request that returns nothing leaves
							// null, which case 0 in mhandler catches.
							sBean = null;
							new Thread(new checkCodeThread()).start();
						} else {
							// 手机号不正确
							mhandler.sendEmptyMessage(-2);

						}
					} else {
						// 手机号空
						mhandler.sendEmptyMessage(-1);

					}
				} else {
					commonUtil.shortToast("请检查你的网络");
				}
			}
			break;
		case R.id.changepassword_ok:
			if (commonUtil.checkNetWork()) {
				if (!StringUtil.IsEmpty(changepassword_newpassword.getText().toString())
						&& !StringUtil.IsEmpty(changepassword_newspasswordangin.getText().toString())) {
					// Uses exact string equality, so any difference in case or whitespace counts
					// as a mismatch.
					if (changepassword_newpassword.getText().toString().equals(changepassword_newspasswordangin.getText().toString())) {
						// 提交修改
						showProg();
						sBean = null;
						new Thread(new UpdatePass()).start();
					} else {
						// 两次密码不一致
						mhandler.sendEmptyMessage(-4);
					}
				} else {
					// 密码为空
					mhandler.sendEmptyMessage(-3);
				}
			} else {
				commonUtil.shortToast("请检查你的网络");
			}
			break;
		}
	}

	private Handler mhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Negative codes come from local input checks; zero and positive codes follow server
			// calls.
			case -4:
				commonUtil.shortToast("两次输入的密码不一致");
				break;
			case -3:
				commonUtil.shortToast("密码不可为空");
				break;
			case -2:
				commonUtil.shortToast("请正确输入手机号！");
				changepassword_mobile.requestFocus();
				break;
			case -1:
				commonUtil.shortToast("手机号码不可为空！");
				changepassword_mobile.requestFocus();
				break;
			case 0:
				// sBean can be null here, because the worker passes a null result to case 0 as
				// well; the exception is printed and no toast appears.
				try {
					commonUtil.shortToast(sBean.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				commonUtil.shortToast("修改失败，请稍后重试。");
				break;
			// Sent after the code request succeeds: shows the server's message and moves focus to
			// the code field.
			case 3:
				commonUtil.shortToast(sBean.getMessage());
				changepassword_yzm.requestFocus();
				break;
			case 5:
				commonUtil.shortToast("修改成功");
				finish();
				break;
			}
		}
	};

	private class UpdatePass implements Runnable {
		@Override
		public void run() {
			sBean = memberDao.UpdatePassword(phone, changepassword_yzm.getText().toString(), changepassword_newpassword.getText().toString());
			if (sBean != null && sBean.getCode() == 200) {
				mhandler.sendEmptyMessage(5);
			} else {
				mhandler.sendEmptyMessage(0);
			}
			hideProg();
		}
	}

	/**
	 * Separate from mhandler, and used only to schedule the countdown runnable on the main thread.
	 */
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Each tick lowers recLen and posts itself again after one second, so the button reads
			// 119 first; at zero it resets to 120 and allows a new request.
			if (recLen > 0) {
				recLen--;
				changepassword_getcode.setBackgroundResource(R.drawable.login_get_code_back2);
				changepassword_getcode.setText("重新获取(" + recLen + ")");
				handler.postDelayed(this, 1000);
			} else {
				// reset so the next request counts down again
				recLen = 120;
				canGetCode = true;
				changepassword_getcode.setText("获取验证码");
				changepassword_getcode.setBackgroundResource(R.drawable.login_get_code_back);
			}
		}
	};

	private class checkCodeThread implements Runnable {
		@Override
		public void run() {
			// On code 200, blocks further requests and starts the countdown one second later; any
			// other result, including null, sends 0.
			sBean = memberDao.VerifCode(2, phone);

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
}
