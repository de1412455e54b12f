/*
 * Shows the user's activities in four swipeable tabs, each a FragmentMyActive given a status from
 * 0 to 3. The order of setup matters: InitImageView computes offset and bmpW first, InitTextView
 * wires the four headers to jump to their pages, and InitViewPager creates the listener, whose
 * fields are computed from those two values. Each page change, by swipe or by header tap, slides
 * the cursor image one tab width per index.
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

public class Activity_Myactive extends BaseActivity {

	private TextView myactive_all, myactive_passed, myactive_passing,
			myactive_nopass;
	private ImageView iv_cursor;
	private ViewPager viewPager;

	private List<Fragment> fragments;
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度

	private static final int pageSize = 4;// 四个分页
	/**
	 * Fragment i receives status i, so page index and status are equal.
	 */
	FragmentMyActive f0, f1, f2, f3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myactive);
		initView("我的活动");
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
		myactive_all = (TextView) findViewById(R.id.myactive_all);
		myactive_passed = (TextView) findViewById(R.id.myactive_passed);
		myactive_passing = (TextView) findViewById(R.id.myactive_passing);
		myactive_nopass = (TextView) findViewById(R.id.myactive_nopass);

		myactive_all.setOnClickListener(new MyOnClickListener(0));
		myactive_passed.setOnClickListener(new MyOnClickListener(1));
		myactive_passing.setOnClickListener(new MyOnClickListener(2));
		myactive_nopass.setOnClickListener(new MyOnClickListener(3));
	}

	/**
	 * 初始化ViewPager
	 */
	private void InitViewPager() {
		viewPager = (ViewPager) findViewById(R.id.myactive_vPager);
		fragments = new ArrayList<Fragment>();

		f0 = new FragmentMyActive();
		f0.setStatus(0);
		fragments.add(f0);
		f1 = new FragmentMyActive();
		f1.setStatus(1);
		fragments.add(f1);
		f2 = new FragmentMyActive();
		f2.setStatus(2);
		fragments.add(f2);
		f3 = new FragmentMyActive();
		f3.setStatus(3);
		fragments.add(f3);

		viewPager.setAdapter(new myPagerAdapter(fManager, fragments));
		viewPager.setCurrentItem(0);
		// ViewPager raises any limit below 1 to 1, so the pages next to the current one are still
		// kept alive.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	// 设置滑动条的宽度
	private void InitImageView() {
		iv_cursor = (ImageView) findViewById(R.id.myactive_cursor);
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.tab_selected_bg).getWidth();// 获取图片宽度
		int screenW = DensityUtil.getScreenWidth(this);// 获取分辨率宽度
		// Centres the cursor under the first tab. For example, a 1080 px screen with a 120 px
		// image gives (1080/4 - 120)/2 = 75.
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
		 * Field initializers run when InitViewPager constructs this listener, after InitImageView.
		 * With the numbers above, one is 75*2 + 120 = 270, one tab's width.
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
			// Positions are relative to the matrix offset. Going from tab 0 to tab 2 slides from 0
			// to 540 px with the example values.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* index, 0, 0);
			// Updated only after the animation is built, so the start point uses the previous tab.
			currIndex = index;
			// Without fill-after, the cursor would snap back to its start once the 300 ms
			// animation ends.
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
			case 3:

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
			// Only a default branch exists, so every index goes to setCurrentItem, and a change of
			// page reaches onPageSelected to move the cursor.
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
			return fragmentList == null ? 0 : fragmentList.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt instances by position, so each page keeps its status.
			return (fragmentList == null || fragmentList.size() == 0) ? null
					: fragmentList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}
	}
}
