/*
 * Binds team comments to rows of the shared comment layout. Each row shows the commenter's head
 * image, or a default drawable when there is no URL, along with the commenter's name, the
 * evaluation time and the comment text. It also hides the layout's rating bar and photo area. The
 * height flag passed to the constructor decides which of two spacer views, view1 or view5, is
 * shown in every row.
 */
package com.cydalio.jinshan.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.adapter.BaseListAdapter;
import cn.szg.library.util.DensityUtil;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.application.UIApplication;
import com.cydalio.jinshan.sports.bean.TeamCommentListItem;
import com.cydalio.jinshan.sports.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用户评价
 */
public class TeamCommentListAdapter extends BaseListAdapter<TeamCommentListItem> {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Only compared with 1: a value of 1 shows view1, and any other value shows view5.
	 */
	private int height;

	public TeamCommentListAdapter(Context context, int height) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.height = height;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_comment, null);
			holder.rb = (RatingBar) convertView.findViewById(R.id.rb);
			holder.rl_photo = (RelativeLayout) convertView
					.findViewById(R.id.rl_photo);
			holder.iv_head = (CircleImageView) convertView
					.findViewById(R.id.iv_head);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.view1 = convertView.findViewById(R.id.view1);
			holder.view5 = convertView.findViewById(R.id.view5);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TeamCommentListItem bean = getItem(position);
		// The default head image is set when there is no URL, so a recycled row does not keep the
		// previous commenter's photo.
		if (!StringUtil.IsEmpty(bean.getCommentUserHeadImage())) {
			ImageLoader.getInstance().displayImage(
					bean.getCommentUserHeadImage(), holder.iv_head,
					UIApplication.options);
		} else {
			holder.iv_head.setImageResource(R.drawable.ico_head);
		}
		holder.tv_title.setText(bean.getCommentUserName());
		holder.tv_time.setText(bean.getEvaluationTimeStr());
		holder.tv_content.setText(bean.getEvaluationContent());
		// Example: with height 1, view1 is visible and view5 is gone; with 0 or 2 it is the other
		// way round. Both views are set on each bind, so recycled rows stay consistent.
		if (height == 1) {
			holder.view1.setVisibility(View.VISIBLE);
			holder.view5.setVisibility(View.GONE);
		} else {
			holder.view1.setVisibility(View.GONE);
			holder.view5.setVisibility(View.VISIBLE);
		}
		// The minimum text height is given in dp and converted to pixels for the screen density
		// through DensityUtil.
		holder.tv_content.setMinHeight(DensityUtil.dip2px(context, 50));
		// These two views are hidden on every bind, so this list never shows ratings or photos.
		holder.rb.setVisibility(View.GONE);
		holder.rl_photo.setVisibility(View.GONE);

		return convertView;
	}

	private class ViewHolder {
		RatingBar rb;
		RelativeLayout rl_photo;
		CircleImageView iv_head;
		TextView tv_title;
		TextView tv_time;
		TextView tv_content;
		View view1, view5;
	}
}
