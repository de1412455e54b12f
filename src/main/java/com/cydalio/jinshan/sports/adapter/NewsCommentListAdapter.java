/*
 * Binds each comment to a row built from the list_item_message layout. The row shows the
 * commenter's round head image, their name, the comment time and the comment text. Rows are
 * recycled through a ViewHolder stored on the view's tag.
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
import com.cydalio.jinshan.sports.application.UIApplication;
import com.cydalio.jinshan.sports.bean.NewsCommentListItem;
import com.cydalio.jinshan.sports.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Comments on a news article.
 */
public class NewsCommentListAdapter extends BaseListAdapter<NewsCommentListItem> {

	private LayoutInflater inflater;

	public NewsCommentListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Uses the list_item_message layout, whose iv_head view is a CircleImageView.
			convertView = inflater.inflate(R.layout.list_item_message, null);
			holder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NewsCommentListItem bean = getItem(position);
		// An empty head-image path shows the default head drawable. Setting that drawable
		// explicitly also replaces any avatar left in a recycled row.
		if (!StringUtil.IsEmpty(bean.getCommentUserHeadImage())) {
			ImageLoader.getInstance().displayImage(bean.getCommentUserHeadImage(), holder.iv_head,
					UIApplication.options);
		} else {
			holder.iv_head.setImageResource(R.drawable.ico_head);
		}
		holder.tv_title.setText(bean.getCommentUserName());
		holder.tv_time.setText(bean.getEvaluationTimeStr());
		holder.tv_content.setText(bean.getEvaluationContent());
		return convertView;
	}

	private class ViewHolder {
		CircleImageView iv_head;
		TextView tv_title;
		TextView tv_time;
		TextView tv_content;
	}
}
