/*
 * Hosts three pages for inspector sign-in: QR scanning, sign history and repair history. They sit
 * in a ViewPager, with a cursor image that slides under the three titles. InitImageView must run
 * before InitViewPager, because the initial cursor jump and the page listener's field initializers
 * use offset and bmpW. Moving to page 0 resumes the scanner preview of the first fragment, and
 * moving to either other page pauses it. A non-empty "item" string extra opens the screen on the
 * history page.
 */
package com.cydalio.jinshan.sports;

import android.content.Intent;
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
import cn.szg.library.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 指导员巡查扫码签到
 */
public class ActivityInspectorSign
		extends BaseActivity {

	protected TextView tv_scan, tv_history, tv_problem;

	private ImageView iv_cursor;

	private int offset = 0;// 动画图片偏移量
	private int bmpW;// 动画图片宽度
	private int currIndex = 0;// 当前页卡编号

	private FragmentScanCode fragmentScanCode;

	private List<Fragment> fragments;
	private ViewPager viewPager;

	/**
	 * Three equal-width title slots; the cursor is centred within one third of the screen width.
	 */
	private final static int pageSize = 3;

	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspector_sign);

		initView("指导员巡查员签到");

		intent=getIntent();
		
		HideLeftAll();
		HideRightAll();
		ShowBack();

		InitImageView();
		InitTextView();
		InitViewPager();
	}
	@Override
	protected void initView(String title) {
		super.initView(title);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	/**
	 * 初始化Title
	 */
	private void InitTextView() {
		tv_scan = (TextView) findViewById(R.id.tv_scan);
		tv_history = (TextView) findViewById(R.id.tv_history);
		tv_problem = (TextView) findViewById(R.id.tv_problem);

		tv_scan.setOnClickListener(new MyOnClickListener(0));
		tv_history.setOnClickListener(new MyOnClickListener(1));
		tv_problem.setOnClickListener(new MyOnClickListener(2));
	}

	/**
	 * 初始化Viewpager
	 */
	private void InitViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		fragments = new ArrayList<Fragment>();
		fragmentScanCode = new FragmentScanCode();
		fragmentScanCode.setScanType(2);

		fragments.add(fragmentScanCode);
		fragments.add(new FragmentSignHistory());
		fragments.add(new FragmentRepairHistory());
		viewPager.setAdapter(new myPagerAdapter(fManager, fragments));

		// Jumps to the history page and moves the cursor one slot. currIndex is set so the next
		// slide starts from slot 1 and not slot 0.
		if (StringUtil.isNotNull(intent.getStringExtra("item"))) {
			viewPager.setCurrentItem(1);
			// One slot is 2*offset + bmpW. With a 1080 px screen and a 120 px cursor, offset is
			// (360-120)/2 = 120, so the cursor moves 360 px.
			Animation animation = new TranslateAnimation(0, (offset * 2) + (bmpW * 1), 0, 0);
			currIndex = 1;
			animation.setFillAfter(true);
			animation.setDuration(300);
			iv_cursor.startAnimation(animation);	
		} else {
			viewPager.setCurrentItem(0);
		}

		// ViewPager raises any value below 1 to 1, so neighbouring pages are still kept alive.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 初始化动画图片
	 */
	private void InitImageView() {
		iv_cursor = (ImageView) findViewById(R.id.iv_cursor);
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.tab_selected_bg).getWidth();
		int screenW = DensityUtil.getScreenWidth(this);
		// Centres the cursor in the first third; a cursor wider than a third makes offset
		// negative.
		offset = ((screenW / pageSize) - bmpW) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		iv_cursor.setImageMatrix(matrix);
	}

	/**
	 * Viewpager滑动监听事件
	 */
	public class MyOnPageChangeListener
			implements ViewPager.OnPageChangeListener {
		/**
		 * Evaluated when the listener is constructed, which is after InitImageView has set offset
		 * and bmpW.
		 */
		int one = offset * 2 + bmpW;
		int two = one * 2;

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int index) {
			// Slides from the old slot to the new one and keeps the end position via setFillAfter.
			Animation animation = new TranslateAnimation(one * currIndex, one * index, 0, 0);
			currIndex = index;
			animation.setFillAfter(true);
			animation.setDuration(300);
			iv_cursor.startAnimation(animation);

			switch (index) {
				case 0:
					// The scanner fragment is driven directly: its preview resumes on page 0, and
					// its onPause is called by hand on the other pages.
					fragmentScanCode.continuePreview();
					break;
				case 1:
					fragmentScanCode.onPause();
					break;
				case 2:
					fragmentScanCode.onPause();
					break;
			}
		}
	}

	/**
	 * Title点击事件
	 */
	private class MyOnClickListener
			implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Toggles the preview before switching. setCurrentItem then fires onPageSelected when
			// the page actually changes, so the same toggle runs twice.
			switch (index) {
				case 0:
					fragmentScanCode.continuePreview();
					break;
				case 1:
					fragmentScanCode.onPause();
					break;
				case 2:
					fragmentScanCode.onPause();
					break;
			}
			viewPager.setCurrentItem(index);
		}

	}

	class myPagerAdapter
			extends FragmentPagerAdapter {
		private List<Fragment> fragmentList;

		public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int arg0) {
			// Returns null when the list is empty.
			return (fragmentList == null || fragmentList.size() == 0) ? null : fragmentList.get(arg0);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return fragmentList == null ? 0 : fragmentList.size();
		}
	}

}
