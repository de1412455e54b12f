/*
 * Shows a repair-report screen for the venue whose id and type arrive as intent extras. onCreate
 * loads the venue on a background thread, and mHandler fills in its title and image. The user
 * picks a damage level, types up to 100 characters of detail and fills up to three photo slots.
 * Each slot is filled through a picker dialog, then a crop, then setImageToView, which writes the
 * slot chosen by currentImg. Submitting runs on a worker thread that posts the report and uploads
 * each filled slot. Message 100 then shows a dialog that returns RESULT_OK.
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.SDcardUtil;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.bean.ScanBean;
import com.cydalio.jinshan.sports.daoimpl.CommonDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.net.PhotoUpload;
import com.cydalio.jinshan.sports.util.HeadUtil;

import java.io.File;

public class ActivityRepairCenter extends BaseActivity {
	private TextView tv_title, tv_submit, tv_state;

	private ImageView iv_item, iv_img1, iv_img2, iv_img3;

	private ImageView iv_close1, iv_close2, iv_close3;

	private RadioGroup rg;

	private RadioButton rb_01, rb_02, rb_03;

	private EditText et_detail;

	/**
	 * Index (0 to 2) of the slot the next cropped photo fills; set by the iv_img clicks before the
	 * picker opens and read in setImageToView.
	 */
	private int currentImg = 0;

	/**
	 * One bitmap per photo slot, null while empty; close buttons clear a slot and submit uploads
	 * every non-null one.
	 */
	private Bitmap[] bms = new Bitmap[3];

	/**
	 * Written by getInfoThread before it posts message 1, so the handler reads it only after it is
	 * set.
	 */
	private ResultBean<ScanBean> bean;

	private ResultStringBean sBean;

	/**
	 * Stays null until a radio button is checked; submit passes it unchanged, so no level is
	 * required.
	 */
	private String damage;

	// 自定义扫描得到场地的id
	private int stadiumId;

	private CommonDaoImpl dao;

	private VenueDaoImpl vdao;

	// 只有为1时才提交报修
	private int codeType;

	private Dialog dialog, HeadDialog;

	/**
	 * Built during activity construction with no looper given, so it uses the main thread's looper
	 * and the UI updates below run there. Message 1 means the venue loaded, 2 a load error, 100 a
	 * successful submit.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			hideProg();
			switch (msg.what) {
			case 1:
				// A successful response with no value skips initValue and leaves the title
				// unchanged.
				if (bean.getValue() != null) {
					initValue();
				}
				break;
			case 2:
				handler.sendEmptyMessage(LOAD_ERR);
				break;
			case 100:
				// Only sent after a submit answered 200, so sBean is set here.
				dialog = cUtil.showDialog("提示", sBean.getMessage(), "确定");
				dialog.findViewById(R.id.bt_dialog_middle)
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
								Intent it = new Intent();
								setResult(RESULT_OK, it);
								finish();
							}
						});
				dialog.show();
				break;
			default:
				break;
			}

			return false;
		}
	});

	// 选择切换事件
	private CompoundButton.OnCheckedChangeListener mChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Checking one button also unchecks another; only the newly checked button's id sets
			// damage.
			if (isChecked) {
				switch (buttonView.getId()) {
				case R.id.rb_01:
					damage = "轻微";
					break;
				case R.id.rb_02:
					damage = "中度";
					break;
				case R.id.rb_03:
					damage = "严重";
					break;

				default:
					break;
				}
			}
		}
	};

	private byte[] head = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repair_center);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		initView("报修中心");

		try {
			// Missing extras leave codeType and stadiumId at 0. With codeType 0, submit sends
			// nothing and reports the failure.
			codeType = getIntent().getExtras().getInt("type");
			stadiumId = getIntent().getExtras().getInt("id");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both DAOs must exist before the worker threads start, since getInfoThread uses dao and
		// submitThread uses vdao.
		dao = new CommonDaoImpl(context);
		vdao = new VenueDaoImpl(context);
		if (cUtil.checkNetWork()) {
			showProg();
			new getInfoThread().start();
		} else {
			handler.sendEmptyMessage(NET_ERR);
		}
	}

	@Override
	protected void initView(String title) {
		super.initView(title);

		ShowBack();
		HideRightAll();

		iv_top_left_back.setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_title);

		iv_item = (ImageView) findViewById(R.id.iv_item);

		rg = (RadioGroup) findViewById(R.id.rg);
		rb_01 = (RadioButton) findViewById(R.id.rb_01);
		rb_02 = (RadioButton) findViewById(R.id.rb_02);
		rb_03 = (RadioButton) findViewById(R.id.rb_03);
		rb_01.setOnCheckedChangeListener(mChangeListener);
		rb_02.setOnCheckedChangeListener(mChangeListener);
		rb_03.setOnCheckedChangeListener(mChangeListener);

		et_detail = (EditText) findViewById(R.id.et_detail);
		et_detail.setHint("请详细描述损坏细节");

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
		// The image loads only when a path is given; the title is always set.
		if (!StringUtil.IsEmpty(bean.getValue().getImagePath())) {
			imageLoader.displayImage(bean.getValue().getImagePath(), iv_item);
			iv_item.setScaleType(ScaleType.FIT_XY);
		}
		tv_title.setText("您已成功搜索到场地：" + bean.getValue().getStadiumName());
	}

	@Override
	public void onClick(View v) {
		// picked counts the slots that already hold a photo (0 to 3) and is passed to the picker
		// dialog.
		int picked = 0;
		for (Bitmap bitmap : bms) {
			if (bitmap != null) {
				picked++;
			}
		}

		switch (v.getId()) {
		case R.id.iv_top_left_back:
			onBackPressed();
			break;
		case R.id.tv_submit:
			// Only the detail text is required; damage and photos may be empty.
			if (!StringUtil.IsEmpty(et_detail.getText().toString())) {
				new submitThread().start();
			} else {
				commonUtil.shortToast("损坏细节内容不能为空。");
				et_detail.requestFocus();
			}
			break;
		case R.id.iv_img1:
			currentImg = 0;
			HeadDialog = HeadUtil.showHeadDialog(context, picked);
			HeadDialog.show();
			break;
		case R.id.iv_close1:
			// Clearing a slot makes it count as empty in the next picked count.
			if (bms[0] != null) {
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
	public void onBackPressed() {
		// sBean is only set by a submit, so the leave confirmation appears until a submit succeeds;
		// after one, back leaves as the success dialog's button does.
		if (sBean == null || sBean.getCode() != 200) {
			dialog = cUtil.showDialog("提示", " 尚未提交，是否确认离开本页面？", "取消", "确定");
			dialog.findViewById(R.id.bt_dialog_left).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

			dialog.findViewById(R.id.bt_dialog_right).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							finish();
						}
					});
			dialog.show();
		} else {
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, camera shot or crop changes nothing, so the slot keeps its previous
		// photo.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			// Requests 0 and 1 each lead to a crop started with request 2, whose result fills the
			// slot.
			case 0:
				// 从相册选取后裁剪
				startActivityForResult(HeadUtil.startPhotoZoom(data.getData()),
						2);
				break;
			case 1:
				if (SDcardUtil.isSDCardAvailable()) {
					// 设置文件路径地址
					File tempFile = new File(Environment
							.getExternalStorageDirectory() + "/upload.jpg");
					startActivityForResult(
							HeadUtil.startPhotoZoom(Uri.fromFile(tempFile)),
							2);
				} else {
					commonUtil.shortToast("未找到存储卡，无法存储照片！");
				}
				break;
			case 2:
				// A crop that returns no data leaves the slot unchanged.
				if (data != null) {
					setImageToView(data);
				}
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressWarnings("deprecation")
	private void setImageToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			// The cropped bitmap comes back inline in the "data" extra.
			Bitmap photo = extras.getParcelable("data");

			// 本地文件创建
			HeadUtil.Bitmap2File(photo);

			// Any currentImg other than 0 or 1 fills slot 2.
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

			// head keeps the bytes of the last photo and is used only to decide whether to close
			// the picker dialog.
			head = HeadUtil.Bitmap2Bytes(photo);
			if (head != null && HeadDialog != null && HeadDialog.isShowing()) {
				HeadDialog.dismiss();
			}
		}
	}

	/**
	 * Keeps et_detail to 100 characters and shows the remaining count in tv_state.
	 */
	private class EditChangedListener implements TextWatcher {

		private CharSequence temp;
		private int editStart;
		private int editEnd;
		private final int charMaxNum = 100;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Example: after 97 characters the counter reads "还可以输入3个字".
			tv_state.setText("还可以输入" + (charMaxNum - s.length()) + "个字");
			if ((charMaxNum - s.length()) <= 0) {
				SpannableStringBuilder builder = new SpannableStringBuilder(
						tv_state.getText().toString());
				ForegroundColorSpan redSpan = new ForegroundColorSpan(
						Color.RED);
				// Colours the first character after the five-character prefix, which is the
				// leading character of the count.
				builder.setSpan(redSpan, 5, 6,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_state.setText(builder);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = et_detail.getSelectionStart();
			editEnd = et_detail.getSelectionEnd();
			if (temp.length() > charMaxNum) {
				tv_state.setText("还可以输入0个字");
				SpannableStringBuilder builder = new SpannableStringBuilder(
						tv_state.getText().toString());
				ForegroundColorSpan redSpan = new ForegroundColorSpan(
						Color.RED);
				builder.setSpan(redSpan, 5, 6,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_state.setText(builder);

				// Example: typing a 101st character at the end leaves the cursor at 101, so
				// delete(100, 101) removes just that character.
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
			// A null result or any code other than 200 goes to the load-error path instead of
			// filling the view.
			bean = dao.getScanResult(stadiumId, 0);

			if (bean != null && bean.getCode() == 200) {
				mHandler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(LOAD_ERR);
			}
		}
	}

	/**
	 * Submits the repair, then uploads each non-null photo slot using the returned value as the
	 * repair id; nothing is sent unless codeType is 1, and any other type is reported as a failure.
	 */
	private class submitThread extends Thread {

		@Override
		public void run() {
			handler.sendEmptyMessage(LOAD_START);
			int repairId = 0;
			if (codeType == 1) {
				sBean = vdao.submitRepair(
						userid,
						stadiumId,
						user.getUserType().equals("1") ? 1 : 2,
						damage, et_detail.getText().toString());
				if (sBean != null && sBean.getCode() == 200) {
					// The value returned by the submit is parsed as the repair id; a value that is
					// not an integer throws here on the worker thread.
					repairId = Integer.parseInt(sBean.getValue().toString());
					for (int i = 0; i < bms.length; i++) {
						if (bms[i] != null) {
							// The slot index keeps file names distinct. Example: with slots 0 and
							// 2 filled, img0.jpg and img2.jpg are written to the root of external
							// storage and uploaded separately.
							HeadUtil.Bitmap2File(bms[i], "img" + i + ".jpg");
							String path = Environment
									.getExternalStorageDirectory()
									+ "/img"
									+ i + ".jpg";
							// The repair id, user id and file path travel as query parameters, and
							// the same path is passed as the file to send.
							PhotoUpload.sendPhoto("http://203.0.113.10:51003"
									+ "/uploadfile/UploadRepairPhoto?repairId="
									+ repairId + "&userId=" + userid + "&filename="
									+ path, path);
						}
					}

					// Sent after every upload call returns; upload results are not checked, so the
					// success dialog appears even if a photo fails.
					mHandler.sendEmptyMessage(100);
				} else {
					handler.sendEmptyMessage(LOAD_ERR);
				}
			} else {
				handler.sendEmptyMessage(LOAD_ERR);
			}
		}
	}
}
