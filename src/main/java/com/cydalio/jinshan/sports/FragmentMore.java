/*
 * Fills a grid with menu entries, each built from the icon, label and activity class at the same
 * index of three parallel arrays.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cydalio.jinshan.sports.adapter.GridMoreAdapter;
import com.cydalio.jinshan.sports.bean.MoreItemBean;

import java.util.ArrayList;
import java.util.List;

public class FragmentMore extends BaseFragment {
	private GridView gv;
	private View view;
	private GridMoreAdapter adapter;
	private List<MoreItemBean> list;

	/**
	 * img, names and cls are read by the same index, and the loop runs over img's length, so the
	 * three arrays must stay equal in length and order.
	 */
	private int[] img = new int[] {
	 R.drawable.find_bx,
	 R.drawable.find_qd1,
	 };
	private String[] names = new String[] {
	"报修中心",
	"巡查员签到",
	};
	
	private Class<?>[] cls = new Class<?>[] {
			ActivityRepair.class,
			ActivityInspectorSign.class,
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_more, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initList();
	}

	@Override
	protected void initView() {
		super.initView();
		gv = (GridView) view.findViewById(R.id.gv);
	}

	private void initList() {
		list = new ArrayList<MoreItemBean>();

		for (int i = 0; i < img.length; i++) {
			MoreItemBean bean = new MoreItemBean();
			bean.setId(i);
			bean.setSrc(img[i]);
			bean.setName(names[i]);
			bean.setCls(cls[i]);
			list.add(bean);
		}
		adapter = new GridMoreAdapter(mActivity);
		gv.setAdapter(adapter);
		adapter.addAll(list);
	}

	@Override
	public void onResume() {
		super.onResume();
		// onActivityCreated runs before onResume, so the adapter already exists when it is
		// refreshed here.
		adapter.notifyDataSetChanged();
	}
}
