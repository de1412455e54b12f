/*
 * Collects one coach or athlete for an activity registration and returns it to the caller as a
 * result. The activity item passed in decides which sex is preselected. Typing an ID number of 15
 * or 18 characters refills sex and age through checkCode, and the user can still change both
 * afterwards. On submit the name must be non-empty, the ID must be 15 or 18 characters long and
 * the age must parse as an integer. Only then is a SporterBean built, returned with RESULT_OK, and
 * the screen finished.
 */
package com.cydalio.jinshan.sports;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.bean.ActivityProject;
import com.cydalio.jinshan.sports.bean.SporterBean;
import com.cydalio.jinshan.sports.util.IdCard;

/**
 * 添加教练（type 1）或运动员（type 2）；结果 "sporter" 交回 ActivityActiveRegistration
 */
public class ActivityActiveAddSporter extends BaseActivity {
	private ActivityProject item;
	private int type;

	private EditText et_name;
	private EditText et_idcard;
	private RadioButton rb_male;
	private RadioButton rb_famale;
	private EditText et_age;
	private TextView tv_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_addsporter);
		// item is read before initView, because initView uses it to preselect the sex.
		item = (ActivityProject) getIntent().getExtras().get("item");
		// Without a "type" extra the type is 1, so the screen gets the coach title.
		type = getIntent().getIntExtra("type", 1);
		initView(type == 1 ? "添加教练" : "添加运动员");
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		ShowBack();
		HideRightAll();
		et_name = (EditText) findViewById(R.id.et_name);
		et_idcard = (EditText) findViewById(R.id.et_idcard);
		rb_male = (RadioButton) findViewById(R.id.rb_male);
		rb_famale = (RadioButton) findViewById(R.id.rb_famale);
		et_age = (EditText) findViewById(R.id.et_age);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		// The sex the activity requires is preselected, as on the registration form.
		if (item.getSexType() == 2) {
			rb_famale.setChecked(true);
		} else {
			rb_male.setChecked(true);
		}
		// Every edit re-runs checkCode. Lengths other than 15 and 18 return early there, so partly
		// typed numbers leave sex and age as they are.
		et_idcard.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkCode(s.toString());
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_submit:
			String name = et_name.getText().toString();
			String card = et_idcard.getText().toString();
			if (StringUtil.IsEmpty(name)) {
				commonUtil.shortToast("请输入姓名");
				break;
			}
			// Only the length is tested here, matching the two forms checkCode reads.
			if (card.length() != 15 && card.length() != 18) {
				commonUtil.shortToast("请输入正确的身份证号");
				break;
			}
			SporterBean bean = new SporterBean();
			// An empty or non-numeric age stops the submission with its own toast, before the name
			// and ID are put on the bean.
			try {
				bean.setAge(Integer.parseInt(et_age.getText().toString()));
			} catch (NumberFormatException e) {
				commonUtil.shortToast("请输入正确年龄");
				break;
			}
			bean.setName(name);
			bean.setIdCard(card);
			// Sex 1 is male and 2 female, the codes the registration form sends.
			bean.setSex(rb_male.isChecked() ? 1 : 2);
			// finish() follows at once, so the caller receives the bean under "sporter" when this
			// screen closes.
			setResult(RESULT_OK, new Intent().putExtra("sporter", bean));
			finish();
			break;
		}
	}

	/**
	 * Fills sex and age from a 15- or 18-digit ID number, as
	 * ActivityActiveRegistration.checkCode does: the digit before the last (18) or the last digit
	 * (15) is odd for men, and the birth date sits at characters 6..13 (15 digits: 6..11, 19xx).
	 */
	private void checkCode(String cardid) {
		try {
			int se;
			String dates;
			if (cardid.length() == 18) {
				// For 18 characters, sex comes from the 17th digit and the date from characters
				// 6..13. Example: a number whose 17th digit is 3 gives 3 % 2 = 1, so male;
				// characters 6..13 "19900512" give "1990-05-12".
				se = Integer.parseInt(cardid.substring(16, 17)) % 2;
				dates = cardid.substring(6, 10) + "-" + cardid.substring(10, 12) + "-"
						+ cardid.substring(12, 14);
			} else if (cardid.length() == 15) {
				// For 15 characters, sex comes from the last digit and the two-digit year gets a
				// "19" prefix. Example: characters 6..11 "880512" give "1988-05-12".
				se = Integer.parseInt(cardid.substring(14)) % 2;
				dates = "19" + cardid.substring(6, 8) + "-" + cardid.substring(8, 10) + "-"
						+ cardid.substring(10, 12);
			} else {
				return;
			}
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
