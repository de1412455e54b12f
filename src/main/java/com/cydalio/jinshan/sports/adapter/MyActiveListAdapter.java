/*
 * Lists the activities the user has registered for, showing the image, the activity name, the
 * registered project and a status text colored by registration status. Tapping the row opens the
 * activity's detail screen with the activity id. Status 4 also reveals a button that opens the
 * comment-writing screen for that activity and project. Rows are recycled through a ViewHolder, so
 * every bind first hides the button and the status switch then decides whether to show it.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.CommonUtil;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.ActivityActiveDetail;
import com.cydalio.jinshan.sports.ActivityCommentWrite;
import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.application.UIApplication;
import com.cydalio.jinshan.sports.bean.MyActivityProject;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyActiveListAdapter extends BaseListAdapter<MyActivityProject> {

    /**
     * Inflater and context are kept for row inflation, color lookups and starting activities from
     * the click handlers.
     */
    private LayoutInflater inflater;
    private Context context;
    public MyActiveListAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_myorder, null);
            holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.iv = (ImageView) convertView.findViewById(R.id.o_iv);
            holder.tv_title = (TextView) convertView.findViewById(R.id.o_title);
            holder.tv_subtitle = (TextView) convertView.findViewById(R.id.o_subtitle);
            holder.tv_status = (TextView) convertView.findViewById(R.id.o_status);
            holder.tv_button = (TextView) convertView.findViewById(R.id.tv_button);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyActivityProject bean = getItem(position);

        // The button's tag carries the whole bean, so its click handler can read both the activity
        // id and the project id of the row it belongs to.
        holder.tv_button.setTag(bean);
        // With no image path the old picture and its pending load are cleared, so a recycled row
        // doesn't keep the previous item's image.
        if(!StringUtil.IsEmpty(bean.getImagePath())){
            ImageLoader.getInstance().displayImage(bean.getImagePath(), holder.iv, UIApplication.options);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.iv);
            holder.iv.setImageDrawable(null);
        }
        holder.tv_title.setText(bean.getActivityName());
        holder.tv_subtitle.setText("报名项目：" + bean.getActivityProjectName());
        holder.tv_status.setText(bean.getStatusDescription());
        // Hidden by default on every bind; only status 4 below makes it visible again, so a
        // recycled row does not keep a button from its previous item.
        holder.tv_button.setVisibility(View.INVISIBLE);
        // The row tag stores only the activity id. The click handler turns it back into an int
        // with toString and parseInt, so the id must print as a plain integer.
        holder.rl_item.setTag(bean.getT_HD_Activity_ID());
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", Integer.parseInt(v.getTag().toString()));
                CommonUtil.startActivity(context, ActivityActiveDetail.class, intent);
            }
        });
        // Registration status picks the status text color. Statuses 1, 2, 3 and 5 only recolor,
        // and any value outside 1 to 5 leaves the color unchanged.
        switch (bean.getRegisterStatus()){
            case 1:
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.text_dsh11));
                break;
            case 2:
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.text_ytg12));
                break;
            case 3:
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.text_wtg13));
                break;
            // Status 4 is the only case that shows the button. Its handler starts the comment
            // screen with commentType 1 and type 1, along with the activity and project ids.
            case 4:{
                holder.tv_button.setVisibility(View.VISIBLE);
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.text_wtg14));
                holder.tv_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        MyActivityProject iBean = (MyActivityProject)v.getTag();
                        intent.putExtra("id", iBean.getT_HD_Activity_ID());
                        intent.putExtra("activityProjectID", iBean.getT_HD_ActivityProject_ID());
                        intent.putExtra("commentType", 1);
                        intent.putExtra("type", 1);
                        CommonUtil.startActivity(context, ActivityCommentWrite.class, intent);
                    }
                });
                break;
            }
            case 5:
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.text_ypj15));
                break;
        }

        return convertView;
    }

    private class ViewHolder{
        RelativeLayout rl_item;
        ImageView iv;
        TextView tv_title;
        TextView tv_subtitle;
        TextView tv_status;
        TextView tv_button;
    }
}
