/*
 * Shows four activity lists, one FragmentActiveList for each status 0 to 3, as ViewPager pages
 * under a row of four title tabs, with a cursor image that slides beneath the selected tab.
 * onCreateView sets up the cursor, then the tabs, then the pager. InitImageView has to run before
 * InitViewPager because the page-change listener copies offset and bmpW into its own fields when
 * it is constructed. Tapping a tab selects the page with the same index. Each page selection
 * animates the cursor from the previous tab's slot to the new one, and currIndex remembers which
 * slot it came from.
 */
package com.cydalio.jinshan.sports;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.szg.library.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentHotActive extends BaseFragment {
    private ViewPager viewPager;
    private TextView tv_all, tv_start, tv_sign, tv_end;
    private List<Fragment> fragments;
    private ImageView iv_cursor;
    private View view;
    private int offset = 0;// 动画图片偏移量
    private int currIndex = 0;// 当前页卡编号
    private int bmpW;// 动画图片宽度
    /**
     * The four pages live as long as this fragment; InitViewPager gives each its status and adds
     * them to the list in tab order.
     */
    private FragmentActiveList f01 = new FragmentActiveList();
    private FragmentActiveList f02 = new FragmentActiveList();
    private FragmentActiveList f03 = new FragmentActiveList();
    private FragmentActiveList f04 = new FragmentActiveList();

    public FragmentHotActive() {
    }

    /**
     * Number of tabs; each tab's slot is the screen width divided by this.
     */
    private static final int pageSize = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hotactive, container, false);
        initView();
        InitImageView();
        InitTextView();
        InitViewPager();
        return view;
    }

    /**
     * 初始化标题
     */
    private void InitTextView() {
        tv_all = (TextView) view.findViewById(R.id.tv_all);
        tv_start = (TextView) view.findViewById(R.id.tv_start);
        tv_sign = (TextView) view.findViewById(R.id.tv_sign);
        tv_end = (TextView) view.findViewById(R.id.tv_end);
        // Tab indexes 0 to 3 match the order in which InitViewPager adds the pages, so each tab
        // opens the list with the same status.
        tv_all.setOnClickListener(new MyOnClickListener(0));
        tv_start.setOnClickListener(new MyOnClickListener(1));
        tv_sign.setOnClickListener(new MyOnClickListener(2));
        tv_end.setOnClickListener(new MyOnClickListener(3));
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {
        viewPager = (ViewPager) view.findViewById(R.id.vPager);
        fragments = new ArrayList<Fragment>();

        f01.setStatus(0);
        fragments.add(f01);
        f02.setStatus(1);
        fragments.add(f02);
        f03.setStatus(2);
        fragments.add(f03);
        f04.setStatus(3);
        fragments.add(f04);

        // The pages join the activity's fragment manager (support-v4 r7 has no child manager), so
        // the adapter is set once the transaction that adds this fragment has run.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(new myPagerAdapter(fManager, fragments));
                viewPager.setCurrentItem(0);
                // ViewPager raises a limit below 1 to 1, so one page on each side of the current
                // one is still kept.
                viewPager.setOffscreenPageLimit(0);
            }
        });
        // The listener is built here, after InitImageView has set offset and bmpW, because its
        // distance fields are computed from them at construction.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 初始化移动动画图片
     */
    private void InitImageView() {
        iv_cursor = (ImageView) view.findViewById(R.id.iv_cursor);
        bmpW = BitmapFactory
                .decodeResource(getResources(), R.drawable.tab_selected_bg)
                .getWidth();// 获取图片宽度
        int screenW = DensityUtil.getScreenWidth(mActivity);// 获取分辨率宽度
        // Centers the cursor in the first slot: on a 1080-pixel screen the slot is 270 wide, and a
        // 100-pixel image gives (270 - 100) / 2 = 85; an image wider than the slot gives a
        // negative offset.
        offset = (screenW / pageSize - bmpW) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        iv_cursor.setImageMatrix(matrix);// 设置动画初始位置
    }

    /**
     * 标题点击事件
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
                    viewPager.setCurrentItem(index);
                    break;
            }

        }
    }

    /**
     * 页卡改变事件
     *
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Distance between the starts of two neighbouring slots, one slot width up to integer
         * rounding: 85 * 2 + 100 = 270 in the example above.
         */
        int one = (offset * 2) + bmpW;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Both ends are measured from the matrix start, so the cursor moves straight from the
            // old slot to the new one for any jump; from tab 1 to tab 3 it runs from x 270 to x
            // 810.
            Animation animation = new TranslateAnimation(one * currIndex,
                    one * arg0, 0, 0);
            // currIndex is updated only after the start point has been read from it.
            currIndex = arg0;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            iv_cursor.startAnimation(animation);
            switch (arg0) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        }
    }

    class myPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int arg0) {
            return (fragmentList == null || fragmentList.size() == 0) ? null
                    : fragmentList.get(arg0);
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
