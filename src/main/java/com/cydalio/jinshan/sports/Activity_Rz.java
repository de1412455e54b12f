/*
 * Collects real-name verification data (name, ID card number, sex and age) and submits it through
 * RealySure on a worker thread. checkCode fills in sex and age from the ID number, both when the
 * stored card is loaded and whenever the field reaches 18 characters. A code-200 reply starts a
 * second worker that reloads the member info into uInfo and then finishes the activity through the
 * handler. Other replies are shown as a toast, and no reply goes to the base class's LOAD_ERR
 * handler.
 */
package com.cydalio.jinshan.sports;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.szg.library.action.ResultStringBean;

import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.util.IdCard;

/**
 * @ClassName: Activity_Rz
 * @Description: 实名认证
 */
public class Activity_Rz extends BaseActivity {

	RadioGroup rg;
	RadioButton rb_famale, rb_male;
	String sex;
	EditText re_name_et, et_idcard, et_age;
	Button rz_ok;

	private MemberDaoImpl memberDao;
	private ResultStringBean sBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rz);
		initView("实名认证");
		
		memberDao = new MemberDaoImpl(context);

		HideRightAll();
		ShowBack();

	}

	@Override
	protected void initView(String title) {
		super.initView(title);

		re_name_et = (EditText) findViewById(R.id.re_name_et);
		et_idcard = (EditText) findViewById(R.id.et_idcard);
		et_idcard.addTextChangedListener(new EditChangedListener());
		et_age = (EditText) findViewById(R.id.et_age);
		rg = (RadioGroup) findViewById(R.id.rg);
		rb_famale = (RadioButton) findViewById(R.id.rb_famale);
		rb_male = (RadioButton) findViewById(R.id.rb_male);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rb_famale.getId()) {
					sex = "女";
				} else if (checkedId == rb_male.getId()) {
					sex = "男";
				}
			}
		});

		rz_ok = (Button) findViewById(R.id.rz_ok);
		rz_ok.setOnClickListener(this);

		re_name_et.setText(user.getNickname());
		et_idcard.setText(user.getCard());
		// The watcher is attached before setText, so an 18-character stored card runs checkCode
		// from the watcher as well as here; a 15-character card is handled only by this call.
		if (user.getCard().length() == 15 || user.getCard().length() == 18) {
			checkCode();
		}

		// Status 1 and status 3 both lock every input, but only status 1 also hides the submit
		// button; under status 3 a tap shows a dialog instead of submitting.
		if (user.getRealStatus() == 1 || user.getRealStatus() == 3) {
			re_name_et.setEnabled(false);
			et_idcard.setEnabled(false);
			et_age.setEnabled(false);
			rb_famale.setEnabled(false);
			rb_male.setEnabled(false);
			if (user.getRealStatus() == 1) {
				rz_ok.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rz_ok:
			if (user.getRealStatus() == 1) {

			} else if (user.getRealStatus() == 3) {
				msgDialog("实名认证中。");
			} else {
				// Only the three text fields are required. An unchosen sex is not checked and is
				// sent as "2".
				if ("".equals(re_name_et.getText().toString())
						|| "".equals(et_idcard.getText().toString())
						|| "".equals(et_age.getText().toString())) {
					mhandler.sendEmptyMessage(0);
				} else {
					showProg();
					new Thread(new reThread()).start();
				}
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mhandler = new Handler() {
		public void handleMessage(Message message) {
			switch (message.what) {
			case 0:// 数据为空
				commonUtil.shortToast("信息未填写完整");
				break;
			case 1:
				commonUtil.shortToast(sBean.getMessage());
				new Thread(new GetInfoThread()).start();
				break;
			case 2:
				commonUtil.shortToast(sBean.getMessage());
				break;
			case 3:
				finish();
				break;
			default:
				break;
			}
		};
	};

	class reThread implements Runnable {

		@Override
		public void run() {
			// Runs on a worker thread and stores the reply in sBean, which the UI thread reads
			// after message 1 (code 200) or message 2 (any other code).
			sBean = memberDao.RealySure(user.getID() + "", re_name_et.getText()
					.toString(), et_idcard.getText().toString(),
					"男".equals(sex) ? "1" : "2", et_age.getText().toString());
			if (sBean != null && sBean.getCode() == 200) {
				mhandler.sendEmptyMessage(1);
			} else if (sBean != null) {
				mhandler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(LOAD_ERR);
			}
			hideProg();
		}

	}

	class GetInfoThread implements Runnable {

		@Override
		public void run() {
			if (user != null) {
				sBean = memberDao.GetMemberInfo(user.getID() + "");
				if (sBean != null && sBean.getCode() == 200) {
					// Stores the reply value's string form as the current user, then rereads user
					// from uInfo so this activity holds the new status before message 3 closes it.
					uInfo.setUser(true, sBean.getValue().toString());
					user = uInfo.getUser();
					mhandler.sendEmptyMessage(3);
				} else {
					hideProg();
				}
			}
		}

	};

	private class EditChangedListener implements TextWatcher {

		private CharSequence temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.length() == 18) {
				checkCode();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	private String cardid;

	private void checkCode() {
		cardid = et_idcard.getText().toString();
		int len = cardid.length();
		if (len == 18) {
			try {
				// For 18 digits, the second-to-last digit gives the sex (odd means male) and
				// characters 6 to 13 give the birth date, so 19900115 there becomes "1990-01-15".
				int se = Integer.valueOf(cardid.substring(len - 2, len - 1))
						% 2;
				String dates = cardid.substring(6, 10) + "-"
						+ cardid.substring(10, 12) + "-"
						+ cardid.substring(12, 14);
				System.out.println(dates);
				if (se == 1) {
					rb_male.setChecked(true);
				} else {
					rb_famale.setChecked(true);
				}
				et_age.setText(IdCard.getAge(dates));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (len == 15) {
			try {
				// The 15-digit form keeps the sex in its last digit, whose parity equals that of
				// the last two digits parsed here, and uses a two-digit year that gets the prefix
				// "19".
				int se = Integer.valueOf(cardid.substring(len - 2)) % 2;
				String dates = "19" + cardid.substring(6, 8) + "-"
						+ cardid.substring(8, 10) + "-"
						+ cardid.substring(10, 12);
				if (se == 1) {
					rb_male.setChecked(true);
				} else {
					rb_famale.setChecked(true);
				}
				et_age.setText(IdCard.getAge(dates));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
