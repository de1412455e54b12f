/*
 * Shows the user's favourites in three swipeable tabs, each a FragmentMyCollectList with types 1
 * to 3. InitImageView must run before InitViewPager because the page-change listener reads offset
 * and bmpW when it is constructed. Header clicks and swipes both end in onPageSelected, which
 * slides the cursor image one tab width per index change over 300 ms.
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

public class Activity_Mycollect extends BaseActivity {

	private TextView collect_space, collect_active, collect_news;
	private ImageView iv_cursor;
	private ViewPager viewPager;

	private List<Fragment> fragments;
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	private static final int pageSize = 3;// 三个分页
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollect);
		initView("我的收藏");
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
		collect_space = (TextView) findViewById(R.id.collect_space);
		collect_active = (TextView) findViewById(R.id.collect_active);
		collect_news = (TextView) findViewById(R.id.collect_news);

		collect_space.setOnClickListener(new MyOnClickListener(0));
		collect_active.setOnClickListener(new MyOnClickListener(1));
		collect_news.setOnClickListener(new MyOnClickListener(2));
	}

	/**
	 * 初始化ViewPager
	 */
	private void InitViewPager() {
		viewPager = (ViewPager) findViewById(R.id.collect_vPager);
		fragments = new ArrayList<Fragment>();

		// Page index i holds type i + 1, so page 0 shows type 1.
		FragmentMyCollectList f1 = new FragmentMyCollectList();
		f1.setType(1);// 收藏的场馆
		fragments.add(f1);
		FragmentMyCollectList f2 = new FragmentMyCollectList();
		f2.setType(2);// 收藏的活动
		fragments.add(f2);

		FragmentMyCollectList f3 = new FragmentMyCollectList();
		f3.setType(3);// 收藏的资讯
		fragments.add(f3);

		viewPager.setAdapter(new myPagerAdapter(fManager, fragments));
		viewPager.setCurrentItem(0);
		// A limit of 3 exceeds the two neighbours any page can have, so all three fragments stay
		// alive while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	// 设置滑动条的宽度
	private void InitImageView() {
		iv_cursor = (ImageView) findViewById(R.id.collect_cursor);
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.tab_selected_bg).getWidth();// 获取图片宽度
		int screenW = DensityUtil.getScreenWidth(this);// 获取分辨率宽度
		// With three tabs on a 1080 px screen and a 120 px image: (360 - 120)/2 = 120 px of inset
		// under the first header.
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
		 * Evaluated once at construction: 120*2 + 120 = 360 in the example, the width of one tab.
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
			// Moving from page 2 back to page 0 animates from 720 to 0 px with the example values.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* index, 0, 0);
			// Kept after the animation is built so the next selection starts from where the cursor
			// now sits.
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
			// Every header index goes to setCurrentItem. Tapping the header of the page already
			// shown starts no animation.
			switch (index) {
			default:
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
			// Count comes from the list built in InitViewPager, three here.
			return fragmentList == null ? 0 : fragmentList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return (fragmentList == null || fragmentList.size() == 0) ? null
					: fragmentList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}
	}
}
