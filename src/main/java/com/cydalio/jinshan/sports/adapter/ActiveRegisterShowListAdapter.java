/*
 * Builds one row per activity project with its sport name, sex requirement, age range and date,
 * plus a sign-up button whose background and label come from the project's registration status.
 * Only status 1 makes the button clickable. Its handler checks the stored user: a verified user
 * goes straight to the registration screen with the activity id and project, and a logged-in user
 * whose real-name status is 0 or 3 gets a dialog. Anyone else is asked to log in. Rows are reused
 * through a ViewHolder kept in each row's tag.
 */
package com.cydalio.jinshan.sports.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.CommonUtil;

import com.cydalio.jinshan.sports.ActivityActiveRegistration;
import com.cydalio.jinshan.sports.ActivityLogin;
import com.cydalio.jinshan.sports.Activity_Rz;
import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.ActivityProject;
import com.cydalio.jinshan.sports.util.UserInfo;

public class ActiveRegisterShowListAdapter
		extends
		BaseListAdapter<ActivityProject> {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Queried when the button is clicked, not when the row is bound.
	 */
	private UserInfo uInfo;
	/**
	 * The app's own CommonUtil builds the dialogs; the library CommonUtil below starts activities.
	 */
	private com.cydalio.jinshan.sports.util.CommonUtil cUtil;
	private CommonUtil commonUtil;
	/**
	 * Holds the most recently shown dialog; each click replaces it, and the dialog buttons dismiss
	 * whatever this field refers to when they are pressed.
	 */
	private Dialog dialog;
	/**
	 * Passed on to the registration screen as the activityId extra.
	 */
	private int activityId;

	public ActiveRegisterShowListAdapter(Context context, int activityId) {
		this.context = context;
		this.activityId = activityId;
		this.inflater = LayoutInflater.from(context);
		this.uInfo = new UserInfo(context);
		this.commonUtil = new CommonUtil(context);
		this.cUtil = new com.cydalio.jinshan.sports.util.CommonUtil(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_active_register, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
			holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_sign = (TextView) convertView.findViewById(R.id.tv_sign);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ActivityProject bean = getItem(position);
		holder.tv_title.setText(bean.getActivitySportName());
		holder.tv_sex.setText(bean.getSexRequire());
		// Age range text: for example, ageMin 18 and ageMax 60 give "18-60岁".
		holder.tv_age.setText(bean.getAgeMin() + "-" + bean.getAgeMax() + "岁");
		holder.tv_time.setText(bean.getActivityDate());
		holder.tv_sign.setTag(bean);
		// Status 0, 2 and 3 only change the background; only status 1 attaches a click handler,
		// so a recycled row first loses the one it had.
		holder.tv_sign.setOnClickListener(null);
		if (bean.getRegisterStatus() == 0) {
			holder.tv_sign.setBackgroundResource(R.drawable.rectangle_sign_0);
		} else if (bean.getRegisterStatus() == 1) {
			holder.tv_sign.setBackgroundResource(R.drawable.rectangle_sign_1);
			// The handler reads the project from the view's tag rather than from the captured
			// bean.
			holder.tv_sign.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A user with real-name status 1 goes straight to registration; this test
					// comes before the login check.
					if (uInfo.getUser() != null
							&& uInfo.getUser()
									.getRealStatus() == 1) {// 已经实名认证
						Intent intent = new Intent();
						intent.putExtra("activityId", activityId);
						intent.putExtra("item",
								(ActivityProject) v.getTag());
						CommonUtil
								.startActivity(
										context,
										ActivityActiveRegistration.class,
										intent);
					} else if (uInfo.getUser() != null
							&& uInfo.getUserIsLogin()) {
						// Status 0 gets a two-button dialog: the left button opens Activity_Rz and
						// closes the dialog, and the right button only closes it.
						if (uInfo.getUser() != null
								&& uInfo.getUser()
										.getRealStatus() == 0) {// 未实名认证跳转
							dialog = cUtil
									.showDialog(
											"提示",
											"您还未实名认证。请先完善个人信息。",
											"确定", "取消");
							dialog.findViewById(
									R.id.bt_dialog_left)
									.setOnClickListener(
											new OnClickListener() {

												@Override
												public void onClick(
														View v) {
													commonUtil
															.startActivity(Activity_Rz.class);
													dialog.dismiss();
												}
											});
							dialog.findViewById(
									R.id.bt_dialog_right)
									.setOnClickListener(
											new OnClickListener() {

												@Override
												public void onClick(
														View v) {
													dialog.dismiss();
												}
											});
							dialog.show();
						} else if (uInfo.getUser() != null
								&& uInfo.getUser()
										.getRealStatus() == 3) {
							// Status 3 gets a one-button notice that verification is in progress;
							// a logged-in user with any other status sees nothing.
							dialog = cUtil
									.showDialog(
											"提示",
											"实名认证中，请等待认证通过。",
											"确定");
							dialog.findViewById(
									R.id.bt_dialog_middle)
									.setOnClickListener(
											new OnClickListener() {

												@Override
												public void onClick(
														View v) {
													dialog.dismiss();
												}
											});
							dialog.show();
						}
					} else {
						// 提示未登录，跳转
						dialog = cUtil.showDialog(
								"提示", "您还未登录，请先登录。", "确定");
						dialog.findViewById(R.id.bt_dialog_middle)
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent intent = new Intent();
										intent.putExtra(
												"jumpLink", 1);
										// The jumpLink extra of 1 is handed to the login screen
										// along with the request to log in.
										commonUtil
												.startActivity(
														ActivityLogin.class,
														intent);
										dialog.dismiss();
									}
								});
						dialog.show();
					}
				}
			});
		} else if (bean.getRegisterStatus() == 2) {
			// Statuses 2 and 3 share one background and, like status 0, leave the button without a
			// click handler.
			holder.tv_sign.setBackgroundResource(R.drawable.rectangle_sign_2);
		} else if (bean.getRegisterStatus() == 3) {
			holder.tv_sign.setBackgroundResource(R.drawable.rectangle_sign_2);
		}
		// The label text comes straight from the item, so the status number only chooses the
		// background and the click behavior.
		holder.tv_sign.setText(bean.getRegisterStatusDescrib());
		holder.tv_sign.setTag(bean);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_title;
		TextView tv_sex;
		TextView tv_age;
		TextView tv_time;
		TextView tv_sign;
	}
}
