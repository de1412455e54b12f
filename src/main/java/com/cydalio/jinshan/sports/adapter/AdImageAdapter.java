package com.cydalio.jinshan.sports.adapter;

import java.util.List;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Banner images for AdGallery. An entry is null while its image loads; it then shows a grey
 * cell.
 */
public class AdImageAdapter extends BaseAdapter {

	private Context context;
	private List<Bitmap> list;

	public AdImageAdapter(Context context, List<Bitmap> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Endless while there is an image: the gallery keeps scrolling forward, and every position is
	 * folded onto the list with % size, as the callers do.
	 */
	@Override
	public int getCount() {
		// An empty list gives a count of 0, so getItem's % size never divides by zero.
		return list.size() > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public Bitmap getItem(int position) {
		// With three images, position 7 shows index 1.
		return list.get(position % list.size());
	}

	@Override
	public long getItemId(int position) {
		// The id is the raw position, not folded with % size.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = (ImageView) convertView;
		if (iv == null) {
			iv = new ImageView(context);
			iv.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			// The grey background is set once on creation, and recycled views keep it. It is what
			// shows while an entry is still null.
			iv.setBackgroundColor(0xFFDDDDDD);
		}
		iv.setImageBitmap(getItem(position));
		return iv;
	}
}
