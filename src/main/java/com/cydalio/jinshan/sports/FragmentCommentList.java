/*
 * Shows a paged list of comments for one id, either venue comments (commentType 0) or activity
 * comments (commentType 1), both read from the fragment arguments. A background thread fetches one
 * page through the matching DAO, stores the result in a shared field and posts a message code to
 * the main-thread handler. The handler stops the list's refresh and load indicators and calls
 * initCList to bind the page. Pull-to-refresh resets pageNo to 1 and load-more increments it;
 * initCList then takes the page number back from the response.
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

import com.cydalio.jinshan.sports.adapter.ActiveCommentListAdapter;
import com.cydalio.jinshan.sports.adapter.VenueCommentListAdapter;
import com.cydalio.jinshan.sports.bean.ActiveCommentList;
import com.cydalio.jinshan.sports.bean.ActiveCommentListItem;
import com.cydalio.jinshan.sports.bean.StadiumCommentList;
import com.cydalio.jinshan.sports.bean.StaduimAppointCommentList;
import com.cydalio.jinshan.sports.daoimpl.ActiveDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.List;

public class FragmentCommentList extends BaseFragment implements ZListView.ZListViewListener{
	
	//** 控件
	private TextView nodata;
	private ZListView lv;
	
	private VenueDaoImpl dao;
	private ActiveDaoImpl adao;
	
	//** 数据
	private int stadiumId;
	/**
	 * Passed unchanged to both DAO queries; setType only affects fetches started after it is
	 * called.
	 */
	private int type=2;
	private int pageNo=1;
	/**
	 * Any value other than 0 or 1 makes the fetch thread post no message, so the progress dialog
	 * shown at start is never hidden.
	 */
	private int commentType=0;
	
	/**
	 * Written by the worker thread and read on the main thread only after its message arrives.
	 */
	private ResultBean<StadiumCommentList> bean;
	private ResultBean<ActiveCommentList> abean;

	private List<StaduimAppointCommentList> clist;
	private List<ActiveCommentListItem> alist;
	
	private VenueCommentListAdapter vAdapter;
	private ActiveCommentListAdapter adapter;
	//** 界面
	private View view;
	
	private Handler mHandler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// Runs for every message code, so each finished fetch hides the progress dialog.
			mActivity.hideProg();
			switch (msg.what) {
			case 1:
				lv.stopRefresh();
				lv.stopLoadMore();
				// A non-null response with no value means the server answered with an error, whose
				// message is shown as a toast.
				if(bean.getValue()!=null){
					initCList();
				}else{
					mActivity.commonUtil.shortToast(bean.getMessage());
				}
				break;
			case 11:
				lv.stopRefresh();
				lv.stopLoadMore();
				if(abean.getValue()!=null){
					initCList();
				}else{
					mActivity.commonUtil.shortToast(abean.getMessage());
				}
				break;
			// Sent when the DAO returned null; the list is replaced by the empty placeholder.
			case 2:
				lv.stopRefresh();
				nodata.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragment_comment_list, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dao=new VenueDaoImpl(mActivity);
		adao=new ActiveDaoImpl(mActivity);
		try{
			// A missing arguments bundle throws here, and the id falls back to 0.
			stadiumId=getArguments().getInt("id");
		}catch(Exception e){
			e.printStackTrace();
			stadiumId=0;
		}
		try{
			// On failure commentType keeps its default of 0, the venue comment list.
			commentType=getArguments().getInt("commentType");
		}catch(Exception e){
			e.printStackTrace();
		}
		initView();
		mActivity.showProg();
		new getInfoThread().start();
	}
	@Override
	protected void initView() {
		super.initView();
		nodata=(TextView) view.findViewById(R.id.nodata);
		lv=(ZListView) view.findViewById(R.id.lv);
		lv.setPullLoadEnable(true);
		lv.setZListViewListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	private class getInfoThread extends Thread{
		@Override
		public void run() {
			if (commentType == 0) {
				// Only stadiumId, type and pageNo vary between calls; the other arguments are
				// fixed.
				bean = dao.getStadiumCommentList(0, stadiumId, 0, type, pageNo, 0,1);
				if(bean!=null){
					mHandler.sendEmptyMessage(1);
				}else{
					mHandler.sendEmptyMessage(2);
				}
			}
			else if (commentType == 1) {
				abean = adao.getAcitiveCommentList(0, stadiumId, 0, type, pageNo, 0,1);
				if(abean!=null){
					mHandler.sendEmptyMessage(11);
				}else{
					mHandler.sendEmptyMessage(2);
				}
			}
			
		}
	}
	@Override
	public void onRefresh() {
		pageNo=1;
		new getInfoThread().start();
	}
	@Override
	public void onLoadMore() {
		pageNo++;
		new getInfoThread().start();
	}
	public void setType(int type) {
		this.type=type;
	}
	
	/**
	 * Binds the page held in bean or abean, chosen by commentType.
	 */
	private void initCList(){
		if (commentType == 0) {
			clist=bean.getValue().getPageInfo().getDList();
			if(clist.size()>0){
				nodata.setVisibility(View.GONE);
				lv.setVisibility(View.VISIBLE);
				// Page 1 gets a new adapter, so a refresh replaces the rows instead of appending
				// to them.
				if(pageNo==1){
					vAdapter = new VenueCommentListAdapter(mActivity,5);
					lv.setAdapter(vAdapter);
				}
				vAdapter.addAll(clist);
				vAdapter.notifyDataSetChanged();
				lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
				// The server's page number becomes the base for the next load-more, so page 2
				// requested and answered leads to page 3 next.
				pageNo=bean.getValue().getPageInfo().getPageNo();
				if(pageNo==1){
					lv.setPullLoadEnable(true);
				}
				// isLast equal to 1 tells the list that no further pages exist.
				if(bean.getValue().getPageInfo().getIsLast()==1){
					lv.setNoMore();
				}
			}else{
				nodata.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
			}
		}else if (commentType == 1) {
			alist=abean.getValue().getPageInfo().getDList();
			if(alist.size()>0){
				nodata.setVisibility(View.GONE);
				lv.setVisibility(View.VISIBLE);
				if(pageNo==1){
					adapter = new ActiveCommentListAdapter(mActivity,5);
					lv.setAdapter(adapter);
				}
				adapter.addAll(alist);
				adapter.notifyDataSetChanged();
				lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
				pageNo=abean.getValue().getPageInfo().getPageNo();
				if(pageNo==1){
					lv.setPullLoadEnable(true);
				}
				if(abean.getValue().getPageInfo().getIsLast()==1){
					lv.setNoMore();
				}
			}else{
				nodata.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
			}
		}
	}
}
