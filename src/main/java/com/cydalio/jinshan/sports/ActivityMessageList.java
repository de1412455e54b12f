/*
 * Shows a paged list of comments for the id passed in the intent. When commentType is 3 the
 * comments are team comments from VenueDaoImpl; otherwise they are news comments from NewsDaoImpl.
 * Each load runs on a new getInfoThread, which stores its result in bean or nbean and posts a code
 * to mHandler: 1 for team results, 11 for news results and 2 for no result. Pull-to-refresh resets
 * pageNo to 1 and load-more increments it before a thread starts. initCList and initNList then
 * rebuild the adapter on page 1 or append to it, and take pageNo from the server's page info.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.szg.library.action.ResultBean;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.adapter.NewsCommentListAdapter;
import com.cydalio.jinshan.sports.adapter.TeamCommentListAdapter;
import com.cydalio.jinshan.sports.bean.NewsCommentList;
import com.cydalio.jinshan.sports.bean.NewsCommentListItem;
import com.cydalio.jinshan.sports.bean.TeamCommentList;
import com.cydalio.jinshan.sports.bean.TeamCommentListItem;
import com.cydalio.jinshan.sports.daoimpl.NewsDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.List;

public class ActivityMessageList extends BaseActivity implements ZListView.ZListViewListener {
	private ZListView lv;
	/**
	 * pageNo is the page the next load requests. commentType defaults to 1, which selects the news
	 * path.
	 */
	private int pageNo = 1, activityId, projectId, commentType = 1;
	private VenueDaoImpl dao;
	private NewsDaoImpl ndao;
	private ResultBean<TeamCommentList> bean;
	private ResultBean<NewsCommentList> nbean;
	private List<TeamCommentListItem> tlist;
	private List<NewsCommentListItem> list;
	private TeamCommentListAdapter adapter;
	private NewsCommentListAdapter nAdapter;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagelist);
		initView("留言");
		ShowBack();
		HideRightAll();
		dao = new VenueDaoImpl(context);
		ndao = new NewsDaoImpl(context);
		try {
			// With no extras, getExtras returns null and the call throws, so the catch sets 0.
			activityId = getIntent().getExtras().getInt("id");
		} catch (Exception e) {
			e.printStackTrace();
			activityId = 0;
		}
		try {
			projectId = getIntent().getExtras().getInt("pid");
		} catch (Exception e) {
			e.printStackTrace();
			projectId = 0;
		}
		try {
			// The empty catch leaves commentType at 1, which means news comments.
			commentType = getIntent().getExtras().getInt("commentType");
		} catch (Exception e) {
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

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Hides the progress indicator for every code, including the first load started in
			// onCreate.
			hideProg();
			switch (msg.what) {
			case 1:
				lv.stopRefresh();
				lv.stopLoadMore();
				// A response without a value toasts the server's message and leaves the rows as
				// they are.
				if (bean.getValue() != null) {
					initCList();
				} else {
					commonUtil.shortToast(bean.getMessage());
				}
				break;
			// A null result from either loader hides the list and shows the empty-data view, unless
			// rows are shown already: those stay, and a failed load-more gives its page back.
			case 2:
				lv.stopRefresh();
				lv.stopLoadMore();
				// Also reports the failure to the base class's handler as LOAD_ERR.
				handler.sendEmptyMessage(LOAD_ERR);
				// For example, load-more from page 2 sets pageNo to 3; if that fails, pageNo goes
				// back to 2, so the next load-more asks for page 3 again.
				if (pageNo > 1) {
					pageNo--;
				} else {
					// A failed refresh keeps the rows but not how many pages they were, so loading
					// more waits for a refresh that succeeds.
					lv.setPullLoadEnable(false);
				}
				// getCount includes header and footer views, so a count no larger than those means
				// there are no comment rows.
				if (lv.getCount() <= lv.getHeaderViewsCount() + lv.getFooterViewsCount()) {
					nodata.setVisibility(View.VISIBLE);
					lv.setVisibility(View.GONE);
				}
				break;
			case 11:
				lv.stopRefresh();
				lv.stopLoadMore();
				if (nbean.getValue() != null) {
					initNList();
				} else {
					commonUtil.shortToast(nbean.getMessage());
				}
				break;
			}
			return false;
		}
	});

	private class getInfoThread extends Thread {
		@Override
		public void run() {
			if (commentType == 3) {
				// A null bean means no response was received, and code 2 is posted.
				bean = dao.getTeamCommentList(0, activityId, pageNo, 0, 1);
				if (bean != null) {
					mHandler.sendEmptyMessage(1);
				} else {
					mHandler.sendEmptyMessage(2);
				}
			} else {
				nbean = ndao.getNewsCommentList(activityId, pageNo);
				if (nbean != null) {
					mHandler.sendEmptyMessage(11);
				} else {
					mHandler.sendEmptyMessage(2);
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		// Starting again at page 1 makes the init methods replace the adapter instead of appending
		// to it.
		pageNo = 1;
		new getInfoThread().start();
	}

	@Override
	public void onLoadMore() {
		// Requests the next page. The init method later overwrites pageNo with the page number the
		// server reports.
		pageNo++;
		new getInfoThread().start();
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Reads bean, the team-comment result; the news path's message 11 goes to initNList.
	 */
	private void initCList() {
		tlist = bean.getValue().getPageInfo().getDList();
		// Page 1 builds a fresh adapter, which drops the old rows. Later pages append to the
		// existing adapter; for example, a refresh shows page 1 in a new adapter and a load-more
		// adds page 2 below it.
		if (pageNo == 1) {
			adapter = new TeamCommentListAdapter(context, 5);
			lv.setAdapter(adapter);
		}
		adapter.addAll(tlist);
		adapter.notifyDataSetChanged();
		lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
		// pageNo now follows the page the server says it returned, not the local count.
		pageNo = bean.getValue().getPageInfo().getPageNo();
		// Turns load-more back on after a failed refresh turned it off.
		if (pageNo == 1)
			lv.setPullLoadEnable(true);
		// An isLast value of 1 marks the list as having no further pages.
		if (bean.getValue().getPageInfo().getIsLast() == 1) {
			lv.setNoMore();
		}
	}

	/**
	 * The news comments of nbean, paged as initCList pages the team comments.
	 */
	private void initNList() {
		list = nbean.getValue().getPageInfo().getDList();
		if (pageNo == 1) {
			nAdapter = new NewsCommentListAdapter(context);
			lv.setAdapter(nAdapter);
		}
		nAdapter.addAll(list);
		nAdapter.notifyDataSetChanged();
		lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
		pageNo = nbean.getValue().getPageInfo().getPageNo();
		if (pageNo == 1)
			lv.setPullLoadEnable(true);
		if (nbean.getValue().getPageInfo().getIsLast() == 1) {
			lv.setNoMore();
		}
	}

}
