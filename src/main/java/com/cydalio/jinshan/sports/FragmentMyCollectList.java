/*
 * Shows the user's saved items of one type (gyms, activities or news) in a list with
 * pull-to-refresh and load-more, using a separate adapter for each type. getInfoThread calls
 * Collection_List with type, BaseActivity.userid and pageNo, stores the response in bean and posts
 * 1 or 2. The handler stops the refresh indicators and then either appends rows through initCList
 * or shows the no-data text. pageNo is reset to 1 by refresh, raised by 1 before load-more, and
 * lowered again when a next page fails or is empty. setType has to be called before the first
 * load.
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

import com.cydalio.jinshan.sports.adapter.MyCollectActiveListAdapter;
import com.cydalio.jinshan.sports.adapter.MyCollectListFitnessAdapter;
import com.cydalio.jinshan.sports.adapter.MyCollectListNewsAdapter;
import com.cydalio.jinshan.sports.bean.MyCollectionList;
import com.cydalio.jinshan.sports.bean.MyCollectionListItem;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.List;

public class FragmentMyCollectList extends BaseFragment implements
		ZListView.ZListViewListener {
	private View view;
	private ZListView lv;
	private TextView nodata;
	private ResultBean<MyCollectionList> bean;
	private MemberDaoImpl dao;
	private MyCollectListFitnessAdapter fitnessAdapter;
	private MyCollectActiveListAdapter activeAdapter;
	private MyCollectListNewsAdapter newsAdapter;
	private List<MyCollectionListItem> clist;
	private int type = 1; // 类型：1、健身房；2、活动；3、资讯
	private int pageNo = 1;

	public void setType(int type) {
		this.type = type;
	}

	public FragmentMyCollectList() {
	}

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
		dao = new MemberDaoImpl(mActivity);
		initView();
		mActivity.showProg();
		// The first page loads here; after that, pages load only on refresh and load-more.
		new getInfoThread().start();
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
	public void onClick(View v) {
		super.onClick(v);

	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		new getInfoThread().start();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request and stepped back by the handler on a failure or
		// an empty page.
		pageNo++;
		new getInfoThread().start();
	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			mActivity.hideProg();
			switch (msg.what) {
			case 1:
				lv.stopRefresh();
				lv.stopLoadMore();
				// A null value, page info or page list takes the no-data path.
				if (bean.getValue() != null && bean.getValue().getPageInfo() != null
						&& bean.getValue().getPageInfo().getDList() != null) {
					initCList();
				} else {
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

	private class getInfoThread extends Thread {
		@Override
		public void run() {
			// The response is kept in the shared field so the handler can read it on the main
			// thread.
			bean = dao.Collection_List(type, BaseActivity.userid, pageNo, 0, 0, 0);
			if (bean != null) {
				mHandler.sendEmptyMessage(1);
			} else {
				mHandler.sendEmptyMessage(2);
			}
		}
	}

	private void initCList() {
		clist = bean.getValue().getPageInfo().getDList();
		if (clist.size() > 0) {
			nodata.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			// Only page 1 creates an adapter, and only the one for the current type, so type must
			// stay the same between page 1 and later pages, or the append below finds no adapter.
			if (pageNo == 1) {
				// Any type other than 1 or 2 uses the news adapter.
				if (type == 1) {
					fitnessAdapter = new MyCollectListFitnessAdapter(mActivity);
					lv.setAdapter(fitnessAdapter);
				} else if (type == 2) {
					activeAdapter = new MyCollectActiveListAdapter(mActivity);
					lv.setAdapter(activeAdapter);
				} else {
					newsAdapter = new MyCollectListNewsAdapter(mActivity);
					lv.setAdapter(newsAdapter);
				}
			}
			if (type == 1) {
				fitnessAdapter.addAll(clist);
				fitnessAdapter.notifyDataSetChanged();
			} else if (type == 2) {
				activeAdapter.addAll(clist);
				activeAdapter.notifyDataSetChanged();
			} else {
				newsAdapter.addAll(clist);
				newsAdapter.notifyDataSetChanged();
			}
			lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
			// pageNo follows the page number in the response, so the next load-more asks for the
			// page after it.
			pageNo = bean.getValue().getPageInfo().getPageNo();
			if (pageNo == 1) {
				lv.setPullLoadEnable(true);
			}
			// An isLast of 1 calls setNoMore on the list after the rows have been added.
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
