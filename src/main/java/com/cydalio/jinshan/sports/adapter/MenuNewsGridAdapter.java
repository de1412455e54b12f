/*
 * Fills one four-cell page of news categories from the whole list, with screenNo as the page
 * offset, and opens the article list for a category when its cell is tapped. The caller sets the
 * list and screenNo before the grid lays out. Each cell shows the category's image through the
 * shared image loader and the category's name. A click listener is attached to the cell's outer
 * layout on every bind.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.CommonUtil;

import com.cydalio.jinshan.sports.ActivityNewsList;
import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.application.UIApplication;
import com.cydalio.jinshan.sports.bean.NewsCategoryBean;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One screen (4 cells) of the news category menu; screenNo picks the screen. The grid's touch
 * listener consumes its own events, so each cell opens its category itself.
 */
public class MenuNewsGridAdapter extends BaseListAdapter<NewsCategoryBean> {

	private static final int SCREEN_SIZE = 4;

	private LayoutInflater inflater;
	private Context context;
	private int screenCount;
	private int screenNo;

	public MenuNewsGridAdapter(Context context) {
		this.context = context;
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
		// With 6 categories, page 0 shows min(4, 6) = 4 cells and page 1 shows min(4, 2) = 2.
		return Math.min(SCREEN_SIZE, list.size() - screenNo * SCREEN_SIZE);
	}

	@Override
	public NewsCategoryBean getItem(int position) {
		// Offsets into the whole list, so page 1, cell 3 is item 7.
		return list.get(screenNo * SCREEN_SIZE + position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.grid_item_menu_news, null);
			holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
			holder.iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
			holder.tv = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NewsCategoryBean bean = getItem(position);
		ImageLoader.getInstance().displayImage(bean.getImagePath(), holder.iv_item, UIApplication.options);
		holder.tv.setText(bean.getCategoryName());

		// Each bind overwrites the tag, so the listener reads the category this cell shows now,
		// even when the cell is a recycled one.
		holder.ll_item.setTag(bean);
		holder.ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewsCategoryBean item = (NewsCategoryBean) v.getTag();
				Intent intent = new Intent();
				// ActivityNewsList is started with the category's ID under "id" and its name under
				// "title".
				intent.putExtra("id", item.getID());
				intent.putExtra("title", item.getCategoryName());
				CommonUtil.startActivity(context, ActivityNewsList.class, intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		LinearLayout ll_item;
		ImageView iv_item;
		TextView tv;
	}
}
