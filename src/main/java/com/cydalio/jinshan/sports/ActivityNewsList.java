/*
 * Lists the news of one category in pages, with pull-to-refresh and load-more. Both gestures set
 * pageNo and start getInfoThread, which stores the reply in bean and posts code 1 if a reply came
 * back, or 2 if none did. On the main thread, mHandler checks the reply and calls initList, which
 * starts a fresh adapter on page 1 and otherwise appends. After that, the server's page number
 * replaces the local one.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.szg.library.action.ResultBean;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.adapter.ListNewsAdapter;
import com.cydalio.jinshan.sports.bean.NewsListBean;
import com.cydalio.jinshan.sports.bean.NewsListItem;
import com.cydalio.jinshan.sports.daoimpl.NewsDaoImpl;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.List;

/**
 * 新闻列表
 */

public class ActivityNewsList extends BaseActivity implements ZListView.ZListViewListener {

	private List<NewsListBean> list;
	private ListNewsAdapter adapter;
	private ZListView lv;
	private TextView nodata;

	private NewsDaoImpl dao;
	private ResultBean<NewsListItem> bean;

	private int pageNo = 1;
	private int categoryId = 0;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newslist);
		dao = new NewsDaoImpl(context);
		try {
			// Missing extras leave category 0 and an empty title.
			categoryId = getIntent().getExtras().getInt("id");
			title = getIntent().getExtras().getString("title");
		} catch (Exception e) {
			categoryId = 0;
			title = "";
		}
		initView(title);
		ShowBack();
		HideRightAll();
		showProg();
		new getInfoThread().start();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		nodata = (TextView) findViewById(R.id.nodata);
		lv = (ZListView) findViewById(R.id.lv);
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
		// The page is raised before the fetch; a failure in case 2 gives it back.
		++pageNo;
		new getInfoThread().start();
	}

	/**
	 * 列表初始化
	 */
	private void initList() {
		list = bean.getValue().getPageInfo().getDList();
		// A page with no rows shows the empty view and hides the list, even when it came from
		// load-more.
		if (list.size() > 0) {
			nodata.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			// On page 1 a new adapter replaces the old rows; later pages add to the existing one.
			if (pageNo == 1) {
				adapter = new ListNewsAdapter(context);
				lv.setAdapter(adapter);
			}
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
			lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
			// The server's page number is used from here on, so the next load-more continues from
			// it.
			pageNo = bean.getValue().getPageInfo().getPageNo();
			// Turns load-more back on after a refresh succeeds, undoing the switch-off in case 2.
			if (pageNo == 1) {lv.setPullLoadEnable(true);}
			// isLast 1 marks the final page, so the list stops offering more.
			if (bean.getValue().getPageInfo().getIsLast() == 1) {lv.setNoMore();}
		} else {
			nodata.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
			}
	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			hideProg();
			switch (msg.what) {
			case 1:
				lv.stopRefresh();
				lv.stopLoadMore();
				// A missing value, page info or item list is reported as an error toast with the
				// server message.
				if (bean.getValue() != null && bean.getValue().getPageInfo() != null) {
					if(bean.getValue().getPageInfo().getDList()!=null) {
						initList();
					}
					else { mHandler.sendEmptyMessage(22); }
				} else { mHandler.sendEmptyMessage(22);}
				break;
			case 2:
				lv.stopLoadMore();
				lv.stopRefresh();
				// News already shown stay, and a failed load-more gives its page back.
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
			case 11:
				lv.stopRefresh();
				lv.stopLoadMore();
				if(bean.getValue().getPageInfo().getDList()!=null) {
					initList();
				}
				else { mHandler.sendEmptyMessage(2); }
				break;
			case 22:
				// Shows the server's message and swaps the list for the empty view.
				hideProg();
				cUtil.shortToast(bean.getMessage());
				nodata.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			return false;
		}
	});

	private class getInfoThread extends Thread {
		public void run() {
			// Any reply that is not null goes to case 1, whatever its code; the code is not
			// checked.
			bean = dao.getNewsList(0, pageNo, 0, 2, categoryId);
			if (bean != null) {
				mHandler.sendEmptyMessage(1);
			} else {mHandler.sendEmptyMessage(2);}
		}
	}
}
