/*
 * Hosts the five-tab main screen: an SViewPager with a FragmentAdapter kept in step with five
 * radio buttons. Checking a radio moves the pager and sets up the title bar for that tab (search
 * box, map/list toggle); selecting a page clicks the matching radio. On create with network,
 * GetInfoTask checks the app version, with results posted as VERSION_UPDATA codes to mHandler, and
 * downloads the splash image when needed, saving its version on success. onResume refreshes the
 * user's data while the first tab is shown, and pressing Back twice within 2 seconds closes the
 * activity.
 */
package com.cydalio.jinshan.sports;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.szg.library.action.ResultListBean;
import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.FileUtil;
import cn.szg.library.util.HttpDownloader;
import cn.szg.library.util.StringUtil;
import cn.szg.library.view.SViewPager;

import com.cydalio.jinshan.sports.adapter.FragmentAdapter;
import com.cydalio.jinshan.sports.bean.GuidPage;
import com.cydalio.jinshan.sports.daoimpl.CommonDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.net.VersionUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MainTabActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	private SViewPager viewPager;
	/**
	 * Static, so it is shared by every instance; initRadios fills it again on each creation.
	 */
	private static RadioButton[] radioButtons = new RadioButton[5];

	private FragmentAdapter adapter;
	
    /**
     * True for 2 seconds after the first Back press; the Timer thread clears it.
     */
    private static Boolean isExit = false;
    

	private CommonDaoImpl dao;// 数据对象
	private MemberDaoImpl memberDao;
	private VersionUtil versionUtil;
	private ResultListBean<GuidPage> bean;
	private ResultStringBean sBean;//用户信息
	/**
	 * Keeps -1 when no download runs; otherwise it holds the downloader's return value, and
	 * onPostExecute checks it against "0".
	 */
	private int result = -1;// 0成功 -1未下载
	private int currentPage = 0;
	
	private final static int VERSION_UPDATA_STATE_NULL = 1000;
	private static final int VERSION_UPDATA_STATE_NORMAL = 1001;
	private static final int VERSION_UPDATA_STATE_IGNORE = 1002;
	private static final int VERSION_UPDATA_STATE_FORCED = 1003;
	
	/**
	 * Receives the outcome code from VersionUtil.CheckVersion. NORMAL and FORCED open the update
	 * dialog with the handler and that code, and NULL shows msg.obj as a toast when it is present.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case VERSION_UPDATA_STATE_NULL:
				System.out.println("获取版本信息失败或异常");
				if (msg.obj != null) {
					cUtil.shortToast(msg.obj.toString());
				}
				break;
			case VERSION_UPDATA_STATE_NORMAL:
				System.out.println("需要更新");
				versionUtil.showUpdataDialog(mHandler, VERSION_UPDATA_STATE_NORMAL);
				break;
			case VERSION_UPDATA_STATE_IGNORE:
				System.out.println("不需要更新");
				break;
			case VERSION_UPDATA_STATE_FORCED:
				System.out.println("必须更新");
				versionUtil.showUpdataDialog(mHandler, VERSION_UPDATA_STATE_FORCED);
				break;
			}
			return false;
		}
	});
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tab);
		initView("健身金山");
		
		dao = new CommonDaoImpl(context);
		memberDao = new MemberDaoImpl(context);
		
		if (cUtil.checkNetWork()) {
			new GetInfoTask().execute();
		}else{
			// No network: the check and splash image download are skipped and the base handler is
			// sent NET_ERR.
			handler.sendEmptyMessage(BaseActivity.NET_ERR);
		}
		
	}

	// 初始化控件方法.
	protected void initView(String title) {
		super.initView(title);
		
		viewPager = (SViewPager) findViewById(R.id.viewpager);
		initRadios();
		// Checks the first tab, which runs onCheckedChanged for index 0 to set up the title bar
		// before the adapter is attached.
		radioButtons[0].performClick();

		// 创建FragmentAdapter的对象
		adapter = new FragmentAdapter(fManager);
		// 给ViewPager配置适配器
		viewPager.setAdapter(adapter);
		// 保留5页不销毁
		viewPager.setOffscreenPageLimit(5);
		// Page 2 turns swiping off and every other page turns it on. The radio click that follows
		// can change that again through onCheckedChanged.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				currentPage = arg0;
				if(arg0 == 2){
					viewPager.setScanScroll(false);
				}else{
					viewPager.setScanScroll(true);
				}
				// A RadioButton that is already checked stays checked on performClick, so a page
				// change started by a radio click does not fire the change event a second time.
				radioButtons[arg0].performClick(); // 回到开始checkBox方法
				SetMyTitle(radioButtons[arg0].getText().toString());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	private void initRadios() {
		radioButtons[0] = (RadioButton) findViewById(R.id.radio_button1);
		radioButtons[1] = (RadioButton) findViewById(R.id.radio_button2);
		radioButtons[2] = (RadioButton) findViewById(R.id.radio_button3);
		radioButtons[3] = (RadioButton) findViewById(R.id.radio_button4);
		radioButtons[4] = (RadioButton) findViewById(R.id.radio_button5);

		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].setOnCheckedChangeListener(this);
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 传过来的是被触发的CheckBox按钮
		if (isChecked) {
			
			viewPager.setScanScroll(true);
			
			// Default search behaviour, reset each time a tab is checked; tab 2 replaces it below.
			// Only ACTION_UP is handled, so each key press acts once. Enter with text opens
			// ActivityVenueList with the keyword, id 0 and type 1, and Back hides the box.
			et_search.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						if (keyCode == KeyEvent.KEYCODE_BACK
								|| (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							if (keyCode != KeyEvent.KEYCODE_BACK) {
								if (!StringUtil.IsEmpty(et_search.getText()
										.toString())) {
									Intent intent = new Intent();
									intent.putExtra("keyword", et_search
											.getText().toString());
									intent.putExtra("id", 0);
									intent.putExtra("type", 1);
									commonUtil.startActivity(
											ActivityVenueList.class, intent);
									HideSearchBox();
								} else {
									commonUtil.shortToast("搜索关键词不能为空。");
								}
							} else {
								HideSearchBox();
							}
						}
					}
					// Returning false lets the key event go on to default handling.
					return false;
				}
			});
			
			// 用循环判断是那个按钮
			for (int i = 0; i < radioButtons.length; i++) {
				if (buttonView.getId() == radioButtons[i].getId()) {
					viewPager.setCurrentItem(i); // 将页面切换到第i页
					currentPage = i;
					// Gives the map button back to the activity's own click handler; tab 2
					// replaces it with the toggle below.
					iv_top_right_menu_map.setOnClickListener(this);
					switch (i) {
					case 0:
						viewPager.setScanScroll(false);
						ShowUser();
						ShowSearch();
						break;

					case 1:

						HideLeftAll();
						HideRightAll();

						break;

					case 2:
						viewPager.setScanScroll(false);

						iv_top_right_menu_map
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Toggles the fragment at index 2 between its two views
										// and sets the title-bar label to the other choice.
										if (type.equals("地图")) {
											ShowMapOrList("列表");
											((FragmentSportMap) adapter
													.getItem(2)).showList();
										} else {
											ShowMapOrList("地图");
											((FragmentSportMap) adapter
													.getItem(2)).showMap();
										}
									}
								});
						ShowSearchAndMap();
						HideLeftAll();
						// Tab 2 always opens in map view, whatever view it showed before.
						ShowMapOrList("地图");

						((FragmentSportMap) adapter.getItem(2)).showMap();
						// On this tab a search with text is run inside the map fragment after
						// showing progress, instead of opening a new screen.
						et_search.setOnKeyListener(new View.OnKeyListener() {
							@Override
							public boolean onKey(View v, int keyCode,
									KeyEvent event) {
								if (event.getAction() == KeyEvent.ACTION_UP) {
									if (keyCode == KeyEvent.KEYCODE_BACK
											|| (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
										if (keyCode != KeyEvent.KEYCODE_BACK) {
											if (!StringUtil
													.IsEmpty(et_search
															.getText()
															.toString())) {
												showProg();
												((FragmentSportMap) adapter
														.getItem(2)).search(et_search
														.getText().toString());
												HideSearchBox();
											} else {
												commonUtil.shortToast("搜索关键词不能为空。");
											}
										} else {
											HideSearchBox();
										}
									}
								}
								return false;
							}
						});
						break;

					case 3:
						viewPager.setScanScroll(false);
						((FragmentNews) adapter.getItem(3)).goTop();

						HideLeftAll();
						HideRightAll();
						break;

					case 4:

						HideLeftAll();
						HideRightAll();
						break;
					}
				}
			}
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
			// Back is handled only through exitBy2Click.
			exitBy2Click();
        }
        return false;
    }
    
    /**
     * For example, presses at 0 s and 1.5 s close the activity, while presses at 0 s and 2.5 s
     * only show the toast again.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }

	@Override
	public void onClick(View v) {
		super.onClick(v);
		v.getId();
	}
	
	
	@Override
	protected void onResume() {
		
		// The refresh runs only when a user is loaded, the login flag is set and the first tab is
		// showing.
		if(user != null && uInfo.getUserIsLogin() && currentPage == 0){
			//刷新信息
			new GetInfoThread().start();
		}
		super.onResume();
	}
	
	
	/*检查版本并获取引导页图片*/
	private class GetInfoTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			
			versionUtil = new VersionUtil(context);
			// The version result goes to mHandler, so the update dialog runs on the main thread.
			versionUtil.CheckVersion(mHandler);
			
			bean = dao.getGuidPageList();//获取引导页
			
			
			if(bean!=null && bean.getCode() == 200){
				if (bean.getValue() != null && bean.getValue().size() > 0 ){
					if(!StringUtil.IsEmpty(bean.getValue().get(0).getVersionNo())){

			        	FileUtil fileUtil = new FileUtil();
			        	// Downloads when no splash version is stored, when the stored one differs
			        	// from the first entry's version, or when the file is missing. For
			        	// example, stored "3" and server "4" starts a download.
			        	if(StringUtil.IsEmpty(uInfo.getSplashVer()) || !(uInfo.getSplashVer().equals(bean.getValue().get(0).getVersionNo())) || !(fileUtil.isFileExist("JsSports/splash.png"))){
			        		String imgurl = bean.getValue().get(0).getImageUrl();
							HttpDownloader httpDownloader = new HttpDownloader();
							result =	httpDownloader.downFile(imgurl, "JsSports/", "splash.png");
			        	}
					}
				}
			}
			
			// Returns "-1" when no download was tried; otherwise it returns the downloader's code
			// as text.
			return result + "";
		}

		@Override
		protected void onPostExecute(String result) {
			if(result != null){
				if(result.equals("0")){
					// The version is saved only for result "0", so after a failed download the
					// stored version still differs and the download is tried again on the next
					// launch.
					uInfo.setSplashVer(bean.getValue().get(0).getVersionNo());
				}
			}
			super.onPostExecute(result);
		}
	}
	
	/*刷新用户信息*/
	private class GetInfoThread extends Thread{
		public void run() {
			
			if(user != null){
				sBean = memberDao.GetMemberInfo(user.getID() + "");
				if (sBean != null && sBean.getCode() == 200){
					// On a 200 response the stored user is replaced with the server's value and
					// user is read back from it.
					uInfo.setUser(true, sBean.getValue().toString());
					user = uInfo.getUser();
				}
			}
		};
	}
}
