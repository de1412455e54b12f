/*
 * Lays out a date grid: the first seven cells are weekday headers taken from the first seven
 * items, and after them every item appears again, in order, as a date cell. Enabled dates are
 * clickable. A click stores the item as currentBean, reports it through OnDateSelected and redraws
 * the grid, so the chosen date is highlighted and can no longer be clicked.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.ConstitutionOrderBean;

public class ConstitutionOrderAdapter
		extends
		BaseListAdapter<ConstitutionOrderBean> {
	/**
	 * Told about every accepted date tap; supplied by the constructor.
	 */
	private OnDateSelected callBack;
	/**
	 * The chosen date; cells are compared with it by date string, not by reference.
	 */
	private ConstitutionOrderBean currentBean;
	private Context context;
	private LayoutInflater inflater;

	public ConstitutionOrderAdapter(Context context, OnDateSelected callBack) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.callBack = callBack;
	}

	@Override
	public ConstitutionOrderBean getItem(int i) {
		// Positions 0 to 6 map to items 0 to 6 for the headers, and later positions shift back by
		// 7: with 14 items, position 7 is item 0 and position 20 is item 13.
		return i < 7 ? super.getItem(i) : super.getItem(i - 7);
	}

	@Override
	public int getCount() {
		// Seven header cells precede the dates, so 14 items give 21 cells; the list needs at least
		// seven items to supply the headers.
		return list.size() + 7;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item_constitution_order, null);
			holder = new ViewHolder();
			holder.tv = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ConstitutionOrderBean bean = getItem(position);
		// Only an enabled date gets a click handler below, so a recycled cell first loses its own.
		holder.tv.setOnClickListener(null);
		// Header cells show the weekday label on a transparent background and get no click
		// handler.
		if (position < 7) {
			holder.tv.setText(bean.getWeek());
			holder.tv.setTextColor(context.getResources().getColor(R.color.black_333));
			holder.tv.setBackgroundResource(R.color.transparent);
		} else {
			holder.tv.setText(bean.getDate());
			holder.tv.setTag(bean);
			if (bean.getEnable()) {
				holder.tv.setTextColor(context.getResources().getColor(R.color.black_333));
				holder.tv.setBackgroundResource(R.drawable.rectangle_gray_item_1);
				holder.tv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						currentBean = (ConstitutionOrderBean) v.getTag();
						callBack.onDateSelected(currentBean);
						notifyDataSetChanged();
					}
				});
			} else {
				holder.tv.setTextColor(context.getResources().getColor(R.color.black_333));
				holder.tv.setBackgroundResource(R.drawable.rectangle_gray_item_0);
			}
			// The selection check runs last, so its white text and highlight override the enabled
			// or disabled styling, and it removes the handler so the chosen date cannot be tapped
			// again.
			if (currentBean != null
					&& currentBean.getDate().equals(bean.getDate())) {
				holder.tv.setTextColor(Color.WHITE);
				holder.tv.setBackgroundResource(R.drawable.rectangle_gray_item_2);
				holder.tv.setOnClickListener(null);
			}
		}
		return convertView;
	}

	/**
	 * Implemented by the owning screen to receive the tapped date.
	 */
	public interface OnDateSelected {
		void onDateSelected(ConstitutionOrderBean bean);
	}

	private class ViewHolder {
		TextView tv;
	}
}
