/*
 * Loads a paged list of the member's comments on a background thread and shows it in a ZListView.
 * Pull-to-refresh sets pageNo to 1 and load-more adds one, then each starts a getInfoThread. That
 * thread stores the response in bean and posts message 1 (response present) or 2 (none) to
 * mHandler. The handler stops the list's refresh and load indicators, then either passes the rows
 * to initCList or handles the failure. pageNo is shared by all of these steps: it is read by the
 * thread, rolled back on failure and replaced by the server's page number on success.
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

public class FragmentVenueCommentList extends BaseFragment implements ZListView.ZListViewListener{
	private MemberDaoImpl dao;

	private ZListView lv;
	private MyCommentListAdapter cAdapter;
	private ResultBean<MyCommentList> bean;
	private List<MyCommentListItem> clist;
	private TextView nodata;
	private View view;
	/**
	 * Page the next fetch asks for. It is set by onRefresh and onLoadMore, lowered again after a
	 * failed load-more, and overwritten by the page number the server reports.
	 */
	private int pageNo = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_comment_list,  container, false);

		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dao = new MemberDaoImpl(mActivity);
		initView();
		mActivity.showProg();
		// The first fetch starts only after initView, so lv and nodata exist before the handler
		// uses them.
		new getInfoThread().start();
	}
	
	protected void initView(){
		super.initView();
		nodata = (TextView)view.findViewById(R.id.nodata);
		lv = (ZListView)view.findViewById(R.id.lv);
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
		// For example, once page 2 is shown, load-more asks for page 3; if that fails, case 2
		// lowers pageNo back to 2.
		pageNo ++;
		new getInfoThread().start();
	}

    /**
     * Built with the looper of the thread that creates the fragment, so all view changes run there
     * while the fetch runs on getInfoThread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            mActivity.hideProg();
            switch (msg.what) {
                case 1: {
                	lv.stopRefresh();
        			lv.stopLoadMore();
                    // A response with a null value is handled as a failure by posting message 2.
                    if(bean.getValue() != null){
                        initCList();
                    }else {
                        mHandler.sendEmptyMessage(2);
                    }
                }
                break;
                case 2: {
                	lv.stopRefresh();
                	lv.stopLoadMore();
                	// A failed load-more keeps the rows shown and asks for the same page next time.
                	if(pageNo>1){
                		pageNo--;
                	}else{
                		nodata.setVisibility(View.VISIBLE);
                		lv.setVisibility(View.GONE);
                	}
                }
                break;

                default:

                    break;
            }

            return false;
        }
    });
    
	private class getInfoThread extends Thread {
		@Override
		public void run() {
			// Reads pageNo and writes bean; the handler reads bean only after the message below is
			// posted.
			bean = dao.MyComment_List(BaseActivity.userid, 4, 1, 0, pageNo);
			if(bean != null){
				mHandler.sendEmptyMessage(1);
			}else{
				mHandler.sendEmptyMessage(2);
			}
		}
	}
	

	/**
	 * 显示评论列表
	 */
	private void initCList() {
		// An empty page shows nodata and hides the list, even when it came from a load-more.
		clist = bean.getValue().getPageInfo().getDList();
		if (clist.size() > 0) {
			nodata.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			// Page 1 gets a fresh adapter, so a refresh drops the old rows; later pages are
			// appended to the existing adapter.
			if(pageNo==1){
				cAdapter = new MyCommentListAdapter(mActivity);
				lv.setAdapter(cAdapter);
			}

			cAdapter.addAll(clist);
			cAdapter.notifyDataSetChanged();
			lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
			// Takes the page number the server reports, so the next load-more continues from it.
			pageNo = bean.getValue().getPageInfo().getPageNo();
			if(pageNo==1){
				lv.setPullLoadEnable(true);
			}
			// getIsLast equal to 1 marks the final page and turns off further loading.
			if(bean.getValue().getPageInfo().getIsLast() == 1){
				lv.setNoMore();
			}
		} else {
			nodata.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
	}
	
}
