/*
 * Lists the registration projects of one sport within an activity. onCreate takes the sport item
 * extra, whose name titles the screen and whose ID selects the projects, plus the activity "id"
 * extra, then a worker thread fetches the list through ActiveDaoImpl. mHandler fills the
 * ZListView, and a null result or empty value is reported as LOAD_ERR without closing the screen.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.szg.library.action.ResultListBean;

import com.cydalio.jinshan.sports.adapter.ActiveRegisterShowListAdapter;
import com.cydalio.jinshan.sports.bean.AcitivitySportList;
import com.cydalio.jinshan.sports.bean.ActivityProject;
import com.cydalio.jinshan.sports.daoimpl.ActiveDaoImpl;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.List;

public class ActivityActiveRegisterShow extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activeregistershow);
		// The item extra has no fallback; the title depends on it, so it is read before initView.
		currentItem = (AcitivitySportList) getIntent().getExtras().get("item");
		initView(currentItem.getSportName()+"项目");
		ShowBack();
		HideRightAll();
		dao = new ActiveDaoImpl(context);
		try {
			activityId = getIntent().getExtras().getInt("id");
		} catch (Exception e) {
			e.printStackTrace();
			activityId = 0;
		}
		try {
			activitySportId = currentItem.getID();
		} catch (Exception e) {
			e.printStackTrace();
			activitySportId = 0;
		}
		
		showProg();  
		new getInfoThread().start(); 
	}

	/**
	 * Posts 1 when the dao returned a bean and 2 when it returned null.
	 */
	private class getInfoThread extends Thread{
		@Override
		public void run() {
			bean = dao.getActiveProject(activitySportId, activityId,userid);
			if (bean != null) {
				mHandler.sendEmptyMessage(1);
			}else {
				mHandler.sendEmptyMessage(2);
			}
		}
	}
	
	
	@Override
	protected void initView(String title) {
		super.initView(title);
		lv = (ZListView) findViewById(R.id.lv);
		// Hides load-more and locks the list.
		lv.hideLoadMore(true);
		lv.setLock(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initCList(){
		clist = bean.getValue();
		cAdapter = new ActiveRegisterShowListAdapter(context, activityId);
		lv.setAdapter(cAdapter);
		cAdapter.addAll(clist);
		cAdapter.notifyDataSetChanged();
	}
	
	private Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			hideProg();
			switch (msg.what) {
			case 1:
				lv.stopRefresh();
				lv.stopLoadMore();
				if (bean.getValue() != null) {
					initCList();
				}else {
					// A bean whose value is null is re-posted as message 2, so it takes the same
					// error path as a null bean.
					mHandler.sendEmptyMessage(2);
				}
				break;
			case 2:
				lv.stopRefresh();
				// Unlike the detail screen, an error only signals LOAD_ERR and keeps this screen
				// open.
				handler.sendEmptyMessage(LOAD_ERR);
				break;
			}
			return false;
		}
	});
	private ActiveDaoImpl dao;
	private ResultListBean<ActivityProject> bean;
	private int activityId;
	private int activitySportId;
	private ZListView lv;
	private List<ActivityProject> clist;
	private ActiveRegisterShowListAdapter cAdapter;
	private AcitivitySportList currentItem;
	
}
