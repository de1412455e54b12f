/*
 * Binds StadiumTeamList entries to list_item_fitness rows: image, name with HTML stripped, sport
 * types, distance, and either an address or a star rating depending on type. Row views are looked
 * up once per inflated row and cached in a ViewHolder tag. Each row's bean is kept on its tag and
 * read back on click to open ActivityVenueDetail or ActivityGroupDetail with the business ID.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.CommonUtil;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.ActivityGroupDetail;
import com.cydalio.jinshan.sports.ActivityVenueDetail;
import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.application.UIApplication;
import com.cydalio.jinshan.sports.bean.StadiumTeamList;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Venue and group rows of the home page, the map list and the venue list. A row tap opens the
 * venue (Type 1) or the group detail.
 */
public class ListFitnessAdapter extends BaseListAdapter<StadiumTeamList> {

	private LayoutInflater inflater;
	private Context context;

	public ListFitnessAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_fitness, null);
			holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.rb = (RatingBar) convertView.findViewById(R.id.rb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StadiumTeamList bean = getItem(position);
		ImageLoader.getInstance().displayImage(bean.getImageUrl(), holder.iv_img, UIApplication.options);
		// Search results carry highlight HTML in the name.
		holder.tv_name.setText(StringUtil.stripHtml(bean.getName()));
		holder.tv_type.setText(bean.getSportTypeNameString());
		holder.tv_distance.setText(bean.getDistance());
		// Groups (Type 2) show their address instead of the rating, as the map's info window does.
		if (bean.getType() == 2) {
			holder.rb.setVisibility(View.GONE);
			holder.tv_address.setVisibility(View.VISIBLE);
			holder.tv_address.setText(bean.getAddress());
		} else {
			holder.rb.setVisibility(View.VISIBLE);
			// The evaluation goal is given to the bar as the number of stars.
			holder.rb.setRating(bean.getEvaluationGoal());
			holder.tv_address.setVisibility(View.GONE);
		}

		holder.rl_item.setTag(bean);
		holder.rl_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StadiumTeamList item = (StadiumTeamList) v.getTag();
				Intent intent = new Intent();
				// The detail screens get the entry's business ID under "id".
				intent.putExtra("id", item.getBussinessID());
				// Only type 1 opens the venue detail; type 2, or any other type, opens the group
				// detail.
				CommonUtil.startActivity(context, item.getType() == 1 ? ActivityVenueDetail.class
						: ActivityGroupDetail.class, intent);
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
		RatingBar rb;
	}
}
