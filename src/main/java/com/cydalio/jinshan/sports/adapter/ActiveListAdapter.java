/*
 * Binds each ActiveListItemBean to a list_item_active row: an image loaded with the shared loader
 * options, the title, and the status text coloured by registration status. Row views are looked up
 * once per inflated row and kept in a ViewHolder tag, so recycled rows skip findViewById. Each
 * row's bean is stored on the row's tag, and the click listener reads it back to pass the
 * activity's ID to the detail screen.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.CommonUtil;

import com.cydalio.jinshan.sports.ActivityActiveDetail;
import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.application.UIApplication;
import com.cydalio.jinshan.sports.bean.ActiveListItemBean;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Hot activity list; a row tap opens the activity's detail.
 */
public class ActiveListAdapter extends BaseListAdapter<ActiveListItemBean> {

	private LayoutInflater inflater;
	private Context context;

	public ActiveListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_active, null);
			holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Items come from the list held by BaseListAdapter; position indexes that list.
		ActiveListItemBean bean = getItem(position);
		ImageLoader.getInstance().displayImage(bean.getImageUrl(), holder.iv_img, UIApplication.options);
		holder.tv_title.setText(bean.getActivityName());
		holder.tv_state.setText(bean.getStatusName());
		// The colours of the detail screen's button: 1 报名中 and 4 常态报名 blue, 2 报名截止 and
		// 3 活动进行中 orange, anything else (5 已结束) grey.
		switch (bean.getRegisterStatus()) {
		case 1:
		case 4:
			holder.tv_state.setTextColor(context.getResources().getColor(R.color.special_blue));
			break;
		case 2:
		case 3:
			holder.tv_state.setTextColor(context.getResources().getColor(R.color.text_orange));
			break;
		default:
			holder.tv_state.setTextColor(context.getResources().getColor(R.color.black_666));
			break;
		}

		// The tag is reset on every bind and the listener reads it at click time, so a recycled
		// row opens the item it currently shows.
		holder.rl_item.setTag(bean);
		holder.rl_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// ActivityActiveDetail receives the activity's ID under the "id" extra.
				intent.putExtra("id", ((ActiveListItemBean) v.getTag()).getID());
				CommonUtil.startActivity(context, ActivityActiveDetail.class, intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		RelativeLayout rl_item;
		ImageView iv_img;
		TextView tv_title;
		TextView tv_state;
	}
}
