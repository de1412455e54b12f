/*
 * Lists sport categories, with each row showing a title taken from the entry's key over a
 * non-scrolling grid of that category's types. Each bind builds a fresh
 * VenueCategoryListGridItemAdapter for the row. That adapter receives the row position, the
 * selectedList entry at the same position as the current choice, and the shared OnItemSelected
 * callback, so a choice in any grid reports back together with its row index.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.AppTypeItemBean;
import com.cydalio.jinshan.sports.bean.VenueCategoryListItemBean;
import com.cydalio.jinshan.sports.view.NoScrollGridView;

import java.util.List;

/**
 * 运动分类筛选
 */
public class VenueCategoryListAdapter extends
		BaseListAdapter<VenueCategoryListItemBean> {

	/**
	 * Indexed by row position: it must hold an entry, which may be null, for every category row,
	 * or get throws.
	 */
	private List<AppTypeItemBean> selectedList;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Holds only the grid adapter built most recently; each row's grid keeps its own adapter.
	 */
	private VenueCategoryListGridItemAdapter adapter;
	private VenueCategoryListGridItemAdapter.OnItemSelected callBack;

	public VenueCategoryListAdapter(Context context,
			List<AppTypeItemBean> selectedList,
			VenueCategoryListGridItemAdapter.OnItemSelected callBack) {
		this.context = context;
		this.selectedList = selectedList;
		this.callBack = callBack;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_venue_category, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.view = convertView.findViewById(R.id.view);
			holder.gv = (NoScrollGridView) convertView.findViewById(R.id.gv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// With a single category, the title and divider are hidden so only the grid shows.
		if (list.size() == 1) {
			holder.tv_title.setVisibility(View.GONE);
			holder.view.setVisibility(View.GONE);
		}

		VenueCategoryListItemBean bean = getItem(position);
		holder.tv_title.setText(bean.getKey());
		List<AppTypeItemBean> list_item = bean.getValue();
		// Only a non-empty type list gets a grid adapter.
		if (list_item != null && list_item.size() > 0) {
			// A new adapter is built on each bind, so the checked state comes from selectedList
			// and not from a grid adapter left over from a recycled row.
			adapter = new VenueCategoryListGridItemAdapter(context, position, selectedList.get(position), callBack);
			holder.gv.setAdapter(adapter);
			adapter.addAll(list_item);
			adapter.notifyDataSetChanged();
		}

		return convertView;
	}

	private class ViewHolder {
		TextView tv_title;
		View view;
		NoScrollGridView gv;
	}
}
