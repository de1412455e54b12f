/*
 * Shows one activity's details. onCreate reads the "id" extra, shows progress and starts a worker
 * thread that fetches the detail through ActiveDaoImpl. mHandler receives the outcome on the main
 * thread: message 1 fills the header, sports grid and comment list from bean, and message 2
 * reports LOAD_ERR through the base handler and closes the screen. The favorite menu starts a
 * second thread that submits or cancels a collection through VenueDaoImpl according to
 * isCollected, and message 11 flips that flag and icon when the server answers 200. The address,
 * phone and write-comment clicks do nothing until bean holds a value.
 */
package com.cydalio.jinshan.sports;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.DensityUtil;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.adapter.ActiveCommentListAdapter;
import com.cydalio.jinshan.sports.adapter.ActiveSprotsListGridAdapter;
import com.cydalio.jinshan.sports.bean.AcitivitySportList;
import com.cydalio.jinshan.sports.bean.ActiveCommentListItem;
import com.cydalio.jinshan.sports.bean.ActivityDetail;
import com.cydalio.jinshan.sports.bean.StadiumTeamList;
import com.cydalio.jinshan.sports.daoimpl.ActiveDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.view.ListViewForScrollView;

import java.util.List;

public class ActivityActiveDetail extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activedetail);
		// initView binds the views and registers the fixed click listeners; the DAOs are created
		// after it because it does not use them.
		initView("活动详情");
		vdao = new VenueDaoImpl(context);
		dao = new ActiveDaoImpl(context);
		ShowBack();
		ShowFavorite();
		// When the intent has no extras, getExtras() returns null and the catch falls back to id
		// 0; a missing "id" key also yields 0 from getInt.
		try {
			activityId = getIntent().getExtras().getInt("id");
		} catch (Exception e) {
			e.printStackTrace();
			activityId = 0;
		}
		// The progress shown here is hidden by mHandler, which calls hideProg first on every
		// message.
		showProg();  
		new getInfoThread().start(); 
	}

	/**
	 * Runs the detail call off the main thread and reports to mHandler: 1 when a bean came back, 2
	 * when the call returned null.
	 */
	private class getInfoThread extends Thread{
		@Override
		public void run() {
			// bean is written on this worker thread and read on the main thread only after message
			// 1 or 11 arrives.
			bean = dao.getActivityDetail(activityId,0, 0, 0,userid);
			if (bean != null) {
				mHandler.sendEmptyMessage(1);
			}else {
				mHandler.sendEmptyMessage(2);
			}
		}
	}
	
	/**
	 * Toggles the favorite: isCollected 1 cancels the collection, any other value submits it, both
	 * with type 2 and activityId. A non-null result posts 11; null posts 2, which also closes the
	 * screen.
	 */
	private class getCollectThread extends Thread{
		@Override
		public void run() {
			
			// Signals LOAD_START to the base class's handler before the request starts.
			handler.sendEmptyMessage(LOAD_START);
			if (isCollected == 1) {
				sBean = vdao.getCollectionCancle(userid, 2, activityId);
				if (sBean != null) {
					mHandler.sendEmptyMessage(11);
				}else {
					mHandler.sendEmptyMessage(2);
				}
			}else {
				sBean = vdao.getCollectionSubmit(userid, 2, activityId);
				if (sBean != null) {
					mHandler.sendEmptyMessage(11);
				}else {
					mHandler.sendEmptyMessage(2);
				}
			}
			super.run();
		}
	}
	
	@Override
	protected void initView(String title) {
		super.initView(title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_img = (ImageView) findViewById(R.id.iv_img);	
		tv_place = (TextView) findViewById(R.id.tv_place);
		tv_sign = (TextView) findViewById(R.id.tv_sign);
		tv_state = (TextView) findViewById(R.id.tv_state);
		gv = (GridView) findViewById(R.id.gv);
		
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		rl_address.setOnClickListener(this);
		tv_address =  (TextView) findViewById(R.id.tv_address);
		rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
		rl_phone.setOnClickListener(this);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_host = (TextView) findViewById(R.id.tv_host);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_end = (TextView) findViewById(R.id.tv_end);
		tv_age = (TextView) findViewById(R.id.tv_age);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		wv_info = (WebView) findViewById(R.id.wv_info);
		iv_write = (ImageView) findViewById(R.id.iv_write);
		iv_write.setOnClickListener(this);
		lv = (ListViewForScrollView) findViewById(R.id.lv);
		rl_allcomment = (RelativeLayout) findViewById(R.id.rl_allcomment);
		tv_allcomment = (TextView) findViewById(R.id.tv_allcomment);
		iv_more = (ImageView) findViewById(R.id.iv_more);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_address:
			// Before loading finishes, or after an empty result, there is no place to show.
			if (bean == null || bean.getValue() == null) {
				break;
			}
			// The map screen receives the venue as a StadiumTeamList built from the activity's
			// coordinates, image, place and name, with extra type 2 and item type 1.
			Intent intent = new Intent();
			intent.putExtra("type",2);
			StadiumTeamList item = new StadiumTeamList();
			item.setLatitude(bean.getValue().getLatitude());
			item.setLongitude(bean.getValue().getLongitude());
			item.setImageUrl(bean.getValue().getStadiumImageUrl());
			item.setAddress(bean.getValue().getAcitivtyPlace());
			item.setType(1);
			item.setBussinessID(bean.getValue().getID());
			item.setName(bean.getValue().getActivityName());
			item.setEvaluationGoal(bean.getValue().getEvaluationCount());
			intent.putExtra("item", item);
			commonUtil.startActivity(ActivityMapLocation.class, intent);
			break;
		case R.id.rl_phone:
			// The dialog appears only when a non-empty phone number was loaded.
			if (bean != null && bean.getValue() != null && !StringUtil.IsEmpty(bean.getValue().getTel())) {
				dialog = cUtil.showDialog("提示","要拨打此电话吗？","拨打","取消");
				dialog.findViewById(R.id.bt_dialog_left).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Dials the number shown in tv_phone with hyphens stripped, so "021-1234"
						// becomes "0211234".
						commonUtil.dial(tv_phone.getText().toString().replace("-", ""));
						dialog.dismiss();
					}
				});
				dialog.findViewById(R.id.bt_dialog_right).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			} 
			break;
		case R.id.iv_write:
			if (bean == null || bean.getValue() == null) {
				break;
			}
			Intent intentW = new Intent();
			intentW.putExtra("id", activityId);
			intentW.putExtra("type", 2);
			intentW.putExtra("commentType",1);
			intentW.putExtra("name",bean.getValue().getActivityName());
			commonUtil.startActivity(ActivityCommentWrite.class, intentW);
			break;
		// This case is reachable only when initValue attached the listener, i.e. when the
		// evaluation count is positive.
		case R.id.rl_allcomment:
			Intent intentA = new Intent();
			intentA.putExtra("id", activityId);
			intentA.putExtra("type", 2);
			intentA.putExtra("commentType",1);
			commonUtil.startActivity(ActivityCommentList.class, intentA);
			break;
		case R.id.iv_top_right_menu_favorite:
			// Without a logged-in user the login dialog appears and no request is sent.
			if (user==null||!uInfo.getUserIsLogin()) {
				loginDialog();
			} else {
				new getCollectThread().start();
			}
			break;
		}
	}
	
	/**
	 * Requires bean and bean.getValue() to be non-null; it is called only from message 1 after
	 * that check.
	 */
	private void initValue(){
		tv_title.setText(bean.getValue().getActivityName());
		imageLoader.displayImage(bean.getValue().getStadiumImageUrl(), iv_img);
		tv_place.setText(bean.getValue().getStadiumName());
		tv_sign.setText("总共" + bean.getValue().getAllCount() + "人");
		tv_state.setText(bean.getValue().getStatusDescription());
		tv_address.setText(bean.getValue().getAcitivtyPlace());
		tv_phone.setText(bean.getValue().getTel());
		tv_host.setText(bean.getValue().getMainUnit());
		tv_time.setText(bean.getValue().getActivityDateStr());
		tv_end.setText(bean.getValue().getRegisterEndDateStr());
		tv_age.setText(bean.getValue().getAgeRequire());
		tv_sex.setText(bean.getValue().getSexRequire());
		wv_info.loadDataWithBaseURL(null, bean.getValue().getActivityContent(), "text/html", "utf-8", null);
		// A positive count makes the row clickable, e.g. 3 shows "查看全部3条留言与评价"; at 0 the listener
		// is removed and the arrow hidden.
		if (!StringUtil.IsEmpty(String.valueOf(bean.getValue().getEvaluationCount())) && bean.getValue().getEvaluationCount()>0) {
			tv_allcomment.setText("查看全部"+ bean.getValue().getEvaluationCount()+"条留言与评价");
			rl_allcomment.setOnClickListener(this);
		}else {
			tv_allcomment.setText("暂无留言与评价");
			rl_allcomment.setOnClickListener(null);
			iv_more.setVisibility(View.GONE);
		}
		tv_submit.setText(bean.getValue().getStatusDescription());
		// The registration status picks the button colour; only status 1 attaches a click
		// listener, so every other status leaves the button without one from this method.
		switch (bean.getValue().getRegisterStatus()) {
		case 1 :
			//报名中
			tv_submit.setOnClickListener(this);
			tv_submit.setBackgroundResource(R.color.special_blue);
			break;
		case 2 :
			//报名截止
			tv_submit.setBackgroundResource(R.color.text_orange);
			break;
		case 3 :
			//活动进行中
			tv_submit.setBackgroundResource(R.color.text_orange);
			break;
		case 4 :
			//常态报名
			tv_submit.setBackgroundResource(R.color.special_blue);
			break;
		case 5 :
			//已结束
			tv_submit.setBackgroundResource(R.color.black_666);
			break;
		default:
			tv_submit.setBackgroundResource(R.color.black_666);
			break;
		}
		// The server value seeds the toggle state; any value other than 1 is shown and treated as
		// not collected.
		isCollected = bean.getValue().getIsCollection();
		if (isCollected==1) {
			iv_top_right_menu_favorite.setImageResource(R.drawable.menu_favorite_2);
		} else {
			iv_top_right_menu_favorite.setImageResource(R.drawable.menu_favorite_1);
		}
	}
	
	/**
	 * Sizes the grid to one 85dp column per sport without stretching, so 3 sports give a width of
	 * 3 × 85dp in pixels and 5 columns.
	 */
	private void initSportsItems(){
		slist = bean.getValue().getAcitivitySportList();
		sAdapter = new ActiveSprotsListGridAdapter(context,activityId);
		gv.setAdapter(sAdapter);
		sAdapter.addAll(slist);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 85) * slist.size(),LinearLayout.LayoutParams.MATCH_PARENT);  
		gv.setLayoutParams(params);  
		gv.setStretchMode(GridView.NO_STRETCH);  
		gv.setNumColumns(slist.size()+2);
	}
	
	private void initCList(){
		clist = bean.getValue().getActivityCommentList();
		cAdapter = new ActiveCommentListAdapter(context, 1);
		lv.setAdapter(cAdapter);
		cAdapter.addAll(clist);
	}
	
	/**
	 * Created during field initialisation on the main thread, so its callbacks run there and may
	 * touch the views; returning false lets Handler.handleMessage also run.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			hideProg();
			switch (msg.what) {
			case 1:
				// A bean with a null value hides the progress and shows nothing further.
				if (bean.getValue() != null) {
					initValue();
					if (bean.getValue().getAcitivitySportList()!=null) {
						initSportsItems();
					}
					if (bean.getValue().getActivityCommentList()!=null) {
						initCList();
					}
				}
				break;
			// Reached both from a failed detail load and from a failed favorite request; either
			// way the screen closes.
			case 2:
				handler.sendEmptyMessage(LOAD_ERR);
				finish();
				break;
			case 11:
				// Only code 200 flips the flag and icon and forwards the result; any other code
				// leaves both unchanged.
				if (sBean.getCode()==200) {
					if (isCollected == 1) {
						isCollected = 0;
						iv_top_right_menu_favorite.setImageResource(R.drawable.menu_favorite_1);
					} else {
						isCollected = 1;
						iv_top_right_menu_favorite.setImageResource(R.drawable.menu_favorite_2);
					}
					Message sMsg = new Message();
					sMsg.obj = sBean;
					sMsg.what = LOAD_MSG;
					// Passes the result to the base handler as LOAD_MSG for shared handling.
					handler.sendMessage(sMsg);
				}
				break;
			}
			return false;
		}
	});
	private ActiveDaoImpl dao;
	private VenueDaoImpl vdao;
	/**
	 * Null until the detail thread finishes; every click handler that reads it must allow for
	 * that.
	 */
	private ResultBean<ActivityDetail> bean;
	private ResultStringBean sBean;
	private int activityId;
	private TextView tv_title;
	private ImageView iv_img;
	private TextView tv_place;
	private TextView tv_sign;
	private TextView tv_state;
	private GridView gv;
	
	private RelativeLayout rl_address;
	private TextView tv_address;
	private RelativeLayout rl_phone;
	private TextView tv_phone;
	private TextView tv_host;
	private TextView tv_time;
	private TextView tv_end;
	private TextView tv_age;
	private TextView tv_sex;
	private WebView wv_info;
	private ImageView iv_write;
	private ListViewForScrollView lv;
	private RelativeLayout rl_allcomment;
	private TextView tv_allcomment;
	private ImageView iv_more;
	private TextView tv_submit;
	private Dialog dialog;
	
	private ActiveSprotsListGridAdapter sAdapter;
	private List<AcitivitySportList> slist;
	private List<ActiveCommentListItem> clist;
	private ActiveCommentListAdapter cAdapter;
	/**
	 * 1 means the activity is in the user's collection; seeded by initValue and flipped by message
	 * 11.
	 */
	private int isCollected;
	
	
	
}
