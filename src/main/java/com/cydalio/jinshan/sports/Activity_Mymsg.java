package com.cydalio.jinshan.sports;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import cn.szg.library.action.ResultBean;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.adapter.ListMsgAdapter;
import com.cydalio.jinshan.sports.bean.ListMsgBean;
import com.cydalio.jinshan.sports.bean.UserMessage_ListPageBean;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.List;

/**
 * @ClassName: Activity_Mymsg
 * @Description: 我的消息
 */
public class Activity_Mymsg extends BaseActivity implements ZListView.ZListViewListener {
	/**
	 * Page to request next; reset to 1 on refresh, advanced on load-more, then overwritten by the
	 * page number the server echoes back.
	 */
	private int pageNo = 1;
	// 消息类型：0-未读消息，2-所有消息
	private int status;
	private ResultBean<UserMessage_ListPageBean> bean;
	private MemberDaoImpl dao;
	private List<ListMsgBean> list;
	// The latest load; an earlier one still running drops its result.
	private volatile getListThread last;

	private ZListView lv;
	private ListMsgAdapter adapter;
	private RadioButton rb_unread, rb_all;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymsg);
		dao = new MemberDaoImpl(context);
		initView("我的消息");

		HideLeftAll();
		HideRightAll();
		ShowBack();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);

		rb_unread = (RadioButton) findViewById(R.id.rb_unread);
		rb_unread.setChecked(true);
		rb_all = (RadioButton) findViewById(R.id.rb_all);
		rb_unread.setOnCheckedChangeListener(mOnCheckedChangeListener);
		rb_all.setOnCheckedChangeListener(mOnCheckedChangeListener);

		lv = (ZListView) findViewById(R.id.mymsg_lv);
		lv.setPullLoadEnable(true);
		lv.setZListViewListener(this);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent(context, Activity_Mymsg_Detail.class);
				it.putExtra("id", ((ListMsgBean) parent.getItemAtPosition(position)).getID());
				startActivity(it);
			}
		});

		// Loads the first page of unread messages, since status starts at 0 and rb_unread is
		// checked above.
		(last = new getListThread()).start();
	}

	private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The two buttons mirror each other: checking one unchecks the other, which fires this
			// listener again with isChecked false, so only the checked side sets status and
			// reloads.
			if (buttonView.getId() == R.id.rb_all) {
				rb_unread.setChecked(isChecked ? false : true);
				if (isChecked) {
					status = 2;
					showProg();
					onRefresh();
				}
			}
			if (buttonView.getId() == R.id.rb_unread) {
				rb_all.setChecked(isChecked ? false : true);
				if (isChecked) {
					status = 0;
					showProg();
					onRefresh();
				}
			}
		}
	};

	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			hideProg();
			switch (msg.what) {
			case 1:
				lv.stopRefresh();
				lv.stopLoadMore();
				// Only a missing value or list lands in the no-data branch; an empty list is handled
				// inside initList.
				if (bean.getValue() != null && bean.getValue().getPageInfo().getDList() != null) {
					initList();
				} else {
					handler.sendEmptyMessage(LOAD_ERR);
					mHandler.sendEmptyMessage(2);
				}
				break;
			case 2:
				lv.stopRefresh();
				lv.stopLoadMore();
				hideProg();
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

	private void initList() {
		// Holds only the latest page; item clicks take their row from the list view.
		list = bean.getValue().getPageInfo().getDList();// 每页的数据放入集合中
		if (list.size() > 0) {
			nodata.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			// A fresh adapter on page 1 drops rows from the previous tab or refresh; later pages
			// append to the existing one.
			if (pageNo == 1) {// 若是第一页数据，重新加载适配器
				adapter = new ListMsgAdapter(context);
				lv.setAdapter(adapter);
			}
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
			lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
			pageNo = bean.getValue().getPageInfo().getPageNo();
			if (pageNo == 1) {
				lv.setPullLoadEnable(true);
			}
			// An IsLast of 1 from the server marks the final page and stops further load-more.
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

	@Override
	public void onRefresh() {
		pageNo = 1;
		(last = new getListThread()).start();
	}

	@Override
	public void onLoadMore() {
		pageNo += 1;
		(last = new getListThread()).start();
	}

	class getListThread extends Thread {

		@Override
		public void run() {
			// Runs off the UI thread and shares bean with the handler; results are posted back as
			// message 1 (got a response) or 2 (no response). A load started later replaces this one.
			ResultBean<UserMessage_ListPageBean> result = dao.UserMessage_List(pageNo, status, user.getID() + "");
			if (this != last) {
				return;
			}
			bean = result;
			if (bean != null) {
				mHandler.sendEmptyMessage(1);
			} else {
				mHandler.sendEmptyMessage(2);
			}
		}
	}

}
