/*
 * Shows sport icons in a grid, and the cell at the selected position shows its selected-state
 * image, falling back to the normal image when that path is empty. Tapping any icon opens
 * ActivityActiveRegisterShow with the activity id and that sport item, and records the item as the
 * current selection. setSelected and getSelected let the owning screen set and read the selection
 * from outside.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.ImageLoader;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.ActivityActiveRegisterShow;
import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.AcitivitySportList;
import com.cydalio.jinshan.sports.util.CommonUtil;

public class ActiveSprotsListGridAdapter
		extends
		BaseListAdapter<AcitivitySportList> {

	private LayoutInflater inflater;
	private Context context;
	private int activityId;
	private ImageLoader imageLoader;
	/**
	 * Index of the highlighted cell; -1 means no cell is highlighted.
	 */
	private int pos = -1;
	/**
	 * The last tapped or explicitly selected item; getSelected falls back to the item at pos while
	 * this is null.
	 */
	private AcitivitySportList currentItem;

	public ActiveSprotsListGridAdapter(Context context, int activityId) {
		this.context = context;
		this.activityId = activityId;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item_sportsitems, null);
			holder = new ViewHolder();
			holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final AcitivitySportList bean = getItem(position);
		holder.iv_img.setTag(bean);
		// Example: after setSelected(2), cell 2 loads its imageSelectedPath while cells 0, 1 and 3
		// load their imagePath.
		if (pos == position) {
			if (!StringUtil.IsEmpty(bean.getImageSelectedPath())) {
				imageLoader.displayImage(StringUtil.getURLEncoder(bean.getImageSelectedPath()),
						holder.iv_img);
			} else if (!StringUtil.IsEmpty(bean.getImagePath())) {
				imageLoader.displayImage(StringUtil.getURLEncoder(bean.getImagePath()), holder.iv_img);
			}
		} else {
			if (!StringUtil.IsEmpty(bean.getImagePath())) {
				imageLoader.displayImage(StringUtil.getURLEncoder(bean.getImagePath()), holder.iv_img);
			}
		}
		holder.iv_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap updates currentItem but not pos, so the highlighted cell changes only
				// through setSelected.
				currentItem = (AcitivitySportList) v.getTag();
				Intent intent = new Intent();
				intent.putExtra("id", activityId);
				intent.putExtra("item", currentItem);
				CommonUtil.startActivity(context, ActivityActiveRegisterShow.class,
						intent);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		LinearLayout ll_item;
		ImageView iv_img;
	}

	/**
	 * pos must be a valid index into the adapter's backing list; this method does not call
	 * notifyDataSetChanged, so the grid is not redrawn by it.
	 */
	public void setSelected(int pos) {
		this.pos = pos;
		currentItem = list.get(pos);
	}

	public AcitivitySportList getSelected() {
		if (currentItem == null) {
			currentItem = list.get(pos);
		}
		return currentItem;
	}
}
