/*
 * Runs a repair screen with two pages in a ViewPager, a code-scanning fragment and a
 * repair-history fragment. Tapping a tab label or swiping changes the page. A cursor image under
 * the labels slides between two slots, and the scanner preview resumes on page 0 and pauses on
 * page 1. The cursor geometry from InitImageView must be ready before InitViewPager runs, because
 * the page listener fixes its step distance when it is built. A non-empty "item" intent extra
 * makes the screen open on the history page.
 */
package com.cydalio.jinshan.sports;

import android.app.Dialog;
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
 * @FileName ActivityRepair.java
 * 
 * @ClassName ActivityRepair
 * 
 * @Description 会员报修 包含扫码和报修记录
 */
public class ActivityRepair extends BaseActivity {
	private Intent intent;
	private ViewPager viewPager; // 页卡内容
	private TextView tv_scan, tv_history; // 扫描二维码
	private ImageView iv_cursor;// 页卡条

	private static final int pageSize = 2; // 页面个数
	private Dialog dialog; // 弹框
	private List<Fragment> fragments;
	private FragmentScanCode fragmentScanCode; // 二维码扫描模块
	private FragmentRepairHistory fragmentRepairHistory; // 报修记录模块

	/**
	 * Left margin that centres the cursor image inside one half of the screen.
	 */
	private int offset = 0;// 动画图片偏移量
	private int bmpW;// 动画图片宽度
	/**
	 * Page the cursor currently rests on; the next slide animation starts from here.
	 */
	private int currIndex = 0;// 当前页卡编号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repair);
		initView("报修中心");
		intent=getIntent();
		HideLeftAll();
		HideRightAll();
		ShowBack();
		// This order matters because InitViewPager reads intent, offset and bmpW.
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
	 * @Method InitTextView
	 * 
	 * @Description 初始化 扫描设备功能区 查询设备功能区
	 */
	private void InitTextView() {
		tv_scan = (TextView) findViewById(R.id.tv_scan);
		tv_history = (TextView) findViewById(R.id.tv_history);

		tv_scan.setOnClickListener(new MyOnClickListener(0));
		tv_history.setOnClickListener(new MyOnClickListener(1));
	}

	/**
	 * @Method InitViewPager
	 * 
	 * @Description 初始化 数据控制对象 二维码扫描 报修记录 fragment
	 */
	private void InitViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		fragments = new ArrayList<Fragment>();
		fragmentScanCode = new FragmentScanCode();
		fragmentScanCode.setScanType(1);
		fragments.add(fragmentScanCode);
		fragmentRepairHistory = new FragmentRepairHistory();
		fragments.add(fragmentRepairHistory);
		// The adapter returns the fragments in list order, so page 0 is scanning and page 1 is
		// history.
		viewPager.setAdapter(new myPagerAdapter(fManager, fragments));
		
		// The page is set before the listener is registered, so onPageSelected does not fire. The
		// cursor is moved and currIndex is set by hand, one step of offset*2+bmpW.
		if(StringUtil.isNotNull(intent.getStringExtra("item"))){
			viewPager.setCurrentItem(1);
			Animation animation = new TranslateAnimation(0, offset * 2 + bmpW * 1, 0, 0);
			currIndex = 1;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			iv_cursor.startAnimation(animation);
		}else{
			viewPager.setCurrentItem(0);			
		}
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * @Method InitImageView
	 * 
	 * @Description 初始化图片
	 */
	private void InitImageView() {
		iv_cursor = (ImageView) findViewById(R.id.iv_cursor);

		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.tab_selected_bg).getWidth();// 获取图片宽度
		int screenW = DensityUtil.getScreenWidth(this);
		// 计算偏移量
		offset = (screenW / 2 - bmpW) / 2;

		Matrix matrix = new Matrix();
		// The matrix sets the cursor's resting place at slot 0. Animations move it relative to
		// this place and keep their end position.
		matrix.postTranslate(offset, 0);
		// 将动画图片设置为初始位置
		iv_cursor.setImageMatrix(matrix);
	}

	/**
	 * @Method setCurrentPage
	 * 
	 * @param pageNo
	 * @Description 页面跳转
	 */
	public void setCurrentPage(int pageNo) {
		// Does nothing if called before InitViewPager has set viewPager.
		if (viewPager != null)
			viewPager.setCurrentItem(pageNo);
	}

	/**
	 *@Method goHistory 
	 *@Description 切换并刷新下面的 fragment
	 */
	public void goHistory() {
		viewPager.setCurrentItem(1);
		// The page change goes through MyOnPageChangeListener, which slides the cursor and pauses
		// the preview; the history list is then reloaded.
		fragmentRepairHistory.onRefresh();
	}

	/**
	 * @ClassName MyOnClickListener
	 * 
	 * @Description TabOnClickListener：头标点击事件，点哪个跳转到哪个页面
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// The preview is resumed or paused here as well as in onPageSelected, so tapping the
			// label of the page already shown still applies it.
			switch (index) {
			case 0:
				// 继续预览
				fragmentScanCode.continuePreview();
				break;
			case 1:
				// 停止
				fragmentScanCode.onPause();
				break;
			default:
				break;
			}

			viewPager.setCurrentItem(index);
		}
	}

	/**
	 * @ClassName MyOnPageChangeListener
	 * 
	 * @Description 页面滑动监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Distance between the two cursor slots, e.g. 80*2+200 = 360. It is fixed when the
		 * listener is built, so offset and bmpW must already be set.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;

		@Override
		public void onPageScrollStateChanged(int index) {
		}

		@Override
		public void onPageScrolled(int index, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			// Slides from the old slot to the new one, e.g. from page 0 to 1 moves from 0 to 360
			// px.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* index, 0, 0);// 平移动画
			currIndex = index;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			iv_cursor.startAnimation(animation);
			switch (index) {
			case 0:
				// 继续预览
				fragmentScanCode.continuePreview();
				break;
			case 1:
				// 停止
				fragmentScanCode.onPause();
				break;
			default:
				break;
			}

		}

	}

	/**
	 * @ClassName myPagerAdapter
	 * 
	 * @Description fragment 适配器
	 */
	class myPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragmentList;

		public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);

			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int arg0) {
			// An empty or null list makes getCount return 0, so the null branch is not reached
			// through normal paging.
			if (fragmentList != null && fragmentList.size() != 0) {
				return fragmentList.get(arg0);
			} else {
				return null;
			}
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
