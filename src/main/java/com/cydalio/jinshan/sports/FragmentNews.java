/*
 * Shows a news screen with a paged, swipeable category menu above a pull-to-refresh news list. Two
 * worker threads fetch the categories and one page of news through NewsDaoImpl. Each stores its
 * result in a shared field and posts a message code to mHandler, which builds the menu or appends
 * the list on the main thread. The menu sits in a two-view ViewSwitcher: goNext and goPrev change
 * screenNo, refill the hidden grid through setGv and switch to it, and setNavImage shows the
 * arrows that fit the new position. Each arrow tap or grid touch starts a 1.5 second timer whose
 * message 3 hides the arrows once no newer touch has come.
 */
package com.cydalio.jinshan.sports;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultListBean;
import cn.szg.library.util.DensityUtil;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.adapter.ListNewsAdapter;
import com.cydalio.jinshan.sports.adapter.MenuNewsGridAdapter;
import com.cydalio.jinshan.sports.bean.NewsCategoryBean;
import com.cydalio.jinshan.sports.bean.NewsListBean;
import com.cydalio.jinshan.sports.bean.NewsListItem;
import com.cydalio.jinshan.sports.daoimpl.NewsDaoImpl;
import com.cydalio.jinshan.sports.view.ListViewForScrollView;
import com.cydalio.jinshan.sports.view.PullLinearLayout;

import java.util.List;

/**
 * 新闻
 */
public class FragmentNews extends BaseFragment implements PullLinearLayout.OnRefreshListener {

    private View view;
    private PullLinearLayout pull_view;
    private ScrollView sv;
    private RelativeLayout rl_nomore;
    private ViewSwitcher vs;
    private GridView gv;
    private ImageView iv_prev, iv_next;
    private ListViewForScrollView lv;
    /**
     * screenCount is the number of four-category menu screens, and screenNo is the screen shown,
     * -1 until the categories arrive. count1 counts arrow interactions and count2 counts the hide
     * messages handled; message 3 compares the two.
     */
    private int screenCount, screenNo = -1, count2, count1;
    /**
     * Written by the worker threads and read on the main thread only after their message is
     * handled.
     */
    private ResultListBean<NewsCategoryBean> cBean;
    private ResultBean<NewsListItem> bean;

    private List<NewsCategoryBean> listMenu;
    private MenuNewsGridAdapter mAdapter;
    private ListNewsAdapter adapter;
    private List<NewsListBean> list;

    /**
     * Finger x positions at touch down and touch up, compared to detect a horizontal swipe.
     */
    private float startX = 0, endX = 0;
    private final int ARROW_SHOW_TIME = 1500;
    /**
     * One-based page that getInfoThread asks for. It is raised before a load more and then
     * replaced by the page number the server returns.
     */
    private int pageNo = 1;

    private NewsDaoImpl dao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mActivity.setHandler(mHandler);
        super.onActivityCreated(savedInstanceState);

        dao = new NewsDaoImpl(mActivity);

        initView();

        // Without a network nothing is fetched and no progress indicator is shown; a pull to
        // refresh can still start the loads later.
        if (mActivity.cUtil.checkNetWork()) {
            // The two loads run in parallel and either may finish first; each reply hides the
            // progress indicator.
            mActivity.showProg();
            // 分类
            new getCategoryThread().start();

            // 资讯信息
            new getInfoThread().start();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Starting at -1 lets the goNext sent when the categories arrive land on screen 0. count1
        // 0 and count2 1 are the same reset values that message 3 uses.
        screenNo = -1;
        count1 = 0;
        count2 = 1;
        endX = 0;
        startX = 0;

        pull_view = (PullLinearLayout) view.findViewById(R.id.pull_view);
        sv = (ScrollView) view.findViewById(R.id.sv);
        rl_nomore = (RelativeLayout) view.findViewById(R.id.rl_nomore);
        pull_view.setOnRefreshListener(this);

        // 导航栏
        vs = (ViewSwitcher) view.findViewById(R.id.vs);
        // Each of the switcher's two views is a grid inflated from grid_menu_news; setGv fills
        // whichever one is hidden before it is shown.
        vs.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                return inflater.inflate(R.layout.grid_menu_news, null);
            }
        });

        // 资讯列表
        lv = (ListViewForScrollView) view.findViewById(R.id.lv);

        iv_prev = (ImageView) view.findViewById(R.id.iv_prev);
        iv_prev.setOnClickListener(this);
        iv_next = (ImageView) view.findViewById(R.id.iv_next);
        iv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_prev:
                goPrev();
                setNavImage();
                // 1.5秒内无操作则隐藏箭头
                count1++;
                setNavImage();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(3);
                    }
                }, ARROW_SHOW_TIME);
                break;
            case R.id.iv_next:
                goNext();
                setNavImage();
                // 1.5秒内无操作则隐藏箭头
                count1++;
                setNavImage();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(3);
                    }
                }, ARROW_SHOW_TIME);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the categories off the main thread; 11 means a result arrived and 2 means the call
     * returned null.
     */
    private class getCategoryThread extends Thread {
        public void run() {
            cBean = dao.getNewsCategory(0);
            if (cBean != null)
                mHandler.sendEmptyMessage(11);
            else
                mHandler.sendEmptyMessage(2);
        }
    }

    private class getInfoThread extends Thread {
        public void run() {
            // pageNo is read when the thread runs, so onRefresh and onLoadMore set it before
            // starting the thread.
            bean = dao.getNewsList(10, pageNo, 0, 1, 0);
            if (bean != null) {
                mHandler.sendEmptyMessage(1);
            } else {
                mHandler.sendEmptyMessage(2);
            }
        }
    }

    private void initMenu() {
        // 分类菜单，每屏4个
        listMenu = cBean.getValue();
        int count = listMenu.size();
        // Rounds up: 9 categories give 9 % 4 = 1, so 9 / 4 + 1 = 3 screens, while 8 give exactly
        // 2.
        screenCount = count % 4 == 0 ? count / 4 : count / 4 + 1;
        mAdapter = new MenuNewsGridAdapter(mActivity);
        mAdapter.addAll(listMenu);
        mAdapter.notifyDataSetChanged();
    }

    public void goNext() {
        // Stops at the last screen; with screenCount 3, screenNo goes 0, 1, 2 and then stays.
        if (screenNo < screenCount - 1) {
            screenNo++;
            vs.setInAnimation(mActivity, R.anim.slide_in_right);
            vs.setOutAnimation(mActivity, R.anim.slide_out_left);
            // The hidden view is filled before showNext so the switcher slides in the grid for the
            // new screenNo.
            setGv();
            vs.showNext();
        }
    }

    public void goPrev() {
        // Stops at screen 0, so the -1 start state is never reached again.
        if (screenNo > 0) {
            screenNo--;
            vs.setInAnimation(mActivity, android.R.anim.slide_in_left);
            vs.setOutAnimation(mActivity, android.R.anim.slide_out_right);
            setGv();
            // With two child views, the previous view is the same hidden view that setGv just
            // filled.
            vs.showPrevious();
        }
    }

    public void setGv() {
        // getNextView returns the switcher's hidden child. Both grids share one adapter, which is
        // told the current screen and the screen count.
        gv = (GridView) vs.getNextView();
        gv.setNumColumns(2);
        gv.setVerticalSpacing(DensityUtil.dip2px(mActivity, 8));
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter.setScreenCount(screenCount);
        mAdapter.setScreenNo(screenNo);
        gv.setAdapter(mAdapter);

        gv.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Each touch down also restarts the arrow-hide timer, the same as an arrow
                    // tap.
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        // 1.5秒内无操作则隐藏箭头
                        count1++;
                        setNavImage();
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(3);
                            }
                        }, ARROW_SHOW_TIME);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        vs.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // While moving, the switcher asks its parents, including the ScrollView,
                        // not to take over the gesture; cancel gives the gesture back.
                        vs.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        // A move of more than 30 pixels to the left goes to the next screen and
                        // one to the right goes back. For example, startX 200 and endX 150 is a
                        // left swipe of 50 and calls goNext.
                        if ((startX > endX)
                                && (Math.abs(startX - endX) > 30)) {
                            goNext();
                            setNavImage();
                        }
                        if ((startX < endX)
                                && (Math.abs(startX - endX) > 30)) {
                            goPrev();
                            setNavImage();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true keeps the grid receiving the rest of the gesture up to ACTION_UP.
                return true;
            }
        });
    }

    /**
     * With screenCount 3, screen 0 shows only next, screen 1 shows both arrows and screen 2 shows
     * only prev. With a single screen both arrows stay hidden.
     */
    private void setNavImage() {
        if (screenNo >= screenCount - 1) {
            iv_next.setVisibility(View.GONE);
        }
        if (screenNo < 1) {
            if (screenCount > 1)
                iv_next.setVisibility(View.VISIBLE);
            iv_prev.setVisibility(View.GONE);
        } else {
            if (screenNo < screenCount - 1)
                iv_next.setVisibility(View.VISIBLE);
            iv_prev.setVisibility(View.VISIBLE);
        }
    }

    private void initList() {
        list = bean.getValue().getPageInfo().getDList();
        // Page 1 gets a new adapter, so a refresh replaces the rows instead of appending to them.
        if (pageNo == 1) {
            adapter = new ListNewsAdapter(mActivity);
            lv.setAdapter(adapter);
        }
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        // Takes the page number the server reports, so later load mores count from it.
        pageNo = bean.getValue().getPageInfo().getPageNo();
        // getIsLast 1 shows the no-more row and turns off pull-up loading; any other value hides
        // the row and turns loading back on.
        if (bean.getValue().getPageInfo().getIsLast() == 1) {
            rl_nomore.setVisibility(View.VISIBLE);
            pull_view.setLoadMore(false);
        } else {
            rl_nomore.setVisibility(View.GONE);
            pull_view.setLoadMore(true);
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Categories are fetched again only if none were loaded, while the news list always
        // restarts at page 1.
        if (listMenu == null || listMenu.size() == 0)
            new getCategoryThread().start();
        new getInfoThread().start();
    }

    @Override
    public void onLoadMore() {
        // Raised before the thread starts; message 2 lowers it again if the load fails.
        pageNo++;
        new getInfoThread().start();
    }

    protected void goTop() {
        // Posted, so the scroll runs after the current message has been handled.
        mHandler.post(new Runnable() {
            public void run() {
                sv.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mActivity.hideProg();
                    pull_view.onHeaderRefreshComplete(StringUtil
                            .GetCurrentFormatTime());

                    pull_view.onFooterRefreshComplete();
                    // A reply without a value goes to the activity as LOAD_ERR and one without a
                    // list goes as LOAD_EMPTY. In both cases the refresh animations above have
                    // already ended.
                    if (bean.getValue() != null) {
                        if (bean.getValue().getPageInfo().getDList() != null) {
                            initList();
                        } else
                            mActivity.handler.sendEmptyMessage(BaseActivity.LOAD_EMPTY);
                    } else {
                        mActivity.handler.sendEmptyMessage(BaseActivity.LOAD_ERR);
                    }
                    // Only a first page scrolls to the top; a load more keeps the reader's
                    // position.
                    if (pageNo == 1)
                        goTop();
                    break;
                case 2:
                    mActivity.hideProg();
                    pull_view.onHeaderRefreshComplete();
                    pull_view.onFooterRefreshComplete();
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (pageNo > 1)
                        pageNo--;
                    break;
                case 11:
                    mActivity.hideProg();
                    // An empty or missing category list falls through to message 22 instead of
                    // building the menu.
                    if (cBean.getValue() != null && cBean.getValue().size() > 0) {
                        initMenu();
                        // Moves screenNo from -1 to 0 and shows the first grid.
                        goNext();
                    } else
                        mHandler.sendEmptyMessage(22);
                    break;
                case 3:
                    // Each interaction adds one to count1 and posts one delayed message, so only
                    // the message from the last interaction finds count2 equal to count1. For two
                    // taps 0.5 s apart, count1 is 2: the first message raises count2 to 2, and the
                    // second matches, hides both arrows and resets the counters.
                    if (count2 == count1) {
                        iv_next.setVisibility(View.GONE);
                        iv_prev.setVisibility(View.GONE);
                        count2 = 1;
                        count1 = 0;
                    } else
                        count2++;
                    break;
                case 22:
                    mActivity.hideProg();
                    if (bean != null) {
                        mActivity.cUtil.shortToast(bean.getMessage());
                    }
                    break;
            }
            return false;
        }
    });

}
