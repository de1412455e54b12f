/*
 * Binds menu entries to 150dp square grid cells whose background cycles through four drawables,
 * and on tap decides whether the entry's target screen may open. The tap handler reads the stored
 * user and the login flag at click time. Logged-out users get a dialog whose button opens the
 * login screen. Users whose type is "100" open any entry. Other users open every entry except the
 * one named 巡查员签到, which shows a no-permission dialog instead.
 */
package com.cydalio.jinshan.sports.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.CommonUtil;
import cn.szg.library.util.DensityUtil;

import com.cydalio.jinshan.sports.ActivityLogin;
import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.MoreItemBean;
import com.cydalio.jinshan.sports.util.UserInfo;

public class GridMoreAdapter extends BaseListAdapter<MoreItemBean> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the dialog currently shown. It is a field so that the button listeners created inside
     * the click handler can dismiss it, and each tap that shows a dialog overwrites it.
     */
    private Dialog dialog;
    private CommonUtil commonUtil;
    /**
     * Two different CommonUtil classes are in use: the library one starts activities, while this
     * app-level one builds the dialogs.
     */
    private com.cydalio.jinshan.sports.util.CommonUtil cUtil;
    private UserInfo uInfo;

    public GridMoreAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        commonUtil = new CommonUtil(context);
        cUtil = new com.cydalio.jinshan.sports.util.CommonUtil(context);
        uInfo = new UserInfo(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_more, null);
            holder = new ViewHolder();
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            holder.iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
            // Cells are sized explicitly to 150dp by 150dp, converted to pixels, since the view is
            // inflated with a null parent and so gets no layout params from one.
            android.widget.AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    DensityUtil.dip2px(context,150),
                    DensityUtil.dip2px(context,150)
            );
            convertView.setLayoutParams(param);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MoreItemBean bean = getItem(position);

        // Backgrounds repeat every four positions. For example, position 5 gives 5 % 4 = 1 and
        // uses back_b, the same as position 1.
        switch (position % 4){
            case 0:
                holder.ll_item.setBackgroundResource(R.drawable.back_a);
                break;
            case 1:
                holder.ll_item.setBackgroundResource(R.drawable.back_b);
                break;
            case 2:
                holder.ll_item.setBackgroundResource(R.drawable.back_c);
                break;
            case 3:
                holder.ll_item.setBackgroundResource(R.drawable.back_d);
                break;
        }

        holder.tv.setText(bean.getName());
        holder.iv_item.setImageResource(bean.getSrc());

        // The bean is kept on the clickable layout, and the handler reads it back from the tapped
        // view to get the entry bound to this cell.
        holder.ll_item.setTag(bean);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both a stored user and the login flag are required. If either is missing, the
                // login prompt in the else branch is shown.
                if(uInfo.getUser() != null && uInfo.getUserIsLogin()){
                    MoreItemBean mBean = (MoreItemBean)v.getTag();

                    if(uInfo.getUser().getUserType().equals("100")){
                        CommonUtil.startActivity(context,mBean.getCls());

                    }else{
                        if(mBean.getName().equals("巡查员签到")){
                            dialog = cUtil.showDialog("提示", "您没有权限", "确定");
                            dialog.findViewById(R.id.bt_dialog_middle).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }else{
                            CommonUtil.startActivity(context,mBean.getCls());
                        }
                    }
                }else{
                    // The login screen is started with the extra jumpLink = 1, and the dialog is
                    // dismissed right after that start call.
                    dialog = cUtil.showDialog("提示", "您还未登录，请先登录。", "确定");
                    dialog.findViewById(R.id.bt_dialog_middle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("jumpLink", 1);
                            commonUtil.startActivity(ActivityLogin.class, intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }

        });
        return convertView;
    }

    private class ViewHolder{
        LinearLayout ll_item;
        TextView tv;
        ImageView iv_item;
    }
}
