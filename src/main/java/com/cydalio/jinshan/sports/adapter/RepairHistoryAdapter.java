/*
 * Binds each repair report to a row showing the venue name, report time, status and details. The
 * status is coloured by its code, and the details line puts the damage level before the
 * description when a damage level is present. Rows are recycled through a ViewHolder stored on the
 * view's tag.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.RepairListItem;

/**
 * The user's repair reports.
 */
public class RepairHistoryAdapter extends BaseListAdapter<RepairListItem> {

	private LayoutInflater inflater;
	private Context context;

	public RepairHistoryAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_repair_history, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The getters' values go straight to the views; only the status colour and the joined
		// details are worked out here.
		RepairListItem bean = getItem(position);
		holder.tv_title.setText(bean.getStadiumName());
		holder.tv_time.setText(bean.getRepairTimeStr());
		holder.tv_state.setText(bean.getRepairStatusDescrib());
		// A new report (status 0) is still waiting; any other status has been dealt with.
		holder.tv_state.setTextColor(context.getResources().getColor(
				bean.getRepairStatus() == 0 ? R.color.text_orange : R.color.text_green));
		// The damage level is optional.
		if (StringUtil.IsEmpty(bean.getDamage())) {
			// With no damage level, the description alone fills the line.
			holder.tv_content.setText(bean.getDescription());
		} else {
			holder.tv_content.setText(bean.getDamage() + "　" + bean.getDescription());
		}
		return convertView;
	}

	private class ViewHolder {
		TextView tv_title;
		TextView tv_time;
		TextView tv_state;
		TextView tv_content;
	}
}
