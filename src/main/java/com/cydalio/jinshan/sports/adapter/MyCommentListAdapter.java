/*
 * Shows the user's own comments: a title that links back to the commented venue or activity, the
 * comment text, and, for type 1, a rating plus up to three thumbnails. Each thumbnail opens a
 * full-screen image pager with the comment's complete URL list and its own start index, then
 * applies the popout exit animation on the hosting activity. Comments of any other type hide the
 * rating and the photo area and instead give the text a minimum height of 50dp. Rows are recycled
 * through a ViewHolder, so each branch sets the visibility of the slots it relies on.
 */
package com.cydalio.jinshan.sports.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.CommonUtil;
import cn.szg.library.util.DensityUtil;
import cn.szg.library.util.ImageLoader;

import com.cydalio.jinshan.sports.ActivityActiveDetail;
import com.cydalio.jinshan.sports.ActivityVenueDetail;
import com.cydalio.jinshan.sports.ImagePagerActivity;
import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.ImageList;
import com.cydalio.jinshan.sports.bean.MyCommentListItem;

public class MyCommentListAdapter extends BaseListAdapter<MyCommentListItem> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Library image loader, created per adapter and used for the thumbnails.
     */
    private ImageLoader imageLoader;

    public MyCommentListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_mycomment, null);
            holder.rb = (RatingBar) convertView.findViewById(R.id.rb);
            holder.rl_photo = (RelativeLayout) convertView.findViewById(R.id.rl_photo);
            holder.iv_01 = (ImageView) convertView.findViewById(R.id.iv_01);
            holder.iv_02 = (ImageView) convertView.findViewById(R.id.iv_02);
            holder.iv_03 = (ImageView) convertView.findViewById(R.id.iv_03);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyCommentListItem bean = getItem(position);

        holder.tv_title.setText(bean.getTitle());

        // The title carries its bean, so the click handler picks the detail screen from that row's
        // comment kind.
        holder.tv_title.setTag(bean);
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCommentListItem be = (MyCommentListItem) v.getTag();
                // Comment kind 1 opens the venue detail, and every other kind opens the activity
                // detail; both pass the business id as the extra "id".
                if (be.getCommentKind() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("id", be.getBussinessID());
                    CommonUtil.startActivity(context, ActivityVenueDetail.class, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("id", be.getBussinessID());
                    CommonUtil.startActivity(context, ActivityActiveDetail.class, intent);
                }
            }
        });
        holder.tv_content.setText(bean.getEvaluationContent());
        // Only type 1 comments show a rating and photos, and the rating value comes straight from
        // getEvaluationGoalM.
        if (bean.getType() == 1) {
            holder.rb.setVisibility(View.VISIBLE);
            holder.rb.setRating(bean.getEvaluationGoalM());
            // A null or empty image list hides all three slots and collapses the photo area in the
            // else branch below.
            if (bean.getImageList() != null && bean.getImageList().size() > 0) {
                holder.rl_photo.setVisibility(View.VISIBLE);
                // Always true here, since the outer check guarantees at least one image; slot 1
                // shows the first URL.
                if(bean.getImageList().size() >= 1){
                    imageLoader.displayImage(bean.getImageList().get(0).getImageUrl(), holder.iv_01);
                    holder.iv_01.setTag(bean);
                    holder.iv_01.setVisibility(View.VISIBLE);
                    // Each slot's handler copies every image URL of the tagged comment into an
                    // array, so the pager can swipe through all of them. It passes the slot's own
                    // index, 0 here, as image_index.
                    holder.iv_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyCommentListItem iBean = (MyCommentListItem)v.getTag();
                            String[] pic = new String[iBean.getImageList().size()];
                            for(int i=0; i<iBean.getImageList().size(); i++){
                                pic[i] = iBean.getImageList().get(i).getImageUrl();
                            }
                            Intent intent = new Intent();
                            intent.putExtra("image_urls", pic);
                            intent.putExtra("image_index", 0);
                            // The following step casts the context to Activity to apply popout as
                            // the exit animation, so the adapter must be given an Activity context
                            // or the cast throws ClassCastException.
                            CommonUtil.startActivity(context, ImagePagerActivity.class, intent);
                            ((Activity) context).overridePendingTransition(0, R.anim.popout);
                        }
                    });
                }

                // With exactly one image, the else branch hides slots 2 and 3, so a one-image list
                // shows iv_01 only.
                if(bean.getImageList().size() >= 2) {
                    imageLoader.displayImage(bean.getImageList().get(1).getImageUrl(), holder.iv_02);
                    holder.iv_02.setTag(bean);
                    holder.iv_02.setVisibility(View.VISIBLE);
                    holder.iv_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyCommentListItem iBean = (MyCommentListItem)v.getTag();
                            String[] pic = new String[iBean.getImageList().size()];
                            for(int i=0; i<iBean.getImageList().size(); i++){
                                pic[i] = iBean.getImageList().get(i).getImageUrl();
                            }
                            Intent intent = new Intent();
                            intent.putExtra("image_urls", pic);
                            // Index 1 makes the pager open on the second image.
                            intent.putExtra("image_index", 1);
                            CommonUtil.startActivity(context, ImagePagerActivity.class, intent);
                            ((Activity) context).overridePendingTransition(0, R.anim.popout);
                        }
                    });
                }else{
                    holder.iv_02.setVisibility(View.INVISIBLE);
                    holder.iv_03.setVisibility(View.INVISIBLE);
                }

                // The third slot is filled when there are three images or more; the pager gets every
                // URL.
                if(bean.getImageList().size() >= 3) {
                    imageLoader.displayImage(bean.getImageList().get(2).getImageUrl(), holder.iv_03);
                    holder.iv_03.setTag(bean);
                    holder.iv_03.setVisibility(View.VISIBLE);
                    holder.iv_03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyCommentListItem iBean = (MyCommentListItem)v.getTag();
                            String[] pic = new String[iBean.getImageList().size()];
                            for(int i=0; i<iBean.getImageList().size(); i++){
                                pic[i] = iBean.getImageList().get(i).getImageUrl();
                            }
                            Intent intent = new Intent();
                            intent.putExtra("image_urls", pic);
                            // Index 2 opens the pager on the third image; a fourth or later image
                            // is reachable only by swiping.
                            intent.putExtra("image_index", 2);
                            CommonUtil.startActivity(context, ImagePagerActivity.class, intent);
                            ((Activity) context).overridePendingTransition(0, R.anim.popout);
                        }
                    });
                }else{
                    // With exactly two images only the third slot is hidden, and slot 2 stays
                    // visible from the branch above.
                    holder.iv_03.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.iv_01.setVisibility(View.INVISIBLE);
                holder.iv_02.setVisibility(View.INVISIBLE);
                holder.iv_03.setVisibility(View.INVISIBLE);
                holder.rl_photo.setVisibility(View.GONE);
            }
        } else {
            // With no rating or photos, the text is given a minimum height of 50dp, converted to
            // pixels.
            holder.tv_content.setMinHeight(DensityUtil.dip2px(context,50));
            holder.rb.setVisibility(View.INVISIBLE);
            holder.rl_photo.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation, so recycled rows skip findViewById.
     */
    private class ViewHolder{
        RatingBar rb;
        RelativeLayout rl_photo;
        ImageView iv_01;
        ImageView iv_02;
        ImageView iv_03;
        TextView tv_title;
        TextView tv_content;
    }
}
