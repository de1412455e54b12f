/*
 * Shows five full-screen guide pictures in a ViewPager, with a row of page dots below, and then
 * moves on to the main tabs. The first-load flag is cleared as soon as the screen is created, so
 * the guide counts as seen however the user leaves it. The page-change listener calls showPage,
 * which keeps the dots and the enter button in step with the current page. Both the enter button
 * and skip start MainTabActivity and finish this screen.
 */
package com.cydalio.jinshan.sports;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalio.jinshan.sports.util.CommonUtil;
import com.cydalio.jinshan.sports.util.UserInfo;

/**
 * 引导页：首次启动时由 SplashActivity 打开；进入或跳过都打开主界面，之后不再显示
 */
public class ActivityGuide extends Activity implements View.OnClickListener {
	/**
	 * The array order is the page order, and its length also fixes the number of dots and which
	 * page is last.
	 */
	private static final int[] PAGES = { R.drawable.guide01, R.drawable.guide02,
			R.drawable.guide03, R.drawable.guide04, R.drawable.guide05 };

	private ViewPager viewpager;
	private Button guid_go_btn;// 立即进入，只在最后一页显示
	private TextView guid_tiaoguo;// 跳过
	private LinearLayout ll_bottomNavPoint;// 页码圆点
	private UserInfo uInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		uInfo = new UserInfo(this);
		// Shown once: the next start goes straight to the main tabs.
		uInfo.setFirstLoad(false);
		initView();
	}

	private void initView() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		guid_go_btn = (Button) findViewById(R.id.guid_go_btn);
		guid_tiaoguo = (TextView) findViewById(R.id.guid_tiaoguo);
		ll_bottomNavPoint = (LinearLayout) findViewById(R.id.ll_bottomNavPoint);
		guid_go_btn.setOnClickListener(this);
		guid_tiaoguo.setOnClickListener(this);
		// One dot is made per page, in page order, so showPage can reach page i's dot with
		// getChildAt(i).
		for (int i = 0; i < PAGES.length; i++) {
			ImageView dot = new ImageView(this);
			dot.setPadding(5, 5, 5, 5);
			ll_bottomNavPoint.addView(dot);
		}
		viewpager.setAdapter(new GuideAdapter());
		viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
		// ViewPager does not report the initial page through onPageSelected, so the first page's
		// dots and button are set here directly.
		showPage(0);
	}

	/**
	 * The current page's dot is dot_light, the others dot_dark, as in the home ad gallery.
	 */
	private void showPage(int position) {
		for (int i = 0; i < PAGES.length; i++) {
			((ImageView) ll_bottomNavPoint.getChildAt(i))
					.setImageResource(i == position ? R.drawable.dot_light : R.drawable.dot_dark);
		}
		// With five pages, only position 4 shows the enter button.
		guid_go_btn.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guid_go_btn:
		case R.id.guid_tiaoguo:
			CommonUtil.startActivity(this, MainTabActivity.class);
			finish();
			break;
		}
	}

	private class GuideAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return PAGES.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page view is itself the key object returned by instantiateItem, so identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView page = new ImageView(ActivityGuide.this);
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			page.setImageResource(PAGES[position]);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// ViewPager keeps only the pages near the current one; pages removed here are rebuilt
			// by instantiateItem when they are needed again.
			container.removeView((View) object);
		}
	}
}
