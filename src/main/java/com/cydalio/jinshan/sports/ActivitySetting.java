/*
 * Shows the signed-in user's profile and lets them edit it. initView fills the nickname, sex,
 * birthday, phone and verification rows from the inherited user, and onClick sends row taps to
 * other activities or to dialogs. A nickname change runs on a background thread: it calls
 * memberDao, saves the returned user, then posts 1 or 2 to mhandler so the text and toasts update
 * on the main thread. The wheel date-picker helpers share calendar, curYear and the i/m day, month
 * and year fields, and year-wheel index 0 is curYear - 100.
 */
package com.cydalio.jinshan.sports;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.adapter.WheelOneAdapter;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.view.wheel.AbstractWheel;
import com.cydalio.jinshan.sports.view.wheel.OnWheelScrollListener;

import java.util.Calendar;

public class ActivitySetting extends BaseActivity {
	/**
	 * These are static, so they are shared by every instance; dialog holds whichever of the
	 * nickname or logout dialogs was built last, and the bt_dialog_left/right cases in onClick
	 * dismiss that one.
	 */
	private static Dialog dialog, dialog_rq, dialog_sex;
	RelativeLayout mobile_rel, nickname_rel, sex_rel, rz_rel, c_password_rel,
			birather_rel;
	private int mwheel;
	String n_nickname;
	TextView nikename, sex, birather, mobile, rz;
	Button loginout;
	private EditText et_dialog_input;
	private ResultStringBean sBean;
	private MemberDaoImpl memberDao;
	private WindowManager.LayoutParams params;
	private Window window_rq;
	private Window window_sf;
	private Window window_dq;
	private AbstractWheel year;
	private AbstractWheel month;
	private AbstractWheel day;
	private int curYear;
	private int mday;
	private int mmonth;
	private int myear;
	/**
	 * setDayAdapter changes this calendar's year or month, so each later getActualMaximum call
	 * sees the last wheel change.
	 */
	private Calendar calendar = Calendar.getInstance();
	private int iday;
	private int imonth;
	private int iyear;
	private String[] listDays;
	private String[] listYears;
	private TextView tv_wdialog_cancel;
	private TextView tv_wdialog_ok;
	private String birthday = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitysetting);
		memberDao=new MemberDaoImpl(context);
		initView("个人信息");
		HideLeftAll();
		HideRightAll();
		ShowBack();
		// Read once here; the year wheel covers curYear - 100 through curYear, and the index maths
		// in updateDays and onScrollingFinished depends on it.
		curYear = calendar.get(Calendar.YEAR);
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		birather_rel = (RelativeLayout) findViewById(R.id.birather_rel);
		birather_rel.setOnClickListener(this);
		sex_rel = (RelativeLayout) findViewById(R.id.sex_rel);
		sex_rel.setOnClickListener(this);
		nickname_rel = (RelativeLayout) findViewById(R.id.nikename_rel);
		nickname_rel.setOnClickListener(this);
		mobile_rel = (RelativeLayout) findViewById(R.id.mobile_rel);
		mobile_rel.setOnClickListener(this);
		c_password_rel = (RelativeLayout) findViewById(R.id.c_password_rel);
		c_password_rel.setOnClickListener(this);
		rz_rel = (RelativeLayout) findViewById(R.id.rz_rel);
		rz_rel.setOnClickListener(this);
		loginout = (Button) findViewById(R.id.loginout);
		loginout.setOnClickListener(this);
		nikename = (TextView) findViewById(R.id.nikename);
		sex = (TextView) findViewById(R.id.sex);
		birather = (TextView) findViewById(R.id.birather);
		mobile = (TextView) findViewById(R.id.mobile);
		rz = (TextView) findViewById(R.id.rz);
		// Rows are filled only for a logged-in user; otherwise the layout's own text stays. Sex
		// "2" shows female and any other value male. Status 1 (verified) and 3 (pending) grey out
		// sex and birthday, matching onClick, where only other statuses open Activity_Rz for those
		// rows.
		if (user != null && uInfo.getUserIsLogin()) {
			nikename.setText(user.getNickname());
			sex.setText(user.getSex().equals("2") ? "女" : "男");
			birather.setText(user.getBirthdayStr());
			if (user.getRealStatus() == 1 ||user.getRealStatus() == 3) {
				sex.setTextColor(getResources().getColor(R.color.black_666));
				birather.setTextColor(getResources().getColor(R.color.black_666));
			}
			mobile.setText(user.getPhone());
			if (user.getRealStatus() == 1) {
				rz.setText("认证通过");
			} else if(user.getRealStatus() == 3){
				rz.setText("实名认证中");
			}else {
				rz.setText("未认证");
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.nikename_rel:
			dialog();
			break;
		case R.id.sex_rel:
			// Any status other than 1 or 3 opens verification; for 1 or 3 the tap only reapplies
			// the grey colour.
			if (user.getRealStatus() != 1 && user.getRealStatus() != 3) {
				commonUtil.startActivity(Activity_Rz.class);
			} else {
				sex.setTextColor(getResources().getColor(R.color.black_666));
			}
			break;
		case R.id.birather_rel:
			if (user.getRealStatus() != 1 && user.getRealStatus() != 3) {
				commonUtil.startActivity(Activity_Rz.class);
			} else {
				birather.setTextColor(getResources().getColor(R.color.black_666));
			}
			break;
		case R.id.c_password_rel:
			commonUtil.startActivity(Activity_ChangePassword.class);
			break;
		case R.id.mobile_rel:
			commonUtil.startActivity(Activity_Changemobile.class);
			break;
		case R.id.rz_rel:
			commonUtil.startActivity(Activity_Rz.class);
			break;
		case R.id.loginout:
			DialogExit();
			break;
			// 年月日确定和取消
		case R.id.tv_wdialog_cancel:
			if (dialog_rq != null && dialog_rq.isShowing()) {
				dialog_rq.dismiss();
			}
			if (dialog_sex != null && dialog_sex.isShowing()) {
				dialog_sex.dismiss();
			}
			break;
		case R.id.tv_wdialog_ok:
			if (dialog_rq != null && dialog_rq.isShowing()) {
				dialog_rq.dismiss();
			}
			if (dialog_sex != null && dialog_sex.isShowing()) {
				dialog_sex.dismiss();
			}
			break;
		case R.id.bt_dialog_left:
			dialog.dismiss();
			break;
		case R.id.bt_dialog_right:
			dialog.dismiss();
			break;
		}
	}

	private void updateDays(AbstractWheel year, AbstractWheel month,
			AbstractWheel day) {
		String[] listMonth = new String[] { "1月", "2月", "3月", "4月", "5月",
				"6月", "7月", "8月", "9月", "10月", "11月", "12月" };
		WheelOneAdapter wMonth = new WheelOneAdapter(this, listMonth);
		month.setViewAdapter(wMonth);
		month.setCurrentItem(calendar.get(Calendar.MONTH));

		WheelOneAdapter wYear = new WheelOneAdapter(this,
				getListYears(curYear - 100, curYear));
		year.setViewAdapter(wYear);

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		WheelOneAdapter wDay = new WheelOneAdapter(this, getListDays(1, maxDays));
		day.setViewAdapter(wDay);
		// birthday starts as "", which splits into a single part, so this is skipped. With three
		// parts, the i fields are parsed from StringUtil.GetCurrentDate(), and a parse failure
		// keeps their earlier values.
		if (birthday.replace(".", "-").split("-").length == 3) {
			String[] ss = StringUtil.GetCurrentDate().split("-");
			try {
				iyear = Integer.parseInt(ss[0]);
				imonth = Integer.parseInt(ss[1]);
				iday = Integer.parseInt(ss[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A value of 0 means unset; the day wheel is zero-based, so iday 5 selects index 4.
		if (iday > 0)
			day.setCurrentItem(iday - 1);
		if (imonth > 0)
			month.setCurrentItem(imonth);
		// With imonth still 0 this passes -1, which takes setDayAdapter's year branch using myear.
		setDayAdapter(imonth - 1);
		// Index = iyear - (curYear - 100); a year 20 below curYear gives 100 - 20 = index 80.
		if (iyear > curYear - 100)
			year.setCurrentItem(100 - curYear + iyear);
	}

	/**
	 * Builds inclusive labels with a 年 suffix and also keeps them in listYears; min 5 and max 7
	 * give three entries.
	 */
	private String[] getListYears(int min, int max) {
		listYears = new String[max - min + 1];
		for (int i = 0; i <= max - min; i++) {
			listYears[i] = (min + i) + "年";
		}
		return listYears;
	}

	private String[] getListDays(int min, int max) {
		listDays = new String[max - min + 1];
		for (int i = 0; i <= max - min; i++) {
			listDays[i] = (min + i) + "日";
		}
		return listDays;
	}

	/** Rebuilds the day wheel for the chosen month, or for the chosen year when month is -1. */
	private void setDayAdapter(int month) {
		// Keeps the user's scrolled day if one was chosen, otherwise the preset day. If it exceeds
		// the new month's length, for example 31 in a 30-day month, the wheel falls back to the
		// first day.
		int tempday;
		if (mday == 0) {
			tempday = iday;
		} else {
			tempday = mday;
		}
		// -1 means the year changed, so the calendar's year becomes myear and its month is kept;
		// otherwise month is a zero-based index from 0 to 11.
		if (month == -1)
			calendar.set(Calendar.YEAR, myear);
		else
			calendar.set(Calendar.MONTH, month);
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		WheelOneAdapter wDay = new WheelOneAdapter(this, getListDays(1, maxDays));
		day.setViewAdapter(wDay);
		if (tempday > 0 && tempday <=maxDays)
			day.setCurrentItem(tempday - 1);
		else
			day.setCurrentItem(0);
	}

	private OnWheelScrollListener onWheelScrollListener = new OnWheelScrollListener() {

		@Override
		public void onScrollingStarted(AbstractWheel wheel) {
		}

		@Override
		public void onScrollingFinished(AbstractWheel wheel) {
			switch (wheel.getId()) {
			case R.id.wyear:
				// Turns the wheel index back into a year, with index 0 being curYear - 100; mmonth
				// and mday below are stored one-based.
				myear = curYear - 100 + wheel.getCurrentItem();
				setDayAdapter(-1);
				break;
			case R.id.wmonth:
				setDayAdapter(wheel.getCurrentItem());
				mmonth = wheel.getCurrentItem() + 1;
				break;
			case R.id.wday:
				mday = wheel.getCurrentItem() + 1;
				break;
			}
		}
	};

	/**
	 * Created on the main thread, so messages posted by updateNicknameThread are handled there. 1
	 * hides progress and shows the new nickname; 2 only shows a failure toast.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				hideProg();
				nikename.setText(n_nickname);
				commonUtil.shortToast("修改成功");
				break;
			case 2:
				commonUtil.shortToast("修改失败");
				break;
			}
		};
	};
	private void dialog() {
		dialog = cUtil.showDialog("提示", "请输入新昵称", "取消", "确定");
		et_dialog_input = (EditText) dialog.findViewById(R.id.et_dialog_input);
		et_dialog_input.setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.bt_dialog_left).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
		dialog.findViewById(R.id.bt_dialog_right).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 确定
						n_nickname = et_dialog_input.getText().toString();
						showProg();
						// The thread reads n_nickname, set just above, and calls the network
						// without blocking the UI.
						new Thread(new updateNicknameThread()).start();
						dialog.dismiss();
					}
				});
		// A failure to show the dialog is only printed.
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void DialogExit() {
		dialog = cUtil.showDialog("提示", "是否退出登录？", "取消", "确定");
		dialog.findViewById(R.id.bt_dialog_left).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
		dialog.findViewById(R.id.bt_dialog_right).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 确定
						uInfo.clearUser();
						// The stored user has already been cleared, and the dialog is dismissed
						// before finish() so it is closed before the activity goes.
						dialog.dismiss();
						finish();
					}
				});
		dialog.show();
	}
	/**
	 * Runs off the main thread. With a null user it posts nothing, and the progress shown by the
	 * dialog stays up.
	 */
	private class updateNicknameThread implements Runnable{
		@Override
		public void run() {
			if (user != null) {
				sBean=memberDao.UpdateNickName(user.getID()+"", n_nickname);
				if(sBean!=null){
					// The returned value string becomes the saved user record, and user is
					// reloaded from it before success is posted.
					uInfo.setUser(true, sBean.getValue().toString());
					user=uInfo.getUser();
					mhandler.sendEmptyMessage(1);
				}else{
					hideProg();
					mhandler.sendEmptyMessage(2);
				}
			}
		}
	}
}
