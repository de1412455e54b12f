/*
 * Shows remote images full screen in a ViewPager, with a "position/total" indicator above them.
 * Each page is inflated from image_detail_fragment and filled by Universal Image Loader with the
 * app's shared display options. Its progress bar is hidden when loading completes or fails. The
 * caller's image_index picks the first page, and each page change updates the indicator.
 */
package com.cydalio.jinshan.sports;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydalio.jinshan.sports.application.UIApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片浏览：extras image_urls（全部图片地址）和 image_index（先显示的一张，从 0 起）
 */
public class ImagePagerActivity extends FragmentActivity {

	private ViewPager pager;
	private TextView indicator;// 页码 "i/n"
	private String[] urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		// The caller must pass "image_urls". Its length sets both the page count and the
		// indicator's total.
		urls = getIntent().getStringArrayExtra("image_urls");
		int index = getIntent().getIntExtra("image_index", 0);

		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (TextView) findViewById(R.id.indicator);
		pager.setAdapter(new ImagePagerAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
		// showIndicator is also called directly, so index 0, which causes no page change, still
		// shows "1/n".
		pager.setCurrentItem(index);
		showIndicator(index);
	}

	private void showIndicator(int position) {
		// Example: position 2 with five URLs shows "3/5".
		indicator.setText((position + 1) + "/" + urls.length);
	}

	private class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return urls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page is inflated with the container for its layout params but not attached;
			// addView below attaches it once.
			View page = getLayoutInflater().inflate(R.layout.image_detail_fragment, container, false);
			ImageView image = (ImageView) page.findViewById(R.id.image);
			final ProgressBar loading = (ProgressBar) page.findViewById(R.id.loading);
			ImageLoader.getInstance().displayImage(urls[position], image, UIApplication.options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							// The bar is hidden on success and on failure alike, so a failed page
							// does not keep spinning.
							loading.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							loading.setVisibility(View.GONE);
						}
					});
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// This removes exactly the view that instantiateItem added and returned for this
			// position.
			container.removeView((View) object);
		}
	}
}
