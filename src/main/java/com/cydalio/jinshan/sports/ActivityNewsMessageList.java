/*
 * Lists the comments on one news item, found by the id in the intent, in pages with
 * pull-to-refresh and load-more. Each gesture sets pageNo and starts getInfoThread, which stores
 * the reply in bean and posts 1 if a reply came back, or 2 if none did. On the main thread,
 * mHandler hands good pages to initCList, which starts a new adapter on page 1 and otherwise
 * appends. The server's page number then replaces the local one.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.szg.library.action.ResultBean;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.adapter.NewsCommentListAdapter;
import com.cydalio.jinshan.sports.bean.NewsCommentList;
import com.cydalio.jinshan.sports.bean.NewsCommentListItem;
import com.cydalio.jinshan.sports.daoimpl.NewsDaoImpl;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.List;

/**
 * 新闻留言列表
 */

public class ActivityNewsMessageList extends BaseActivity implements ZListView.ZListViewListener {

	private ZListView lv;
	private NewsCommentListAdapter cAdapter;
	private List<NewsCommentListItem> clist;

	private NewsDaoImpl dao;
	private ResultBean<NewsCommentList> bean;

	private int newsId;
	private int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagelist);
		initView("留言");
		ShowBack();
		HideRightAll();
		dao = new NewsDaoImpl(context);
		try {
			// Without extras the call throws, and comments are requested for id 0.
			newsId = getIntent().getExtras().getInt("id");
		} catch (Exception e) {
			e.printStackTrace();
			newsId = 0;
		}
		showProg();
		new getInfoThread().start();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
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
		// The page is raised before the fetch; case 2 lowers it again on failure.
		++pageNo;
		new getInfoThread().start();
	}

	/**
	 * 列表初始化
	 */
	private void initCList() {
		clist = bean.getValue().getPageInfo().getDList();
		// Page 1 replaces the adapter, which drops earlier rows; other pages append.
		if (pageNo == 1) {
			cAdapter = new NewsCommentListAdapter(context);
			lv.setAdapter(cAdapter);
		}
		cAdapter.addAll(clist);
		cAdapter.notifyDataSetChanged();
		lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
		// With the server's page number adopted, the next load-more asks for the page after it.
		pageNo = bean.getValue().getPageInfo().getPageNo();
		if (pageNo == 1){lv.setPullLoadEnable(true);}
		// isLast 1 ends load-more.
		if (bean.getValue().getPageInfo().getIsLast() == 1){lv.setNoMore();}
	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			hideProg();
			switch (msg.what) {
			case 1:
				lv.stopRefresh();
				lv.stopLoadMore();
				// A value with no page info or list only stops the spinners; a missing value goes
				// to case 2.
				if (bean.getValue() != null) {
					if (bean.getValue().getPageInfo() != null && bean.getValue().getPageInfo().getDList() != null) {
						initCList();
					}
				} else {mHandler.sendEmptyMessage(2);}
				break;
			case 2:
				lv.stopRefresh();
				lv.stopLoadMore();
				// The error goes to the base class handler first; the page count and empty view
				// are handled after.
				handler.sendEmptyMessage(LOAD_ERR);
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
			default:
				break;
			}
			return false;
		}
	});

	private class getInfoThread extends Thread {
		public void run() {
			// Any reply that is not null is sent as code 1; only a null reply counts as failure.
			bean = dao.getNewsCommentList(newsId, pageNo);
			if (bean != null) {
				mHandler.sendEmptyMessage(1);
			} else {mHandler.sendEmptyMessage(2);}
		}
	}

}
