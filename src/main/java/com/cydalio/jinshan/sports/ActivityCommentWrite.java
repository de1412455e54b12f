/*
 * Lets the user write a rating with text or a plain message about a venue, activity or news item,
 * picked by the "type" and "commentType" extras, with up to three photos for venue and activity
 * ratings. onCreate reads the extras before initView, because initView uses pageType, commentType
 * and name to pick labels and hide sections. Submission runs on commentThread: it posts the text
 * and ratings, takes the returned comment id, and uploads each chosen photo under that id. Worker
 * threads report through mHandler on the main thread, which hides progress and forwards the result
 * to the base handler.
 */
package com.cydalio.jinshan.sports;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.SDcardUtil;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.bean.ScanBean;
import com.cydalio.jinshan.sports.daoimpl.ActiveDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.CommonDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.net.PhotoUpload;
import com.cydalio.jinshan.sports.util.HeadUtil;

import java.io.File;

/**
 * 留言和评价
 */
public class ActivityCommentWrite extends BaseActivity {

	/**
	 * Sent as the target id on submit; when positive and no name was passed, it is also used to
	 * fetch the display title.
	 */
	private int id;//主体ID
	private String name;//主体名称
	/**
	 * Chooses the label text, whether photos are offered, which DAO submits a rating, and which
	 * upload endpoint is used.
	 */
	private int commentType;//活动为1评论，新闻为2评论，场馆为0评论
	/**
	 * Any value other than 2 takes the rating path in commentThread, so ratings are submitted.
	 */
	private int pageType = 1;//1评价，2留言
	private int activityProjectID;//项目

	private LinearLayout ll_rate,ll_image;
	private RatingBar rb_zz, rb_hj, rb_sb;
	private EditText et_detail;
	private TextView tv_title, tv_type, tv_state, tv_submit;
	private ImageView iv_img1, iv_img2, iv_img3, iv_close1, iv_close2, iv_close3;
	/**
	 * Set by the image click cases so that setImageToView knows which of the three slots the
	 * returned photo fills.
	 */
	private int currentImg = 0;//当前点击的图片
	/**
	 * Slot i matches iv_img(i+1); a null entry means the slot is empty, and only non-null entries
	 * are counted for the dialog and uploaded.
	 */
	private Bitmap[] bms = new Bitmap[3];

	private Dialog HeadDialog;
	/**
	 * Filled only in setImageToView, where a non-null value decides whether the picker dialog is
	 * dismissed.
	 */
	private byte[] head = null;

	private ResultBean<ScanBean> bean;
	private VenueDaoImpl vdao;
	private CommonDaoImpl dao;
	private ActiveDaoImpl adao;
	private ResultStringBean sBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_write);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// If the intent has no extras, getExtras() is null and the first call throws, so every
		// field falls back to its default together.
		try {
			id = getIntent().getExtras().getInt("id");
			pageType = getIntent().getExtras().getInt("type");
			commentType = getIntent().getExtras().getInt("commentType");
			name = getIntent().getExtras().getString("name");
		} catch (Exception e) {
			id = 0;
			pageType = 1;
			commentType = 0;
			name = "";
		}

		// Kept in its own try so that a failure here resets only the project id and leaves the
		// other extras in place.
		try {
			activityProjectID = getIntent().getExtras().getInt("activityProjectID");
		}catch (Exception e){
			activityProjectID = 0;
		}

		if (pageType == 1) {
			initView("评价");
		} else {
			initView("留言");
		}
		vdao = new VenueDaoImpl(context);
		adao = new ActiveDaoImpl(context);
		dao = new CommonDaoImpl(context);
		// The title is fetched only when an id came without a name; initValue then changes the
		// title view only, so the name field stays as passed and the photo upload "describe"
		// parameter uses it.
		if (id > 0 && StringUtil.IsEmpty(name)) {
			showProg();
			new getInfoThread().start();
		}
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		ShowBack();
		HideRightAll();

		tv_type = (TextView) findViewById(R.id.tv_type);
		if (commentType == 1) {
			tv_type.setText("活动名称");
		} else if (commentType == 2) {
			tv_type.setText("新闻名称");
		} else {
			tv_type.setText("场馆名称");
		}
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(name);

		ll_rate = (LinearLayout) findViewById(R.id.ll_rate);
		ll_image = (LinearLayout) findViewById(R.id.ll_image);
		if (pageType == 2) {//无星级评价
			ll_rate.setVisibility(View.GONE);
			ll_image.setVisibility(View.GONE);//无上传图片功能
		}
		// A news review has no photo upload address, so it offers no photos either.
		if (commentType == 2) {
			ll_image.setVisibility(View.GONE);
		}
		rb_zz = (RatingBar) findViewById(R.id.rb_zz);
		rb_hj = (RatingBar) findViewById(R.id.rb_hj);
		rb_sb = (RatingBar) findViewById(R.id.rb_sb);
		rb_zz.setOnRatingBarChangeListener(mBarChangeListener);
		rb_hj.setOnRatingBarChangeListener(mBarChangeListener);
		rb_sb.setOnRatingBarChangeListener(mBarChangeListener);

		et_detail = (EditText) findViewById(R.id.et_detail);
		et_detail.setHint("请输入" + title);
		et_detail.addTextChangedListener(new EditChangedListener());
		tv_state = (TextView) findViewById(R.id.tv_state);

		iv_img1 = (ImageView) findViewById(R.id.iv_img1);
		iv_img1.setOnClickListener(this);
		iv_img2 = (ImageView) findViewById(R.id.iv_img2);
		iv_img2.setOnClickListener(this);
		iv_img3 = (ImageView) findViewById(R.id.iv_img3);
		iv_img3.setOnClickListener(this);

		iv_close1 = (ImageView) findViewById(R.id.iv_close1);
		iv_close1.setOnClickListener(this);
		iv_close2 = (ImageView) findViewById(R.id.iv_close2);
		iv_close2.setOnClickListener(this);
		iv_close3 = (ImageView) findViewById(R.id.iv_close3);
		iv_close3.setOnClickListener(this);

		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
	}

	private void initValue() {
		// Uses the stadium name from the scan result whatever commentType is.
		tv_title.setText(bean.getValue().getStadiumName());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Counts the slots already holding a photo, for example 2 when slots 0 and 2 are set, and
		// passes that count to HeadUtil.showHeadDialog.
		int picked = 0;
		for (Bitmap bitmap : bms) {
			if (bitmap != null) {
				picked++;
			}
		}
		switch (v.getId()) {
			case R.id.tv_submit:
				if (!StringUtil.IsEmpty(et_detail.getText().toString())) {
					new commentThread().start();
				} else {
					commonUtil.shortToast("留言内容不能为空。");
				}
				break;
			case R.id.iv_img1:
				currentImg = 0;
				HeadDialog = HeadUtil.showHeadDialog(context, picked);
				HeadDialog.show();
				break;
			case R.id.iv_close1:
				if (bms[0] != null) {
					// Clearing the slot drops this photo from the upload loop in commentThread.
					bms[0] = null;
				}
				iv_img1.setImageBitmap(null);
				iv_close1.setVisibility(View.GONE);
				break;
			case R.id.iv_img2:
				currentImg = 1;
				HeadDialog = HeadUtil.showHeadDialog(context, picked);
				HeadDialog.show();
				break;
			case R.id.iv_close2:
				if (bms[1] != null) {
					bms[1] = null;
				}
				iv_img2.setImageBitmap(null);
				iv_close2.setVisibility(View.GONE);
				break;
			case R.id.iv_img3:
				currentImg = 2;
				HeadDialog = HeadUtil.showHeadDialog(context, picked);
				HeadDialog.show();
				break;
			case R.id.iv_close3:
				if (bms[2] != null) {
					bms[2] = null;
				}
				iv_img3.setImageBitmap(null);
				iv_close3.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_CANCELED) {
			// 拍照
			if (requestCode == 1) {
				if (SDcardUtil.isSDCardAvailable()) {
					// Reads the image from the fixed "upload.jpg" file in external storage root,
					// so only one camera capture can be in flight at a time.
					File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + "upload.jpg");
					startActivityForResult(HeadUtil.startPhotoZoom(Uri.fromFile(tempFile)), 2);
				} else {
					commonUtil.shortToast("未找到存储卡，无法存储照片！");
				}

			} else if (requestCode == 0) {
				startActivityForResult(HeadUtil.startPhotoZoom(data.getData()), 2);

			} else if (requestCode == 2) {
				if (data != null)
					setImageToView(data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setImageToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			HeadUtil.Bitmap2File(photo);

			if (currentImg == 0) {
				bms[0] = photo;
				iv_img1.setImageBitmap(photo);
				iv_close1.setVisibility(View.VISIBLE);
			} else if (currentImg == 1) {
				bms[1] = photo;
				iv_img2.setImageBitmap(photo);
				iv_close2.setVisibility(View.VISIBLE);
			} else {
				bms[2] = photo;
				iv_img3.setImageBitmap(photo);
				iv_close3.setVisibility(View.VISIBLE);
			}

			head = HeadUtil.Bitmap2Bytes(photo);
			if (!(null == head)) {
				if (null != HeadDialog && HeadDialog.isShowing())
					HeadDialog.dismiss();
			}
		}
	}

	private RatingBar.OnRatingBarChangeListener mBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
			// A rating of 0 is reset to 1, so each submitted rating is at least 1, for example a
			// bar dragged down to 0 is sent as 1.
			if (ratingBar.getRating() == 0.0f) {
				ratingBar.setRating(1);
			}
		}
	};

	private class EditChangedListener implements TextWatcher {
		private CharSequence temp;
		private int editStart;
		private int editEnd;
		/**
		 * The counter text and the trimming in afterTextChanged both use this limit.
		 */
		private final int charMaxNum = 100;//最大输入多少

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			tv_state.setText("还可以输入" + (charMaxNum - s.length()) + "个字");
			if ((charMaxNum - s.length()) <= 0) {
				SpannableStringBuilder builder = new SpannableStringBuilder(tv_state.getText().toString());
				ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
				// "还可以输入" is five characters, so the span [5,6) colours the first character of the
				// count: at 100 characters the text reads "还可以输入0个字" with the "0" in red.
				builder.setSpan(redSpan, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_state.setText(builder);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = et_detail.getSelectionStart();
			editEnd = et_detail.getSelectionEnd();
			// When the text holds more than 100 characters, the character before the cursor is
			// deleted and the text is set again with the cursor put back at its old start.
			if (temp.length() > charMaxNum) {
				tv_state.setText("还可以输入0个字");
				SpannableStringBuilder builder = new SpannableStringBuilder(tv_state.getText().toString());
				ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
				builder.setSpan(redSpan, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_state.setText(builder);
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				et_detail.setText(s);
				et_detail.setSelection(tempSelection);
			}
		}
	}

	private class getInfoThread extends Thread {

		@Override
		public void run() {
			// A result with code 200 posts message 1, which updates the title; anything else,
			// including null, posts 2, which reports an error.
			bean = dao.getScanResult(id, 0);
			if (null != bean && bean.getCode() == 200)
				mHandler.sendEmptyMessage(1);
			else
				mHandler.sendEmptyMessage(2);
		}
	}

	//提交留言
	private class commentThread extends Thread {
		@Override
		public void run() {
			// Shows the loading state through the base handler before the network calls, which run
			// on this thread.
			handler.sendEmptyMessage(LOAD_START);
			if (pageType == 2) {//留言
				// A plain message sends zero for all three ratings and always goes through the
				// activity DAO, whatever commentType is.
				sBean = adao.submitComment(userid, et_detail.getText().toString(), pageType, id, activityProjectID, 0, 0, 0, commentType);
				if (sBean != null && sBean.getCode() == 200)
					mHandler.sendEmptyMessage(100);
				else
					mHandler.sendEmptyMessage(2);
			} else {//评价
				if (commentType == 0) {//场馆评价
					// The venue DAO call takes no commentType argument; activity and news ratings
					// pass it to the activity DAO.
					sBean = vdao.submitComment(userid, et_detail.getText().toString(), pageType, id, activityProjectID, (int) rb_zz.getRating(), (int) rb_hj.getRating(), (int) rb_sb.getRating());
				} else {//活动或新闻评价
					sBean = adao.submitComment(userid, et_detail.getText().toString(), pageType, id, activityProjectID, (int) rb_zz.getRating(), (int) rb_hj.getRating(), (int) rb_sb.getRating(), commentType);
				}
				if (sBean != null && sBean.getCode() == 200) {
					//如果提交留言成功了，再上传图片等
					//上传图片
					int commentId = Integer.parseInt(sBean.getValue().toString());
					String path, url;
					for (int i = 0; i < bms.length; i++) {
						if (bms[i] != null) {
							// Each photo is written to external storage as img0.jpg, img1.jpg or
							// img2.jpg by slot index, and that same path is built next and passed
							// to the upload.
							HeadUtil.Bitmap2File(bms[i], "img" + i + ".jpg");
							path = Environment.getExternalStorageDirectory() + "/img" + i + ".jpg";
							url = "";
							// Only venue (0) and activity (1) have an upload URL; a news review
							// offers no photos (initView hides them).
							if (commentType == 0) {//场馆评论与活动评论的url不同
								url = "http://203.0.113.30:51003/uploadfile/StadiumCommentPhotoSubmit?commentId=" + commentId + "&userId=" + userid + "&filename=" + path + "&describe=" + name;
							} else if(commentType == 1){
								url = "http://203.0.113.30:51003/uploadfile/ActivityCommentPhotoSubmit?commentId=" + commentId + "&userId=" + userid + "&filename=" + path + "&describe=" + name;
							}
							// Uploads run one after another on this thread, so message 100 is sent
							// only after every chosen photo has been sent.
							PhotoUpload.sendPhoto(url, path);//上传图片
						}
					}
					mHandler.sendEmptyMessage(100);
				} else
					mHandler.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * Built with the no-looper constructor during activity construction, so it runs on the main
	 * thread and can safely touch views for the worker threads.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Every message hides the progress indicator that showProg started in onCreate.
			hideProg();
			switch (msg.what) {
				case 1:
					if (bean.getValue() != null) {
						initValue();
					}
					break;
				case 100:
					// Sends the submit result on to the base handler as LOAD_MSG, then closes the
					// screen.
					Message sMsg = new Message();
					sMsg.obj = sBean;
					sMsg.what = LOAD_MSG;
					handler.sendMessage(sMsg);
					finish();
					break;
				case 2:
					handler.sendEmptyMessage(LOAD_ERR);
					break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});
}
