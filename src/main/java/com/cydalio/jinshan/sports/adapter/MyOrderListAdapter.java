/*
 * Binds appointment orders to list rows, showing stadium image, name, booked time, status text and
 * sport, then colours the status and picks the action button from the order status code. Tapping
 * the image or title opens the venue detail screen for that stadium. For statuses 1 and 3 the
 * button cancels the order: the click stores the order id in appointId and starts a cancelThread,
 * which calls the DAO off the main thread and posts -1, then 1 or 2, to mHandler. mHandler shows
 * or hides the progress dialog, reports the cancelled id through OnOrderCancel and toasts the
 * returned message. The DAO result is passed from the thread to the handler through the shared
 * field bean.
 */
package com.cydalio.jinshan.sports.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.szg.library.action.ResultStringBean;
import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.ActivityCommentWrite;
import com.cydalio.jinshan.sports.ActivityVenueDetail;
import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.application.UIApplication;
import com.cydalio.jinshan.sports.bean.AppointmentDetailList;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的订单
 */
public class MyOrderListAdapter extends BaseListAdapter<AppointmentDetailList> {

	private LayoutInflater inflater;
	private Context context;
	private VenueDaoImpl dao;
	/**
	 * Id of the order chosen for cancellation; set by a cancel click on the main thread, copied by
	 * each new cancelThread and read again by handler case 1.
	 */
	private int appointId;
	private CommonUtil cUtil;
	/**
	 * Result of the latest cancelAppoinment call, written by cancelThread before it posts 1 or 2;
	 * it is null after a call that returned null.
	 */
	private ResultStringBean bean;
	/**
	 * Created on the first showProg call and reused for later cancellations.
	 */
	private ProgressDialog progressDialog;

	public MyOrderListAdapter(Context context, OnOrderCancel callBack) {
		this.context = context;
		this.callBack = callBack;
		inflater = LayoutInflater.from(context);
		dao = new VenueDaoImpl(context);
		cUtil = new CommonUtil(context);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the adapter, so the
	 * cases below run on that thread. Message -1 marks the start of a cancel call, 1 a non-null
	 * result and 2 a null result.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@SuppressWarnings("deprecation")
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				showProg();
				break;
			case 1:
				hideProg();
				// The callback receives the id stored by the click, before the list is redrawn, so
				// the rows show any change the callback makes to the data.
				callBack.onOrderCancel(appointId);
				cUtil.shortToast(bean.getMessage());
				notifyDataSetChanged();
				break;
			case 2:
				hideProg();
				// Case 2 is posted only after the DAO returned null, so the toast is guarded
				// against a null result.
				if (bean != null) {
					cUtil.shortToast(bean.getMessage());
				}
				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates the layout once and caches its child views in a ViewHolder stored as
		// the tag; a recycled row reuses them.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_myorder, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.o_iv);
			holder.tv_title = (TextView) convertView.findViewById(R.id.o_title);
			holder.tv_subtitle = (TextView) convertView
					.findViewById(R.id.o_subtitle);
			holder.tv_status = (TextView) convertView
					.findViewById(R.id.o_status);
			holder.tv_button = (TextView) convertView
					.findViewById(R.id.tv_button);
			holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AppointmentDetailList bean = getItem(position);
		if (!StringUtil.IsEmpty(bean.getImagePath())) {
			ImageLoader.getInstance().displayImage(bean.getImagePath(),
					holder.iv, UIApplication.options);
		}
		// The item is kept on the button so click listeners read the row's item from the view, not
		// from a position that may change when the row is recycled.
		holder.tv_button.setTag(bean);
		holder.tv_title.setText(bean.getStadiumName());
		holder.tv_subtitle.setText(bean.getAllowTimeStr());
		holder.tv_status.setText(bean.getOrderStatusDescription());
		// The button is hidden on every bind, and only statuses 1, 3 and 5 make it visible again,
		// so a recycled row never keeps a button from its earlier status.
		holder.tv_button.setVisibility(View.INVISIBLE);
		holder.tv_item.setVisibility(View.VISIBLE);
		holder.tv_item.setText(bean.getSportName());

		// The stadium id is stored as the tag and parsed back from its string form on click, e.g.
		// id 12 becomes "12" and then 12; a non-numeric tag makes parseInt throw.
		holder.iv.setTag(bean.getT_CG_Stadium_ID());
		holder.iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("id", Integer.parseInt(v.getTag().toString()));
				CommonUtil.startActivity(context, ActivityVenueDetail.class,
						intent);
			}
		});

		holder.tv_title.setTag(bean.getT_CG_Stadium_ID());
		holder.tv_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("id", Integer.parseInt(v.getTag().toString()));
				CommonUtil.startActivity(context, ActivityVenueDetail.class,
						intent);
			}
		});

		// Only statuses 1, 3 and 5 attach a button listener; for the other codes the button stays
		// invisible and so receives no clicks.
		switch (bean.getOrderStatus()) {
		case 1:// 待审核
			holder.tv_status.setTextColor(context.getResources().getColor(
					R.color.text_dsh1));
			holder.tv_button.setVisibility(View.VISIBLE);
			holder.tv_button.setText("取消");
			holder.tv_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppointmentDetailList iBean = (AppointmentDetailList) v
							.getTag();
					// appointId must be set before the thread is created, because cancelThread
					// copies it in its field initializer.
					appointId = iBean.getID();
					new cancelThread().start();
				}
			});
			break;
		case 2:// 未通过
			holder.tv_status.setTextColor(context.getResources().getColor(
					R.color.text_wtg2));
			break;
		case 3:// 待使用
			holder.tv_status.setTextColor(context.getResources().getColor(
					R.color.text_dsy3));
			holder.tv_button.setVisibility(View.VISIBLE);
			holder.tv_button.setText("取消");
			holder.tv_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppointmentDetailList iBean = (AppointmentDetailList) v
							.getTag();
					appointId = iBean.getID();
					new cancelThread().start();
				}
			});
			break;
		case 4:// 未使用
			holder.tv_status.setTextColor(context.getResources().getColor(
					R.color.text_wsy4));
			break;
		case 5:// 待评价
			holder.tv_button.setVisibility(View.VISIBLE);
			holder.tv_button.setText("评价");
			holder.tv_status.setTextColor(context.getResources().getColor(
					R.color.text_dpj5));
			holder.tv_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					AppointmentDetailList iBean = (AppointmentDetailList) v
							.getTag();
					// The comment form gets the stadium id as "id", the order id as
					// "activityProjectID", commentType 0 and type 1.
					intent.putExtra("id", iBean.getT_CG_Stadium_ID());
					intent.putExtra("activityProjectID", iBean.getID());
					intent.putExtra("commentType", 0);
					intent.putExtra("type", 1);
					CommonUtil.startActivity(context,
							ActivityCommentWrite.class, intent);
				}
			});
			break;
		case 6:// 已评价
			holder.tv_status.setTextColor(context.getResources().getColor(
					R.color.text_ypj6));
			break;
		case 7:// 已取消
			holder.tv_status.setTextColor(context.getResources().getColor(
					R.color.text_yqx7));
			break;
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	private class ViewHolder {
		ImageView iv;
		TextView tv_title;
		TextView tv_subtitle;
		TextView tv_status;
		TextView tv_button;
		TextView tv_item;
	}

	/**
	 * Called on the handler's thread with the order id, only after cancelAppoinment returned a
	 * non-null result.
	 */
	public interface OnOrderCancel {

		public void onOrderCancel(int appointId);

	}

	private OnOrderCancel callBack;

	private class cancelThread extends Thread {
		// The order of the click that started this thread, taken before another click changes
		// appointId.
		private final int id = appointId;

		@Override
		public void run() {
			// Posted before the network call so the progress dialog is visible while the call is
			// waiting.
			mHandler.sendEmptyMessage(-1);
			// bean is written before the result message is sent, so the handler reads this call's
			// result when it handles message 1 or 2.
			bean = dao.cancelAppoinment(id);
			if (bean != null) {
				mHandler.sendEmptyMessage(1);
			} else {
				mHandler.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * The first call creates the dialog through CommonUtil; later calls dismiss a dialog that is
	 * still showing before showing it again, so repeated cancellations share one dialog.
	 * Exceptions from show are printed and then ignored.
	 */
	protected void showProg() {
		if (progressDialog == null) {
			progressDialog = cUtil.showProgressDialog("请稍候");
		} else if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		try {
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when no dialog exists or it is already hidden; exceptions from dismiss are
	 * printed and then ignored.
	 */
	protected void hideProg() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
