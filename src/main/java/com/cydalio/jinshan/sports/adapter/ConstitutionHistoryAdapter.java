/*
 * Lists history records with a date and a status text on a white row background. Three exact
 * status strings each pick a text color from the app's resources: green, orange or blue. Any other
 * string leaves the color unchanged. Rows are reused through a ViewHolder in each row's tag.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.ConstitutionHistoryBean;

public class ConstitutionHistoryAdapter
		extends
		BaseListAdapter<ConstitutionHistoryBean> {

	private Context context;
	private LayoutInflater inflater;

	public ConstitutionHistoryAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_constitution_history,
					null);
			holder.rl_item = (RelativeLayout) convertView
					.findViewById(R.id.rl_item);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_state = (TextView) convertView
					.findViewById(R.id.tv_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ConstitutionHistoryBean bean = getItem(position);
		// The background is set on every bind, so a reused row always starts white.
		holder.rl_item.setBackgroundColor(Color.WHITE);
		holder.tv_date.setText(bean.getDate());
		holder.tv_state.setText(bean.getState());
		// Matching uses equals on the exact text, so a different or padded wording gets no color,
		// and getState must not return null here.
		if (bean.getState().equals("预约成功")) {
			holder.tv_state.setTextColor(context.getResources().getColor(
					R.color.text_green));
		} else if (bean.getState().equals("等待审核")) {
			holder.tv_state.setTextColor(context.getResources().getColor(
					R.color.text_orange));
		} else if (bean.getState().equals("查看报告")) {
			holder.tv_state.setTextColor(context.getResources().getColor(
					R.color.text_blue));
		}
		return convertView;
	}

	private class ViewHolder {
		RelativeLayout rl_item;
		TextView tv_date;
		TextView tv_state;
	}
}
