/*
 * Shows one category's types as radio buttons and tracks which single type is chosen. An item
 * counts as chosen when both its sport type and its type name equal those of currentItemBean.
 * Clicking an unchecked button makes its item the current one, reports it through OnItemSelected
 * with the row position pos, and redraws the grid so only that button stays checked.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import cn.szg.library.adapter.BaseListAdapter;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.AppTypeItemBean;

public class VenueCategoryListGridItemAdapter extends BaseListAdapter<AppTypeItemBean> {

	private LayoutInflater inflater;
	private Context context;
	private int pos;//在列表中的位置
	/**
	 * The type currently chosen in this grid; when it is null, no button is checked.
	 */
	private AppTypeItemBean currentItemBean;
	private OnItemSelected callBack;

	public VenueCategoryListGridItemAdapter(Context context, int pos, AppTypeItemBean currentItemBean,
			OnItemSelected callBack) {
		this.context = context;
		this.pos = pos;
		this.currentItemBean = currentItemBean;
		this.callBack = callBack;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_grid_venue_category, null);
			holder.rb = (RadioButton) convertView.findViewById(R.id.rb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AppTypeItemBean bean = getItem(position);
		holder.rb.setText(bean.getTypeName());
		holder.rb.setTag(bean);

		// Both fields must match: an item with the same sport type but a different name stays
		// unchecked.
		if (currentItemBean != null && currentItemBean.getSportType() == bean.getSportType()
				&& currentItemBean.getTypeName().equals(bean.getTypeName())) {
			holder.rb.setChecked(true);
		} else {
			holder.rb.setChecked(false);
			// A click listener is attached only to unchecked buttons, so clicking the current
			// choice never reports it again.
			holder.rb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppTypeItemBean bean = (AppTypeItemBean) v.getTag();
					// The current item is updated before the redraw so that the redraw checks the
					// newly chosen button.
					currentItemBean = bean;
					callBack.onItemSelected(bean, pos);
					notifyDataSetChanged();
				}
			});
		}

		return convertView;
	}

	private class ViewHolder {
		RadioButton rb;
	}

	public interface OnItemSelected {
		public void onItemSelected(AppTypeItemBean bean, int pos);
	}

}
