/*
 * Shows the signed-in user's repair records in a ZListView with pull to refresh and load more.
 * getInfoThread fetches page pageNo through MemberDaoImpl, stores the result in bean and posts 1
 * on a result or 2 on null. mHandler then stops the list animations and either appends the page
 * through initCList or handles the failure. onRefresh resets pageNo to 1 and onLoadMore raises it,
 * each before starting the thread.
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

import com.cydalio.jinshan.sports.adapter.RepairHistoryAdapter;
import com.cydalio.jinshan.sports.bean.RepairList;
import com.cydalio.jinshan.sports.bean.RepairListItem;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.List;

/**
 * 报修记录
 */
public class FragmentRepairHistory extends BaseFragment implements ZListView.ZListViewListener {

    private View view;
    private ZListView lv;
    private TextView nodata;
    private ResultBean<RepairList> bean;
    /**
     * pageNo is the one-based page to fetch; it is raised before a load more and taken from the
     * server's reply afterwards.
     */
    private int pageNo = 1, type = 2;
    private MemberDaoImpl dao;
    private RepairHistoryAdapter cAdapter;
    private List<RepairListItem> clist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_comment_list, container, false);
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

    public void setType(int type) {
        this.type = type;
    }

    private class getInfoThread extends Thread {
        public void run() {
            // Fetches only when a user is signed in. User type "1" sends 1 to Repair_List and any
            // other type sends 2.
            if (BaseActivity.uInfo.getUser() != null) {
                bean = dao.Repair_List(BaseActivity.userid, pageNo,
                        BaseActivity.user.getUserType().equals("1") ? 1 : 2);
                if (bean != null) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }
    }

    private void initCList() {
        clist = bean.getValue().getPageInfo().getDList();
        // An empty page shows the no-data text in place of the list.
        if (clist.size() > 0) {
            nodata.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            // Page 1 gets a fresh adapter, so a refresh replaces the rows instead of appending to
            // them.
            if (pageNo == 1) {
                cAdapter = new RepairHistoryAdapter(mActivity);
                lv.setAdapter(cAdapter);
            }
            cAdapter.addAll(clist);
            cAdapter.notifyDataSetChanged();

            lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
            pageNo = bean.getValue().getPageInfo().getPageNo();
            // Back on page 1, load more is switched on again, because an earlier last page may
            // have turned it off through setNoMore.
            if (pageNo == 1)
                lv.setPullLoadEnable(true);
            // getIsLast 1 marks the final page, so the list stops offering to load more.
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
