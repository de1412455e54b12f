/*
 * Shows one team's details, gallery and comments, and lets a logged-in user save the team or leave
 * a comment. onCreate reads the team id, shows progress and starts getInfoThread. That thread
 * fetches the detail off the main thread and posts message 1 or 2 to mHandler. On 1, the handler
 * fills the text views, starts the gallery image loads and fills the comment list. The favorite
 * toggle and comment send run on their own threads and report through mHandler codes 11 and 100.
 * Those codes pass the result bean to the base class's handler as LOAD_MSG. Worker threads write
 * bean, sBean and isCollected, and the main thread reads them only after the matching message.
 */
package com.cydalio.jinshan.sports;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.StringUtil;
import cn.szg.library.view.AdGallery;

import com.cydalio.jinshan.sports.adapter.AdImageAdapter;
import com.cydalio.jinshan.sports.adapter.TeamCommentListAdapter;
import com.cydalio.jinshan.sports.bean.StadiumTeamList;
import com.cydalio.jinshan.sports.bean.TeamCommentListItem;
import com.cydalio.jinshan.sports.bean.TeamDetail;
import com.cydalio.jinshan.sports.bean.TeamImageList;
import com.cydalio.jinshan.sports.daoimpl.ActiveDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.view.ListViewForScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityGroupDetail
	extends BaseActivity
{
private VenueDaoImpl dao;
private ActiveDaoImpl adao;
private ImageView iv_comment_favorite;

private ListViewForScrollView lv;
private ImageView iv_mark, iv_more,iv_sex;
private EditText et;
private RelativeLayout rl_write, rl_allcomment,rl_address,rl_phone,rl_ad;
private TextView tv_allcomment, tv_address,tv_time,tv_phone,tv_leader,tv_age,tv_sex;
private WebView wv_info;
/**
 * isCollected is 1 when the user has saved this team; getCollectThread reads it to choose cancel
 * or submit, and it is flipped only on the main thread after a 200 result.
 */
private int teamId, teamWidth, sportTypeWidth, commentWidth, isCollected;
/**
 * Written by getInfoThread; main-thread code that needs it runs after message 1, or guards against
 * null as the address and phone rows do.
 */
private ResultBean<TeamDetail> bean;
/**
 * Shared by the favorite and comment threads, so a second request finishing first overwrites the
 * first one's result.
 */
private ResultStringBean sBean;
private List<TeamImageList> listadvs;
private TeamCommentListAdapter cAdapter;
private List<TeamCommentListItem> clist;
private TextView tv_num,tv_ad;	

private AdGallery ag;
private AdImageAdapter agAdapter;
private ArrayList<Bitmap> imgList;
/**
 * Indexed like listadvs, so slots fill in whatever order downloads finish, and a slot stays null
 * until its image arrives.
 */
private Bitmap[] bitmaps;
private int currentItem = 0;
private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_detail);
		initView("组织详情");
		dao = new VenueDaoImpl(context);
		adao = new ActiveDaoImpl(context);
		// Requires the starting intent to carry extras; an absent "id" yields 0.
		teamId = getIntent().getExtras().getInt("id");

		ShowBack();
		HideRightAll();
		showProg();
		new getInfoThread().start();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		
		tv_num=(TextView)findViewById(R.id.tv_num);
		ag=(AdGallery)findViewById(R.id.ag);
		rl_ad=(RelativeLayout)findViewById(R.id.rl_ad);
		tv_ad=(TextView)findViewById(R.id.tv_ad);
		rl_address=(RelativeLayout)findViewById(R.id.rl_address);
		rl_address.setOnClickListener(this);
		tv_address=(TextView)findViewById(R.id.tv_address);
		tv_time=(TextView)findViewById(R.id.tv_time);
		rl_phone=(RelativeLayout)findViewById(R.id.rl_phone);
		rl_phone.setOnClickListener(this);
		tv_phone=(TextView)findViewById(R.id.tv_phone);
		tv_leader=(TextView)findViewById(R.id.tv_leader);
		tv_age=(TextView)findViewById(R.id.tv_age);
		tv_sex=(TextView)findViewById(R.id.tv_sex);
		iv_sex=(ImageView)findViewById(R.id.iv_sex);
		wv_info = (WebView) findViewById(R.id.wv_info);
		lv = (ListViewForScrollView) findViewById(R.id.lv);
		rl_allcomment = (RelativeLayout) findViewById(R.id.rl_allcomment);
		tv_allcomment = (TextView) findViewById(R.id.tv_allcomment);
		iv_more=(ImageView)findViewById(R.id.iv_more);
		tv_allcomment=(TextView)findViewById(R.id.tv_allcomment);
		rl_write = (RelativeLayout) findViewById(R.id.rl_write);
		et = (EditText) findViewById(R.id.et);
		iv_mark = (ImageView) findViewById(R.id.iv_mark);
		iv_mark.setOnClickListener(this);
		iv_comment_favorite = (ImageView) findViewById(R.id.iv_comment_favorite);
		
		
	}
	/**
	 * Runs only from message 1 after bean.getValue() was checked non-null. Any head sex other than
	 * 1 shows the female icon.
	 */
	private void initValue() {
		tv_ad.setText(bean.getValue().getTeamName());
		tv_address.setText(bean.getValue().getAddress());
		tv_time.setText(bean.getValue().getOpenTimeStr());
		tv_phone.setText(bean.getValue().getHeadPhone());
		tv_leader.setText("带队人："+bean.getValue().getHeadName());
		tv_age.setText("团队年龄段："+bean.getValue().getAgeRange());
		if (bean.getValue().getHeadSex()==1) {
			iv_sex.setImageResource(R.drawable.ico_male);
		}else {
			iv_sex.setImageResource(R.drawable.ico_famale);
		}
		// A count of zero or less removes the row's click listener and arrow, so the full comment
		// list cannot be opened. A count of 5 puts 5 into the row text and keeps it clickable.
		if (StringUtil.IsEmpty(String.valueOf(bean.getValue().getCommentNum()))
				||bean.getValue().getCommentNum()<=0) {
			tv_allcomment.setText("暂无留言");
			rl_allcomment.setOnClickListener(null);
			iv_more.setVisibility(View.GONE);
		}else {
			tv_allcomment.setText("查看全部"+ bean.getValue().getCommentNum() + "条留言");
			rl_allcomment.setOnClickListener(this);
		}

		isCollected = bean.getValue().getIsCollection();
		if (isCollected == 1) {
			iv_comment_favorite.setImageResource(R.drawable.ico_favorite_02);
		} else {
			iv_comment_favorite.setImageResource(R.drawable.ico_favorite_01);
		}
		iv_comment_favorite.setOnClickListener(this);
		// The null base URL renders the introduction HTML with no base for relative links.
		wv_info.loadDataWithBaseURL(null, bean.getValue().getTeamIntroduction(), "text/html", "utf-8", null);
		et.setOnKeyListener(mOnKeyListener);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_address:
			// While the detail loads, or after it failed, there is no place to show.
			if (bean == null || bean.getValue() == null) {
				break;
			}
			Intent intent=new Intent();
			intent.putExtra("type", 2);
			// Wraps the team's position and name as a StadiumTeamList so the map screen can show
			// it, with an empty image URL and a zero goal.
			StadiumTeamList item=new StadiumTeamList();
			item.setLatitude(bean.getValue().getLatitude());
			item.setLongitude(bean.getValue().getLongitude());
			item.setAddress(bean.getValue().getAddress());
			item.setImageUrl("");
			item.setType(2);
			item.setBussinessID(bean.getValue().getID());
			item.setName(bean.getValue().getTeamName());
			item.setEvaluationGoal(0L);
			intent.putExtra("item", item);
			commonUtil.startActivity(ActivityMapLocation.class, intent);
			break;
		case R.id.rl_phone:
			// Like the address row, this works only after the detail has loaded.
			if (bean != null && bean.getValue() != null&&! StringUtil.IsEmpty(bean.getValue().getHeadPhone())) {
				dialog = cUtil.showDialog("提示", "要拨打此电话吗？", "拨打", "取消");
				dialog.findViewById(R.id.bt_dialog_left).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Dials the displayed number with hyphens stripped, so "021-1234" becomes
						// "0211234".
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
		case R.id.rl_allcomment:

			Intent intent1 = new Intent();
			// Sends the team id with comment type 3, the same value commentThread passes as the
			// last argument to submitComment.
			intent1.putExtra("id", teamId);
			intent1.putExtra("commentType", 3);
			commonUtil.startActivity(ActivityMessageList.class, intent1);

			break;
		case R.id.iv_comment_favorite:
			if (user == null || !uInfo.getUserIsLogin()) {
				loginDialog();
			} else {
				new getCollectThread().start();
			}
			break;
		case R.id.iv_mark:
			if (user == null || !uInfo.getUserIsLogin()) {
				loginDialog();
			} else {
				// Blank text produces a toast instead of a request.
				if (!StringUtil.IsEmpty(et.getText().toString())) {
					new commentThread().start();
				} else {
					commonUtil.shortToast("留言内容不能为空。");
				}
			}
			break;
		}
	}
	private void initAdv() {
		listadvs = bean.getValue().getTeamImageList();
		InitAdImgList();
	}
	/**
	 * Starts one asynchronous load per image. Each completion stores its bitmap and rebuilds the
	 * whole gallery, so with 3 images the adapter is replaced 3 times, and earlier rebuilds
	 * include null entries for images still loading.
	 */
	private void InitAdImgList() {
		if (listadvs!=null&&listadvs.size()>0) {
			bitmaps=new Bitmap[listadvs.size()];
			for (int i = 0; i < listadvs.size(); i++) {
				// A final copy of i lets each callback write its own slot after the loop has moved
				// on.
				final int j = i;
				ImageLoader.getInstance().loadImage(listadvs.get(i).getImagePath(),  new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						bitmaps[j] = loadedImage;
						initGallary();
					}
				});
			}


		}
	}

	protected void initGallary() {
		imgList = new ArrayList<Bitmap>();
		if (bitmaps!=null&&bitmaps.length>0) {
			// listadvs.size() equals bitmaps.length here, because the array was sized from that
			// list.
			for (int k = 0; k < listadvs.size(); k++) {
				imgList.add(bitmaps[k]);
			}
		}
		agAdapter = new AdImageAdapter(context, imgList);
		ag.setAdapter(agAdapter);
		ag.setFocusable(true);
		ag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (imgList.size() > 0) {	
					// Maps the gallery position onto an image index; position 7 with 3 images
					// gives 1, which is shown as "2/3".
					int p = arg2 % imgList.size();
					try {
						tv_num.setText((p + 1) +"/"+imgList.size() );
						SpannableStringBuilder style=new SpannableStringBuilder(tv_num.getText().toString());
						ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.WHITE);
						// The span covers index 0 to 1, i.e. only the first character of the
						// counter.
						style.setSpan(whiteSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
						tv_num.setText(style);
					} catch (Exception e) {
						e.printStackTrace();
					}
					currentItem = p;
					tv_ad.setText(bean.getValue().getTeamName());
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		ag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int p = position % listadvs.size();
				TeamImageList list = listadvs.get(p);
			}

		});

	}

	
	private void initCList() {
		clist = bean.getValue().getTeamCommentList();
		cAdapter = new TeamCommentListAdapter(context, 1);
		lv.setAdapter(cAdapter);
		cAdapter.addAll(clist);
	}
	/**
	 * Returns false in every case, so the key event is never consumed and the EditText's default
	 * handling still runs.
	 */
	private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {

			if (event.getAction() == KeyEvent.ACTION_UP) {
				if (keyCode == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					// Enter submits the comment, back hides the keyboard
					if (keyCode != KeyEvent.KEYCODE_BACK)
						iv_mark.performClick();
					else {
						try {
							((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(et.getWindowToken(), 0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}
			return false;
		}
	};

	private class getCollectThread
		extends Thread
	{
		@Override
		public void run() {
			// The base class's handler shows loading before the request blocks this thread.
			handler.sendEmptyMessage(LOAD_START);
			// A null result posts 2, which becomes LOAD_ERR; a non-null result goes to code 11,
			// where its status code is checked.
			if (isCollected == 1) {
				sBean = dao.getCollectionCancle(userid, 1, teamId);
				if (sBean != null) {
					mHandler.sendEmptyMessage(11);
				}else {
					mHandler.sendEmptyMessage(2);
				}
			} else {
				sBean = dao.getCollectionSubmit(userid, 1, teamId);
				if (sBean != null) {
					mHandler.sendEmptyMessage(11);
				}else {
					mHandler.sendEmptyMessage(2);
				}
			}

			super.run();
		}
	}

	private class getInfoThread
		extends Thread
	{
		@Override
		public void run() {
			bean = dao.getTeamDetail(teamId, teamWidth, sportTypeWidth, commentWidth);
			if (bean != null) {
				mHandler.sendEmptyMessage(1);
			}else {
				mHandler.sendEmptyMessage(2);
			}
		}
	}

	private class commentThread
		extends Thread
	{
		@Override
		public void run() {
			handler.sendEmptyMessage(LOAD_START);

			// The comment text is read from et at send time on this worker thread.
			sBean = adao.submitComment(userid,et.getText().toString(),2,teamId,  0, 0, 0, 0,3);
			if (sBean != null) {
				mHandler.sendEmptyMessage(100);
			}else {
				handler.sendEmptyMessage(LOAD_ERR);
			}
		}
	}

	/**
	 * Created as a field of the activity on the main thread, so every callback below runs there
	 * and can touch views.
	 */
	private Handler mHandler = new Handler(new Handler.Callback()
	{

		@Override
		public boolean handleMessage(android.os.Message msg) {

			// Progress is hidden for every message, errors included.
			hideProg();
			switch (msg.what) {
			case 1:
				// A response whose value is null leaves the screen unfilled without an error.
				if (bean.getValue() != null) {
					initValue();
					initAdv();
					initCList();
				}
				break;
			case 2:
				handler.sendEmptyMessage(LOAD_ERR);
				break;
			case 11:
				
				// Only a 200 result flips isCollected, swaps the icon and forwards the bean; any
				// other code leaves the state and icon unchanged and shows nothing.
				if (sBean.getCode() == 200) {
					if (isCollected == 1) {
						isCollected = 0;
						iv_comment_favorite.setImageResource(R.drawable.ico_favorite_01);
					} else {
						isCollected = 1;
						iv_comment_favorite.setImageResource(R.drawable.ico_favorite_02);
					}
					Message sMsg = new Message();
					sMsg.obj = sBean;
					sMsg.what = LOAD_MSG;
					handler.sendMessage(sMsg);
				}

				break;
			case 100:
				Message sMsg = new Message();
				sMsg.obj = sBean;
				sMsg.what = LOAD_MSG;
				handler.sendMessage(sMsg);
				// Clears the input only after a non-null result; the comment list shown here is
				// not reloaded.
				et.setText("");
				break;
			}

			return false;
		}
	});

}
