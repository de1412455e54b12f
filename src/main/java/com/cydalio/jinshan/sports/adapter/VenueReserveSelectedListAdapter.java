/*
 * Shows venue reservation items as text rows. A tap can remove an item from the adapter's selected
 * list. In getView, each row gets a click listener unless type is 1. The listener reads the bean
 * from the text view's tag and passes it to onItemClick. onItemClick drops matching entries,
 * reports the bean through OnItemChanged and redraws the list.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.VenueReserveItemBean;

import java.util.List;

/**
 * description 场地预约
 */
public class VenueReserveSelectedListAdapter extends BaseListAdapter<VenueReserveItemBean> {
    private LayoutInflater inflater;
    private Context context;
    private OnItemChanged callBack;
    private List<VenueReserveItemBean> listSelected;
    /**
     * 0 makes rows tappable. 1 shows them with gray text and a gray background and gives them no
     * click listener.
     */
    private int type = 0;

    /**
     * Call this before rows are first inflated, because the gray background is applied only when a
     * row view is created.
     */
    public void setType(int type) {
        this.type = type;
    }

    public VenueReserveSelectedListAdapter(Context context, OnItemChanged callBack) {
        this.context = context;
        this.callBack = callBack;
        this.inflater = LayoutInflater.from(context);
        // Keeps the reference that getList() returns here, so onItemClick removes items from that
        // same list object.
        listSelected = getList();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_venuereserve, null);
            holder = new ViewHolder();
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            if (type == 1) {
                holder.ll_item.setBackgroundResource(R.drawable.rectangle_gray_background);
            }
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VenueReserveItemBean bean = getItem(position);
        // The tag carries the current bean, so a recycled row's listener acts on the item now
        // shown, not the one the row was first bound to.
        holder.tv.setTag(bean);
        // The row text is the description, a space, the fee formatted by StringUtil.FloatToString,
        // then 元/ and the fee info.
        holder.tv.setText(bean.getDescription() + " "
                + StringUtil.FloatToString(Float.valueOf(bean.getFee())) + "元/"
                + bean.getFeeInfo());
        if (type == 1) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.black_ddd));
        } else {
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick((VenueReserveItemBean) v.getTag());
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        LinearLayout ll_item;
        TextView tv;
    }

    private void onItemClick(VenueReserveItemBean bean) {
        // Each entry whose ID equals the tapped bean's ID is removed. Each removal calls back with
        // the tapped bean and refreshes the list.
        for (int i = 0; i < listSelected.size(); i++) {
            if (listSelected.get(i).getID() == bean.getID()) {
                listSelected.remove(i);
                callBack.selectedItemChange(bean);
                notifyDataSetChanged();
            }
        }
    }


    public interface OnItemChanged {
        public void selectedItemChange(VenueReserveItemBean bean);
    }

}
