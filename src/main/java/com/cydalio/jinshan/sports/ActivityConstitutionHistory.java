/*
 * Lists physical-exam report entries in a ZListView through ConstitutionHistoryAdapter. onCreate
 * sets the layout and finds the list in initView before initList fills it, because initList needs
 * lv to exist. The entries are four fixed records built in code, each with an id, a date and a
 * status string. The refresh and load-more callbacks have empty bodies, so the list never changes
 * after it is first filled.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.view.View;

import com.cydalio.jinshan.sports.adapter.ConstitutionHistoryAdapter;
import com.cydalio.jinshan.sports.bean.ConstitutionHistoryBean;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 体检报告
 */
public class ActivityConstitutionHistory extends BaseActivity implements ZListView.ZListViewListener {

	private ZListView lv;
	private ConstitutionHistoryAdapter adapter;
	private List<ConstitutionHistoryBean> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_constitution_history);
		initView("体检报告");
		initList();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		ShowBack();
		HideRightAll();
		lv = (ZListView) findViewById(R.id.lv);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * Empty, so a pull to refresh reloads nothing and the four built-in records stay.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * The adapter is attached to lv before addAll, so the rows show as soon as the adapter
	 * receives the records; the list holds ids 1 to 4 in that order, with the statuses 等待审核, 预约成功,
	 * 查看报告 and 等待审核 again.
	 */
	private void initList() {
		list = new ArrayList<ConstitutionHistoryBean>();
        ConstitutionHistoryBean bean1 = new ConstitutionHistoryBean();
        bean1.setId(1);
        bean1.setDate("2015-02-15");
        bean1.setState("等待审核");
        list.add(bean1);
        ConstitutionHistoryBean bean2 = new ConstitutionHistoryBean();
        bean2.setId(2);
        bean2.setDate("2015-02-11");
        bean2.setState("预约成功");
        list.add(bean2);
        ConstitutionHistoryBean bean3 = new ConstitutionHistoryBean();
        bean3.setId(3);
        bean3.setDate("2015-02-08");
        bean3.setState("查看报告");
        list.add(bean3);
        ConstitutionHistoryBean bean4 = new ConstitutionHistoryBean();
        bean4.setId(4);
        bean4.setDate("2015-02-07");
        bean4.setState("等待审核");
        list.add(bean4);
		adapter = new ConstitutionHistoryAdapter(context);
		lv.setAdapter(adapter);
		adapter.addAll(list);
	}
}
