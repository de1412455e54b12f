/*
 * Lists the inspector sign-in records for BaseActivity.userid in a ZListView with pull to refresh
 * and load more. getInfoThread asks MemberDaoImpl for page pageNo and posts 1 with the result in
 * bean, or 2 when the call returns null. On the main thread mHandler ends the list animations,
 * then appends the page through initCList or handles the failure. onRefresh and onLoadMore set
 * pageNo before each fetch starts.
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

import com.cydalio.jinshan.sports.adapter.InspectorSignHistoryAdapter;
import com.cydalio.jinshan.sports.bean.SignRecordList;
import com.cydalio.jinshan.sports.bean.SignRecordListItem;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.List;

/**
 * 巡检签到记录
 */
public class FragmentSignHistory extends BaseFragment implements
        ZListView.ZListViewListener {

    private View view;
    private ZListView lv;
    private TextView nodata;
    private ResultBean<SignRecordList> bean;
    /**
     * One-based page to fetch; raised before a load more and replaced by the page number in the
     * reply.
     */
    private int pageNo = 1;
    private MemberDaoImpl dao;
    private InspectorSignHistoryAdapter adapter;
    private List<SignRecordListItem> clist;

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
        pageNo++;
        new getInfoThread().start();
    }

    private class getInfoThread extends Thread {
        public void run() {
            // Runs off the main thread; bean is read by mHandler only after this thread posts its
            // message.
            bean = dao.SignRecord_List(BaseActivity.userid, pageNo);
            if (bean != null) {
                mHandler.sendEmptyMessage(1);
            } else {
                mHandler.sendEmptyMessage(2);
            }
        }
    }

    private void initCList() {
        clist = bean.getValue().getPageInfo().getDList();
        // An empty page shows the no-data text and hides the list.
        if (clist.size() > 0) {
            nodata.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            // Page 1 gets a fresh adapter, so a refresh replaces the old rows instead of appending
            // to them.
            if (pageNo == 1) {
                adapter = new InspectorSignHistoryAdapter(mActivity);
                lv.setAdapter(adapter);
            }
            adapter.addAll(clist);
            adapter.notifyDataSetChanged();

            lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
            pageNo = bean.getValue().getPageInfo().getPageNo();
            // Returning to page 1 turns load more back on after an earlier setNoMore.
            if (pageNo == 1)
                lv.setPullLoadEnable(true);
            // getIsLast 1 marks the final page, so no further load more is offered.
            if (bean.getValue().getPageInfo().getIsLast() == 1) {
                lv.setNoMore();
            }
        } else {
            nodata.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every reply hides the progress indicator, whatever its code.
            mActivity.hideProg();
            switch (msg.what) {
                case 1:
                    lv.stopRefresh();
                    lv.stopLoadMore();
                    // A reply without a value is handled as a failure by posting 2.
                    if (bean.getValue() != null) {
                        initCList();
                    } else
                        mHandler.sendEmptyMessage(2);
                    break;
                case 2:
                    lv.stopRefresh();
                    lv.stopLoadMore();
                    // A failed load more keeps the rows shown and asks for the same page next time.
                    if (pageNo > 1) {
                        pageNo--;
                        break;
                    }
                    // A failed first page shows the no-data text and hides the list.
                    nodata.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    });

}
