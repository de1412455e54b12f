/*
 * Binds each collected activity to a row with its image, title, summary and a status line whose
 * colour follows the registration status. A tap on a row opens ActivityActiveDetail for that
 * activity. Rows are recycled through a ViewHolder kept on the view's tag. The item bound to a row
 * rides on the row layout's tag, and the click listener reads it from there.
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
import com.cydalio.jinshan.sports.bean.MyCollectionListItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The user's collected activities (collection type 2); a row tap opens the activity.
 */
public class MyCollectActiveListAdapter extends BaseListAdapter<MyCollectionListItem> {

	private LayoutInflater inflater;
	private Context context;

	public MyCollectActiveListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The child views are looked up only when a row is first inflated. A recycled row gets
		// them back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_myactive, null);
			holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			holder.a_iv = (ImageView) convertView.findViewById(R.id.a_iv);
			holder.a_title = (TextView) convertView.findViewById(R.id.a_title);
			holder.a_subtitle = (TextView) convertView.findViewById(R.id.a_subtitle);
			holder.a_status = (TextView) convertView.findViewById(R.id.a_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MyCollectionListItem bean = getItem(position);
		ImageLoader.getInstance().displayImage(bean.getImagePath(), holder.a_iv, UIApplication.options);
		holder.a_title.setText(bean.getTitle());
		holder.a_subtitle.setText(bean.getZhaiYao());
		holder.a_status.setText(bean.getStatusDescription());
		// The activity's RegisterStatus, coloured as on the activity list.
		switch (bean.getRegisterStatus()) {
		// Statuses 1 and 4 are shown in blue and statuses 2 and 3 in orange. Any other value, 0
		// included, falls to black_666.
		case 1:
		case 4:
			holder.a_status.setTextColor(context.getResources().getColor(R.color.special_blue));
			break;
		case 2:
		case 3:
			holder.a_status.setTextColor(context.getResources().getColor(R.color.text_orange));
			break;
		default:
			holder.a_status.setTextColor(context.getResources().getColor(R.color.black_666));
			break;
		}

		// The tag is reset on every bind, so a recycled row opens the activity it now shows, not
		// an earlier one.
		holder.rl_item.setTag(bean);
		holder.rl_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The detail screen gets the collected object's ID under "id".
				intent.putExtra("id", ((MyCollectionListItem) v.getTag()).getCollectObjID());
				CommonUtil.startActivity(context, ActivityActiveDetail.class, intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		RelativeLayout rl_item;
		ImageView a_iv;
		TextView a_title;
		TextView a_subtitle;
		TextView a_status;
	}
}
