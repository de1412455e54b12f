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

import com.cydalio.jinshan.sports.adapter.ActiveListAdapter;
import com.cydalio.jinshan.sports.bean.ActiveListItemBean;
import com.cydalio.jinshan.sports.bean.ActiveListPageBean;
import com.cydalio.jinshan.sports.daoimpl.ActiveDaoImpl;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.List;

/**
 * Paged activity list filtered by status, which defaults to 0; call setStatus before the
 * fragment's activity is created. Without network at creation no loading starts until a refresh.
 */
public class FragmentActiveList extends BaseFragment implements
		ZListView.ZListViewListener {
	private ZListView lv;
	private View view;
	private ActiveListAdapter adapter;
	private List<ActiveListItemBean> list;
	private ActiveDaoImpl dao;
	private ResultBean<ActiveListPageBean> bean;
	private int pageNo = 1;
	private int status = 0;
	private TextView nodata;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_active_list, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		dao = new ActiveDaoImpl(mActivity);
		if (mActivity.cUtil.checkNetWork()) {
			mActivity.showProg();
			new getInfoThread().start();
		}
	}

	@Override
	protected void initView() {
		super.initView();
		nodata = (TextView) view.findViewById(R.id.nodata);
		lv = (ZListView) view.findViewById(R.id.lv);
		lv.setPullLoadEnable(true);
		lv.setZListViewListener(this);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		new getInfoThread().start();
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		new getInfoThread().start();
	}

	private class getInfoThread extends Thread {
		@Override
		public void run() {
			// Runs off the main thread. The result is kept in the shared bean field and signalled
			// with LOAD_SUCCESS or LOAD_ERR.
			bean = dao.getActiveList(status, 0, pageNo);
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
				// 停止刷新和加载
				lv.stopRefresh();
				lv.stopLoadMore();
				// A missing value or page info counts as a load error and shows the nodata view
				// when no activities are shown yet.
				if (bean.getValue() != null
						&& bean.getValue().getPageInfo() != null) {
					initList();
				} else {
					mHandler.sendEmptyMessage(BaseActivity.LOAD_ERR);
				}
				break;
			case BaseActivity.LOAD_ERR:
				lv.stopRefresh();
				lv.stopLoadMore();
				// Activities already shown stay, and a failed load-more gives its page back.
				if (pageNo > 1) {
					pageNo--;
				} else {
					// A failed refresh keeps the rows but not how many pages they were, so loading
					// more waits for a refresh that succeeds.
					lv.setPullLoadEnable(false);
				}
				if (adapter == null || adapter.isEmpty()) {
					nodata.setVisibility(View.VISIBLE);
					lv.setVisibility(View.GONE);
				}
				break;
			}
			return false;
		}

	});

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	private void initList() {
		list = bean.getValue().getPageInfo().getDList();
		if (list.size() > 0) {
			nodata.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			// Page 1 gets a fresh adapter so a refresh drops the old rows; later pages append.
			if (pageNo == 1) {
				adapter = new ActiveListAdapter(mActivity);
				lv.setAdapter(adapter);
			}
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
			// 刷新结束之后，刷新时间才会被记录
			lv.setRefreshTime(StringUtil.GetCurrentTime());
			// Syncs pageNo with the server's page, so onLoadMore continues from the page actually
			// returned.
			pageNo = bean.getValue().getPageInfo().getPageNo();
			if (pageNo == 1) {
				lv.setPullLoadEnable(true);
			}
			if (bean.getValue().getPageInfo().getIsLast() == 1) {
				lv.setNoMore();
			}
		} else {
			// An empty page hides the list, even when it is a later page after rows have already
			// been shown.
			nodata.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
	}
}
