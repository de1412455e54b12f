/*
 * Shows the detail page for one sports venue, whose id comes from the launching intent's "id"
 * extra. onCreate binds the views and starts a worker thread that fetches the venue into the
 * shared field bean. Message 1 to mHandler then makes the main thread fill in the text, the image
 * gallery, the sports and service grids and the comment list. Favorite toggling and comment
 * posting work the same way: a worker thread stores the reply in sBean, and mHandler updates the
 * UI and passes the reply on to the base class handler. Several click actions need the detail to
 * have loaded first.
 */
package com.cydalio.jinshan.sports;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.DensityUtil;
import cn.szg.library.util.StringUtil;
import cn.szg.library.view.AdGallery;

import com.cydalio.jinshan.sports.adapter.AdImageAdapter;
import com.cydalio.jinshan.sports.adapter.ServiceItemsGridAdapter;
import com.cydalio.jinshan.sports.adapter.SprotsItemsGridAdapter;
import com.cydalio.jinshan.sports.adapter.VenueCommentListAdapter;
import com.cydalio.jinshan.sports.bean.SportCategoryList;
import com.cydalio.jinshan.sports.bean.StadiumDetailBean;
import com.cydalio.jinshan.sports.bean.StadiumImageList;
import com.cydalio.jinshan.sports.bean.StadiumServcerList;
import com.cydalio.jinshan.sports.bean.StadiumTeamList;
import com.cydalio.jinshan.sports.bean.StaduimAppointCommentList;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.util.CommonUtil;
import com.cydalio.jinshan.sports.view.ListViewForScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityVenueDetail extends BaseActivity {

	/**
	 * Holds the phone confirmation dialog so that its button listeners can dismiss it.
	 */
	private Dialog dialog;
	/**
	 * Index of the selected gallery image within the image list, wrapped by the image count.
	 */
	private int currentItem = 0;
	private int stadiumId;
	private RelativeLayout rl_ad, rl_address, rl_phone, rl_allcomment,
			rl_write;
	private int width;
	private AdGallery ag;
	private ArrayList<Bitmap> imgList;
	private AdImageAdapter agAdapter;
	private Bitmap[] bitmaps;
	private VenueCommentListAdapter cAdapter;
	private SprotsItemsGridAdapter sAdapter;
	private TextView tv_num, tv_ad, tv_address, tv_phone, tv_allcomment,
			tv_free, tv_appoint;
	private List<StadiumImageList> listadvs;
	private EditText et;
	private GridView gv, gv_service;
	private ServiceItemsGridAdapter seAdapter;
	private WebView wv_info;
	private ImageView iv_more, iv_mark, iv_comment_favorite;
	private ListViewForScrollView lv;
	private List<SportCategoryList> slist;
	private VenueDaoImpl dao;
	/**
	 * Written by getInfoThread and read on the main thread once message 1 or 2 arrives; it stays
	 * null until the fetch returns, which is why the click handlers test it.
	 */
	private ResultBean<StadiumDetailBean> bean;
	/**
	 * Reply to the latest favorite or comment request, set by those worker threads and read by
	 * mHandler in cases 11 and 100.
	 */
	private ResultStringBean sBean;
	private List<StadiumServcerList> selist;
	private List<StaduimAppointCommentList> clist;
	/**
	 * Runs on the main thread. Codes: 1 detail loaded, 2 request failed, 11 favorite reply, 100
	 * comment reply. Every message first hides the progress indicator, so each request that showed
	 * it clears it here.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@SuppressWarnings("deprecation")
		@Override
		public boolean handleMessage(Message msg) {
			hideProg();
			Message sMsg;
			switch (msg.what) {
			case 1:
				// The load can succeed while the payload is empty. In that case nothing is filled
				// in, and the address and phone rows do nothing.
				if (bean.getValue() != null) {
					initValue();
					initAdv();
					initSportsItems();
					initServiceItems();
					initCList();
				}
				break;
			case 2:
				// Failures are reported through the base class handler's LOAD_ERR path.
				handler.sendEmptyMessage(LOAD_ERR);
				break;
			case 11:
				// The state flips only on code 200. For example, isCollected 1 with a 200 reply
				// becomes 0 and the icon changes to ico_favorite_01. Any other code leaves the
				// icon and state unchanged and forwards nothing.
				if (sBean.getCode() == 200) {
					if (isCollected == 1) {
						isCollected = 0;
						iv_comment_favorite
								.setImageResource(R.drawable.ico_favorite_01);
					} else {
						isCollected = 1;
						iv_comment_favorite
								.setImageResource(R.drawable.ico_favorite_02);
					}
					sMsg = new Message();
					sMsg.obj = sBean;
					sMsg.what = LOAD_MSG;
					handler.sendMessage(sMsg);
				}
				break;
			case 100:
				// The comment reply is forwarded whatever its code, and the input box is cleared
				// either way.
				sMsg = new Message();
				sMsg.obj = sBean;
				sMsg.what = LOAD_MSG;
				handler.sendMessage(sMsg);
				et.setText("");
				break;
			}
			return false;
		}
	});
	private HorizontalScrollView hsv;
	private RatingBar rb_ad;
	private int sportTypeWidth;
	private int stadiumWidth;
	/**
	 * 1 means the venue is in the user's favorites. It is set from the server in initValue and
	 * flipped only after a successful toggle, and getCollectThread reads it to choose between
	 * cancel and submit.
	 */
	private int isCollected;
	private int commentWidth;
	private int serverWidth;
	private LinearLayout ll_fee;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because initView looks up every view by id.
		setContentView(R.layout.activity_venuedetail);
		initView("场馆详情");
		stadiumId = getIntent().getExtras().getInt("id");
		ShowBack();
		HideRightAll();
		// The progress indicator shown here is hidden by mHandler when the worker's message
		// arrives.
		showProg();
		new getInfoThread().start();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		// The DAO is created here so that it exists before onCreate starts getInfoThread.
		dao = new VenueDaoImpl(context);
		width = DensityUtil.getScreenWidth(this);
		tv_num = (TextView) findViewById(R.id.tv_num);
		ag = (AdGallery) findViewById(R.id.ag);
		rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
		tv_ad = (TextView) findViewById(R.id.tv_ad);
		rb_ad = (RatingBar) findViewById(R.id.rb_ad);
		hsv = (HorizontalScrollView) findViewById(R.id.hsv);
		gv = (GridView) findViewById(R.id.gv);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		rl_address.setOnClickListener(this);
		tv_address = (TextView) findViewById(R.id.tv_address);
		rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
		rl_phone.setOnClickListener(this);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		ll_fee = (LinearLayout) findViewById(R.id.ll_fee);
		tv_free = (TextView) findViewById(R.id.tv_free);
		tv_appoint = (TextView) findViewById(R.id.tv_appoint);
		gv_service = (GridView) findViewById(R.id.gv_service);
		wv_info = (WebView) findViewById(R.id.wv_info);
		lv = (ListViewForScrollView) findViewById(R.id.lv);
		rl_allcomment = (RelativeLayout) findViewById(R.id.rl_allcomment);
		tv_allcomment = (TextView) findViewById(R.id.tv_allcomment);
		iv_more = (ImageView) findViewById(R.id.iv_more);
		rl_write = (RelativeLayout) findViewById(R.id.rl_write);
		et = (EditText) findViewById(R.id.et);
		iv_mark = (ImageView) findViewById(R.id.iv_mark);
		// The post button is wired at once, unlike the favorite icon, which is wired only after
		// the detail loads.
		iv_mark.setOnClickListener(this);
		iv_comment_favorite = (ImageView) findViewById(R.id.iv_comment_favorite);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_allcomment:
			Intent intent = new Intent();
			intent.putExtra("id", stadiumId);
			intent.putExtra("commentType", 0);
			commonUtil.startActivity(ActivityCommentList.class, intent);
			break;
		case R.id.iv_comment_favorite:
			// Toggling needs a logged-in user; otherwise the login dialog is shown instead.
			if (user != null && uInfo.getUserIsLogin()) {
				new getCollectThread().start();
			} else {
				loginDialog();
			}
			break;
		case R.id.iv_mark:
			if (user != null && uInfo.getUserIsLogin()) {
				// Blank text is rejected with a toast before any worker thread starts.
				if (!StringUtil.IsEmpty(et.getText().toString())) {
					new commentThread().start();
				} else {
					commonUtil.shortToast("留言内容不能为空。");
				}
			} else {
				loginDialog();
			}
			break;
		case R.id.rl_address:
			intent = new Intent();
			intent.putExtra("type", 2);
			// Before the detail has loaded, or after a failed or empty load, there is no place to show.
			if (bean == null || bean.getValue() == null)
				break;
			// Packs the loaded venue's position, image, address, id, name and rating into one
			// parcelable item for the map screen.
			StadiumTeamList item=new StadiumTeamList();
			item.setLatitude(bean.getValue().getLatitude());
			item.setLongitude(bean.getValue().getLongitude());
			item.setImageUrl(bean.getValue().getImageUrl());
			item.setAddress(bean.getValue().getAddress());
			item.setType(1);
			item.setBussinessID(bean.getValue().getID());
			item.setName(bean.getValue().getStadiumName());
			item.setEvaluationGoal(bean.getValue().getEvaluationGoals());
			intent.putExtra("item", item);
			commonUtil.startActivity(ActivityMapLocation.class, intent);
			break;
		case R.id.rl_phone:
			if (bean != null && bean.getValue() != null && !StringUtil.IsEmpty(bean.getValue().getPhone())) {
				dialog = cUtil.showDialog("提示", "要拨打此电话吗？", "拨打", "取消");
				dialog.findViewById(R.id.bt_dialog_left).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Dials the number as displayed with its hyphens removed, so
								// "12-34" becomes "1234".
								commonUtil.dial(tv_phone.getText().toString().replace("-", ""));
								dialog.dismiss();
							}
						});
				dialog.findViewById(R.id.bt_dialog_right).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();

							}
						});
				dialog.show();
			}
			break;
		}
	}

	private void initValue() {
		tv_ad.setText(bean.getValue().getStadiumName());
		tv_address.setText(bean.getValue().getAddress());
		tv_phone.setText(bean.getValue().getPhone());

		// A count of zero or less shows the no-comments text and removes the row's click listener,
		// so the row does nothing.
		if (StringUtil.IsEmpty(String.valueOf(bean.getValue().getCommentNum()))
				|| bean.getValue().getCommentNum() <= 0) {
			tv_allcomment.setText("暂无留言与评价");
			rl_allcomment.setOnClickListener(null);
			iv_more.setVisibility(View.GONE);
		} else {
			tv_allcomment.setText("查看全部" + bean.getValue().getCommentNum()
					+ "条留言与评价");
			rl_allcomment.setOnClickListener(this);
		}
		// The favorite icon starts from the server's state: 1 shows ico_favorite_02, and any other
		// value shows ico_favorite_01.
		isCollected = bean.getValue().getIsCollection();
		if (isCollected == 1) {
			iv_comment_favorite.setImageResource(R.drawable.ico_favorite_02);
		} else {
			iv_comment_favorite.setImageResource(R.drawable.ico_favorite_01);
		}
		
		if(bean.getValue().getIsFreeOpen()==1){// 1: 免费
			tv_free.setText("免费");
		}else{
			tv_free.setText("收费");
		}
		// For a venue that takes reservations, the fee row is hidden.
		if(bean.getValue().getIsAppoint()==1){// 1: 可预约
			tv_appoint.setText("可预约");
			ll_fee.setVisibility(View.GONE);
		}else{
			tv_appoint.setText("免预约");
		}
		// Wired only here, so isCollected already holds the server's value before the first
		// toggle.
		iv_comment_favorite.setOnClickListener(this);
		// The venue description is HTML and is rendered with no base URL.
		wv_info.loadDataWithBaseURL(null, bean.getValue().getDescription(), "text/html", "utf-8",
				null);
		// Enter submits through iv_mark only after the detail has loaded, because the key listener
		// is attached here.
		et.setOnKeyListener(mOnKeyListener);
	}

	private void initAdv() {
		listadvs = bean.getValue().getStadiumImageList();

		InitAdImgList();
	}

	// 初始化轮播图片
	private void InitAdImgList() {
		// With no images, the gallery is never built and tv_num stays as the layout left it.
		if (listadvs == null || listadvs.size() <= 0) {
			return;
		}
		// One slot per image URL, filled by index as each download completes, in whatever order
		// they finish.
		bitmaps = new Bitmap[listadvs.size()];
		for (int i = 0; i < listadvs.size(); i++) {
			// A final copy of the index lets the callback write into the right slot.
			final int j = i;
			ImageLoader.getInstance().loadImage(listadvs.get(i).getImagePath(),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							bitmaps[j] = loadedImage;
							// The whole gallery is rebuilt after every completed download, so n
							// images rebuild it n times. Slots whose image has not arrived yet are
							// still empty at that point.
							initGallary();
						}
					});
		}
	}

	protected void initGallary() {
		// 保存AD图片到集合中
		imgList = new ArrayList<Bitmap>();
		// 只有一张图时停止轮播
		if (listadvs != null && listadvs.size() == 1) {
			// With only one image, auto-scrolling is stopped.
			ag.StopScroll();
		}
		if (bitmaps != null && bitmaps.length > 0) {
			for (int i = 0; i < listadvs.size(); i++) {
				imgList.add(bitmaps[i]);
			}
		}
		// Each call makes a new adapter over the current image list, replacing the earlier one.
		agAdapter = new AdImageAdapter(context, imgList);
		ag.setAdapter(agAdapter);
		ag.setFocusable(true);
		ag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int selIndex, long arg3) {
				if (imgList.size() > 0) {
					// The gallery can report positions beyond the list, so the index is wrapped.
					// For example, 3 images and selIndex 7 give i = 1 and the counter "2/3".
					int i = selIndex % imgList.size();
					try {
						tv_num.setText((i + 1) + "/" + imgList.size());
						SpannableStringBuilder style = new SpannableStringBuilder(
								tv_num.getText().toString());
						ForegroundColorSpan whiteSpan = new ForegroundColorSpan(
								Color.WHITE); // 白色
						// Only the first character of the counter turns white; in "2/3" that is
						// the "2".
						style.setSpan(whiteSpan, 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tv_num.setText(style);
					} catch (Exception e) {
						e.printStackTrace();
					}
					currentItem = i;
					// The title and rating come from the venue, not from the selected image, so
					// they are the same for every slide.
					tv_ad.setText(bean.getValue().getStadiumName());
					rb_ad.setRating(bean.getValue().getEvaluationGoals());
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		ag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(android.widget.AdapterView<?> parent,
					android.view.View view, int position, long id) {
				int p = position % listadvs.size();
				StadiumImageList list = listadvs.get(p);
			}
		});
	}

	// 初始化体育项目list
	private void initSportsItems() {
		slist = bean.getValue().getSportCategoryList();
		sAdapter = new SprotsItemsGridAdapter(context, 0);
		gv.setAdapter(sAdapter);
		sAdapter.addAll(slist);
		// The grid is 85dp wide per category and declares two more columns than items. For
		// example, 4 categories give a width of 340dp and 6 columns, laid out without stretching.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(context, 85) * slist.size(),
				LinearLayout.LayoutParams.MATCH_PARENT);
		gv.setLayoutParams(params);
		gv.setStretchMode(GridView.NO_STRETCH);
		gv.setNumColumns(slist.size() + 2);
		// Only venues that take reservations open the reservation screen; the rest show a dialog
		// saying no booking is needed.
		if(bean.getValue().getIsAppoint()==1){
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										final int arg2, long arg3) {
					Intent intent = new Intent();
					// Passes the full category list, the venue id and the tapped position, then
					// highlights the tapped cell.
					intent.putParcelableArrayListExtra("list",
							(ArrayList<? extends Parcelable>) slist);
					intent.putExtra("id", stadiumId);
					intent.putExtra("pos", arg2);
					CommonUtil.startActivity(context,
							ActivityVenueReserve.class, intent);
					sAdapter.setSelected(arg2);
					sAdapter.notifyDataSetChanged();
				}
			});
		}else{
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										final int arg2, long arg3) {
					msgDialog("该场馆无需预约");
				}
			});
		}
	}

	
	// 初始化服务list
	private void initServiceItems() {
		selist = bean.getValue().getStadiumServcerList();
		// If the service list is null, the service grid is left without an adapter.
		if (selist != null) {
			seAdapter = new ServiceItemsGridAdapter(context);
			gv_service.setAdapter(seAdapter);
			seAdapter.addAll(selist);
			// Same sizing rule as the sports grid, at 95dp per service item.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					DensityUtil.dip2px(context, 95) * selist.size(),
					LinearLayout.LayoutParams.MATCH_PARENT);
			gv_service.setLayoutParams(params);
			gv_service.setStretchMode(GridView.NO_STRETCH);
			gv_service.setNumColumns(selist.size() + 2);
		}
	}

	// 初始化评论list
	private void initCList() {
		clist = bean.getValue().getStaduimAppointCommentList();
		// The adapter is filled with the preview comments that came with the venue detail.
		cAdapter = new VenueCommentListAdapter(context, 1);
		lv.setAdapter(cAdapter);
		cAdapter.addAll(clist);
	}

	// 初始化数据
	private class getInfoThread extends Thread {
		@Override
		public void run() {
			// A null result means the request failed and goes to code 2; otherwise code 1 fills
			// the page, though it does nothing when the payload inside is empty.
			bean = dao.getStadiumDetail(stadiumId, 0, 0, 0, 0, userid);
			if (bean != null) {
				mHandler.sendEmptyMessage(1);
			} else {
				mHandler.sendEmptyMessage(2);
			}
		}
	}

	private class getCollectThread extends Thread {
		@Override
		public void run() {
			handler.sendEmptyMessage(LOAD_START);
			// The call is chosen from the state seen when the thread runs: 1 cancels the favorite
			// and anything else submits one.
			if (isCollected == 1) {
				sBean = dao.getCollectionCancle(userid, 1, stadiumId);
				if (sBean != null) {
					mHandler.sendEmptyMessage(11);
				} else {
					mHandler.sendEmptyMessage(2);
				}
			} else {
				sBean = dao.getCollectionSubmit(userid, 1, stadiumId);
				if (sBean != null) {
					mHandler.sendEmptyMessage(11);
				} else {
					mHandler.sendEmptyMessage(2);
				}
			}
		}
	}

	private class commentThread extends Thread {
		@Override
		public void run() {
			handler.sendEmptyMessage(LOAD_START);
			// The comment text is read at the moment this thread runs, and the box is cleared only
			// after the reply arrives.
			sBean = dao.submitComment(userid, et.getText().toString(), 2,
					stadiumId, 0, 0, 0, 0);
			if (sBean != null) {
				mHandler.sendEmptyMessage(100);
			} else {
				// A failed post goes straight to the base class error path.
				handler.sendEmptyMessage(LOAD_ERR);
			}
		}
	}

	private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// 回车提交留言，返回键收起键盘
			if ((event.getAction() == KeyEvent.ACTION_UP)
					&& ((keyCode == KeyEvent.KEYCODE_BACK) || (event
							.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
				if (keyCode != KeyEvent.KEYCODE_BACK) {
					iv_mark.performClick();
				} else {
					try {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(et.getWindowToken(), 0);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
			// The key is never consumed here, so the default handling for Enter and Back still
			// runs.
			return false;
		}
	};

}
