/*
 * Binds each ListMsgBean to a list_item_mymsg row with a fixed sender title, the send time string
 * and the message text. Views are looked up once per inflated row and reused through the
 * ViewHolder tag.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.ListMsgBean;

/**
 * The user's system messages. The list's item listener opens a message, so the rows take no
 * listener.
 */
public class ListMsgAdapter extends BaseListAdapter<ListMsgBean> {

	private LayoutInflater inflater;

	public ListMsgAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_mymsg, null);
			holder.msg_title = (TextView) convertView.findViewById(R.id.msg_title);
			holder.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
			holder.msg_content = (TextView) convertView.findViewById(R.id.msg_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ListMsgBean bean = getItem(position);
		// Every message comes from the administrator, as the detail screen shows.
		holder.msg_title.setText("系统管理员");
		// The time is the preformatted string carried by the bean, so no date formatting happens
		// here.
		holder.msg_time.setText(bean.getSendTimeStr());
		holder.msg_content.setText(bean.getMesContent());
		return convertView;
	}

	private class ViewHolder {
		TextView msg_title;
		TextView msg_time;
		TextView msg_content;
	}
}
