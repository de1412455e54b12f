/*
 * Binds bookable time slots as grid cells and keeps a list of selected slots. That list is the
 * caller's own from the constructor, until the adapter replaces a null list with a new one. Each
 * bind draws a cell as unavailable, free or selected by looking its ID up in the selection, and a
 * tap on a free or selected cell adds or removes it through onSelected. Every change goes through
 * notifyList, which hands the list to the OnSelectedItemChanged callback and then redraws the
 * grid.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.VenueReserveItemBean;

import java.util.ArrayList;
import java.util.List;

public class VenueReserveGridAdapter extends BaseListAdapter<VenueReserveItemBean>{

	private LayoutInflater inflater;
	private Context context;
	/**
	 * The caller's list is held by reference, so adds and removes here show in the caller's list;
	 * it may be null until the first change creates a new one.
	 */
	private List<VenueReserveItemBean> listSelected;//选中的item集合
	private OnSelectedItemChanged callBack;// 项目被选中时回调

	public VenueReserveGridAdapter(Context $context,
			List<VenueReserveItemBean> $listSelected,
			OnSelectedItemChanged $callBack) {
		this.context = $context;
		this.callBack = $callBack;
		inflater = LayoutInflater.from($context);
		this.listSelected = $listSelected;
	}
	
	@Override
	public View getView(int $position, View $convertView, ViewGroup $parent) {
		ViewHolder holder;
		if ($convertView == null) {

			holder = new ViewHolder();

			$convertView = inflater.inflate(R.layout.grid_item_venuereserve,
					null);

			holder.ll_item = (LinearLayout)$convertView.findViewById(R.id.ll_item);
			holder.tv_name = (TextView)$convertView.findViewById(R.id.tv_name);
			holder.view = $convertView.findViewById(R.id.view);
			holder.tv_time = (TextView) $convertView.findViewById(R.id.tv_time);
			holder.tv_price = (TextView) $convertView.findViewById(R.id.tv_price);

			$convertView.setTag(holder);
		} else {
			holder = (ViewHolder) $convertView.getTag();
		}
		
		VenueReserveItemBean bean = getItem($position);
		
		holder.tv_name.setText(bean.getAllowTimeName());
		holder.tv_time.setText(bean.getAllowTimeStr());
		// The price reads as the formatted fee, then 元/, then the fee info text.
		holder.tv_price.setText(StringUtil.FloatToString(bean.getFee())
				+ "元/" + bean.getFeeInfo());
		
		// A slot with isAppointment 0 is not bookable and takes no taps. If it is still in the
		// selection, binding it removes it there, which also redraws and calls back.
		if (bean.getIsAppointment() == 0) {
			
			holder.ll_item.setBackgroundResource(R.drawable.rectangle_gray_item_0);
			holder.ll_item.setOnClickListener(null);
			// The tag is set even though no listener is attached, so the removal below can read
			// the bean back from the cell.
			holder.ll_item.setTag(bean);
			holder.tv_name.setTextColor(Color.BLACK);
			holder.tv_price.setTextColor(Color.BLACK);
			holder.tv_time.setTextColor(Color.BLACK);
			holder.view.setBackgroundColor(context.getResources().getColor(R.color.special_blue));
			
			if (isSelected(bean)) {				
				onSelected((VenueReserveItemBean)holder.ll_item.getTag(), 1);
			}
		} else {
			
			// A free cell gets a blue outline and black text, and a tap adds the slot (status 2).
			if (!isSelected(bean)) {
				holder.ll_item.setBackgroundResource(R.drawable.rectangle_blue_1);
				holder.ll_item.setTag(bean);
				holder.tv_name.setTextColor(Color.BLACK);
				holder.tv_price.setTextColor(Color.BLACK);
				holder.tv_time.setTextColor(Color.BLACK);
				holder.view.setBackgroundColor(context.getResources().getColor(R.color.special_blue));
				
				holder.ll_item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onSelected((VenueReserveItemBean)v.getTag(), 2);
					}
				});
			} else {
				// A selected cell is filled blue with white text and divider, and a tap removes
				// the slot (status 1).
				holder.ll_item.setBackgroundResource(R.drawable.rectangle_blue_2);
				holder.ll_item.setTag(bean);
				holder.tv_name.setTextColor(Color.WHITE);
				holder.tv_price.setTextColor(Color.WHITE);
				holder.tv_time.setTextColor(Color.WHITE);
				holder.view.setBackgroundColor(Color.WHITE);
				
				holder.ll_item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onSelected((VenueReserveItemBean)v.getTag(), 1);
					}
				});
			}
		}
		return $convertView;
	}

	/**
	 * 单元格被点击
	 */
	private void onSelected(VenueReserveItemBean $bean, int $status) {

		// 将选中的加入到集合中
		if (listSelected == null) {
			// A null selection is replaced by a new list the caller does not hold, and the
			// callback is how the caller gets it; the notify runs even when nothing was added.
			listSelected = new ArrayList<VenueReserveItemBean>();
			
			if($status==2){
				listSelected.add($bean);
			}
			notifyList();
		} else if (listSelected.size() == 0) {
			if($status==2){
				listSelected.add($bean);
			}
			notifyList();
		} else if($status==1){// 选中的已存在，则移除
			// Status 1 removes each entry whose ID matches and notifies after every removal.
			for (int i = 0; i < listSelected.size(); i++) {
				if (listSelected.get(i).getID() == $bean.getID()) {
					listSelected.remove(i);
					notifyList();
				}
			}
		} else {// 不存在则加入
			if($status==2){
				// A slot whose appointment status is 2 clears the other picks first and becomes
				// the only selection; for example, with slots 5 and 7 selected, tapping slot 9
				// gives [9] if its status is 2 and [5, 7, 9] otherwise.
				if($bean.getAppointmentStatus()==2){
					listSelected.clear();
				}
				listSelected.add($bean);
				notifyList();
			}
		}
	}
	
	/**
	 * 该项是否被选中
	 */
	private boolean isSelected(VenueReserveItemBean item) {

		// A null or empty list means nothing is selected; otherwise the list is scanned in order
		// by ID.
		if (listSelected == null || listSelected.size() == 0)
			return false;

		for (VenueReserveItemBean i : listSelected) {
			if (i.getID() == item.getID())
				return true;
		}
		return false;
	}
	
	private void notifyList(){
		
		// The callback runs before the redraw and receives the live list; it must be non-null.
		callBack.selectedItemChange(listSelected);
		this.notifyDataSetChanged();
	}
	
	private class ViewHolder {
		
		LinearLayout ll_item;
		TextView tv_name;
		View view;
		TextView tv_time;
		TextView tv_price;
	}
	
	/**
	 * Empties the list in place, so a list shared with the caller empties too; this does not
	 * redraw or call back, and the list must not be null.
	 */
	public void clearListSelected() {
		listSelected.clear();
	}

	/**
	 * Swaps in another selection list by reference, with no redraw or callback.
	 */
	public void setListSelected(List<VenueReserveItemBean> listSelected) {
		this.listSelected = listSelected;
	}

	public interface OnSelectedItemChanged {

		/**
		 * Receives the adapter's selection list itself after every change.
		 */
		public void selectedItemChange(List<VenueReserveItemBean> list);
	}
}
