/*
 * Fills list_repair_history rows with a sign-in record's venue name, time and status, and hides
 * the row's content line. Views are looked up once per inflated row and kept in a ViewHolder tag.
 * Rows get no click listener, so taps are left to the list.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.SignRecordListItem;

/**
 * The inspector's sign-in records, in the rows of the repair history.
 */
public class InspectorSignHistoryAdapter extends BaseListAdapter<SignRecordListItem> {

	private LayoutInflater inflater;

	public InspectorSignHistoryAdapter(Context context) {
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
			// A sign-in has no description.
			convertView.findViewById(R.id.tv_content).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SignRecordListItem bean = getItem(position);
		holder.tv_title.setText(bean.getStadiumName());
		holder.tv_time.setText(bean.getRegisterTimeStr());
		// The status is shown as the text the record carries, with no colour mapping.
		holder.tv_state.setText(bean.getSignStatus());
		return convertView;
	}

	private class ViewHolder {
		TextView tv_title;
		TextView tv_time;
		TextView tv_state;
	}
}
