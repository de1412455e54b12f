/*
 * Shows one news article, fetched by the id from the intent on a background thread. Each thread
 * stores its result in a shared field (bean or sBean) and posts a numeric code to mHandler, which
 * updates the views on the main thread. A good reply fills the header views and renders the
 * article HTML in the WebView. When the page finishes loading, a script is injected that makes
 * each picture open the image pager. Toggling the favorite and posting a comment follow the same
 * thread-then-code path, and tapping the top tip opens the comment list for the same news id.
 */
package com.cydalio.jinshan.sports;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.CommonUtil;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.bean.ImageList;
import com.cydalio.jinshan.sports.bean.NewsDetail;
import com.cydalio.jinshan.sports.daoimpl.ActiveDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.NewsDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;

/**
 * 新闻正文界面
 */

@SuppressLint("SetJavaScriptEnabled") public class ActivityNewsDetail extends BaseActivity {

	private TextView tv_title, tv_source, tv_time, tv_viewcount;
	private WebView webview;

	private NewsDaoImpl dao;
	/**
	 * Filled by getInfoThread and read by initValue, openImage and the error toast, so it must be
	 * set before message 1 or 22 is handled.
	 */
	private ResultBean<NewsDetail> bean;

	private VenueDaoImpl vdao;

	/**
	 * 1 means the user has collected this article. It picks both the icon and whether
	 * getCollectThread cancels or submits.
	 */
	private int isCollected = 0;

	private RelativeLayout rl_write;
	private EditText et;

	private ActiveDaoImpl adao;
	/**
	 * Shared by the favorite and comment threads; whichever finishes last is what the handler
	 * forwards.
	 */
	private ResultStringBean sBean;

	private ImageView iv_mark,iv_comment_favorite;

	private int newsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsdetail);
		initView("新闻正文");
		dao = new NewsDaoImpl(context);
		vdao = new VenueDaoImpl(context);
		adao = new ActiveDaoImpl(context);
		ShowBack();
		try {
			// With no extras, getExtras() returns null and the call throws, so the id falls back
			// to 0.
			newsId = getIntent().getExtras().getInt("id");
		} catch (Exception e) {
			e.printStackTrace();
			newsId = 0;
		}
		showProg();
		new getInfoThread().start();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_source = (TextView) findViewById(R.id.tv_source);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_viewcount = (TextView) findViewById(R.id.tv_viewcount);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		rl_write = (RelativeLayout) findViewById(R.id.rl_write);
		iv_comment_favorite = (ImageView) findViewById(R.id.iv_comment_favorite);
		et = (EditText) findViewById(R.id.et);
		iv_mark = (ImageView) findViewById(R.id.iv_mark);
		iv_mark.setOnClickListener(this);
	}

	@SuppressLint("JavascriptInterface") private void initValue() {
		tv_title.setText(bean.getValue().getInfoTitle());
		tv_time.setText(bean.getValue().getReleaseTimeStr());
		tv_viewcount.setText(bean.getValue().getReadCount()+"");
		tv_source.setText(bean.getValue().getEditer());
		// Taken from the server's reply, so the icon starts in the state stored for this user.
		isCollected = bean.getValue().getIsCollection();
		if (isCollected == 1) {
			iv_comment_favorite.setImageResource(R.drawable.ico_favorite_02);
		} else {
			iv_comment_favorite.setImageResource(R.drawable.ico_favorite_01);
		}
		iv_comment_favorite.setOnClickListener(this);
		ShowTopTip(bean.getValue().getCommentNum() + "人评论");
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// The article body is server-supplied HTML loaded with no base URL, so only absolute
		// resource links resolve.
		webview.loadDataWithBaseURL(null, bean.getValue().getInfoContent(), "text/html", "utf-8", null);
		// The name must match window.imagelistner in the injected script, or picture taps reach
		// nothing.
		webview.addJavascriptInterface(new JavaScriptInterface(), "imagelistner");
		// This client is what triggers addImageClickListner once the HTML has loaded.
		webview.setWebViewClient(new mWebViewClient());
		webview.setWebChromeClient(new WebChromeClient());

		tv_toptip.setOnClickListener(this);
		et.setOnKeyListener(mOnKeyListener);
	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			hideProg();
			// Codes: 1 article loaded, 2 load or request failed, 22 server message toast, 11
			// favorite reply, 100 comment reply.
			switch (msg.what) {
			case 1:
				// A 200 reply with no value is reported by toasting the server's message through
				// code 22.
				if (bean.getValue() != null) {
					initValue();
				} else {
					mHandler.sendEmptyMessage(22);
				}
				break;
			case 2:
				// Failure is passed on to the base class handler, which receives LOAD_ERR.
				handler.sendEmptyMessage(LOAD_ERR);
				break;
			case 22:
				hideProg();
				cUtil.shortToast(bean.getMessage());
				break;
			case 11:
				// Only a 200 reply flips the local flag and icon; any other code leaves both as
				// they were.
				if (sBean.getCode() == 200) {
					if (isCollected == 1) {
						isCollected = 0;
						iv_comment_favorite.setImageResource(R.drawable.ico_favorite_01);
					} else {
						isCollected = 1;
						iv_comment_favorite.setImageResource(R.drawable.ico_favorite_02);
					}
					// The reply goes on to the base class handler as LOAD_MSG, together with the
					// response object.
					Message sMsg1 = new Message();
					sMsg1.obj = sBean;
					sMsg1.what = LOAD_MSG;
					handler.sendMessage(sMsg1);
				}
				break;
			case 100:
				Message sMsg = new Message();
				sMsg.obj = sBean;
				sMsg.what = LOAD_MSG;
				handler.sendMessage(sMsg);
				// The input box is cleared once any reply to the comment has arrived.
				et.setText("");
				break;
			default:
				break;
			}
			return false;
		}
	});

	private class getInfoThread extends Thread {
		public void run() {
			// The user id is sent along with the news id, and the reply's collection flag is read
			// in initValue.
			bean = dao.getNewsDetail(newsId, userid);
			if (bean != null && bean.getCode() == 200) {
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
		case R.id.iv_comment_favorite:
			// Favoriting and commenting both need a user who is logged in; otherwise the login
			// dialog is shown.
			if (user != null && uInfo.getUserIsLogin()) {
				new getCollectThread().start();
			} else {loginDialog();}
			break;
		case R.id.iv_mark:
			if (user != null && uInfo.getUserIsLogin()) {
				if (!StringUtil.IsEmpty(et.getText().toString())) {
					new commentThread().start();
				} else {
					commonUtil.shortToast("留言内容不能为空。");
				}
			} else {loginDialog();}
			break;
		case R.id.tv_toptip:
			Intent intent = new Intent();
			intent.putExtra("id", newsId);
			commonUtil.startActivity(ActivityNewsMessageList.class, intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 收藏
	 */
	private class getCollectThread extends Thread {
		@Override
		public void run() {
			handler.sendEmptyMessage(LOAD_START);
			// The current flag chooses the request: a collected article is cancelled, otherwise it
			// is submitted.
			if (isCollected == 1) {
				sBean = vdao.getCollectionCancle(userid, 3, newsId);
				if (sBean != null) {
					mHandler.sendEmptyMessage(11);
				} else {
					mHandler.sendEmptyMessage(2);
				}
			} else {
				sBean = vdao.getCollectionSubmit(userid, 3, newsId);
				if (sBean != null) {
					mHandler.sendEmptyMessage(11);
				} else {
					mHandler.sendEmptyMessage(2);
				}
			}

			super.run();
		}
	}

	/**
	 * 评论
	 */
	private class commentThread extends Thread {
		@Override
		public void run() {
			handler.sendEmptyMessage(LOAD_START);
			// The comment text is read from the box again when the thread runs; the other
			// arguments are passed as they stand.
			sBean = adao.submitComment(userid, et.getText().toString(), 2, newsId, 0, 0, 0, 0, 2);
			if (sBean != null) {
				mHandler.sendEmptyMessage(100);
			} else {
				handler.sendEmptyMessage(LOAD_ERR);
			}
		}
	}

	private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only key-up events count. Enter submits through iv_mark, so it gets the same login
			// and empty checks, and Back hides the keyboard.
			if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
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
			// Returning false lets the key go on to normal handling, so Back still reaches the
			// activity after the keyboard is hidden.
			return false;
		}
	};

	/**
	 * 添加图片点击
	 */
	private void addImageClickListner() {
		// 遍历所有的img节点，并添加onclick函数，点击图片时调用本地java接口并传递图片地址列表和序号
		webview.loadUrl("javascript:(function(){" +
				"var objs = document.getElementsByTagName(\"img\");" +
				"var arrlist=[];" +
				"for(var j=0;j<objs.length;j++){" +
				"arrlist.push(objs[j].src);" +
				"}" +
				"for(var i=0;i<objs.length;i++){" +
				"objs[i]._index=i;" +
				"objs[i].onclick=function(){" +
				"window.imagelistner.openImage(arrlist,this._index+1);" +
				"}}" +
				"})()");
	}

	public class JavaScriptInterface {
		/**
		 * The script passes a 1-based index: the first picture arrives as 1.
		 */
		@JavascriptInterface public void openImage(String[] img, int index) {
			System.out.println("openImage:" + index);
			// The URLs come from the article's picture list in bean, not from the array the page
			// passed in.
			String[] pic = new String[bean.getValue().getNewsPicList().size()];
			for (int i = 0; i < pic.length; i++) {
				pic[i] = bean.getValue().getNewsPicList().get(i).getImageUrl();
			}
			Intent intent = new Intent();
			intent.putExtra("image_urls", pic);
			// Converts to 0-based and clamps to the last picture. With 3 pictures, index 2 gives
			// 1, and index 3 or more gives 2.
			intent.putExtra("image_index", (index < pic.length ? (index - 1) : (pic.length - 1)));
			CommonUtil.startActivity(context, ImagePagerActivity.class, intent);
			((Activity) context).overridePendingTransition(0, R.anim.popout);
		}
	}

	private class mWebViewClient extends WebViewClient {
		@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Injection has to wait until the page has finished, since the script looks up img
			// nodes that exist only after loading.
			addImageClickListner();
			System.out.println("onPageFinished");
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

		}

	}

}
