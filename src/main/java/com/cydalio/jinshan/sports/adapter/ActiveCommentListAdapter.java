/*
 * Fills list rows from comment items: the avatar (the bundled head icon when the URL is empty),
 * commenter name, time and text, plus a star rating and up to three thumbnails for items of type
 * 1. Tapping a thumbnail gathers every image URL of that comment and opens ImagePagerActivity at
 * the tapped index. The int passed to the constructor chooses which of two divider views a row
 * shows. Rows are recycled through a ViewHolder kept in each row's tag.
 */
package com.cydalio.jinshan.sports.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.cydalio.jinshan.sports.bean.ActiveCommentListItem;
import com.cydalio.jinshan.sports.view.CircleImageView;

public class ActiveCommentListAdapter
		extends
		BaseListAdapter<ActiveCommentListItem> {

	/**
	 * Layout flag, not a pixel size: 1 shows view1 and hides view5, and any other value, for
	 * example 0, does the reverse.
	 */
	private int height;
	/**
	 * One loader per adapter, shared by the avatar and the three thumbnails of every row.
	 */
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	/**
	 * Used to start the image pager; the click handlers cast it to Activity, so the adapter must
	 * be built with an Activity context or a tap throws ClassCastException.
	 */
	private Context context;

	public ActiveCommentListAdapter(Context context, int height) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new ImageLoader(context);
		this.height = height;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its child views are looked up once; later calls for a recycled
		// row take them from the tag instead.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_comment, null);
			holder.rb = (RatingBar) convertView.findViewById(R.id.rb);
			holder.rl_photo = (RelativeLayout) convertView
					.findViewById(R.id.rl_photo);
			holder.iv_01 = (ImageView) convertView.findViewById(R.id.iv_01);
			holder.iv_02 = (ImageView) convertView.findViewById(R.id.iv_02);
			holder.iv_03 = (ImageView) convertView.findViewById(R.id.iv_03);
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
		final ActiveCommentListItem bean = getItem(position);
		// An empty avatar URL falls back to the bundled head icon, which also replaces the picture
		// a recycled row showed before.
		if (!StringUtil.IsEmpty(bean.getCommentUserHeadImage())) {
			imageLoader.displayImage(bean.getCommentUserHeadImage(),
					holder.iv_head);
		} else {
			holder.iv_head.setImageResource(R.drawable.ico_head);
		}
		holder.tv_title.setText(bean.getCommentUserName());
		holder.tv_time.setText(bean.getEvaluationTimeStr());
		holder.tv_content.setText(bean.getEvaluationContent());

		if (height == 1) {
			holder.view1.setVisibility(View.VISIBLE);
			holder.view5.setVisibility(View.GONE);
		} else {
			holder.view1.setVisibility(View.GONE);
			holder.view5.setVisibility(View.VISIBLE);
		}
		// Only type 1 comments carry a rating and photos; other types hide both and give the text
		// a 50dp minimum height instead.
		if (bean.getType() == 1) {
			holder.rb.setVisibility(View.VISIBLE);
			holder.rb.setRating(bean.getEvaluationGoal());

			if (bean.getImageList() != null && bean.getImageList().size() > 0) {
				holder.rl_photo.setVisibility(View.VISIBLE);

				// The slots fill in order: with two images, iv_01 and iv_02 are loaded and iv_03
				// is made invisible, keeping its space in the layout.
				if (bean.getImageList().size() >= 1) {
					imageLoader.displayImage(bean.getImageList().get(0)
							.getImageUrl(), holder.iv_01);
					// The item goes into the tag and the click handler reads it back from the
					// view, so it uses whichever comment the thumbnail was last bound to.
					holder.iv_01.setTag(bean);
					holder.iv_01.setVisibility(View.VISIBLE);
					holder.iv_01.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							ActiveCommentListItem iBean = (ActiveCommentListItem) v
									.getTag();
							// Every URL of the comment is copied into the array, so the pager can
							// move through all its photos, starting here at index 0.
							String[] pic = new String[iBean.getImageList()
									.size()];
							for (int i = 0; i < iBean.getImageList().size(); i++) {
								pic[i] = iBean.getImageList().get(i)
										.getImageUrl();
							}
							Intent intent = new Intent();
							intent.putExtra("image_urls", pic);
							intent.putExtra("image_index", 0);
							// overridePendingTransition is called immediately after starting the
							// activity, as Android requires, to play R.anim.popout as the exit
							// animation with no enter animation.
							CommonUtil.startActivity(context,
									ImagePagerActivity.class, intent);
							((Activity) context).overridePendingTransition(0,
									R.anim.popout);
						}
					});
				}
				if (bean.getImageList().size() >= 2) {
					imageLoader.displayImage(bean.getImageList().get(1)
							.getImageUrl(), holder.iv_02);
					holder.iv_02.setTag(bean);
					holder.iv_02.setVisibility(View.VISIBLE);
					holder.iv_02.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							ActiveCommentListItem iBean = (ActiveCommentListItem) v
									.getTag();
							String[] pic = new String[iBean.getImageList()
									.size()];
							for (int i = 0; i < iBean.getImageList().size(); i++) {
								pic[i] = iBean.getImageList().get(i)
										.getImageUrl();
							}
							Intent intent = new Intent();
							intent.putExtra("image_urls", pic);
							// Same as the first slot, but the pager opens on the second photo.
							intent.putExtra("image_index", 1);
							CommonUtil.startActivity(context,
									ImagePagerActivity.class, intent);
							((Activity) context).overridePendingTransition(0,
									R.anim.popout);
						}
					});
				} else {
					// With fewer than two images, the second and third slots use INVISIBLE rather
					// than GONE, so they still take up their space.
					holder.iv_02.setVisibility(View.INVISIBLE);
					holder.iv_03.setVisibility(View.INVISIBLE);
				}
				if (bean.getImageList().size() == 3) {
					imageLoader.displayImage(bean.getImageList().get(2)
							.getImageUrl(), holder.iv_03);
					holder.iv_03.setTag(bean);
					holder.iv_03.setVisibility(View.VISIBLE);
					holder.iv_03.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							ActiveCommentListItem iBean = (ActiveCommentListItem) v
									.getTag();
							String[] pic = new String[iBean.getImageList()
									.size()];
							for (int i = 0; i < iBean.getImageList().size(); i++) {
								pic[i] = iBean.getImageList().get(i)
										.getImageUrl();
							}
							Intent intent = new Intent();
							intent.putExtra("image_urls", pic);
							// The third slot opens the pager on index 2.
							intent.putExtra("image_index", 2);
							CommonUtil.startActivity(context,
									ImagePagerActivity.class, intent);
							((Activity) context).overridePendingTransition(0,
									R.anim.popout);
						}
					});
				} else {
					holder.iv_03.setVisibility(View.INVISIBLE);
				}
			} else {
				// A type 1 comment whose image list is null or empty hides the whole photo area.
				holder.iv_01.setVisibility(View.INVISIBLE);
				holder.iv_02.setVisibility(View.INVISIBLE);
				holder.iv_03.setVisibility(View.INVISIBLE);
				holder.rl_photo.setVisibility(View.GONE);
			}
		} else {
			holder.tv_content.setMinHeight(DensityUtil.dip2px(context, 50));
			holder.rb.setVisibility(View.GONE);
			holder.rl_photo.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches a row's child views so that findViewById runs only when the row is first inflated.
	 */
	private class ViewHolder {
		CircleImageView iv_head;
		TextView tv_title;
		TextView tv_time;
		TextView tv_content;
		RatingBar rb;
		RelativeLayout rl_photo;
		ImageView iv_01;
		ImageView iv_02;
		ImageView iv_03;
		View view1;
		View view5;
	}
}
