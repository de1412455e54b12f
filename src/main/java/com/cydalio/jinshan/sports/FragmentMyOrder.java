/*
 * Shows BaseActivity.user's appointment orders for one status in a list with pull-to-refresh and
 * load-more. getListThread calls Appointment_List with status, pageNo, the user ID and the screen
 * width, keeps the response in bean and posts 1 or 2. The handler passes only a non-empty page to
 * initList and turns anything else into message 2. pageNo is reset to 1 by refresh, onResume and
 * an order cancel, raised by 1 before load-more, and lowered again when that page fails or is
 * empty. setStatus has to be called before loading.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.szg.library.action.ResultBean;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.adapter.MyOrderListAdapter;
import com.cydalio.jinshan.sports.bean.AppointmentDetailList;
import com.cydalio.jinshan.sports.bean.Appointment_List;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.util.CommonUtil;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.List;

public class FragmentMyOrder extends BaseFragment implements ZListView.ZListViewListener {
	private View view;
	private ZListView lv;
	private MyOrderListAdapter adapter;
	private List<AppointmentDetailList> list;
	private MemberDaoImpl dao;
	private TextView nodata;
	private int pageNo = 1;
	private int status;
	private ResultBean<Appointment_List> bean;

	public void setStatus(int status) {
		this.status = status;
	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			mActivity.hideProg();
			switch (msg.what) {
			case 1:
				lv.stopRefresh();
				lv.stopLoadMore();
				// A missing value, a null list and an empty list are shown as no data; initList's
				// empty branch is reached only from other callers.
				if (bean.getValue() != null && bean.getValue().getPageInfo().getDList() != null
						&& bean.getValue().getPageInfo().getDList().size() > 0) {
					initList();
				} else {
					mHandler.sendEmptyMessage(2);
				}
				break;
			case 2:
				lv.stopRefresh();
				lv.stopLoadMore();
				// A failed or empty load-more keeps the rows shown and asks for the same page next
				// time.
				if (pageNo > 1) {
					pageNo--;
					break;
				}
				nodata.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
				break;
			}
			return false;
		}
	});

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_myorder_list, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView and the DAO are both ready before the worker thread starts, so their order here
		// does not matter.
		initView();
		dao = new MemberDaoImpl(getActivity());
		mActivity.showProg();
		new getListThread().start();
	}

	@Override
	protected void initView() {
		super.initView();
		nodata = (TextView) view.findViewById(R.id.nodata);
		lv = (ZListView) view.findViewById(R.id.myorder_lv);
		lv.setPullLoadEnable(true);
		lv.setZListViewListener(this);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		new getListThread().start();
	}

	@Override
	public void onLoadMore() {
		// The handler steps this back if the next page fails or is empty, so a retry asks for the
		// same page.
		pageNo++;
		new getListThread().start();
	}

	private class getListThread extends Thread {
		@Override
		public void run() {
			bean = dao.Appointment_List(status, pageNo, BaseActivity.user.getID() + "",
					CommonUtil.getScreenWidth(getActivity()));
			if (bean != null) {
				mHandler.sendEmptyMessage(1);
			} else {
				mHandler.sendEmptyMessage(2);
			}
		}
	}

	private void initList() {
		list = bean.getValue().getPageInfo().getDList();
		if (list.size() > 0) {
			nodata.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			if (pageNo == 1) {
				// Page 1 builds a new adapter, so a refresh drops the old rows; later pages append
				// to the same adapter.
				adapter = new MyOrderListAdapter(getActivity(),
						new MyOrderListAdapter.OnOrderCancel() {
							
							@Override
							public void onOrderCancel(int id) {
								// After a cancel the list reloads from page 1, which rebuilds
								// the adapter with fresh rows.
								mActivity.showProg();
								pageNo = 1;
								new getListThread().start();
							}
						});
				lv.setAdapter(adapter);
			}
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
			lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
			// pageNo follows the page number in the response, so the next load-more asks for the
			// page after it.
			pageNo = bean.getValue().getPageInfo().getPageNo();
			if (pageNo == 1) {
				lv.setPullLoadEnable(true);
			}
			// An isLast of 1 calls setNoMore on the list once the rows are shown.
			if (bean.getValue().getPageInfo().getIsLast() == 1) {
				lv.setNoMore();
			}
		} else {
			nodata.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every return to the foreground reloads page 1 without showing the progress indicator;
		// the handler still hides it.
		pageNo = 1;
		new getListThread().start();
	}

}
