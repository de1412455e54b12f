/*
 * Shows each venue service as a grid cell with its icon, loaded through the shared image loader,
 * and its name. No click handling is set up here. Cells are recycled through a ViewHolder stored
 * on the view's tag.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.application.UIApplication;
import com.cydalio.jinshan.sports.bean.StadiumServcerList;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Services of a venue (parking, changing rooms, ...), shown only.
 */
public class ServiceItemsGridAdapter extends BaseListAdapter<StadiumServcerList> {

	private LayoutInflater inflater;

	public ServiceItemsGridAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The cell's views are found once at inflation and reused from the tag afterwards.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.grid_item_serviceitems, null);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StadiumServcerList bean = getItem(position);
		// Uses the options built in UIApplication, so icons are cached in memory and on disk.
		ImageLoader.getInstance().displayImage(bean.getImagePath(), holder.iv_img, UIApplication.options);
		holder.tv_name.setText(bean.getServerName());
		return convertView;
	}

	private class ViewHolder {
		ImageView iv_img;
		TextView tv_name;
	}
}
