/*
 * Base screen for the app's activities: it wires a shared top bar (back or user icon, title,
 * search box with a mask, and map, search, favorite and setting icons) and offers visibility
 * toggles that subclasses combine. Subclasses must call initView(title) after their layout is set
 * and before onResume. onResume sets the user icon from the static user loaded through UserInfo,
 * and the handler and dialogs use the helpers that initView creates. Background work reports
 * through handler with the LOAD_* codes, which show or hide one shared progress dialog and toast
 * failures. openLink turns a link description into a detail screen, WebActivity or an external
 * viewer.
 */
package com.cydalio.jinshan.sports;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.ImageLoader;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.bean.User;
import com.cydalio.jinshan.sports.util.CommonUtil;
import com.cydalio.jinshan.sports.util.UserInfo;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	protected ImageView iv_top_left_back, iv_mask;// 返回按钮,
	private TextView tv_top_title;// 标题
	protected TextView tv_toptip;
	private RelativeLayout rl_menu_right, rl_searchbox;// 右边菜单栏
	protected EditText et_search;
	private ImageView iv_top_right_menu_search;// 右边菜单搜索,
	protected ImageView iv_top_right_menu_map;// 右边菜单地图,
	protected ImageView iv_top_right_menu_favorite;// 右边菜单收藏,
	private ImageView iv_top_right_menu_setting;// 右边菜单设置,
	private ImageView iv_top_left_user;// 个人中心
	/**
	 * Message codes shared with the fragments' handlers. Here LOAD_START shows the progress
	 * dialog; the error, empty, network and LOAD_MSG codes hide it and toast. LOAD_SUCCESS and
	 * LOAD_NOMORE are left to each screen's own handler.
	 */
	public static final int LOAD_ERR = 2;
	public static final int LOAD_SUCCESS = 1;
	public static final int LOAD_EMPTY = 0;
	public static final int LOAD_NOMORE = 3;
	public static final int LOAD_START = -1;
	public static final int LOAD_MSG = 100;
	public static final int NET_ERR = -100;
	protected ProgressDialog progressDialog;
	protected CommonUtil cUtil;
	protected cn.szg.library.util.CommonUtil commonUtil;
	/**
	 * These are static, so they are shared by every activity built on this class. Each time any of
	 * them resumes, onResume reloads user, and userid keeps its last value when no user is stored.
	 */
	protected static int userid;
	protected static User user;
	protected Context context;
	protected static UserInfo uInfo;
	protected FragmentManager fManager;
	protected ImageLoader imageLoader;
	public Handler baseHandler;
	protected TextView nodata;
	protected String type;
	/**
	 * Toasting goes through cUtil, which initView creates, so messages that toast need initView to
	 * have run first.
	 */
	protected Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case BaseActivity.LOAD_START:
				showProg();
				break;
			case BaseActivity.LOAD_ERR:
				hideProg();
				cUtil.shortToast("加载数据失败，请检查网络连接。");
				break;
			case BaseActivity.LOAD_EMPTY:
				hideProg();
				cUtil.shortToast("没有数据");
				break;
			case BaseActivity.NET_ERR:
				hideProg();
				cUtil.shortToast("网络连接异常");
				break;
			case BaseActivity.LOAD_MSG:
				hideProg();
				// LOAD_MSG carries a ResultStringBean in obj, and its message is toasted; without
				// obj only the dialog is hidden.
				if (msg.obj != null) {
					ResultStringBean sBean = (ResultStringBean) msg.obj;
					cUtil.shortToast(sBean.getMessage());
				}
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fManager = getSupportFragmentManager();
		context = this;
		// uInfo is static and rebuilt by each activity as it is created, so it holds the newest
		// context.
		uInfo = new UserInfo(context);
	}

	/**
	 * Needs the layout already set, because every top-bar view is looked up here; all of them
	 * except iv_mask must exist in it. The title is applied last.
	 */
	protected void initView(String title) {
		commonUtil = new cn.szg.library.util.CommonUtil(context);
		cUtil = new CommonUtil(context);
		imageLoader = new ImageLoader(context);
		iv_top_left_user = (ImageView) findViewById(R.id.iv_top_left_user);
		iv_top_left_back = (ImageView) findViewById(R.id.iv_top_left_back);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		rl_menu_right = (RelativeLayout) findViewById(R.id.rl_menu_right);
		rl_searchbox = (RelativeLayout) findViewById(R.id.rl_searchbox);
		et_search = (EditText) findViewById(R.id.et_search);
		iv_top_right_menu_map = (ImageView) findViewById(R.id.iv_top_right_menu_map);
		iv_top_right_menu_search = (ImageView) findViewById(R.id.iv_top_right_menu_search);
		iv_top_right_menu_favorite = (ImageView) findViewById(R.id.iv_top_right_menu_favorite);
		iv_top_right_menu_setting = (ImageView) findViewById(R.id.iv_top_right_menu_setting);
		nodata = (TextView) findViewById(R.id.nodata);
		// A layout without a mask view gives null here; the NullPointerException is swallowed so
		// that the rest of the bar still gets wired.
		try {
			iv_mask = (ImageView) findViewById(R.id.iv_mask);
			iv_mask.setOnClickListener(this);
		} catch (Exception e) {
		}
		tv_toptip = (TextView) findViewById(R.id.tv_toptip);
		iv_top_left_user.setOnClickListener(this);
		iv_top_left_back.setOnClickListener(this);
		rl_searchbox.setOnClickListener(this);
		iv_top_right_menu_map.setOnClickListener(this);
		iv_top_right_menu_search.setOnClickListener(this);
		iv_top_right_menu_favorite.setOnClickListener(this);
		iv_top_right_menu_setting.setOnClickListener(this);
		SetMyTitle(title);
	}

	protected void SetMyTitle(String title) {
		tv_top_title.setText(title);
	}

	protected void ShowUser() {
		iv_top_left_back.setVisibility(View.GONE);
		iv_top_left_user.setVisibility(View.VISIBLE);
	}

	protected void ShowBack() {
		iv_top_left_user.setVisibility(View.GONE);
		iv_top_left_back.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides map, search and the tip and shows favorite; the setting icon is left as it is.
	 */
	protected void ShowFavorite() {
		iv_top_right_menu_map.setVisibility(View.GONE);
		iv_top_right_menu_search.setVisibility(View.GONE);
		iv_top_right_menu_map.setVisibility(View.GONE);
		tv_toptip.setVisibility(View.GONE);

		iv_top_right_menu_favorite.setVisibility(View.VISIBLE);
		iv_top_right_menu_map.setVisibility(View.GONE);

	}

	/**
	 * Leaves only the setting icon on the right, hiding map, search, favorite and the tip.
	 */
	protected void ShowSetting() {
		iv_top_right_menu_map.setVisibility(View.GONE);
		iv_top_right_menu_search.setVisibility(View.GONE);
		iv_top_right_menu_map.setVisibility(View.GONE);
		tv_toptip.setVisibility(View.GONE);

		iv_top_right_menu_favorite.setVisibility(View.GONE);
		iv_top_right_menu_setting.setVisibility(View.VISIBLE);

	}

	/**
	 * Title and search icon visible, map and search box hidden: the resting state for screens that
	 * offer search.
	 */
	protected void ShowSearch() {
		tv_top_title.setVisibility(View.VISIBLE);
		iv_top_right_menu_search.setVisibility(View.VISIBLE);
		iv_top_right_menu_map.setVisibility(View.GONE);
		rl_searchbox.setVisibility(View.GONE);
	}

	/**
	 * Puts the search box in place of the title and shows the mask, whose click calls
	 * HideSearchBox; the mask step is skipped when iv_mask is null.
	 */
	protected void ShowSearchBox() {
		tv_top_title.setVisibility(View.GONE);
		rl_searchbox.setVisibility(View.VISIBLE);
		iv_top_right_menu_search.setVisibility(View.GONE);
		try {
			iv_mask.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}

	}

	/**
	 * Reverses ShowSearchBox. Mask and keyboard are in one try, so without a mask view the
	 * keyboard is not hidden here.
	 */
	protected void HideSearchBox() {
		tv_top_title.setVisibility(View.VISIBLE);
		iv_top_right_menu_search.setVisibility(View.VISIBLE);
		rl_searchbox.setVisibility(View.GONE);
		try {
			iv_mask.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void ShowSearchAndMap() {
		iv_top_right_menu_map.setVisibility(View.VISIBLE);
		iv_top_right_menu_search.setVisibility(View.VISIBLE);

		iv_top_right_menu_favorite.setVisibility(View.GONE);
		iv_top_right_menu_setting.setVisibility(View.GONE);
		tv_toptip.setVisibility(View.GONE);
	}

	/**
	 * Stores type and sets the toggle icon: when type equals "地图" the icon becomes go_list, and
	 * any other value, null included, gives menu_map.
	 */
	protected void ShowMapOrList(String type) {
		this.type = type;
		iv_top_right_menu_search.setVisibility(View.VISIBLE);
		if ("地图".equals(type)) {
			iv_top_right_menu_map.setImageResource(R.drawable.go_list);
		} else {
			iv_top_right_menu_map.setImageResource(R.drawable.menu_map);
		}
	}

	/**
	 * HideRightAll also restores the title and closes the search box, so the tip is left alone on
	 * the right.
	 */
	protected void ShowTopTip(String str) {
		HideRightAll();
		tv_toptip.setVisibility(View.VISIBLE);
		tv_toptip.setText(str);
	}

	protected void HideLeftAll() {
		iv_top_left_user.setVisibility(View.GONE);
		iv_top_left_back.setVisibility(View.GONE);
	}

	protected void HideRightAll() {
		iv_top_right_menu_map.setVisibility(View.GONE);
		iv_top_right_menu_search.setVisibility(View.GONE);
		iv_top_right_menu_favorite.setVisibility(View.GONE);
		iv_top_right_menu_setting.setVisibility(View.GONE);
		rl_searchbox.setVisibility(View.GONE);
		tv_top_title.setVisibility(View.VISIBLE);
	}

	/**
	 * Only stores the handler in baseHandler; nothing in this class sends to it.
	 */
	public void setHandler(Handler handler) {
		baseHandler = handler;
	}

	/**
	 * Creates the dialog once through cUtil and reuses it after that. A dialog that is already
	 * showing is dismissed and shown again, and a failing show is only printed.
	 */
	protected void showProg() {
		if (progressDialog == null) {
			progressDialog = cUtil.showProgressDialog("请稍候");
		} else if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		try {
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when no dialog was ever created or it is already hidden; the fragments call it
	 * at the start of every message they handle.
	 */
	protected void hideProg() {
		try {
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The middle button opens ActivityLogin with jumpLink 1 and closes the dialog, which is shown
	 * before it is returned.
	 */
	protected Dialog loginDialog() {
		final Dialog dialog = cUtil.showDialog("提示", "您还未登录，请先登录。", "确定");
		dialog.findViewById(R.id.bt_dialog_middle).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("jumpLink", 1);
						commonUtil.startActivity(ActivityLogin.class, intent);
						dialog.dismiss();
					}
				});
		dialog.show();
		return dialog;
	}

	/**
	 * Same dialog as loginDialog, but the button only dismisses it.
	 */
	protected Dialog msgDialog(String msg) {
		final Dialog dialog = cUtil.showDialog("提示", msg, "确定");
		dialog.findViewById(R.id.bt_dialog_middle).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
		return dialog;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Runs on every return to the screen, so the user icon follows login changes: user_message
	 * when the unread count is above 0, user_none when logged in with none, user_default when no
	 * user is stored.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		user = uInfo.getUser();
		if (user != null) {
			userid = user.getID();
			if (user.getUnReadInfoNum() > 0) {
				iv_top_left_user.setImageResource(R.drawable.user_message);
			} else {
				iv_top_left_user.setImageResource(R.drawable.user_none);
			}
		} else {
			iv_top_left_user.setImageResource(R.drawable.user_default);
		}
	}

	@Override
	public void onClick(View v) {
		// Map, favorite and the search box have listeners but no case here, so a subclass handles
		// them by overriding this and calling super.
		switch (v.getId()) {
		case R.id.iv_mask:
			HideSearchBox();
			break;
		case R.id.iv_top_left_user:
			commonUtil.startMyActivity(ActivityPersonal.class);
			break;
		case R.id.iv_top_left_back:
			finish();
			break;
		// Opening the search box also focuses the field and asks for the keyboard, all in the same
		// click.
		case R.id.iv_top_right_menu_search:
			ShowSearchBox();
			et_search.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(et_search, 0);
			break;
		case R.id.iv_top_right_menu_setting:
			commonUtil.startActivity(ActivitySetting.class);
			break;
		}
	}

	/**
	 * OpenType picks the target. "1" opens a detail screen chosen by ADType ("1" venue, "2" group,
	 * "3" active, "4" news) with TargetID as id, only when TargetID is above 0. "2" opens
	 * WebActivity, and "3" hands OpenUrl to the system viewer. For example, ("T","1",null,"2",15)
	 * opens ActivityGroupDetail with id 15. Empty URLs and other OpenType values do nothing.
	 */
	public void openLink(String Title, String OpenType, String OpenUrl,
			String ADType, int TargetID) {
		Intent it = null;
		if (OpenType.equals("1")) {
			if (TargetID > 0) {
				if (ADType.equals("1")) {
					it = new Intent(context, ActivityVenueDetail.class);
					it.putExtra("id", TargetID);
				} else if (ADType.equals("2")) {
					it = new Intent(context, ActivityGroupDetail.class);
					it.putExtra("id", TargetID);
				} else if (ADType.equals("3")) {
					it = new Intent(context, ActivityActiveDetail.class);
					it.putExtra("id", TargetID);
				} else if (ADType.equals("4")) {
					it = new Intent(context, ActivityNewsDetail.class);
					it.putExtra("id", TargetID);
				}
				// A failure to start the detail screen is printed and swallowed.
				try {
					startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (OpenType.equals("2")) {
			if (!StringUtil.IsEmpty(OpenUrl)) {
				Intent it1 = new Intent(context, WebActivity.class);
				// WebActivity gets the title and URL together, as one String array under "url".
				String[] webview = { Title, OpenUrl };
				it1.putExtra("url", webview);
				startActivity(it1);
			}
		} else if (OpenType.equals("3")) {
			if (!StringUtil.IsEmpty(OpenUrl)) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(OpenUrl);
				intent.setData(content_url);
				startActivity(intent);
			}
		}
	}
}
