/*
 * Shows the selected participants as a grid of names, followed by one add cell while the list is
 * shorter than maxSize. Tapping the add cell starts ActivityActiveAddSporter for a result, passing
 * the ActivityProject and type, and uses type as the request code. Tapping a name removes the
 * entry with a matching ID card number from the list, refreshes the grid and reports the removed
 * participant through OnItemClicked. The adapter keeps the caller's list object itself, so
 * removals here and appends through setList change that same list.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalio.jinshan.sports.ActivityActiveAddSporter;
import com.cydalio.jinshan.sports.BaseActivity;
import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.ActivityProject;
import com.cydalio.jinshan.sports.bean.SporterBean;

import java.util.List;

/**
 * 添加参赛队员
 */
public class SporterAddGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<SporterBean> list;
	/**
	 * Upper limit on participants; once the list reaches it, the add cell is no longer counted.
	 */
	private int maxSize;
	private OnItemClicked callBack;
	/**
	 * Sent to the add screen as the "type" extra and also used as the request code for
	 * startActivityForResult.
	 */
	private int type;
	private ActivityProject item;

	public SporterAddGridAdapter(Context context, List<SporterBean> list,
			int type, int maxSize, ActivityProject item, OnItemClicked callBack) {
		this.context = context;
		this.list = list;
		this.maxSize = maxSize;
		this.callBack = callBack;
		this.type = type;
		this.item = item;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Example: maxSize 5 with 3 participants gives 4 cells, the last being the add cell; with
		// 5 participants it gives 5 cells and no add cell.
		return list.size() < maxSize ? list.size() + 1 : list.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public SporterBean getItem(int i) {
		// Any position at or past the end of the list yields null, which getView treats as the add
		// cell.
		return list.size() > 0 && i < list.size() ? list.get(i) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.grid_item_sporter, null);
			holder.fl_item = (FrameLayout) convertView
					.findViewById(R.id.fl_item);
			holder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SporterBean bean = getItem(position);
		if (bean == null) {
			holder.tv_name.setVisibility(View.GONE);
			holder.iv_add.setVisibility(View.VISIBLE);
			holder.iv_add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							ActivityActiveAddSporter.class);
					intent.putExtra("item", item);
					intent.putExtra("type", type);
					((BaseActivity) context).startActivityForResult(intent,
							type);
				}
			});
		} else {
			holder.tv_name.setVisibility(View.VISIBLE);
			holder.tv_name.setTag(bean);
			holder.iv_add.setVisibility(View.GONE);
			holder.tv_name.setText(bean.getName());
			holder.tv_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SporterBean bean = (SporterBean) v.getTag();
					for (int i = 0; i < list.size(); i++) {
						// Entries are matched by ID card number rather than by object, so every
						// list entry needs a non-null ID card for equals to be called.
						if (list.get(i).getIdCard().equals(bean.getIdCard())) {
							list.remove(i);
							notifyDataSetChanged();
							callBack.selectedItemClicked(bean);
						}
					}
				}
			});
		}

		return convertView;
	}

	private class ViewHolder {
		FrameLayout fl_item;
		ImageView iv_add;
		TextView tv_name;
	}

	public interface OnItemClicked {

		public void selectedItemClicked(SporterBean bean);

	}

	public void setList(List<SporterBean> list) {
		// Appends to the held list instead of replacing it; the caller must call
		// notifyDataSetChanged to redraw the grid.
		this.list.addAll(list);
	}
}
