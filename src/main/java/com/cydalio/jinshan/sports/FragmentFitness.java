/*
 * Builds a fitness home screen from one index-detail response fetched by the user's coordinates.
 * On success the handler fills three parts from that response: a category menu paged eight items
 * per screen in a ViewSwitcher, an ad gallery with dot indicators, and a team list. Failures are
 * forwarded to the hosting activity's handler as LOAD_MSG, LOAD_ERR or NET_ERR. Menu arrows appear
 * on a tap or click and hide ARROW_SHOW_TIME milliseconds after the last one. Pull-to-refresh
 * repeats the fetch, and load-more is disabled.
 */
package com.cydalio.jinshan.sports;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.CommonUtil;
import cn.szg.library.util.DensityUtil;
import cn.szg.library.util.StringUtil;
import cn.szg.library.view.AdGallery;
import cn.szg.library.view.LinearListView;

import com.cydalio.jinshan.sports.adapter.AdImageAdapter;
import com.cydalio.jinshan.sports.adapter.ListFitnessAdapter;
import com.cydalio.jinshan.sports.adapter.MenuFitnessGridAdapter;
import com.cydalio.jinshan.sports.bean.AdvList;
import com.cydalio.jinshan.sports.bean.IndexDetailBean;
import com.cydalio.jinshan.sports.bean.SportCategoryList;
import com.cydalio.jinshan.sports.bean.StadiumTeamList;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.view.PullLinearLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentFitness extends BaseFragment implements PullLinearLayout.OnRefreshListener{

	// **界面控件
	private PullLinearLayout pull_view;

	// 菜单等
	private ViewSwitcher vs;
	private GridView gv;
	private ImageView iv_prev;
	private ImageView iv_next;	

	//** 广告
	private AdGallery ag;
	private LinearLayout ll_focus_indicator_container;

	//** pve
	private LinearListView lv;
	private TextView tv_more;
	
	//** 初始化界面
	private View view;
	private VenueDaoImpl dao;

	//** 菜单相关
	private int currentItem = 0;
	/**
	 * Index of the menu screen shown; -1 before loading, so the first goNext moves it to screen 0.
	 */
	private int screenNo = -1;
	/**
	 * Number of menu screens, the item count divided by 8 and rounded up.
	 */
	private int screenCount;
	private float startX = 0;
	private float endX = 0;
	private int count1;// 点击等导航时每次+1,若1.5秒后最后一次+1后等于点击等总次数，则消失
	/**
	 * Counts delayed hide messages received, starting at 1; arrows hide only when it reaches
	 * count1. Two quick taps set count1 to 2: the first message raises count2 to 2, the second
	 * finds them equal and hides.
	 */
	private int count2;
	private MenuFitnessGridAdapter mfAdapter;
	
	//** 广告相关
	private ArrayList<Bitmap> imgList;
	private Bitmap[] bitmaps;
	
	//** PVE
	private ListFitnessAdapter lvAdapter;

	// 数据
	private ResultBean<IndexDetailBean>bean;
	private ResultStringBean sBean;
	private List<SportCategoryList> listMenu;
	private List<AdvList>listadvs;
	private List<StadiumTeamList> list;
	
	private AdImageAdapter agAdapter;
	/**
	 * Milliseconds the arrows stay visible after a tap.
	 */
	private final int ARROW_SHOW_TIME = 1500;
	
	public FragmentFitness() {
		
	}

	public Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				pull_view.onHeaderRefreshComplete(StringUtil.GetCurrentFormatTime());
				mActivity.hideProg();
				// A 200 response with no value forwards sBean to the activity as a load message.
				if (bean.getValue() != null) {
					initMenu();
					// Shows the first menu screen; screenNo is -1 here after a fresh load or a
					// refresh.
					goNext();
					initAdv();
					initList();
					
				}else{
					Message sMsg=new Message();
					sMsg.obj=sBean;
					sMsg.what=BaseActivity.LOAD_MSG;
					mActivity.handler.sendMessage(sMsg);
				}
				break;
			case 2:
				mActivity.handler.sendEmptyMessage(BaseActivity.LOAD_ERR);
				pull_view.onHeaderRefreshComplete();
				mActivity.hideProg();
				break;
			// Codes -1 and 3 run the same check against the tap counter.
			case -1:
				if (count2 == count1) {
					iv_next.setVisibility(View.GONE);
					iv_prev.setVisibility(View.GONE);
					count2 = 1;
					count1 = 0;
				} else {
					count2++;
				}
				break;
			case 3:
				if (count2 == count1) {
					iv_next.setVisibility(View.GONE);
					iv_prev.setVisibility(View.GONE);
					count2 = 1;
					count1 = 0;
				} else {
					count2++;
				}
				break;
			case 100:
				Message sMsg=new Message();
				sMsg.obj=sBean;
				sMsg.what=BaseActivity.LOAD_MSG;
				mActivity.handler.sendMessage(sMsg);
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_fitness, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		mActivity.setHandler(mHandler);
		super.onActivityCreated(savedInstanceState);
		initView();
		dao = new VenueDaoImpl(mActivity);
		// Without a network the fetch is skipped and the activity is sent NET_ERR instead.
		if (mActivity.cUtil.checkNetWork()) {
			mActivity.showProg();
			new getInfoThread().start();
		}else{
			mActivity.handler.sendEmptyMessage(BaseActivity.NET_ERR);
		}
	}

	protected void initView() {
		super.initView();
		// Resets the menu and arrow state each time the view is set up.
		screenNo = -1;
		count1 = 0;
		count2 = 1;
		endX = 0;
		startX = 0;
		
		pull_view = (PullLinearLayout) view.findViewById(R.id.pull_view);
		pull_view.setOnRefreshListener(this);
		// Load-more is switched off, so only the header refresh fetches data.
		pull_view.setLoadMore(false);

		vs = (ViewSwitcher) view.findViewById(R.id.vs);
		// The ViewSwitcher keeps two grid views; setGv fills the hidden one before it is animated
		// in.
		vs.setFactory(new ViewSwitcher.ViewFactory() {

			@Override
			public View makeView() {
				return inflater.inflate(R.layout.grid_menu, null);
			}
		});
		iv_prev = (ImageView) view.findViewById(R.id.iv_prev);
		iv_prev.setOnClickListener(this);
		iv_next = (ImageView) view.findViewById(R.id.iv_next);
		iv_next.setOnClickListener(this);

		ll_focus_indicator_container = (LinearLayout) view.findViewById(R.id.ll_focus_indicator_container);
		ag=(AdGallery) view.findViewById(R.id.ag);
		
		lv=(LinearListView) view.findViewById(R.id.lv);
		tv_more=(TextView) view.findViewById(R.id.tv_more);
		tv_more.setOnClickListener(this);
	}

	private class getInfoThread extends Thread{
		@Override
		public void run() {
			bean=dao.getIndexDetail("0", "0", "0", BaseActivity.uInfo.getLocalJ(), BaseActivity.uInfo.getLocalW());
			// Success requires both a response and code 200; anything else reports a load error.
			if (bean != null && bean.getCode()==200) {
				mHandler.sendEmptyMessage(1);
			} else {
				mHandler.sendEmptyMessage(2);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_prev:
			goPrev();
			setNavImage();
			count1++;
			setNavImage();
			// Schedules a hide check that hides the arrows only if no later tap has occurred.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mHandler.sendEmptyMessage(-1);
				}
			}, ARROW_SHOW_TIME);
			break;
		case R.id.iv_next:
			goNext();
			setNavImage();
			count1++;
			setNavImage();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mHandler.sendEmptyMessage(-1);
				}
			}, ARROW_SHOW_TIME);
			break;
		// Opens the venue list with no category, distance or keyword filter.
		case R.id.tv_more:
			Intent intent=new Intent();
			intent.putExtra("id", 0);
			intent.putExtra("type", 0);
			intent.putExtra("distance", 0);
			intent.putExtra("keyword", "");
			intent.putExtra("typeName", "全部");
			CommonUtil.startActivity(mActivity, ActivityVenueList.class,intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		// Resets the screen index so the reloaded menu starts at its first screen again.
		screenNo = -1;
		mActivity.showProg();
		new getInfoThread().start();
	}

	@Override
	public void onLoadMore() {
		// Only closes the footer after one second, because nothing is loaded here.
		pull_view.postDelayed(new Runnable() {
			@Override
			public void run() {
				pull_view.onFooterRefreshComplete();
			}
		}, 1000);
	}
	
	private void initMenu(){
		listMenu=bean.getValue().getSportCategoryList();
		int menuSize = listMenu.size();
		// For example, 17 categories give 2 full screens plus a partial one, so 3.
		screenCount = menuSize % 8 == 0 ? menuSize / 8 : (menuSize / 8 + 1);
		mfAdapter=new MenuFitnessGridAdapter(mActivity);
		mfAdapter.addAll(listMenu);
	}
	
	public void goNext() {
		// With an empty menu screenCount is 0, so nothing is shown and screenNo stays -1.
		if (screenNo < screenCount - 1) {
			screenNo++;
			vs.setInAnimation(mActivity, R.anim.slide_in_right);
			vs.setOutAnimation(mActivity, R.anim.slide_out_left);
			setGv();
			vs.showNext();
		}
	}

	public void goPrev() {
		if (screenNo > 0) {
			screenNo--;
			vs.setInAnimation(mActivity, android.R.anim.slide_in_left);
			vs.setOutAnimation(mActivity, android.R.anim.slide_out_right);
			setGv();
			vs.showPrevious();
		}
	}

	public void setGv() {
		// getNextView returns the child not currently visible, which showNext or showPrevious then
		// brings in.
		gv = (GridView) vs.getNextView();
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The same adapter serves every screen; it receives screenNo and screenCount for the page
		// being shown.
		mfAdapter.setScreenCount(screenCount);
		mfAdapter.setScreenNo(screenNo);
		gv.setVerticalSpacing(DensityUtil.dip2px(mActivity, 5));
		gv.setAdapter(mfAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				intent.putExtra("id", mfAdapter.getItem(position).getID());
				intent.putExtra("type", mfAdapter.getItem(position).getSportType());
				intent.putExtra("typeName",mfAdapter.getItem(position).getTypeName());
				CommonUtil.startActivity(mActivity, ActivityVenueList.class,intent);
			}
		});
		gv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// Touching the grid shows the arrows and schedules a hide check like a click does.
				case MotionEvent.ACTION_DOWN:
					startX = event.getX();
					count1++;
					setNavImage();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mHandler.sendEmptyMessage(-1);
						}
					}, ARROW_SHOW_TIME);
					break;
				case MotionEvent.ACTION_UP:
					endX = event.getX();
					// A horizontal move over 30 pixels counts as a swipe: leftward goes to the
					// next screen, rightward to the previous.
					if (startX > endX && Math.abs(startX - endX) > 30) {
						// 向左滑
						goNext();
						setNavImage();
					}
					if (startX < endX && Math.abs(startX - endX) > 30) {
						// 向右滑
						goPrev();
						setNavImage();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// Stops parent views from taking the gesture mid-swipe; returning false still
					// lets the grid handle item clicks.
					vs.requestDisallowInterceptTouchEvent(true);
					break;
				case MotionEvent.ACTION_CANCEL:
					vs.requestDisallowInterceptTouchEvent(false);
					break;
				default:
					break;
				}
				return false;
			}
		});
	}

	private void setNavImage() {
		// With 3 screens, screen 0 shows only next, screen 1 shows both arrows and screen 2 shows
		// only prev.
		if (screenNo >= screenCount - 1) {
			iv_next.setVisibility(View.GONE);
		}
		if (screenNo < 1) {
			if (screenCount > 1) {
				iv_next.setVisibility(View.VISIBLE);
			}
			iv_prev.setVisibility(View.GONE);
		} else {
			if (screenNo < screenCount - 1) {
				iv_next.setVisibility(View.VISIBLE);
			}
			iv_prev.setVisibility(View.VISIBLE);
		}
	}
	
	//** 广告部分

	private void initAdv() {
		// Index of the lit indicator dot, reset for a fresh set of ads.
		currentItem = 0;
		listadvs=bean.getValue().getAdvList();
		InitAdImgList();
	}

	// 初始化广告图片
	private void InitAdImgList() {
		// Without ads the gallery is left as it was.
		if (listadvs == null || listadvs.size() <= 0)
			return;
		bitmaps = new Bitmap[listadvs.size()];
		for (int i = 0; i < listadvs.size(); i++) {
			final int j = i;
			// Loading is asynchronous; each finished image rebuilds the whole gallery, and images
			// still loading are added as null entries.
			ImageLoader.getInstance().loadImage(
					listadvs.get(i).getImagePath(),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							bitmaps[j] = loadedImage;
							initGallary();
						}
					});
		}
	}
	
	/**
	 * 广告展示的Gallery
	 */
	protected void initGallary() {
		imgList = new ArrayList<Bitmap>();

		// A single ad has nothing to scroll to, so auto-scrolling is stopped.
		if (listadvs != null && listadvs.size() == 1) {
			ag.StopScroll();
		}

		if (bitmaps != null && bitmaps.length > 0) {
			for (int i = 0; i < listadvs.size(); i++) {
				imgList.add(bitmaps[i]);
			}
		}
		
		InitFocusIndicatorContainer();

		agAdapter = new AdImageAdapter(getActivity(), imgList);
		ag.setAdapter(agAdapter);
		ag.setFocusable(true);

		// 选中某一项时更新焦点指示点
		ag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int selIndex, long id) {
				if (imgList.size() > 0) {
					// Gallery positions are reduced modulo the image count, so with 3 images
					// position 7 lights dot 1.
					int currentenble = selIndex % imgList.size();

					try {
						// Dots are found by id, which InitFocusIndicatorContainer sets to each
						// dot's index.
						ImageView mFocus = (ImageView) ll_focus_indicator_container
								.findViewById(currentItem);
						mFocus.setImageResource(R.drawable.dot_dark);

						mFocus = (ImageView) ll_focus_indicator_container
								.findViewById(currentenble);
						mFocus.setImageResource(R.drawable.dot_light);

					} catch (Exception e) {
						e.printStackTrace();
					}
					currentItem = currentenble;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		ag.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reduces the position modulo the ad count, as for selection, before looking up
				// the ad to open.
				position = position % listadvs.size();

				AdvList indexAdv = listadvs.get(position);
				mActivity.openLink(indexAdv.getTitle(), indexAdv.getOpenType(), indexAdv.getOpenUrl(), indexAdv.getADType(), indexAdv.getTargetID());

			}
		});
	}
	
	/**
	 * 初始化焦点
	 */
	private void InitFocusIndicatorContainer() {
		ll_focus_indicator_container.removeAllViews();

		for (int i = 0; i < imgList.size(); i++) {
			ImageView localImageView = new ImageView(mActivity);
			// The id equals the dot index, so findViewById(i) locates the dot for image i.
			localImageView.setId(i);

			localImageView.setScaleType(ImageView.ScaleType.FIT_XY);

			// Each dot is 24 by 24 pixels and starts dark until selected.
			localImageView.setLayoutParams(new LinearLayout.LayoutParams(24, 24));
			localImageView.setPadding(5, 5, 5, 5);
			localImageView.setImageResource(R.drawable.dot_dark);

			ll_focus_indicator_container.addView(localImageView);
		}
	}
	
	//** pve部分
	
	private void initList(){
		// A new adapter per load keeps a refresh from duplicating the teams.
		list=bean.getValue().getStadiumTeamList();
		lvAdapter = new ListFitnessAdapter(mActivity);
		lv.setAdapter(lvAdapter);
		lvAdapter.addAll(list);
		lvAdapter.notifyDataSetChanged();
	}
}
