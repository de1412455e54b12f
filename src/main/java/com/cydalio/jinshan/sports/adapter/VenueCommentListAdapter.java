/*
 * Binds venue comment entries to list rows, caching each row's child views in a holder kept as the
 * row's tag. Each getView fills the avatar, name, time and text, and picks one of two divider
 * views from the height flag given at construction. It then branches on the item type: type 1
 * shows a rating and up to three thumbnails, and any other type hides both. Tapping a thumbnail
 * opens ImagePagerActivity with every image URL of that comment and the index of the tapped one.
 * It then applies a closing animation through the context cast to Activity, so the adapter must be
 * built with an Activity context.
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
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.ImagePagerActivity;
import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.bean.StaduimAppointCommentList;
import com.cydalio.jinshan.sports.view.CircleImageView;

/**
 * 场馆评论列表适配器
 * 
 */
public class VenueCommentListAdapter extends
		BaseListAdapter<StaduimAppointCommentList> {

	private LayoutInflater inflater;
	private Context context;
	
	private int height;// 1 时显示 view1，否则显示 view5

	/**
	 * One loader per adapter, shared by the avatar and every thumbnail load in all rows.
	 */
	private ImageLoader imageLoader;

	/**
	 * The context is used to launch the image viewer, for the Activity cast in the click handlers
	 * and for dp conversion in reply rows; height is only compared with 1.
	 */
	public VenueCommentListAdapter(Context $context,int $height) {
		this.context = $context;
		inflater = LayoutInflater.from($context);
		imageLoader = new ImageLoader($context);
		this.height = $height;
	}

	@Override
	public View getView(int $position, View $convertView, ViewGroup $parent) {
		ViewHolder holder;
		// A null convertView means a new row: inflate it, look up each child once and store the
		// holder as its tag, so recycled rows skip the lookups.
		if ($convertView == null) {

			holder = new ViewHolder();

			$convertView = inflater.inflate(R.layout.list_item_comment, null);

			holder.rb = (RatingBar) $convertView.findViewById(R.id.rb);
			holder.rl_photo = (RelativeLayout)$convertView.findViewById(R.id.rl_photo);
			holder.iv_01 = (ImageView) $convertView.findViewById(R.id.iv_01);
			holder.iv_02 = (ImageView) $convertView.findViewById(R.id.iv_02);
			holder.iv_03 = (ImageView) $convertView.findViewById(R.id.iv_03);
			holder.iv_head = (CircleImageView) $convertView.findViewById(R.id.iv_head);
			holder.tv_title = (TextView) $convertView.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) $convertView.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) $convertView.findViewById(R.id.tv_content);
			holder.view1 = $convertView.findViewById(R.id.view1);
			holder.view5 = $convertView.findViewById(R.id.view5);

			$convertView.setTag(holder);
		} else {
			holder = (ViewHolder) $convertView.getTag();
		}
		final StaduimAppointCommentList bean = getItem($position);
		//设置头像
		if(!StringUtil.IsEmpty(bean.getCommentUserHeadImage())){
			imageLoader.displayImage(bean.getCommentUserHeadImage(), holder.iv_head);
		}else{
			// The default avatar replaces any image a recycled row still shows when this comment
			// has no head image URL.
			holder.iv_head.setImageResource(R.drawable.ico_head);
		}
		holder.tv_title.setText(bean.getCommentUserName());
		holder.tv_time.setText(bean.getEvaluationTimeStr());
		holder.tv_content.setText(bean.getEvaluationContent());
		
		// Both views are set on every bind because a recycled row keeps the visibility the
		// previous item left.
		if(height==1){
			holder.view1.setVisibility(View.VISIBLE);
			holder.view5.setVisibility(View.GONE);
		}else{
			holder.view1.setVisibility(View.GONE);
			holder.view5.setVisibility(View.VISIBLE);
		}
		//设置类型
		if(bean.getType()==1){//评论
			
			holder.rb.setVisibility(View.VISIBLE);
			holder.rb.setRating(bean.getEvaluationGoals());
			//设置图片
			if(bean.getImageList()!=null && bean.getImageList().size()>0){
				// With at least one image the strip is shown and each slot is then filled or
				// hidden; for example, two images fill iv_01 and iv_02 and leave iv_03 invisible
				// but still taking its space.
				holder.rl_photo.setVisibility(View.VISIBLE);
				if(bean.getImageList().size()>=1){
					imageLoader.displayImage(bean.getImageList().get(0).getImageUrl(), holder.iv_01);
					// The bean goes on the view tag so the click handler reads the comment bound
					// at tap time, not one a recycled row held before.
					holder.iv_01.setTag(bean);
					holder.iv_01.setVisibility(View.VISIBLE);
					holder.iv_01.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							StaduimAppointCommentList iBean =  (StaduimAppointCommentList)v.getTag();
							// The array holds the whole image list, so the viewer can page through
							// every image of the comment; index 0 opens it on the first.
							String[] pic=new String[iBean.getImageList().size()];
							for (int i = 0; i < iBean.getImageList().size(); i++) {
								pic[i] = iBean.getImageList().get(i).getImageUrl();
							}
							Intent intent = new Intent();
							intent.putExtra("image_urls", pic);
							intent.putExtra("image_index", 0);
							CommonUtil.startActivity(context, ImagePagerActivity.class, intent);
							((Activity) context).overridePendingTransition(0, R.anim.popout);
						}
					});
				}
				if(bean.getImageList().size()>=2){
					imageLoader.displayImage(bean.getImageList().get(1).getImageUrl(), holder.iv_02);
					holder.iv_02.setTag(bean);
					holder.iv_02.setVisibility(View.VISIBLE);
					holder.iv_02.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							StaduimAppointCommentList iBean =  (StaduimAppointCommentList)v.getTag();
							String[] pic=new String[iBean.getImageList().size()];
							for (int i = 0; i < iBean.getImageList().size(); i++) {
								pic[i] = iBean.getImageList().get(i).getImageUrl();
							}
							Intent intent = new Intent();
							intent.putExtra("image_urls", pic);
							// Index 1 makes the viewer open on the second image.
							intent.putExtra("image_index", 1);
							CommonUtil.startActivity(context, ImagePagerActivity.class, intent);
							((Activity) context).overridePendingTransition(0, R.anim.popout);
						}
					});
				}else{
					// With only one image both other slots become INVISIBLE, so the row keeps its
					// spacing.
					holder.iv_02.setVisibility(View.INVISIBLE);
					holder.iv_03.setVisibility(View.INVISIBLE);
				}
				// Three or more images fill iv_03; the viewer still receives all URLs.
				if(bean.getImageList().size()>=3){
					imageLoader.displayImage(bean.getImageList().get(2).getImageUrl(), holder.iv_03);
					holder.iv_03.setTag(bean);
					holder.iv_03.setVisibility(View.VISIBLE);
					holder.iv_03.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							StaduimAppointCommentList iBean =  (StaduimAppointCommentList)v.getTag();
							String[] pic=new String[iBean.getImageList().size()];
							for (int i = 0; i < iBean.getImageList().size(); i++) {
								pic[i] = iBean.getImageList().get(i).getImageUrl();
							}
							Intent intent = new Intent();
							intent.putExtra("image_urls", pic);
							// Index 2 opens on the third image; a fourth or later image is
							// reachable only by paging in the viewer.
							intent.putExtra("image_index", 2);
							CommonUtil.startActivity(context, ImagePagerActivity.class, intent);
							((Activity) context).overridePendingTransition(0, R.anim.popout);
						}
					});
				}else{
					holder.iv_03.setVisibility(View.INVISIBLE);
				}
			}else{
				// With no images every slot is cleared so a recycled row shows no old thumbnails,
				// and the strip collapses with GONE.
				holder.iv_01.setVisibility(View.INVISIBLE);
				holder.iv_02.setVisibility(View.INVISIBLE);
				holder.iv_03.setVisibility(View.INVISIBLE);
				holder.rl_photo.setVisibility(View.GONE);
			}
		}else{//留言
			// Reply rows get a minimum text height of 50 dp converted to pixels, and lose the
			// rating and the photo strip.
			holder.tv_content.setMinHeight(DensityUtil.dip2px(context, 50));
			holder.rb.setVisibility(View.GONE);
			holder.rl_photo.setVisibility(View.GONE);
		}
		
		
		return $convertView;
	}
	
	private class ViewHolder {
		
		RatingBar rb;
		RelativeLayout rl_photo;
		ImageView iv_01, iv_02, iv_03;
		CircleImageView iv_head;
		TextView tv_title, tv_time, tv_content;
		View view1, view5;
	}
}
