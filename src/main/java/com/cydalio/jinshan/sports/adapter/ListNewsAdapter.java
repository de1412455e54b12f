/*
 * Binds each NewsListBean to a list_item_news row: image, title, summary and read count. Views are
 * looked up once per inflated row and cached in a ViewHolder tag. A tap opens ActivityNewsDetail
 * with the article's ID, read back from the row's tag.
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

import com.cydalio.jinshan.sports.ActivityNewsDetail;
import com.cydalio.jinshan.sports.R;
import com.cydalio.jinshan.sports.application.UIApplication;
import com.cydalio.jinshan.sports.bean.NewsListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * News headlines of the news tab and of a news category; a row tap opens the article.
 */
public class ListNewsAdapter extends BaseListAdapter<NewsListBean> {

	private LayoutInflater inflater;
	private Context context;

	public ListNewsAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_news, null);
			holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_viewcount = (TextView) convertView.findViewById(R.id.tv_viewcount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NewsListBean bean = getItem(position);
		ImageLoader.getInstance().displayImage(bean.getImagePath(), holder.iv_img, UIApplication.options);
		holder.tv_title.setText(bean.getInfoTitle());
		holder.tv_content.setText(bean.getSimpleContent());
		// The count is turned into a String first, because setText with an int would be taken as a
		// string resource ID.
		holder.tv_viewcount.setText(String.valueOf(bean.getReadCount()));

		// The tag is reset on every bind and read at click time, so a recycled row opens the
		// article it currently shows.
		holder.rl_item.setTag(bean);
		holder.rl_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("id", ((NewsListBean) v.getTag()).getID());
				CommonUtil.startActivity(context, ActivityNewsDetail.class, intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		RelativeLayout rl_item;
		ImageView iv_img;
		TextView tv_title;
		TextView tv_content;
		TextView tv_viewcount;
	}
}
