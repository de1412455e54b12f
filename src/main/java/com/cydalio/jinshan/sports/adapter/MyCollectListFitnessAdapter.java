/*
 * Binds each collected venue to a row with its image, name, sport types, distance and address. A
 * tap on a row opens ActivityVenueDetail for that venue. The row layout comes from the venue list,
 * and its rating bar is hidden. Rows are recycled through a ViewHolder on the view's tag, and the
 * bound item rides on the row layout's tag for the click listener.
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

import com.cydalio.jinshan.sports.ActivityVenueDetail;
import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.application.UIApplication;
import com.cydalio.jinshan.sports.bean.MyCollectionListItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The user's collected venues (collection type 1); a row tap opens the venue.
 */
public class MyCollectListFitnessAdapter extends BaseListAdapter<MyCollectionListItem> {

	private LayoutInflater inflater;
	private Context context;

	public MyCollectListFitnessAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The rating bar is hidden only when a row is first inflated. A recycled row keeps it
		// hidden because nothing here shows it again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_fitness, null);
			holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			// A collection carries no rating.
			convertView.findViewById(R.id.rb).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MyCollectionListItem bean = getItem(position);
		ImageLoader.getInstance().displayImage(bean.getImagePath(), holder.iv_img, UIApplication.options);
		holder.tv_name.setText(bean.getTitle());
		holder.tv_type.setText(bean.getSportTypeNameString());
		// Distance is set as the item holds it, with no formatting here.
		holder.tv_distance.setText(bean.getDistance());
		holder.tv_address.setText(bean.getAddress());

		// Every bind replaces the tag, so a recycled row opens the venue it now shows.
		holder.rl_item.setTag(bean);
		holder.rl_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// ActivityVenueDetail receives the collected object's ID as "id".
				intent.putExtra("id", ((MyCollectionListItem) v.getTag()).getCollectObjID());
				CommonUtil.startActivity(context, ActivityVenueDetail.class, intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		RelativeLayout rl_item;
		ImageView iv_img;
		TextView tv_name;
		TextView tv_type;
		TextView tv_distance;
		TextView tv_address;
	}
}
