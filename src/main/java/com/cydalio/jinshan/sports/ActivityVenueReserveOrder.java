/*
 * Confirms a venue reservation: it shows the item, price and selected time slots passed in by the
 * launching screen, lets the user pick a count, and submits with an SMS verification code.
 * Submission joins the slot IDs into submitStr and posts everything on a worker thread through
 * dao.submitStadium. On success, mHandler opens ActivityVenueOrderSuccess and closes this screen.
 * A successful code request clears canGetCode and starts a 120-second countdown that sHandler and
 * runnable tick once per second. The shared sBean field carries the latest server result from the
 * worker threads to the handlers.
 */
package com.cydalio.jinshan.sports;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.adapter.VenueReserveSelectedListAdapter;
import com.cydalio.jinshan.sports.bean.VenueReserveItemBean;
import com.cydalio.jinshan.sports.dao.VenueDao;
import com.cydalio.jinshan.sports.daoimpl.CommonDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.view.ListViewForScrollView;
import com.cydalio.jinshan.sports.view.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class ActivityVenueReserveOrder extends BaseActivity {
	private VenueDao dao;
	private VenueReserveSelectedListAdapter selectedAdapter;
	private ListViewForScrollView lv;
	private NumberPicker np_number;
	private TextView tv_submit, tv_getcode;
	private EditText et_code, et_phone, et_item, et_sum;
	private ResultStringBean sBean;
	private String item, submitStr;
	/**
	 * AppointmentStatus 2 selects the branch in initView where the picked count multiplies total;
	 * any other value caps the count at the smallest slot limit.
	 */
	private int stadiumId, sportTypeId, AppointmentStatus, AllCount;
	private float total;
	private Bundle bundle;
	private List<VenueReserveItemBean> list = new ArrayList<VenueReserveItemBean>();

	private CommonDaoImpl cdao;
	/**
	 * Seconds left in the resend countdown; runnable lowers it once per tick and puts it back to
	 * 120 when it reaches zero.
	 */
	private int recLen = 120;
	private boolean canGetCode = true;
	/**
	 * Passed unchanged (0) to startActivityForResult when the success screen opens.
	 */
	private int requestCode = 0;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venuereserve_order);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		total = 0;
		dao = new VenueDaoImpl(context);
		cdao = new CommonDaoImpl(context);

		Intent intent = getIntent();
		bundle = intent.getExtras();
		// These keys must match what the launching screen puts into the extras: id, sportTypeId,
		// AppointmentStatus, item, total and list.
		stadiumId = bundle.getInt("id");
		sportTypeId = bundle.getInt("sportTypeId");
		AppointmentStatus = bundle.getInt("AppointmentStatus");

		item = bundle.getString("item");
		total = bundle.getFloat("total");
		// Replaces the empty default list; this list drives the picker maximum, the submitted IDs
		// and the adapter rows.
		list = bundle.getParcelableArrayList("list");

		// initView must run before initValue and initList, because those use views it looks up
		// (et_phone, lv).
		initView("预定提交");
		initValue();
		ShowBack();
		HideRightAll();
		initList();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		et_item = (EditText) findViewById(R.id.et_item);
		et_item.setText(item);
		np_number = (NumberPicker) findViewById(R.id.np_number);
		np_number.setNum(1);
		et_sum = (EditText) findViewById(R.id.et_sum);
		et_sum.setText(StringUtil.FloatToString(total));

		// Picks the smallest slot limit, but a zero resets the search, so zeros are skipped unless
		// last: limits 5, 3, 8 give a max of 3, and an empty list gives setMax(0).
		if (AppointmentStatus != 2) {
			int maxCount = 0;
			for (int i = 0; i < list.size(); i++) {
				if (maxCount == 0) {
					maxCount = list.get(i).getAppointmentSingleCount();
				} else {
					if (list.get(i).getAppointmentSingleCount() < maxCount) {
						maxCount = list.get(i).getAppointmentSingleCount();
					}
				}
			}
			np_number.setMax(maxCount);
		} else {
			// Only the first slot sets the limit here, and an empty list leaves the picker's
			// maximum as it was; the listener keeps the sum at count times unit price, e.g. 3 ×
			// 20.0 shows 60.0.
			if (list.size() > 0) {
				np_number.setMax(list.get(0).getAppointmentSingleCount());
			}

			np_number.setOnNumChanged(new NumberPicker.OnNumChanged() {

				@Override
				public void onNumChanged(int num) {
					et_sum.setText(StringUtil.FloatToString(np_number.getNum() * total));
				}
			});
		}

		lv = (ListViewForScrollView) findViewById(R.id.lv);
		tv_getcode = (TextView) findViewById(R.id.tv_getcode);
		tv_getcode.setOnClickListener(this);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		et_code.clearFocus();
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
	}

	private void initValue() {
		et_phone.setText(user.getPhone());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_submit:
			// Joins the slot IDs with commas, e.g. IDs 12 and 15 give "12,15"; an empty list
			// leaves submitStr as it was before.
			if (!StringUtil.IsEmpty(et_code.getText().toString())) {
				for (int i = 0; i < list.size(); i++) {
					if (i == 0) {
						submitStr = list.get(i).getID() + "";
					} else {
						submitStr += "," + list.get(i).getID();
					}
				}
				new getInfoThread().start();
			} else {
				commonUtil.shortToast("请输入验证码");
				et_code.requestFocus();
			}

			break;
		case R.id.tv_getcode:
			// canGetCode is false while the resend countdown runs, so taps during it do nothing.
			if (canGetCode) {
				if (commonUtil.checkNetWork()) {
					phone = et_phone.getText().toString();
					new getVerifcodeThread().start();
				} else {
					commonUtil.shortToast("请检查你的网络");
				}
			}
			break;
		}
	}

	private class getVerifcodeThread extends Thread {
		public void run() {
			handler.sendEmptyMessage(LOAD_START);
			// Reads the phone from the field again rather than using the phone captured in
			// onClick; on code 200 the first countdown tick runs one second later, and message 100
			// forwards the bean for display.
			sBean = cdao.getVerifcode(et_phone.getText().toString(), 2);
			if (sBean != null && sBean.getCode() == 200) {
				canGetCode = false;
				sHandler.postDelayed(runnable, 1000);
				mHandler.sendEmptyMessage(100);
			} else {
				handler.sendEmptyMessage(LOAD_ERR);
			}
		}
	}

	private class getInfoThread extends Thread {
		public void run() {
			handler.sendEmptyMessage(LOAD_START);
			// Sends both the unit price (total) and the sum parsed from et_sum, along with the
			// picked count and the entered code.
			sBean = dao.submitStadium(stadiumId, sportTypeId, userid, submitStr, np_number.getNum(), AppointmentStatus,
					total, Float.valueOf(et_sum.getText().toString()), et_code.getText().toString()); // 预定
			if (sBean != null && sBean.getCode() == 200) {
				mHandler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(LOAD_ERR);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code rather than the request code; a result of 1 closes this
		// screen as well.
		switch (resultCode) {
		case 1:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The countdown stops with the screen.
		sHandler.removeCallbacks(runnable);
		super.onDestroy();
	}

	// 消息队列
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			hideProg();
			// Every message hides the progress indicator first; returning false lets the Handler's
			// own handleMessage run afterwards.
			switch (msg.what) {
			case 1:
				// Hands the result bean to the inherited handler as LOAD_MSG before leaving
				// this screen.
				Message sMsg = new Message();
				sMsg.obj = sBean;
				sMsg.what = LOAD_MSG;
				handler.sendMessage(sMsg);
				setResult(1);
				Intent intent = new Intent(context, ActivityVenueOrderSuccess.class);
				intent.putExtra("id", stadiumId);
				// Joins the server's returned value and the item text with an ideographic space
				// (U+3000), then appends a suffix.
				intent.putExtra("item", sBean.getValue().toString() + "\u3000" + item + "项目");
				intent.putExtra("sportTypeId", sportTypeId);
				startActivityForResult(intent, requestCode);
				finish();
				break;
			case 2:
				handler.sendEmptyMessage(LOAD_ERR);
				break;
			case 100:
				Message sMsg3 = new Message();
				sMsg3.obj = sBean;
				sMsg3.what = LOAD_MSG;
				handler.sendMessage(sMsg3);
				break;
			// Forwards the bean only when the server reported code 200.
			case 11:
				if (sBean.getCode() == 200) {
					Message sMsg2 = new Message();
					sMsg2.obj = sBean;
					sMsg2.what = LOAD_MSG;
					handler.sendMessage(sMsg2);
				}
				break;
			}
			return false;
		}
	});

	/**
	 * Created on the main thread, so the countdown ticks, and the label changes they make, run on
	 * the UI thread.
	 */
	Handler sHandler = new Handler();
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Each tick lowers recLen and posts itself again one second later, so the first tick
			// shows 119; once recLen is 0, the next tick restores the button and ends the chain.
			if (recLen > 0) {
				recLen--;
				tv_getcode.setBackgroundResource(R.drawable.rectangle_gray_item_0);
				tv_getcode.setText("重新获取(" + recLen + ")");
				sHandler.postDelayed(this, 1000);
			} else {
				// reset so the next request counts down again
				recLen = 120;
				canGetCode = true;
				tv_getcode.setText("获取验证码");
				tv_getcode.setBackgroundResource(R.drawable.rectangle_blue_item_2);
			}
		}
	};

	private void initList() {

		// The selection callback does nothing; the adapter gets type 1 and the whole list, then is
		// told to redraw.
		selectedAdapter = new VenueReserveSelectedListAdapter(context, new VenueReserveSelectedListAdapter.OnItemChanged() {

			@Override
			public void selectedItemChange(VenueReserveItemBean item) {
			}
		});
		selectedAdapter.setType(1);
		lv.setAdapter(selectedAdapter);
		selectedAdapter.addAll(list);
		selectedAdapter.notifyDataSetChanged();
	}
}
