/*
 * Shows an appointment form with personal fields, a grid of dates and two time-slot views for the
 * chosen date. onCreate binds the views, then initList fills a fixed list of dates and hands it to
 * the adapter along with the onSelected callback. When the adapter reports a date, onSelected
 * restyles and rewires both slot views from that date's two state flags, and tapping an available
 * slot stores its text in selectTime. The submit view passes selectTime to msgDialog.
 */
package com.cydalio.jinshan.sports;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.szg.library.view.NoScrollGridView;

import com.cydalio.jinshan.sports.adapter.ConstitutionOrderAdapter;
import com.cydalio.jinshan.sports.bean.ConstitutionOrderBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityConstitutionOrder extends BaseActivity {

	private EditText et_name, et_idcard, et_age, et_phone, et_code;

	private TextView tv_getcode, tv_time1, tv_time2, tv_submit;
	private NoScrollGridView gv;
	private RadioGroup rg;
	private RadioButton rb_male, rb_famale;

	private List<ConstitutionOrderBean> list;
	private ConstitutionOrderAdapter adapter;
	private ConstitutionOrderBean constitutionOrderBean;

	/**
	 * Holds null until a date is reported, "" once a date is chosen but no slot tapped, and the
	 * tapped slot's text after that.
	 */
	private String selectTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_constitution_order);
		// Keeps the soft keyboard hidden when the screen opens, even though the form starts with
		// text fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initView("体质中心预约");
		// Must run after initView, because initList calls gv.setAdapter and gv is only assigned
		// there; reversing the two calls would dereference a null gv.
		initList();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		ShowBack();
		HideRightAll();

		et_name = (EditText) findViewById(R.id.et_name);
		et_idcard = (EditText) findViewById(R.id.et_idcard);

		rg = (RadioGroup) findViewById(R.id.rg);

		rb_male = (RadioButton) findViewById(R.id.rb_male);
		rb_famale = (RadioButton) findViewById(R.id.rb_famale);

		et_age = (EditText) findViewById(R.id.et_age);
		tv_getcode = (TextView) findViewById(R.id.tv_getcode);

		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);

		gv = (NoScrollGridView) findViewById(R.id.gv);

		tv_time1 = (TextView) findViewById(R.id.tv_time1);
		tv_time2 = (TextView) findViewById(R.id.tv_time2);

		tv_submit = (TextView) findViewById(R.id.tv_submit);
		// Only the submit view is registered with this activity's onClick here; the slot views get
		// their own listeners in onSelected.
		tv_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Lets BaseActivity handle the click first, then this switch reacts only to the submit
		// view.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_submit:
			// Hands over whatever selectTime holds, so submitting before any date is reported
			// passes null and submitting after a date change without tapping a slot passes "".
			msgDialog(selectTime);
			break;
		default:
			break;
		}
	}

	// Shows the two time slots of the chosen date; only available slots can be picked
	private ConstitutionOrderAdapter.OnDateSelected onSelected = new ConstitutionOrderAdapter.OnDateSelected() {

		@Override
		public void onDateSelected(final ConstitutionOrderBean bean) {
			// Records the reported date; the bean is also captured as final by both slot
			// listeners, so each listener reads the states of the date it was attached for.
			constitutionOrderBean = bean;
			tv_time1.setText(bean.getTime1());
			// Clears any slot picked on the previously chosen date, since the slot views are
			// reused across dates.
			selectTime = "";
			// Three drawables mark the slot states: item_0 for unavailable, item_1 for available
			// but not picked, and item_2 with white text for picked. For 6/06, state1 is true and
			// state2 false, so only the 9:00-11:00 view becomes clickable.
			if (bean.getState1()) {
				tv_time1.setBackgroundResource(R.drawable.rectangle_gray_item_1);
				tv_time1.setTextColor(getResources().getColor(R.color.black_333));
				tv_time1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						v.setBackgroundResource(R.drawable.rectangle_gray_item_2);
						((TextView) v).setTextColor(Color.WHITE);
						selectTime = ((TextView) v).getText().toString();
						// Restores the other slot to its own available or unavailable look, so at
						// most one slot appears picked at a time.
						if (bean.getState2()) {
							tv_time2.setBackgroundResource(R.drawable.rectangle_gray_item_1);
							tv_time2.setTextColor(getResources().getColor(R.color.black_333));
						} else {
							tv_time2.setBackgroundResource(R.drawable.rectangle_gray_item_0);
							tv_time2.setTextColor(getResources().getColor(R.color.black_333));
						}
					}
				});
			} else {
				tv_time1.setBackgroundResource(R.drawable.rectangle_gray_item_0);
				tv_time1.setTextColor(getResources().getColor(R.color.black_333));
				// Removes a listener left over from an earlier date where this slot was available,
				// so an unavailable slot cannot set selectTime.
				tv_time1.setOnClickListener(null);
			}

			// Mirrors the slot-one logic for slot two. For 6/09, state1 is false and state2 true,
			// so only 13:00-16:00 can be tapped.
			tv_time2.setText(bean.getTime2());
			if (bean.getState2()) {
				tv_time2.setBackgroundResource(R.drawable.rectangle_gray_item_1);
				tv_time2.setTextColor(getResources().getColor(R.color.black_333));
				tv_time2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						v.setBackgroundResource(R.drawable.rectangle_gray_item_2);
						((TextView) v).setTextColor(Color.WHITE);
						selectTime = ((TextView) v).getText().toString();
						// Resets slot one based on the captured bean's state1, the same way slot
						// one's listener resets slot two.
						if (bean.getState1()) {
							tv_time1.setBackgroundResource(R.drawable.rectangle_gray_item_1);
							tv_time1.setTextColor(getResources().getColor(R.color.black_333));
						} else {
							tv_time1.setBackgroundResource(R.drawable.rectangle_gray_item_0);
							tv_time1.setTextColor(getResources().getColor(R.color.black_333));
						}
					}
				});
			} else {
				tv_time2.setBackgroundResource(R.drawable.rectangle_gray_item_0);
				tv_time2.setTextColor(getResources().getColor(R.color.black_333));
				tv_time2.setOnClickListener(null);
			}
		}
	};

	/**
	 * Builds fourteen fixed dates from 6/05 to 6/18, each with a weekday label, an enable flag,
	 * and two slots that have their own availability flags.
	 */
	private void initList() {
		list = new ArrayList<>();

		// This first entry sets no slot times or states, unlike the other thirteen.
		ConstitutionOrderBean bean1 = new ConstitutionOrderBean();
		bean1.setId(1);
		bean1.setEnable(false);
		bean1.setDate("6/05");
		bean1.setWeek("周五");
		list.add(bean1);

		ConstitutionOrderBean bean2 = new ConstitutionOrderBean();
		bean2.setId(2);
		bean2.setEnable(true);
		bean2.setDate("6/06");
		bean2.setWeek("周六");

		bean2.setTime1("9:00-11:00");
		bean2.setState1(true);
		bean2.setTime2("13:00-16:00");
		bean2.setState2(false);
		list.add(bean2);

		ConstitutionOrderBean bean3 = new ConstitutionOrderBean();
		bean3.setId(3);
		bean3.setEnable(true);
		bean3.setDate("6/07");
		bean3.setWeek("周日");

		bean3.setTime1("9:00-11:00");
		bean3.setState1(true);
		bean3.setTime2("13:00-16:00");
		bean3.setState2(true);
		list.add(bean3);

		ConstitutionOrderBean bean4 = new ConstitutionOrderBean();
		bean4.setId(4);
		bean4.setEnable(true);
		bean4.setDate("6/08");
		bean4.setWeek("周一");

		bean4.setTime1("9:00-11:00");
		bean4.setState1(true);
		bean4.setTime2("13:00-16:00");
		bean4.setState2(true);
		list.add(bean4);

		ConstitutionOrderBean bean5 = new ConstitutionOrderBean();
		bean5.setId(5);
		bean5.setEnable(true);
		bean5.setDate("6/09");
		bean5.setWeek("周二");

		bean5.setTime1("9:00-11:00");
		bean5.setState1(false);
		bean5.setTime2("13:00-16:00");
		bean5.setState2(true);
		list.add(bean5);

		ConstitutionOrderBean bean6 = new ConstitutionOrderBean();
		bean6.setId(6);
		bean6.setEnable(true);
		bean6.setDate("6/10");
		bean6.setWeek("周三");

		bean6.setTime1("9:00-11:00");
		bean6.setState1(true);
		bean6.setTime2("13:00-16:00");
		bean6.setState2(false);
		list.add(bean6);

		ConstitutionOrderBean bean7 = new ConstitutionOrderBean();
		bean7.setId(7);
		bean7.setEnable(false);
		bean7.setDate("6/11");
		bean7.setWeek("周四");

		bean7.setTime1("9:00-11:00");
		bean7.setState1(true);
		bean7.setTime2("13:00-16:00");
		bean7.setState2(true);
		list.add(bean7);

		ConstitutionOrderBean bean8 = new ConstitutionOrderBean();
		bean8.setId(8);
		bean8.setEnable(false);
		bean8.setDate("6/12");
		bean8.setWeek("周五");

		bean8.setTime1("9:00-11:00");
		bean8.setState1(false);
		bean8.setTime2("13:00-16:00");
		bean8.setState2(false);
		list.add(bean8);


		ConstitutionOrderBean bean9 = new ConstitutionOrderBean();
		bean9.setId(9);
		bean9.setEnable(true);
		bean9.setDate("6/13");
		bean9.setWeek("周六");

		bean9.setTime1("9:00-11:00");
		bean9.setState1(true);
		bean9.setTime2("13:00-16:00");
		bean9.setState2(false);
		list.add(bean9);

		ConstitutionOrderBean bean10 = new ConstitutionOrderBean();
		bean10.setId(10);
		bean10.setEnable(true);
		bean10.setDate("6/14");
		bean10.setWeek("周日");

		bean10.setTime1("9:00-11:00");
		bean10.setState1(true);
		bean10.setTime2("13:00-16:00");
		bean10.setState2(false);
		list.add(bean10);

		ConstitutionOrderBean bean11 = new ConstitutionOrderBean();
		bean11.setId(11);
		bean11.setEnable(true);
		bean11.setDate("6/15");
		bean11.setWeek("周一");

		bean11.setTime1("9:00-11:00");
		bean11.setState1(true);
		bean11.setTime2("13:00-16:00");
		bean11.setState2(false);
		list.add(bean11);

		ConstitutionOrderBean bean12 = new ConstitutionOrderBean();
		bean12.setId(11);
		bean12.setEnable(false);
		bean12.setDate("6/16");
		bean12.setWeek("周二");

		bean12.setTime1("9:00-11:00");
		bean12.setState1(true);
		bean12.setTime2("13:00-16:00");
		bean12.setState2(false);
		list.add(bean12);

		ConstitutionOrderBean bean13 = new ConstitutionOrderBean();
		bean13.setId(11);
		bean13.setEnable(false);
		bean13.setDate("6/17");
		bean13.setWeek("周三");

		bean13.setTime1("9:00-11:00");
		bean13.setState1(true);
		bean13.setTime2("13:00-16:00");
		bean13.setState2(false);
		list.add(bean13);

		ConstitutionOrderBean bean14 = new ConstitutionOrderBean();
		bean14.setId(11);
		bean14.setEnable(true);
		bean14.setDate("6/18");
		bean14.setWeek("周四");

		bean14.setTime1("9:00-11:00");
		bean14.setState1(true);
		bean14.setTime2("13:00-16:00");
		bean14.setState2(true);
		list.add(bean14);

		// The adapter receives onSelected and calls it with a bean when a date is reported;
		// context comes from BaseActivity.
		adapter = new ConstitutionOrderAdapter(context, onSelected);
		gv.setAdapter(adapter);

		// The list is added only after the adapter is attached to gv, so the grid is filled
		// through the adapter it already holds.
		adapter.addAll(list);
	}

}
