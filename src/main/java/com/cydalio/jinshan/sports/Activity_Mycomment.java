/*
 * Shows the user's reviews in two swipeable tabs, venue reviews on page 0 and activity reviews on
 * page 1. The setup order is the same as in the other tab screens: InitImageView computes the
 * cursor inset and image width, InitTextView binds the two headers to their pages, and
 * InitViewPager builds the pager and a listener that uses those values. Selecting a page slides
 * the cursor one half-screen step.
 */
package com.cydalio.jinshan.sports;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.szg.library.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_Mycomment extends BaseActivity {

	private TextView comment_space, comment_active;
	private ImageView iv_cursor;
	private ViewPager viewPager;

	private List<Fragment> fragments;
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	private static final int pageSize = 2;// 两个分页
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycomment);
		initView("我的评价");
		HideLeftAll();
		HideRightAll();
		ShowBack();
		InitImageView();
		InitTextView();
		InitViewPager();
		
	}

	/**
	 * 初始化头标
	 */
	private void InitTextView() {
		comment_space = (TextView) findViewById(R.id.comment_space);
		comment_active = (TextView) findViewById(R.id.comment_active);

		comment_space.setOnClickListener(new MyOnClickListener(0));
		comment_active.setOnClickListener(new MyOnClickListener(1));
	}

	/**
	 * 初始化ViewPager
	 */
	private void InitViewPager() {
		viewPager = (ViewPager) findViewById(R.id.comment_vPager);
		fragments = new ArrayList<Fragment>();
		// List order sets page order and must match the header indexes 0 and 1 bound in
		// InitTextView.
		fragments.add(new FragmentVenueCommentList());
		fragments.add(new FragmentActiveCommentList());
		
		viewPager.setAdapter(new myPagerAdapter(fManager, fragments));
		viewPager.setCurrentItem(0);
		// Raised to 1 by ViewPager, and with two pages that keeps both fragments loaded.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	// 设置滑动条的宽度
	private void InitImageView() {
		iv_cursor = (ImageView) findViewById(R.id.comment_cursor);
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.tab_selected_bg).getWidth();// 获取图片宽度
		int screenW = DensityUtil.getScreenWidth(this);// 获取分辨率宽度
		// With two tabs on a 1080 px screen and a 120 px image: (540 - 120)/2 = 210.
		offset = (screenW / pageSize - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		iv_cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
	}

	/**
	 * ViewPager切换监听
	 * 
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Computed when the listener is created, so it relies on InitImageView having run: 210*2 +
		 * 120 = 540 in the example.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量

		@Override
		public void onPageScrollStateChanged(int index) {

		}

		@Override
		public void onPageScrolled(int position, float offset,
				int offsetPixels) {

		}

		@Override
		public void onPageSelected(int index) {
			// Switching between the two tabs moves the cursor between 0 and one px, 540 in the
			// example.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* index, 0, 0);
			currIndex = index;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			iv_cursor.startAnimation(animation);
			switch (index) {
			case 0:

				break;
			case 1:

				break;
			case 2:

				break;
			}
		}

	}

	/**
	 * 头标点击监听
	 * 
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			switch (index) {
			default:
				// Both headers go to setCurrentItem, which fires onPageSelected only when the page
				// changes.
				viewPager.setCurrentItem(index);
				break;
			}
		}
	}

	/**
	 * 页卡内容
	 * 
	 */
	class myPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragmentList;

		public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public int getCount() {
			return fragmentList == null ? 0 : fragmentList.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Returns null only when the list is empty. Otherwise it returns the stored fragment
			// for the position.
			return (fragmentList == null || fragmentList.size() == 0) ? null
					: fragmentList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}
	}
	
	
}
