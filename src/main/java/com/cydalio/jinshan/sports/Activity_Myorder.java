/*
 * Shows four order lists in a ViewPager, one FragmentMyOrder per status 0 to 3, with a row of four
 * tab labels and a sliding cursor image beneath them. Tapping a label moves the pager to the page
 * with the same index, and each page change slides the cursor by one tab width. onCreate must call
 * InitImageView before InitViewPager, because the page listener reads offset and bmpW when it is
 * built.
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

/**
 * @ClassName: Activity_Myorder
 * @Description: 我的订单
 */
public class Activity_Myorder extends BaseActivity {

	FragmentMyOrder f0, f1, f2, f3;

	private TextView myorder_all, myorder_passed, myorder_passing,
			myorder_nopass;

	private static final int pageSize = 4;

	private ViewPager viewPager;

	private List<Fragment> fragments;

	private int offset = 0;
	private int currIndex = 0;
	private int bmpW;
	private ImageView iv_cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		initView("我的订单");

		HideLeftAll();
		HideRightAll();
		ShowBack();

		InitImageView();
		InitTextView();
		InitViewPager();
	}

	/**
	 * @Title: InitTextView
	 * @Description: 初始化文本框
	 * @return void
	 */
	private void InitTextView() {
		myorder_all = (TextView) findViewById(R.id.myorder_all);
		myorder_passed = (TextView) findViewById(R.id.myorder_passed);
		myorder_passing = (TextView) findViewById(R.id.myorder_passing);
		myorder_nopass = (TextView) findViewById(R.id.myorder_nopass);

		myorder_all.setOnClickListener(new MyOnClickListener(0));
		myorder_passed.setOnClickListener(new MyOnClickListener(1));
		myorder_passing.setOnClickListener(new MyOnClickListener(2));
		myorder_nopass.setOnClickListener(new MyOnClickListener(3));
	}

	/**
	 * @Title: InitViewPager
	 * @Description: 初始化视图管理器
	 * @return void
	 */
	private void InitViewPager() {
		viewPager = (ViewPager) findViewById(R.id.myoder_vPager);
		fragments = new ArrayList<Fragment>();
		f0 = new FragmentMyOrder();
		f0.setStatus(0);
		fragments.add(f0);
		f1 = new FragmentMyOrder();
		f1.setStatus(1);
		fragments.add(f1);
		f2 = new FragmentMyOrder();
		f2.setStatus(2);
		fragments.add(f2);
		f3 = new FragmentMyOrder();
		f3.setStatus(3);
		fragments.add(f3);
		// The list order fixes the page indices, so status n sits at page n and matches the click
		// index given to each label in InitTextView.
		viewPager.setAdapter(new myPagerAdapter(fManager, fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(0);
		viewPager
				.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * @Title: InitImageView
	 * @Description: 初始化游标
	 * @return void
	 */
	private void InitImageView() {
		iv_cursor = (ImageView) findViewById(R.id.myorder_cursor);
		bmpW = BitmapFactory.decodeResource(getResources(),R.drawable.tab_selected_bg).getWidth();
		int screenW = DensityUtil.getScreenWidth(this);
		// Left margin that centres the cursor under the first of pageSize equal tabs; for example,
		// a 1080 px screen and a 120 px bitmap give (270 - 120) / 2 = 75.
		offset = (screenW / pageSize - bmpW) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		iv_cursor.setImageMatrix(matrix);
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
	}

	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			switch (index) {
			default:
				viewPager.setCurrentItem(index);
				break;
			}
		}

	};

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Computed once, at construction, from offset and bmpW, and equal to one tab width: with
		 * the numbers above, 75 * 2 + 120 = 270.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageSelected(int arg0) {
			// Slides from the old tab's x position to the new one's, so going from page 0 to page
			// 2 moves the cursor from 0 to 540. currIndex is updated afterwards, so it holds the
			// start point for the next change.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* arg0, 0, 0);
			currIndex = arg0;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			iv_cursor.startAnimation(animation);
			switch (arg0) {
			default:
				break;
			}
		}
	};

	class myPagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragmentList;

		public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int arg0) {// 加载相应位置的fragment
			// Returns null only when the list is empty; otherwise the position indexes the list
			// directly, and getCount keeps it in range.
			return (fragmentList == null || fragmentList.size() == 0) ? null
					: fragmentList.get(arg0);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return (fragmentList == null ? 0 : fragmentList.size());
		}
	}

}
