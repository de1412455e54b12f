/*
 * Shows sports venues and groups on a Baidu map and in a list, filtered by three drop-down
 * choices. onActivityCreated starts three background threads that fetch the area name, the filter
 * categories and the venue list through VenueDaoImpl. Each thread stores its reply in a field and
 * posts a code to mHandler, which updates the views. Picking an item in the filter popup sets
 * doors, sportTypeId and type, or distance, then starts a new list fetch. A LocationClient writes
 * each new fix into BaseActivity.uInfo, and the fetch threads read that position when they query.
 */
package com.cydalio.jinshan.sports;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.szg.library.action.ResultListBean;
import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.DensityUtil;
import cn.szg.library.util.ImageLoader;
import cn.szg.library.util.StringUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.cydalio.jinshan.sports.adapter.ListFitnessAdapter;
import com.cydalio.jinshan.sports.adapter.VenueCategoryListAdapter;
import com.cydalio.jinshan.sports.adapter.VenueCategoryListGridItemAdapter;
import com.cydalio.jinshan.sports.bean.AppTypeItemBean;
import com.cydalio.jinshan.sports.bean.PopBean;
import com.cydalio.jinshan.sports.bean.StadiumTeamList;
import com.cydalio.jinshan.sports.bean.VenueCategoryListBean;
import com.cydalio.jinshan.sports.bean.VenueCategoryListItemBean;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.util.CommonUtil;
import com.cydalio.jinshan.sports.view.ListViewForScrollView;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The background fetch threads write the reply fields and mHandler reads them, so a reply field
 * must be set before its message code is sent.
 */
public class FragmentSportMap extends BaseFragment implements ZListView.ZListViewListener {

	String[] Sortchild;
	String[] Classchild;
	String[] Placechild;
	String[] SortchildId;
	String[] ClasschildId;
	String[] PlacechildId;
	private View view;

	// 百度地图
	private MapView mMapView;
	private BaiduMap mBaiduMap;

	/**
	 * Cleared by the first location fix, so only that fix moves the map to the user.
	 */
	boolean isFirstLoc = true; // 是否首次定位
	GridView zuzhi;
	private TextView nodata;
	/**
	 * Index of the list entry the map centres on after markers are drawn. Nothing in this class
	 * assigns it, so here it holds its default 0 and the first result becomes the centre.
	 */
	int postion;
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	private ZListView lv;
	private RelativeLayout map_rel;
	private RelativeLayout maplist_rel;
	private LinearLayout map_lin;
	Button changsuo_tv;
	Button xiangmu_tv;
	Button juli_tv;
	TextView changsuo_s;
	TextView xiangmu_s;
	TextView juli_s;
	GridView changsuo;
	/************ 地图编辑商家位置信息代码 *********/
	private Marker mMarkerA;
	private Marker mMarkerB;
	private Marker mMarkerC;
	private Marker mMarkerD;
	/**
	 * Icon for type 1 entries; it is recycled in onDestroy.
	 */
	BitmapDescriptor bdA = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_gcoding);
	/**
	 * Icon for type 2 entries; it is recycled in onDestroy.
	 */
	BitmapDescriptor bdA_group = BitmapDescriptorFactory
			.fromResource(R.drawable.map_icon_p);
	private InfoWindow mInfoWindow;
	/************ 地图编辑商家位置信息代码 *********/

	private ListFitnessAdapter adapter;
	private VenueDaoImpl dao;
	/**
	 * Category reply. Its groups at indices 0, 1 and 2 feed the popup for openType 0, 1 and 2.
	 */
	private ResultListBean<VenueCategoryListBean> listBean;
	/**
	 * Entries that are drawn now. Marker zIndex values and layoutToView positions index into this
	 * list, so if it is replaced, a tap on an old marker reads whatever entry sits at the same
	 * index in the new list.
	 */
	private List<StadiumTeamList> list;
	/**
	 * Map list reply, written by getMapListThread and read by initList.
	 */
	private ResultListBean<StadiumTeamList> listbean;
	private ImageLoader imageLoader;

	private PopupWindow popupWindow;
	private ListViewForScrollView lv_type;
	private List<AppTypeItemBean> PopBeanF_list = new ArrayList<AppTypeItemBean>();
	private List<AppTypeItemBean> PopBeanS_list = new ArrayList<AppTypeItemBean>();
	private VenueCategoryListAdapter typeAdapter;
	private ResultListBean<VenueCategoryListBean> VenueCategoryListBean;
	private List<VenueCategoryListItemBean> typeList;
	PopBean popBean;
	private Button loction;
	private ResultStringBean sBean;

	List<AppTypeItemBean> adapterLists;
	List<AppTypeItemBean> adapterLists2;

	// -------------------------------------------------------------

	/**
	 * 上一页面传递的类型
	 */
	private int viewType;
	/**
	 * Project filter. A value above 0 passed in the arguments also preselects that project when
	 * the categories arrive.
	 */
	private int sportTypeId = 0;
	/**
	 * Sport type of the chosen project, sent to the list query along with sportTypeId.
	 */
	private int type = 0;
	private String typeName;
	String areaid = "";
	String typeid = "";
	String sorttype = "";
	// 关键词
	private String keyword = "";

	/**
	 * 门类
	 */
	private int doors = 0;
	/**
	 * 距离
	 */
	private int distance = 0;
	/**
	 * 点击选项按钮的标识 0：门类 1：项目 2：距离
	 */
	private int openType = 0;

	// 当前类型的信息列表
	private List<AppTypeItemBean> selectedList0;
	/**
	 * Holds two slots. A pick at position 0 or 1 fills that slot and nulls the other one.
	 */
	private List<AppTypeItemBean> selectedList1;
	private List<AppTypeItemBean> selectedList2;
	/**
	 * 当前页
	 */
	private int pageNo = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_overlay, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView("运动地图");
		dao = new VenueDaoImpl(getActivity());
		imageLoader = new ImageLoader(mActivity);
		// getArguments() may be null, so the reads sit in a try. On an exception, fields read
		// before it keep their new values and the rest keep their defaults.
		try {
			sportTypeId = getArguments().getInt("sportTypeId", 0);
			doors = getArguments().getInt("doors", 0);
			distance = getArguments().getInt("distance", 0);
			viewType = getArguments().getInt("type", 0);
			typeName = getArguments().getString("typeName");
			// A missing keyword becomes the empty string, so the list query never gets null.
			keyword = getArguments().getString("keyword") == null ? ""
					: getArguments().getString("keyword");
		} catch (Exception e) {
		}
		System.out.println("viewType:" + viewType);
		// With no network none of the fetches start, so the filter buttons open nothing and the
		// list stays as inflated.
		if (mActivity.cUtil.checkNetWork()) {
			// The three threads run in parallel and can finish in any order; each posts its own
			// code.
			new getInfoThread().start();
			new getCategoryThread().start();
			new getMapListThread().start();
		}
	}

	/**
	 * 初始化控件
	 */
	@SuppressLint("NewApi")
	protected void initView(String title) {
		nodata = (TextView) view.findViewById(R.id.nodata);
		lv = (ZListView) view.findViewById(R.id.map_lv);
		// Paging is off because load-more is hidden and the list locked, which matches the empty
		// onRefresh and onLoadMore.
		lv.hideLoadMore(true);
		lv.setLock(true);
		map_lin = (LinearLayout) view.findViewById(R.id.map_lin);
		map_rel = (RelativeLayout) view.findViewById(R.id.map_rel);
		maplist_rel = (RelativeLayout) view.findViewById(R.id.maplist_rel);

		changsuo_tv = (Button) view.findViewById(R.id.changsuo);
		xiangmu_tv = (Button) view.findViewById(R.id.xiangmu);
		juli_tv = (Button) view.findViewById(R.id.juli);
		loction = (Button) view.findViewById(R.id.loction);

		changsuo_s = (TextView) view.findViewById(R.id.changsuo_s);
		xiangmu_s = (TextView) view.findViewById(R.id.xiangmu_s);
		juli_s = (TextView) view.findViewById(R.id.juli_s);

		changsuo_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each button toggles. A tap while any filter popup is showing only closes it,
				// even a popup another button opened.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					// openType tells initPopuptWindow which category group to show and tells
					// onItemSelected which filter to set.
					openType = 0;
					initPopuptWindow();
					changsuo_tv.setTextColor(getResources().getColor(
							R.color.special_blue));
					Drawable drawable = getResources().getDrawable(
							R.drawable.sanjiao_press);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					changsuo_s.setCompoundDrawables(null, null, null, drawable);
				}
			}
		});

		xiangmu_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					openType = 1;
					initPopuptWindow();
					xiangmu_tv.setTextColor(getResources().getColor(
							R.color.special_blue));
					Drawable drawable = getResources().getDrawable(
							R.drawable.sanjiao_press);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					xiangmu_s.setCompoundDrawables(null, null, null, drawable);
				}
			}
		});

		juli_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					openType = 2;
					initPopuptWindow();
					juli_tv.setTextColor(getResources().getColor(
							R.color.special_blue));
					Drawable drawable = getResources().getDrawable(
							R.drawable.sanjiao_press);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					juli_s.setCompoundDrawables(null, null, null, drawable);
				}
			}
		});

		// 地图初始化
		mMapView = (MapView) view.findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(getActivity());
		// Fixes are requested every 1000 ms in bd09ll coordinates with GPS on, and each one goes
		// to myListener.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();

		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);

		mLocClient.setLocOption(option);
		mLocClient.start();
		// ---------------------------------------------------------

		MyLocationConfiguration config = new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null);
		mBaiduMap.setMyLocationConfigeration(config);

		mMapView.showZoomControls(false);
		// 设置默认地图等级
		MapStatus mMapStatus = new MapStatus.Builder().zoom(12).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		
		// 设置标识物的监听操作
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(final Marker marker) {

				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
					public void onInfoWindowClick() {
						LatLng ll = marker.getPosition();
						// The marker keeps its place while the detail screen opens.
						LatLng llNew = new LatLng(ll.latitude,
								ll.longitude);
						marker.setPosition(llNew);
						mBaiduMap.hideInfoWindow();
						// With these defaults, a marker without extras opens the venue detail with
						// id 0.
						int id = 0, vtype = 1;
						try {
							id = marker.getExtraInfo().getInt("id");
							vtype = marker.getExtraInfo().getInt("type");
						} catch (Exception e) {
							e.printStackTrace();
						}
						Intent it;
						if (vtype == 1)
							it = new Intent(getActivity(),
									ActivityVenueDetail.class);
						else
							it = new Intent(getActivity(),
									ActivityGroupDetail.class);
						it.putExtra("id", id);
						startActivity(it);
					}
				};
				// initOverlay and initOverlay2 set zIndex to the entry's index in list, so
				// layoutToView reads that entry. For example, the marker made for list index 3 has
				// zIndex 3 and shows list.get(3).
				LatLng ll = marker.getPosition();
				mInfoWindow = new InfoWindow(
						BitmapDescriptorFactory.fromView(layoutToView(marker
								.getZIndex())), ll, -107, listener);
				mBaiduMap.showInfoWindow(mInfoWindow);
				// Returning true marks the tap as handled here.
				return true;
			}
		});
		// ---------------------------------------------------------
	}

	/**
	 * 页面传递关键字搜索
	 */
	public void search(String keyword) {
		// An empty keyword is ignored and starts no fetch, so the progress indicator is not shown.
		if (!StringUtil.IsEmpty(keyword)) {
			viewType = 0;
			this.keyword = keyword;
			pageNo = 1;
			mActivity.showProg();
			new getMapListThread().start();
		}
	}

	private class getInfoThread extends Thread {
		@Override
		public void run() {
			// Passes latitude (LocalW) then longitude (LocalJ). A null reply sends no message, so
			// the location label keeps its old text.
			sBean = dao.getAreaRegionalByLatAndLog(
					BaseActivity.uInfo.getLocalW(),
					BaseActivity.uInfo.getLocalJ());
			if (sBean != null) {
				mHandler.sendEmptyMessage(11);
			}
		}
	}

	private class getCategoryThread extends Thread {
		@Override
		public void run() {
			listBean = dao.getVenueCategory();
			if (listBean != null) {
				mHandler.sendEmptyMessage(1);
			} else {
				// A failed category load leaves the list and the map as they are.
				mActivity.handler.sendEmptyMessage(BaseActivity.LOAD_ERR);
			}
		}
	}

	private class getMapListThread extends Thread {
		@Override
		public void run() {
			// Passes the screen width, the three filters and the keyword, then longitude (LocalJ)
			// and latitude (LocalW). This is the reverse order of getInfoThread.
			listbean = dao.getStadiumTeamMapList(
					CommonUtil.getScreenWidth(getActivity()), doors,
					sportTypeId, type, distance, keyword,
					BaseActivity.uInfo.getLocalJ(),
					BaseActivity.uInfo.getLocalW());
			if (listbean != null) {
				// The keyword is used once. After a good reply it is cleared, so later filter
				// changes query without it.
				keyword = "";
				mHandler.sendEmptyMessage(0);
			} else {
				// On a null reply, code 2 clears both the list and the map.
				mHandler.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * 查询列表或地图显示更多列表数据
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Every code hides the progress indicator that search or onItemSelected showed.
			mActivity.hideProg();
			switch (msg.what) {
			case 0:
				// initOverlay clears the map and adds type 1 markers, and initOverlay2 adds type 2
				// markers without clearing. initOverlay2 must therefore run second, or its markers
				// are wiped.
				initList();
				initOverlay();
				initOverlay2();
				break;
			case 1:
				// Needs at least three groups, one per filter button. For example, a reply with
				// two groups takes the error branch and leaves all three selection lists null.
				if (listBean.getValue() != null
						&& listBean.getValue().size() > 2) {
					selectedList0 = new ArrayList<>();
					selectedList1 = new ArrayList<>();
					selectedList2 = new ArrayList<>();
					// 添加无限参数
					selectedList0.add(listBean.getValue()
							.get(0).getValue().get(0).getValue().get(0));
					if (sportTypeId > 0) {
						// 上一页面传递参数
						AppTypeItemBean bean = new AppTypeItemBean();
						bean.setID(sportTypeId);
						bean.setTypeName(typeName);
						selectedList1.add(bean);
						// The same bean fills both slots, so the passed project shows as chosen in
						// either position.
						selectedList1.add(bean);
						xiangmu_tv.setText(typeName);
					} else {
						selectedList1.add(listBean.getValue()
								.get(1).getValue().get(0).getValue().get(0));
						// Slot 1 starts empty; onItemSelected keeps at most one slot filled.
						selectedList1.add(null);
					}
					selectedList2.add(listBean.getValue()
							.get(2).getValue().get(0).getValue().get(0));
				} else {
					// With too few category groups, the load is reported as failed; the list and
					// the map stay as they are.
					mActivity.handler.sendEmptyMessage(BaseActivity.LOAD_ERR);
				}
				break;
			case 11:
				loction.setText("当前位置：" + sBean.getValue().toString());
				break;
			case 2:
				try {
					// list is nulled so that initList2 shows the empty view and initOverlay clears
					// the map, then returns.
					list = null;
					initList2();
					initOverlay();
					initOverlay2();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			return false;
		}
	});

	private void initList() {
		list = listbean.getValue();
		// A reply with no value list shows the empty view, as an empty list does.
		if (list != null && list.size() > 0) {
			nodata.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			// pageNo stays 1 in this class, so each reply builds a new adapter instead of adding
			// to the old one.
			if (pageNo == 1) {
				adapter = new ListFitnessAdapter(mActivity);
				lv.setAdapter(adapter);
			}
			if (list == null || list.size() == 0)
				list = new ArrayList<StadiumTeamList>();
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
			lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
		} else {
			nodata.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
	}

	private void initList2() {
		if (list == null)
			list = new ArrayList<StadiumTeamList>();
		if (list.size() > 0) {
			nodata.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			if (pageNo == 1) {
				adapter = new ListFitnessAdapter(getActivity());
				lv.setAdapter(adapter);
			}
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
			lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
		} else {
			nodata.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
	}

	/**
	 * popupWindow视窗
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	protected void initPopuptWindow() {
		// selectedList2 is filled only when the category reply had at least three groups. Before
		// that, a filter button opens nothing.
		if (selectedList2 != null && selectedList2.size() > 0) {

			// 引入窗口配置文件
			View popupWindow_view = getActivity().getLayoutInflater().inflate(
					R.layout.pop_type, null, false);

			// Uses the full screen width and half the screen height. It is focusable so that the
			// back key reaches the view.
			popupWindow = new PopupWindow(popupWindow_view,
					DensityUtil.getScreenWidth(getActivity()),
					DensityUtil.getScreenHeight(getActivity()) / 2, true);

			// 监听 设置焦点 点击之外pop消失
			popupWindow_view.setFocusable(true);
			popupWindow_view.setFocusableInTouchMode(true);
			popupWindow_view.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
					if ((arg1 == KeyEvent.KEYCODE_BACK)
							&& popupWindow != null) {
						popupWindow.dismiss();
						popupWindow = null;
					}
					return false;
				}
			});
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					popupWindow.dismiss();
					changsuo_tv.setTextColor(getResources().getColor(
							R.color.textmap));
					xiangmu_tv.setTextColor(getResources().getColor(
							R.color.textmap));
					juli_tv.setTextColor(getResources().getColor(
							R.color.textmap));
				}
			});
			lv_type = (ListViewForScrollView) popupWindow_view
					.findViewById(R.id.lv_type);

			// openType picks both the preselection list and the category group: 0 for doors, 1 for
			// project, 2 for distance.
			switch (openType) {
			case 0:
				typeAdapter = new VenueCategoryListAdapter(getActivity(),
						selectedList0, onItemSelected);
				typeList = listBean.getValue().get(0).getValue();
				break;
			case 1:
				typeAdapter = new VenueCategoryListAdapter(getActivity(),
						selectedList1, onItemSelected);
				typeList = listBean.getValue().get(1).getValue();
				break;
			case 2:
				typeAdapter = new VenueCategoryListAdapter(getActivity(),
						selectedList2, onItemSelected);
				typeList = listBean.getValue().get(2).getValue();
				break;
			default:
				break;
			}
			lv_type.setAdapter(typeAdapter);
			typeAdapter.addAll(typeList);
			typeAdapter.notifyDataSetChanged();
			// The popup is anchored 5 px below xiangmu_tv whichever button opened it.
			popupWindow.showAsDropDown(xiangmu_tv, 0, 5);
			popupWindow.setOutsideTouchable(false);
			popupWindow.setFocusable(true);
			/** 更新pop */
			popupWindow.update();

			// A touch anywhere in the popup view closes it and resets all three arrow icons. The
			// dismiss listener resets the three text colours.
			popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
						popupWindow = null;
						Drawable drawable = getResources().getDrawable(
								R.drawable.sanjiao);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						changsuo_s.setCompoundDrawables(null, null, null,
								drawable);
						xiangmu_s.setCompoundDrawables(null, null, null,
								drawable);
						juli_s.setCompoundDrawables(null, null, null, drawable);
					}
					return false;
				}
			});
		}
	}

	/**
	 * 设置分类参数
	 */
	private VenueCategoryListGridItemAdapter.OnItemSelected onItemSelected = new VenueCategoryListGridItemAdapter.OnItemSelected() {
		@Override
		public void onItemSelected(AppTypeItemBean bean, int positon) {
			// Writes the chosen ID into the filter field that openType names. The next fetch reads
			// all three filters.
			switch (openType) {
			case 0:
				doors = bean.getID();
				selectedList0.set(positon, bean);
				changsuo_tv.setText(bean.getTypeName());
				break;
			case 1:
				sportTypeId = bean.getID();
				type = bean.getSportType();
				// For example, picking position 1 nulls slot 0 and then stores the bean in slot 1,
				// so only one slot marks a choice.
				if (positon == 1)
					selectedList1.set(0, null);
				else
					selectedList1.set(1, null);
				selectedList1.set(positon, bean);
				xiangmu_tv.setText(bean.getTypeName());
				typeName = bean.getTypeName();
				break;
			case 2:
				distance = bean.getID();
				selectedList2.set(positon, bean);
				juli_tv.setText(bean.getTypeName());
				break;
			default:
				break;
			}
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			mActivity.showProg();
			viewType = 0;
			// Each pick refetches with every current filter, not only the one just changed.
			new getMapListThread().start();
		}
	};

	/**
	 * Empty, like onLoadMore; initView locks the list and hides load-more.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * 编写列表数据显示
	 * 
	 * @param pos
	 *            显示的position
	 */
	public View layoutToView(int pos) {

		// Builds the info-window card for list entry pos, so pos must be a valid index into list.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.map_adapter, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		ImageView meishilist_xingxing = (ImageView) view
				.findViewById(R.id.map_xingxing);
		ImageView map_pic = (ImageView) view.findViewById(R.id.map_pic);
		TextView meishilist_title = (TextView) view
				.findViewById(R.id.map_title);
		TextView map_address = (TextView) view.findViewById(R.id.map_address);
		meishilist_title.setTag(list.get(pos).getBussinessID());

		RelativeLayout rl_item = (RelativeLayout) view
				.findViewById(R.id.rl_item);
		rl_item.setTag(list.get(pos));
		if (StringUtil.IsEmpty(list.get(pos).getEvaluationGoal() + ""))
		{
			list.get(pos).setEvaluationGoal(0L);
		}
		// Type 2 entries show the address instead of the stars and picture.
		if (list.get(pos).getType() == 2) {
			meishilist_xingxing.setVisibility(View.GONE);
			map_pic.setVisibility(View.GONE);
			map_address.setVisibility(View.VISIBLE);
			map_address.setText(list.get(pos).getAddress());
		} else {
			meishilist_xingxing.setVisibility(View.VISIBLE);
			map_pic.setVisibility(View.VISIBLE);
			map_address.setVisibility(View.GONE);
			if (!StringUtil.IsEmpty(list.get(pos).getImageUrl()))
				imageLoader.displayImage(list.get(pos).getImageUrl(), map_pic);
		}

		// Scores 1 to 5 pick the matching star drawable. Any other value, such as the 0 set above,
		// picks the plain star.
		if (list.get(pos).getEvaluationGoal() == 1) {
			meishilist_xingxing.setBackgroundResource(R.drawable.star1);
		} else if (list.get(pos).getEvaluationGoal() == 2) {
			meishilist_xingxing.setBackgroundResource(R.drawable.star2);
		} else if (list.get(pos).getEvaluationGoal() == 3) {
			meishilist_xingxing.setBackgroundResource(R.drawable.star3);
		} else if (list.get(pos).getEvaluationGoal() == 4) {
			meishilist_xingxing.setBackgroundResource(R.drawable.star4);
		} else if (list.get(pos).getEvaluationGoal() == 5) {
			meishilist_xingxing.setBackgroundResource(R.drawable.star5);
		} else {
			meishilist_xingxing.setBackgroundResource(R.drawable.star);
		}
		rl_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = 0, vtype = 1;
				try {
					// 标签中保存的是当前条目
					StadiumTeamList item = (StadiumTeamList) v.getTag();
					id = item.getBussinessID();
					vtype = item.getType();

				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent it;
				if (vtype == 1)
					it = new Intent(getActivity(), ActivityVenueDetail.class);
				else
					it = new Intent(getActivity(), ActivityGroupDetail.class);
				it.putExtra("id", id);
				startActivity(it);
			}
		});

		meishilist_title.setText(StringUtil.stripHtml(list.get(pos).getName()));
		// The view is measured with no size limits to get its natural size, then laid out and
		// cached. This lets BitmapDescriptorFactory.fromView draw it although it is never attached
		// to a window.
		view.setDrawingCacheEnabled(true);
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view;
	}

	public void initOverlay() {
		// Clears every overlay, type 2 markers included, before the type 1 markers are added
		// again.
		mBaiduMap.clear();
		if (list == null || list.size() <= 0)
			return;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getType() == 1) {
				LatLng ll = new LatLng(list.get(i).getLatitude(), list.get(i)
						.getLongitude());
				OverlayOptions ooA = new MarkerOptions().position(ll)
						.icon(bdA).zIndex(i).draggable(true);
				mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));

				Bundle bundle = new Bundle();
				bundle.putInt("id", list.get(i).getBussinessID());
				bundle.putInt("type", 1);
				mMarkerA.setExtraInfo(bundle);
			}
		}
		// Centres on entry postion whatever its type, at zoom 12.
		LatLng cenpt = new LatLng(list.get(postion).getLatitude(), list
				.get(postion).getLongitude());
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(12)
				.build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);

	}

	public void initOverlay2() {
		if (list == null || list.size() <= 0)
			return;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getType() == 2) {
				LatLng ll2 = new LatLng(list.get(i).getLatitude(), list.get(i)
						.getLongitude());
				OverlayOptions ooA2 = new MarkerOptions().position(ll2)
						.icon(bdA_group).zIndex(i).draggable(true);
				// mMarkerA is reused only to attach the extras to the marker just added.
				mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA2));
				Bundle bundle2 = new Bundle();
				bundle2.putInt("id", list.get(i).getBussinessID());
				bundle2.putInt("type", 2);
				mMarkerA.setExtraInfo(bundle2);
			}
		}
		// Repeats the centring from initOverlay on the same entry.
		LatLng cenpt = new LatLng(list.get(postion).getLatitude(), list
				.get(postion).getLongitude());
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(12)
				.build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);

	}

	/**
	 * 清除所有Overlay
	 * 
	 * @param view
	 */
	public void clearOverlay(View view) {
		mBaiduMap.clear();
	}

	/**
	 * 重新添加Overlay
	 * 
	 * @param view
	 */
	public void resetOverlay(View view) {
		// Re-adds only type 1 markers; type 2 markers come only from initOverlay2.
		clearOverlay(null);
		initOverlay();
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		mMapView.onDestroy();
		// Stops location updates before the location layer is switched off.
		mLocClient.stop();
		try {
			// 关闭定位图层
			mBaiduMap.setMyLocationEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
		// The icons are recycled last, after the map view that used them has been destroyed.
		bdA.recycle();
		bdA_group.recycle();
	}

	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// Direction is fixed at 100 degrees, and accuracy comes from the fix radius.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// Stores longitude as LocalJ and latitude as LocalW, as strings. The fetch threads
			// read these values, so a fetch that runs before the first fix uses whatever uInfo
			// already held.
			BaseActivity.uInfo.setLocalJ("" + location.getLongitude());
			BaseActivity.uInfo.setLocalW("" + location.getLatitude());
			if (isFirstLoc) {
				isFirstLoc = false;
				// Only the first fix moves the camera; later fixes move just the location dot.
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	protected void hideTop() {
		map_lin.setVisibility(View.GONE);
	}

	protected void showList() {
		// showList and showMap each set both containers, so exactly one of them is visible.
		map_rel.setVisibility(View.GONE);
		maplist_rel.setVisibility(View.VISIBLE);
	}

	protected void showMap() {
		map_rel.setVisibility(View.VISIBLE);
		maplist_rel.setVisibility(View.GONE);
	}
}
