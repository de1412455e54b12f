/*
 * Binds a strip of reservation dates, each row showing the two description texts of one date. A
 * row is highlighted when its date text matches the current item. Tapping a bookable date makes it
 * the current item, reports it through OnSelectedDateChanged and redraws the list so the highlight
 * moves. The current item passed in must not be null, because every bind reads its date text.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.VenueReserveDateBean;

public class VenueReserveDateAdapter extends BaseListAdapter<VenueReserveDateBean>{
	
	private LayoutInflater inflater;
	private Context context;
	private VenueReserveDateBean currentItem;//当前选中项目
	private OnSelectedDateChanged callBack;// 项目被选中时回调
	
	/**
	 * The callback must be non-null, because every tap on a bookable date calls it.
	 */
	public VenueReserveDateAdapter(Context $context,VenueReserveDateBean $currentItem,OnSelectedDateChanged $callBack) {
		this.context = $context;
		inflater = LayoutInflater.from($context);
		this.currentItem = $currentItem;
		this.callBack = $callBack;
	}
	
	@Override
	public View getView(int $position, View $convertView, ViewGroup $parent) {
		ViewHolder holder;
		
		if($convertView==null){
			$convertView = inflater.inflate(R.layout.list_item_reserve_date, null);
			holder = new ViewHolder();
			holder.ll_item = (LinearLayout)$convertView.findViewById(R.id.ll_item);
			holder.ll_txt = (LinearLayout)$convertView.findViewById(R.id.ll_txt);
			holder.tv_date = (TextView)$convertView.findViewById(R.id.tv_date);
			holder.tv_num = (TextView)$convertView.findViewById(R.id.tv_num);
			$convertView.setTag(holder);
		}else{
			holder = (ViewHolder)$convertView.getTag();
		}
		final VenueReserveDateBean bean = getItem($position);
		// The bean is stored on the clickable view so the listener reads the date bound when the
		// tap happens, not the one captured for a recycled row.
		holder.ll_txt.setTag(bean);
		
		// Compares the date text, so equal dates held in different objects match too.
		if(TextUtils.equals(currentItem.getDateStr(),bean.getDateStr())){
			// The selected date gets a filled blue background with white texts; other dates get
			// the outlined background and blue text.
			holder.ll_item.setBackgroundResource(R.drawable.rectangle_blue_item_2);
			holder.tv_date.setTextColor(Color.WHITE);
			holder.tv_num.setTextColor(Color.WHITE);
		}else{
			holder.ll_item.setBackgroundResource(R.drawable.rectangle_blue_item_1);
			holder.tv_date.setTextColor(context.getResources().getColor(R.color.special_blue));
			holder.tv_num.setTextColor(context.getResources().getColor(R.color.special_blue));
		}
		holder.tv_date.setText(bean.getDateDescriptionBefore());
		holder.tv_num.setText(bean.getDateDescriptionAfter());
		
		// Only dates with isAppointment 1 get a click listener; other dates clear the one a
		// recycled view may keep from an earlier bookable row.
		if(bean.getIsAppointment()==1){				
			holder.ll_txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Example: tapping date B while A is current makes B current and tells the
					// callback, and the redraw turns A back to outlined and B to filled.
					currentItem = (VenueReserveDateBean)v.getTag();
					callBack.selectDateChanged(currentItem);
					notifyDataSetChanged();
				}
			});
		}else{
			holder.ll_txt.setOnClickListener(null);
		}
		return $convertView;
	}
	
	private class ViewHolder{
		LinearLayout ll_item;
		LinearLayout ll_txt;
		TextView tv_date;
		TextView tv_num;
	}

	/**
	 * This replaces the selection without redrawing, so call notifyDataSetChanged afterwards to
	 * move the highlight; the item must not be null.
	 */
	public void setCurrentItem(VenueReserveDateBean currentItem) {
		this.currentItem = currentItem;
	}

	public VenueReserveDateBean getCurrentItem() {
		return currentItem;
	}
	
	/**
	 * 点击日期时回调该接口
	 */
	public interface OnSelectedDateChanged{
		
		/**
		 * Receives the newly selected date after each tap, before the list redraws.
		 */
		public void selectDateChanged(VenueReserveDateBean dateBean);
	}
}
