package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.ImageLoader;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.SportCategoryList;

/**
 * Sport items of a venue; the selected cell shows its selected image. The screens handle the
 * taps through the grid's item listener.
 */
public class SprotsItemsGridAdapter extends BaseListAdapter<SportCategoryList> {

	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * -1 matches no position, so until setSelected is called every cell shows its normal image.
	 */
	private int pos = -1;

	/**
	 * The int is 0 from both callers and has no use here.
	 */
	public SprotsItemsGridAdapter(Context context, int type) {
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.grid_item_sportsitems, null);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SportCategoryList bean = getItem(position);
		// Only the cell at pos shows its selected image; every other cell shows the normal one.
		String path = pos == position ? bean.getSelectedPath() : bean.getAPPImagePath();
		// With an empty path nothing is loaded, and a recycled cell keeps the image it had before.
		if (!StringUtil.IsEmpty(path)) {
			// This is the library's own ImageLoader, not universal-image-loader; the path is
			// URL-encoded before loading.
			imageLoader.displayImage(StringUtil.getURLEncoder(path), holder.iv_img);
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView iv_img;
	}

	/**
	 * This only stores the position and does not notify the grid. Cells change on their next
	 * getView, so the caller has to refresh the grid.
	 */
	public void setSelected(int pos) {
		this.pos = pos;
	}
}
