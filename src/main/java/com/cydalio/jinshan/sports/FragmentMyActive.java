/*
 * Shows the activity projects of BaseActivity.user for one status in a list with pull-to-refresh
 * and load-more. Each load runs getListThread, which stores the response in bean and posts message
 * 11 if there is a response or 2 if not. The handler, on the main thread, stops the list's refresh
 * indicators and then either appends rows through initList or shows the no-data text. pageNo is
 * shared by all paths: refresh and onResume set it to 1, load-more adds 1 before the request, and
 * a failed or empty next page takes it back by 1. setStatus has to be called before the fragment
 * loads, since every request sends status.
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

import com.cydalio.jinshan.sports.adapter.MyActiveListAdapter;
import com.cydalio.jinshan.sports.bean.MyActivityProject;
import com.cydalio.jinshan.sports.bean.MyActivityProject_List;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.util.CommonUtil;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.List;

public class FragmentMyActive extends BaseFragment implements ZListView.ZListViewListener {
	private View view;
	private ZListView lv;
	private TextView nodata;
	private MyActiveListAdapter adapter;
	private List<MyActivityProject> list;
	private MemberDaoImpl dao;
	private int status;
	private int pageNo = 1;
	/**
	 * Last response, written on the worker thread and read by the handler when its message
	 * arrives.
	 */
	private ResultBean<MyActivityProject_List> bean;

	public void setStatus(int status) {
		this.status = status;
	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			mActivity.hideProg();
			switch (msg.what) {
			case 11:
				lv.stopRefresh();
				lv.stopLoadMore();
				if (bean.getValue() != null && bean.getValue().getPageInfo().getDList() != null) {
					initList();
				} else {
					// A missing value or a null item list is routed through the same no-data path as a failed
					// request.
					mHandler.sendEmptyMessage(2);
				}
				break;
			case 2:
				lv.stopRefresh();
				lv.stopLoadMore();
				// A failed load-more keeps the rows shown and asks for the same page next time.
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
		view = inflater
				.inflate(R.layout.fragment_myactive_list, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dao = new MemberDaoImpl(getActivity());
		initView();
		mActivity.showProg();
		new getListThread().start();
	}

	@Override
	protected void initView() {
		super.initView();
		nodata = (TextView) view.findViewById(R.id.nodata);
		lv = (ZListView) view.findViewById(R.id.myactive_lv);
		lv.setPullLoadEnable(true);
		lv.setZListViewListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onResume() {
		super.onResume();
		pageNo = 1;
		new getListThread().start();
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		new getListThread().start();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request; the handler steps it back if that page fails or
		// comes back empty.
		pageNo++;
		new getListThread().start();
	}

	private class getListThread extends Thread {
		@Override
		public void run() {
			// The user ID is sent as a string, together with the screen width.
			bean = dao.MyActivityProject_List(status, pageNo, BaseActivity.user.getID()
					+ "", CommonUtil.getScreenWidth(getActivity()));
			if (bean != null) {
				mHandler.sendEmptyMessage(11);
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
			// Page 1 starts a new adapter, so a refresh drops the old rows; later pages append to
			// the existing one.
			if (pageNo == 1) {
				adapter = new MyActiveListAdapter(getActivity());
				lv.setAdapter(adapter);
			}
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
			lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
			// pageNo follows the page number reported in the response, so the next load-more asks
			// for the page after it.
			pageNo = bean.getValue().getPageInfo().getPageNo();
			if (pageNo == 1) {
				lv.setPullLoadEnable(true);
			}
			if (bean.getValue().getPageInfo().getIsLast() == 1) {
				lv.setNoMore();
			}
		} else if (pageNo > 1) {
			// An empty next page: the rows shown stay, and there is no more.
			pageNo--;
			lv.setNoMore();
		} else {
			nodata.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
	}
}
