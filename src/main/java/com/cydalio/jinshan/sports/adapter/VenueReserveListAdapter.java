/*
 * Binds a reservation table where each row is a key label followed by up to six slot cells taken
 * from that row's value list. Each cell is drawn as unavailable, free with its fee, or selected,
 * by looking its slot's ID up in a selection list the caller can share through the constructor.
 * Taps add or remove slots through onSelected. Each change goes through notifyList, which reports
 * the selection to OnSelectedItemChanged and redraws the table. Selections accumulate, and adding
 * a slot never clears earlier picks.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.VenueReserveItemBean;
import com.cydalio.jinshan.sports.bean.VenueReserveListBean;

import java.util.ArrayList;
import java.util.List;

public class VenueReserveListAdapter extends BaseListAdapter<VenueReserveListBean>{

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Holds only the slot list of the row bound most recently; click handlers read their slot from
	 * the cell tag instead.
	 */
	private List<VenueReserveItemBean> listItem;
	private List<VenueReserveItemBean> listSelected;//选中的item集合
	private OnSelectedItemChanged callBack;// 项目被选中时回调
	
	public VenueReserveListAdapter(Context $context,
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

			$convertView = inflater.inflate(R.layout.list_item_venue_reserve,
					null);

			holder.tv_0 = (TextView)$convertView.findViewById(R.id.tv_0);
			holder.tv[0] = (TextView)$convertView.findViewById(R.id.tv_1);
			holder.tv[1] = (TextView)$convertView.findViewById(R.id.tv_2);
			holder.tv[2] = (TextView)$convertView.findViewById(R.id.tv_3);
			holder.tv[3] = (TextView)$convertView.findViewById(R.id.tv_4);
			holder.tv[4] = (TextView)$convertView.findViewById(R.id.tv_5);
			holder.tv[5] = (TextView)$convertView.findViewById(R.id.tv_6);

			$convertView.setTag(holder);
		} else {
			holder = (ViewHolder) $convertView.getTag();
		}
		
		VenueReserveListBean bean = getItem($position);
		
		// The row's slot list is read by position from the backing list; slots after the sixth are
		// never shown.
		listItem = list.get($position).getValue();
		holder.tv_0.setText(bean.getKey());
		// Rows with fewer than six slots empty the extra cells a recycled view may still fill.
		for(int i=0;i<6;i++){
			if(listItem.size()>i){
				if(listItem.get(i).getIsAppointment()==0){//不可预约
					// An unavailable cell is gray with no text and no listener, but its tag still
					// carries the slot so a stale selection can be removed just below.
					holder.tv[i].setBackgroundResource(R.drawable.rectangle_gray_item_0);
					holder.tv[i].setText("");
					holder.tv[i].setTag(listItem.get(i));
					holder.tv[i].setOnClickListener(null);
					if (isSelected(listItem.get(i))) {				
						onSelected((VenueReserveItemBean)holder.tv[i].getTag(), 1);
					}
				}else{
					if(!isSelected(listItem.get(i))){
						// A free cell shows its fee, or nothing when the fee is 0, and a tap adds
						// the slot (status 2).
						holder.tv[i].setBackgroundResource(R.drawable.rectangle_gray_item_1);
						holder.tv[i].setText(listItem.get(i).getFee() == 0 ? "" : StringUtil
								.FloatToString(listItem.get(i).getFee()));
						holder.tv[i].setTag(listItem.get(i));
						holder.tv[i].setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								onSelected((VenueReserveItemBean)v.getTag(), 2);
							}
						});
					}else{
						// A selected cell shows no fee text, and a tap removes the slot (status
						// 1).
						holder.tv[i].setBackgroundResource(R.drawable.rectangle_gray_item_2);
						holder.tv[i].setText("");
						holder.tv[i].setTag(listItem.get(i));
						holder.tv[i].setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								onSelected((VenueReserveItemBean)v.getTag(), 1);
							}
						});
					}
				}
			}else{
				// Resource 0 clears the background, and the null tag and listener leave the cell
				// inert.
				holder.tv[i].setBackgroundResource(0);
				holder.tv[i].setText("");
				holder.tv[i].setTag(null);
				holder.tv[i].setOnClickListener(null);
			}
		}
		
		return $convertView;
	}

	@Override
	public List<VenueReserveListBean> getList() {
		return list;
	}
	
	/**
	 * 单元格被点击
	 */
	private void onSelected(VenueReserveItemBean $bean, int $status) {

		// 将选中的加入到集合中
		if (listSelected == null) {
			// A null selection becomes a new list the caller does not hold; the notify runs even
			// when nothing was added.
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
			// Removes each entry with the matching ID and notifies once per removal.
			for (int i = 0; i < listSelected.size(); i++) {
				if (listSelected.get(i).getID() == $bean.getID()) {
					listSelected.remove(i);
					notifyList();
				}
			}
		} else {// 不存在则加入
			if($status==2){
				// The slot is added without clearing other picks; for example, tapping slots 3
				// then 8 leaves [3, 8].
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
		// The callback gets the live list first, then the table redraws; the callback must be
		// non-null.
		callBack.selectedItemChange(listSelected);
		this.notifyDataSetChanged();
	}
	
	private class ViewHolder {
		
		TextView tv_0;
		/**
		 * Six fixed cells, bound in getView to tv_1 through tv_6.
		 */
		TextView[] tv = new TextView[6];
	}
	
	/**
	 * Clears the list in place with no redraw or callback; the list must not be null.
	 */
	public void clearListSelected() {
		listSelected.clear();
	}

	/**
	 * Replaces the selection by reference; the table shows it on its next redraw.
	 */
	public void setListSelected(List<VenueReserveItemBean> listSelected) {
		this.listSelected = listSelected;
	}

	public interface OnSelectedItemChanged {

		public void selectedItemChange(List<VenueReserveItemBean> list);
	}

}
