/*
 * Fills one page of a paged grid with at most eight sport categories taken from the whole category
 * list. getCount and getItem both offset by screenNo times SCREEN_SIZE, so the caller must set the
 * list and screenNo before the grid asks for its views. Each cell shows the category's app image,
 * loaded through the shared universal-image-loader with UIApplication's options, and the
 * category's type name.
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
import com.cydalio.jinshan.sports.bean.SportCategoryList;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One screen (8 cells) of the home page's sport category menu; screenNo picks the screen. The
 * fragment handles the taps and swipes on the grid, so the cells take no listener.
 */
public class MenuFitnessGridAdapter extends BaseListAdapter<SportCategoryList> {

	private static final int SCREEN_SIZE = 8;

	private LayoutInflater inflater;
	private int screenCount;
	private int screenNo;

	public MenuFitnessGridAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setScreenCount(int screenCount) {
		this.screenCount = screenCount;
	}

	public void setScreenNo(int screenNo) {
		this.screenNo = screenNo;
	}

	@Override
	public int getCount() {
		// Counts the cells left from this page's start, capped at eight. With 19 categories, pages
		// 0 and 1 show 8 cells each, and page 2 starts at item 16, so it shows min(8, 3) = 3.
		return Math.min(SCREEN_SIZE, list.size() - screenNo * SCREEN_SIZE);
	}

	@Override
	public SportCategoryList getItem(int position) {
		// Maps a cell position to its index in the whole list: page 1, cell 2 is list item 10.
		return list.get(screenNo * SCREEN_SIZE + position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new cell is inflated once and its child views are kept in a ViewHolder on its tag. A
		// recycled cell reuses those views and skips the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.grid_item_menu_fitness, null);
			holder.iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
			holder.tv_txt = (TextView) convertView.findViewById(R.id.tv_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SportCategoryList bean = getItem(position);
		ImageLoader.getInstance().displayImage(bean.getAPPImagePath(), holder.iv_item, UIApplication.options);
		holder.tv_txt.setText(bean.getTypeName());
		return convertView;
	}

	private class ViewHolder {
		ImageView iv_item;
		TextView tv_txt;
	}
}
