/*
 * Lists comments in pages in a pull-to-refresh ZListView, fetched through MemberDaoImpl for
 * BaseActivity's static userid. Each refresh or load-more changes pageNo and then starts a worker
 * thread, which stores the response in the shared bean field and signals mHandler. The handler
 * hides the host's progress dialog, then either fills the list or rolls the page back and shows
 * the nodata view. The query type defaults to 2, and setType affects only loads that start after
 * it.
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

import com.cydalio.jinshan.sports.adapter.MyCommentListAdapter;
import com.cydalio.jinshan.sports.bean.MyCommentList;
import com.cydalio.jinshan.sports.bean.MyCommentListItem;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.List;

public class FragmentActiveCommentList extends BaseFragment implements
		ZListView.ZListViewListener {
	private ZListView lv;
	private View view;
	private MyCommentListAdapter cAdapter;
	private List<MyCommentListItem> clist;
	private MemberDaoImpl dao;
	private ResultBean<MyCommentList> bean;
	private int type = 2;
	private int pageNo = 1;
	private TextView nodata;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_comment_list, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load below reads dao, so dao is created before the thread starts.
		dao = new MemberDaoImpl(mActivity);
		initView();
		mActivity.showProg();
		new getInfoThread().start();
	}

	@Override
	protected void initView() {
		super.initView();
		lv = (ZListView) view.findViewById(R.id.lv);
		nodata = (TextView) view.findViewById(R.id.nodata);
		lv.setPullLoadEnable(true);
		lv.setZListViewListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	private class getInfoThread extends Thread {
		@Override
		public void run() {
			// Runs off the main thread and hands the result back only through mHandler.
			bean = dao.MyComment_List(BaseActivity.userid, 4, type, 0, pageNo);
			if (bean != null) {
				mHandler.sendEmptyMessage(BaseActivity.LOAD_SUCCESS);
			} else {
				mHandler.sendEmptyMessage(BaseActivity.LOAD_ERR);
			}
		}
	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			mActivity.hideProg();
			switch (msg.what) {
			case BaseActivity.LOAD_SUCCESS:
				lv.stopRefresh();
				lv.stopLoadMore();
				// A response with no value is turned into LOAD_ERR, which shows the nodata view when
				// no comments are shown yet.
				if (bean.getValue() != null) {
					initCList();
				} else {
					mHandler.sendEmptyMessage(BaseActivity.LOAD_ERR);
				}
				break;
			case BaseActivity.LOAD_ERR:
				lv.stopRefresh();
				lv.stopLoadMore();
				// Comments already shown stay, and a failed load-more gives its page back.
				if (pageNo > 1) {
					pageNo--;
				} else {
					// A failed refresh keeps the rows but not how many pages they were, so loading
					// more waits for a refresh that succeeds.
					lv.setPullLoadEnable(false);
				}
				if (cAdapter == null || cAdapter.isEmpty()) {
					nodata.setVisibility(View.VISIBLE);
					lv.setVisibility(View.GONE);
				}
				break;
			}
			return false;
		}

	});

	/**
	 * Page 1 makes initCList build a new adapter, so the rows are replaced instead of appended.
	 */
	@Override
	public void onRefresh() {
		pageNo = 1;
		new getInfoThread().start();
	}

	/**
	 * pageNo is raised before the thread reads it. An error lowers it again, and a success
	 * overwrites it with the page number from the response.
	 */
	@Override
	public void onLoadMore() {
		pageNo++;
		new getInfoThread().start();
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Appends the page's rows, using a new adapter on page 1, then takes pageNo from the response
	 * and marks the end when isLast is 1. For example, a load-more from page 2 that returns page 3
	 * with isLast 1 appends the rows, sets pageNo to 3 and shows no more. An empty page hides the
	 * list behind nodata even when earlier pages were shown.
	 */
	private void initCList() {
		clist = bean.getValue().getPageInfo().getDList();
		if (clist.size() > 0) {
			nodata.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);

			if (pageNo == 1) {
				cAdapter = new MyCommentListAdapter(mActivity);
				lv.setAdapter(cAdapter);
			}
			cAdapter.addAll(clist);
			cAdapter.notifyDataSetChanged();

			lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
			pageNo = bean.getValue().getPageInfo().getPageNo();
			// Turns load-more back on after a failed first-page load turned it off.
			if (pageNo == 1) {
				lv.setPullLoadEnable(true);
			}
			if (bean.getValue().getPageInfo().getIsLast() == 1) {
				lv.setNoMore();
			}
		} else {
			nodata.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
	}
}
