/*
 * Shows sports venues and groups as markers on a Baidu map with a matching list below, plus three
 * filter drop-downs (place, sport, distance) that re-query the server. onActivityCreated starts
 * background threads: one resolves the current area from the stored coordinates, one loads the
 * category tree that feeds the filter pop-ups, and, depending on the "type" argument, one fetches
 * the map list or the list is taken straight from the arguments. Each thread reports to mHandler
 * by message code, and the handler rebuilds the list, drops markers and shows an info window on
 * the main thread. Location updates from the Baidu client keep the map's own-location dot and the
 * shared user coordinates current, and later queries read those coordinates.
 */
package com.cydalio.jinshan.sports;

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
import com.baidu.mapapi.map.MapPoi;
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
 * Implements the ZListView listener, but both refresh and load-more callbacks are empty, and
 * initView locks the list and hides load-more.
 */
public class FragmentMapLocation extends BaseFragment implements ZListView.ZListViewListener{
	
	
	 String[] Classchild;
	  String[] ClasschildId;
	  String[] Placechild;
	  String[] PlacechildId;
	  String[] Sortchild;
	  String[] SortchildId;
	
	private VenueDaoImpl dao;
	private View view;
	private TextView nodata;
	private ZListView lv;
	/**
	 * Never assigned in this class, so it stays 0 and both overlay methods centre the map on the
	 * first list entry.
	 */
	int postion;//定位的列表项的位置
	private RelativeLayout maplist_rel;
	private ImageLoader imageLoader;
	private LinearLayout map_lin;
	private RelativeLayout map_rel;
	Button changsuo_tv;//馆场场所
	Button xiangmu_tv;//项目
	Button juli_tv;//与客户距离
	private Button loction;
	TextView xiangmu_s;//箭头
	TextView changsuo_s;
	TextView juli_s;
	private VenueCategoryListAdapter typeAdapter;

	private PopupWindow popupWindow;
	private ListViewForScrollView lv_type;
	GridView zuzhi;
	GridView changsuo;
	 private BaiduMap mBaiduMap;
	 private MapView mMapView;
    private Marker mMarkerA;
    private Marker mMarkerB;
    private Marker mMarkerC;
    private Marker mMarkerD;
    private InfoWindow mInfoWindow;
    /**
     * Current pick per row for each filter group. Filled by mHandler case 1 and updated by
     * onItemSelected at the row index the adapter reports. They stay null until the category tree
     * loads, and initPopuptWindow opens nothing while selectedList2 is null.
     */
    private List<AppTypeItemBean> selectedList0;
    private List<AppTypeItemBean> selectedList1;
    private List<AppTypeItemBean> selectedList2;
	
    
    //标记A的
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
    //标记组织的
    BitmapDescriptor bdA_group = BitmapDescriptorFactory.fromResource(R.drawable.map_icon_p);
    String areaid = "";
    String typeid = "";
    String sorttype = "";
    
    PopBean popBean;
    boolean isFirstLoc = true;// 是否首次定位
    /**
     * Shared by the list, both overlay methods and layoutToView. It is replaced by each server
     * reply, taken from the arguments when viewType is 1 or 2, and set to null after a failed
     * query.
     */
    private List<StadiumTeamList> list;//图标列表
    private ListFitnessAdapter adapter;//列表的适配器
    /**
     * Registered with mLocClient in initView; each fix it receives updates the map dot and the
     * stored coordinates.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private ResultStringBean sBean;
    private int pageNo = 1;//分页加载
    /**
     * Sport type of the chosen sport entry; it is sent to the map-list query together with
     * sportTypeId.
     */
    private int type = 0;//体育项目类型
	private int sportTypeId = 0;//首选运动项目的Id
	private String keyword ="";//关键字
    private List<AppTypeItemBean> PopBeanF_list = new ArrayList<AppTypeItemBean>();
    private List<AppTypeItemBean> PopBeanS_list = new ArrayList<AppTypeItemBean>();
    LocationClient mLocClient;
    private List<VenueCategoryListItemBean> typeList;
    /**
     * These filter ids, together with sportTypeId, type and keyword, are read by getMapListThread
     * only when it runs, so a new choice takes effect on the next query; each starts at 0 or an
     * empty keyword.
     */
    private int doors=0;//所属场馆的id
    private int distance =0;//客户距离
	private ResultListBean<VenueCategoryListBean> VenueCategoryListBean;
	private ResultListBean<StadiumTeamList> listbean;
	/**
	 * Also decides which filter field onItemSelected writes, so it has to be set before
	 * initPopuptWindow is called.
	 */
	private int openType = 0;//0弹出场所 1弹出项目 2弹出距离
	/**
	 * Category tree from getCategoryThread. Entries 0, 1 and 2 of its value feed the place, sport
	 * and distance pop-ups.
	 */
	private ResultListBean<VenueCategoryListBean> listBean;
    /**
     * 0 means the list comes from the server query, 1 takes a serialized list from the arguments,
     * and 2 takes a single parcelable item. A search or any filter pick resets it to 0.
     */
    private int viewType;

	List<AppTypeItemBean> adapterLists2;
	List<AppTypeItemBean> adapterLists;
   
	int selction_pinpai;
	int selction_fenlei;
	int source;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        view = inflater.inflate(R.layout.activity_overlay, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the view that onCreateView stored. It also starts the location client, so fixes
        // begin arriving even when the network check below fails.
        initView("运动地图");
        dao = new VenueDaoImpl(getActivity());
        imageLoader = new ImageLoader(mActivity);
        // getArguments() returns null when the fragment was created without arguments; the
        // exception is swallowed and viewType stays 0.
        try {
			viewType = getArguments().getInt("type", 0);
		} catch (Exception e) {
		}
        System.out.println("viewType:"+viewType);
        // All loading is skipped without a network, but the map and location updates set up in
        // initView keep running.
        if (mActivity.cUtil.checkNetWork()) {
        	new getInfoThread().start();//根据经纬度获得所在城区
			new getCategoryThread().start();//获取场馆分类
			if(viewType ==0){
				new getMapListThread().start();
			}else if(viewType==1){
				// Both argument branches post message 0 themselves, so the list and markers are
				// shown without a server call.
				list = (List<StadiumTeamList>) getArguments().getSerializable("list");
	            mHandler.sendEmptyMessage(0);
			}else if(viewType==2){
				StadiumTeamList item = new StadiumTeamList();
				item =getArguments().getParcelable("item");
				list = new ArrayList<StadiumTeamList>();
				list.add(item);
	            mHandler.sendEmptyMessage(0);
			}
		}
    }

    /**
     * Binds the views, wires the three filter buttons and sets up the map and the location client.
     * Each button closes a pop-up that is open; otherwise it sets openType, opens its own pop-up
     * and highlights itself. A tap while any pop-up is open only closes it, so switching between
     * filters takes two taps.
     */
    protected void initView(String title) {
    	nodata = (TextView) view.findViewById(R.id.nodata);
		lv = (ZListView) view.findViewById(R.id.map_lv);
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
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}else{
					openType = 0;
					initPopuptWindow();
					// The dismiss listener in initPopuptWindow resets the text colour; the arrow
					// drawable is reset only by that method's touch listener.
					changsuo_tv.setTextColor(getResources().getColor(R.color.special_blue));
					Drawable drawable= getResources().getDrawable(R.drawable.sanjiao_press);
					// setCompoundDrawables draws with the drawable's own bounds, so they must be
					// set first or the arrow would not appear.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					changsuo_s.setCompoundDrawables(null, null, null, drawable);
				}
			}
		});
		xiangmu_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}else{
					openType = 1;
					initPopuptWindow();
					xiangmu_tv.setTextColor(getResources().getColor(R.color.special_blue));
					Drawable drawable= getResources().getDrawable(R.drawable.sanjiao_press);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					xiangmu_s.setCompoundDrawables(null, null, null, drawable);
				}
			}
		});
		juli_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}else{
					openType = 2;
					initPopuptWindow();
					juli_tv.setTextColor(getResources().getColor(R.color.special_blue));
					Drawable drawable= getResources().getDrawable(R.drawable.sanjiao_press);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					juli_s.setCompoundDrawables(null, null, null, drawable);
				}
			}
		});
		mMapView = (MapView) view.findViewById(R.id.bmapView);
    	mBaiduMap = mMapView.getMap();
    	//开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(getActivity());
		// The listener writes the user coordinates that the query threads read later.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// bd09ll is Baidu's latitude/longitude system, the one the map itself uses, so fixes can
		// be placed without conversion.
		option.setCoorType("bd09ll");// 设置坐标类型
		// Asks for a new fix about every 1000 ms, so onReceiveLocation runs repeatedly rather than
		// once.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// NORMAL mode with direction shown and a null icon keeps the SDK's default location
		// marker, and the map does not follow the user.
		mBaiduMap
		.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null));
		 mMapView.showZoomControls(false);
		    // Only the zoom is set here; the centre is set later, when the overlay methods build
		    // their markers.
		    MapStatus mMapStatus = new MapStatus.Builder()
	        	       .zoom(12f)      
	        	       .build();
	        
	        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
	        mBaiduMap.setMapStatus(mMapStatusUpdate);
	}

	/**
	 * Ignores empty keywords. Otherwise it switches to server mode and queries with the keyword
	 * plus the current filters; the keyword is kept and sent with later filter queries too.
	 */
	public void search(String keyword) {
		if (!StringUtil.IsEmpty(keyword)) {
			viewType=0;
			this.keyword = keyword;
			pageNo =1;
			
			mActivity.showProg();
			new getMapListThread().start();
		}
		
	}

    
    /**
     * 获得列表数据
     */
    private void initList() {
		 // This replaces list with the server value on every page. pageNo is only ever set to 1,
		 // so the adapter is rebuilt on each load rather than appended to. A reply with no value
		 // list shows the empty view.
		 list = listbean.getValue();
        if(list!=null&&list.size()>0){
        	nodata.setVisibility(View.GONE);
        	lv.setVisibility(View.VISIBLE);
			if (pageNo == 1) {
				adapter = new ListFitnessAdapter(getActivity());
				lv.setAdapter(adapter);

			}
			if (list == null || list.size() == 0) {
				list = new ArrayList<StadiumTeamList>();
			}
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
			// Stamps the list header with the current time as the last refresh.
			lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
        }
        //如果数据为空的话处理
		else {
				nodata.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
			}
        }
    /**
     * Shows the same display as initList but uses list as it already stands (from the arguments,
     * or null after a failed query) instead of reading listbean. A null list becomes an empty one,
     * so the empty view is shown.
     */
    private void initList2() {
        if(list == null){
        	list = new ArrayList<StadiumTeamList>();
        }
        if(list.size()>0){
        	nodata.setVisibility(View.GONE);
        	lv.setVisibility(View.VISIBLE);
			if (pageNo ==1) {
				adapter = new ListFitnessAdapter(getActivity());
				lv.setAdapter(adapter);

			}
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
			lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
        }
        //如果数据为空的话处理
		else {
				nodata.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
			}
        }

    /**
	 * 弹出框事件处理
	 */
	protected void initPopuptWindow() {
		// Opens only after handler case 1 has filled selectedList2. Before that a tap only changes
		// the button's colour and arrow.
		if(selectedList2 !=null&& selectedList2.size()>0){
			View popupWindow_view = getActivity().getLayoutInflater().inflate(R.layout.pop_type, null, false);
			// Full screen width and half its height; the true flag makes the window focusable so
			// it receives key and touch events.
			popupWindow = new PopupWindow(popupWindow_view,
					DensityUtil.getScreenWidth(getActivity()),
					DensityUtil.getScreenHeight(getActivity()) / 2, true);
			popupWindow_view.setFocusable(true);
			popupWindow_view.setFocusableInTouchMode(true);
			// Back closes the pop-up and clears the field, so the next button tap builds a new
			// one. Returning false lets the key event continue.
			popupWindow_view.setOnKeyListener(new View.OnKeyListener() {
				@Override
				// 点击取消
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null) {
						popupWindow.dismiss();
						popupWindow = null;// 取消一下
					}
					return false;
				}
			});
			// Resets all three button colours, whichever button opened the pop-up.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				              popupWindow.dismiss();
				              changsuo_tv.setTextColor(getResources().getColor(R.color.textmap));
				              xiangmu_tv.setTextColor(getResources().getColor(R.color.textmap));
				              juli_tv.setTextColor(getResources().getColor(R.color.textmap));
				}
			});
			lv_type = (ListViewForScrollView) popupWindow_view.findViewById(R.id.lv_type);
			// Each case pairs one group of listBean with the matching selection list, so the
			// adapter can mark the current pick and pass row indices back to onItemSelected.
			switch (openType) {
			case 0:
				 typeAdapter = new VenueCategoryListAdapter(getActivity(),selectedList0,onItemSelected);
				 typeList = listBean.getValue().get(0).getValue();
				break;
			case 1:
				 typeAdapter = new VenueCategoryListAdapter(getActivity(),selectedList1,onItemSelected);
				 typeList = listBean.getValue().get(1).getValue();
				break;
			case 2:
				 typeAdapter = new VenueCategoryListAdapter(getActivity(),selectedList2,onItemSelected);
				 typeList = listBean.getValue().get(2).getValue();
				break;
			default:
				break;
			}
			
			lv_type.setAdapter(typeAdapter);	
			
			// typeList holds the rows of the chosen group, and each row carries its own items for
			// the grid adapter.
			typeAdapter.addAll(typeList);
			typeAdapter.notifyDataSetChanged();
			
			// All three pop-ups hang below the sport button, offset 5 px downward.
			popupWindow.showAsDropDown(xiangmu_tv, 0, 5);
			popupWindow.setOutsideTouchable(false);
			popupWindow.setFocusable(true);
			popupWindow.update();

			// A touch that reaches the pop-up's root view closes it and resets all three arrows;
			// returning false leaves the event unconsumed.
			popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
						popupWindow = null;// 取消一下
						Drawable drawable= getResources().getDrawable(R.drawable.sanjiao);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						changsuo_s.setCompoundDrawables(null, null, null, drawable);
						xiangmu_s.setCompoundDrawables(null, null, null, drawable);
						juli_s.setCompoundDrawables(null, null, null, drawable);
					}
					return false;
				}
			});
		}
	}
    
    //创建覆盖物
    public View layoutToView(int pos) {
    	// Builds the info-window view for list entry pos, which comes from a marker's zIndex (its
    	// list index). The view is then measured, laid out and cached so
    	// BitmapDescriptorFactory.fromView can draw it; without measure and layout it would have
    	// no size.
    	View view = getActivity().getLayoutInflater().inflate(R.layout.map_adapter, null);
	   	view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT));
	   	ImageView meishilist_xingxing = (ImageView)view.findViewById(R.id.map_xingxing);
	   	ImageView map_pic =(ImageView)view.findViewById(R.id.map_pic);
	   	TextView meishilist_title = (TextView)view.findViewById(R.id.map_title);
	   	TextView map_address = (TextView)view.findViewById(R.id.map_address);
	   	meishilist_title.setTag(list.get(pos).getBussinessID());
	   	RelativeLayout rl_item=(RelativeLayout)view.findViewById(R.id.rl_item);
		rl_item.setTag(list.get(pos));
		if (StringUtil.IsEmpty(list.get(pos).getEvaluationGoal()+"")) {
			list.get(pos).setEvaluationGoal(0);
		}
		// Type 2 entries show the address and hide the picture and stars. Other types show the
		// picture, loading it only when a URL is present.
		if (list.get(pos).getType()== 2) {
			meishilist_xingxing.setVisibility(View.GONE);
			map_pic.setVisibility(View.GONE);
			map_address.setVisibility(View.VISIBLE);
			map_address.setText(list.get(pos).getAddress());
		}else {
			meishilist_xingxing.setVisibility(View.VISIBLE);
			map_pic.setVisibility(View.VISIBLE);
			map_address.setVisibility(View.GONE);
			 if(!StringUtil.IsEmpty(list.get(pos).getImageUrl())){
				 imageLoader.displayImage(list.get(pos).getImageUrl (), map_pic );
		        }
		}
		// Scores 1 to 5 pick the matching star drawable; any other value, including 0, gets the
		// plain one.
		if (list.get(pos).getEvaluationGoal() == 1) {
			meishilist_xingxing.setBackgroundResource(R.drawable.star1);
		} else if (list.get(pos).getEvaluationGoal()  == 2) {
			meishilist_xingxing.setBackgroundResource(R.drawable.star2);
		} else if (list.get(pos).getEvaluationGoal()  == 3) {
			meishilist_xingxing.setBackgroundResource(R.drawable.star3);
		} else if (list.get(pos).getEvaluationGoal()  == 4) {
			meishilist_xingxing.setBackgroundResource(R.drawable.star4);
		} else if (list.get(pos).getEvaluationGoal()  == 5) {
			meishilist_xingxing.setBackgroundResource(R.drawable.star5);
		} else {
			meishilist_xingxing.setBackgroundResource(R.drawable.star);
		}
		// Reads the entry from the tag. If the cast fails, id stays 0 and vtype stays 1, so the
		// venue detail opens. Type 1 opens the venue detail and any other type opens the group
		// detail, and in both cases the hosting activity is finished.
		rl_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int id = 0;
				int vtype=1;
				try {
					// 标签中保存的是对应的列表项
					StadiumTeamList item = (StadiumTeamList) v.getTag();
					 id = item.getBussinessID()  ;
					 vtype =item.getType();
				} catch (Exception e) {
					e.printStackTrace();
				}
				 
				Intent it;
				if (vtype == 1) {
					it= new Intent(getActivity(), ActivityVenueDetail.class);
				} else  {
					it= new Intent(getActivity(), ActivityGroupDetail.class);
				}
				 it.putExtra("id", id);
				 startActivity(it);
				 mActivity.finish();
			}
		});
		meishilist_title.setText(StringUtil.stripHtml(list.get( pos).getName() ));
  	    
		view.setDrawingCacheEnabled(true);
		view.measure(
		        View.MeasureSpec.makeMeasureSpec(0, 
		                               View.MeasureSpec.UNSPECIFIED), 
		        View.MeasureSpec.makeMeasureSpec(0, 
		                               View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, 
		      view.getMeasuredWidth(), 
		      view.getMeasuredHeight());
		view.buildDrawingCache();
		return  view;
    }
    
 
    
    //创建地标物
    public void initOverlay() {
    	// Clears every overlay, adds a venue marker for each type-1 entry, centres on entry
    	// postion, then shows an info window on mMarkerA, the last marker added. When no marker
    	// has been added yet, mMarkerA is null and the exception is caught, so no window shows.
    	mBaiduMap.clear();
    	// An empty or null list leaves the map cleared with no markers.
    	if (list == null ||list.size() == 0) {
		}else{
        for (int i = 0; i < list.size(); i++) {
        	if(list.get(i).getType() == 1){
        		// 场馆标记点
        		LatLng ll = new LatLng(list.get(i).getLatitude() , list.get(i).getLongitude());
        		// zIndex i ties the marker to its list position, which layoutToView reads back;
        		// the extra bundle carries the id and type 1.
        		OverlayOptions ooA = new MarkerOptions().position(ll).icon(bdA).zIndex(i).draggable(true);
		        mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
		        Bundle bundle = new Bundle();
		        bundle.putInt("id", list.get(i).getBussinessID());
		        bundle.putInt("type", 1);
		        mMarkerA.setExtraInfo(bundle);
		        }
		}
        //获取定位点的经纬度
        LatLng cenpt = new LatLng(list.get(postion).getLatitude(), list.get(postion).getLongitude());
	    //定义地图状态
	    MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(12f).build();
	    //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
	    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
	    //改变地图状态
	    mBaiduMap.setMapStatus(mMapStatusUpdate);
        // A tap on an empty part of the map finishes the hosting activity.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}
			
			public void onMapClick(LatLng latLng) {
				
				mActivity.finish();
			}
		});
        try {
			 // 定义Maker坐标点
			LatLng ll = mMarkerA.getPosition();
			// 创建InfoWindow
			mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(this.layoutToView(mMarkerA.getZIndex()))
					, ll, -107,null   );

		// 显示InfoWindow
		mBaiduMap.showInfoWindow(mInfoWindow);
		// The map is first centred on entry postion and then animated to the marker with the info
		// window, so the view ends on the marker.
		MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(ll);
		mMapView.getMap().animateMapStatus(status); 
		} catch (Exception e) {
			e.printStackTrace();
		}
    	}
    	
        }
    /**
     * Adds group markers for type-2 entries on top of initOverlay's markers without clearing the
     * map, so it must run after initOverlay. mMarkerA then points at the last group marker if
     * there is one, or is left on the last venue marker otherwise.
     */
    public void initOverlay2() {
    	
    	if (list == null ||list.size() == 0) {
		}else{
        for (int i = 0; i < list.size(); i++) {
        	if(list.get(i).getType() == 2){
        		// 组织标记点
        		LatLng ll = new LatLng(list.get(i).getLatitude() , list.get(i).getLongitude());
        		// Same zIndex and bundle scheme as the venue markers, but with the group icon and
        		// type 2.
        		OverlayOptions ooA = new MarkerOptions().position(ll).icon(bdA_group).zIndex(i).draggable(true);
		        mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
		        Bundle bundle = new Bundle();
		        bundle.putInt("id", list.get(i).getBussinessID());
		        bundle.putInt("type", 2);
		        mMarkerA.setExtraInfo(bundle);
		        }
		}
        //获取定位点的经纬度
        LatLng cenpt = new LatLng(list.get(postion).getLatitude(), list.get(postion).getLongitude());
	    //定义地图状态
	    MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(12f).build();
	    //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
	    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
	    //改变地图状态
	    mBaiduMap.setMapStatus(mMapStatusUpdate);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}
			
			@Override
			public void onMapClick(LatLng latLng) {
				
				mActivity.finish();
			}
		});
        try {
			 // 定义Maker坐标点
			LatLng ll = mMarkerA.getPosition();
			// 创建InfoWindow
			mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(this.layoutToView(mMarkerA.getZIndex()))
					, ll, -107,null   );

		// 显示InfoWindow
		mBaiduMap.showInfoWindow(mInfoWindow);
		MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(ll);
		mMapView.getMap().animateMapStatus(status); 
		} catch (Exception e) {
			e.printStackTrace();
		}
    	}
    	
        }
    
    /**
     * The View parameter is not read.
     */
    public void clearOverlay(View view) {
    	mBaiduMap.clear();
    }
    
    /**
     * initOverlay clears the map again, then venue markers go down before group markers.
     */
    public void resetOverlay(View view) {
    	clearOverlay(null);
    	initOverlay();
    	initOverlay2();
    }
    
    @Override
    public void onPause() {
        // The Baidu MapView has to be told about the fragment's pause, resume and destroy, so
        // these forward each lifecycle call.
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
        // The location client is stopped before the location layer is turned off. The two
        // descriptors are created as field initialisers, once per fragment instance, so after they
        // are recycled here no overlay can be built again.
        mMapView.onDestroy();
        mLocClient.stop();
        // 关闭定位图层
        try {
        	mBaiduMap.setMyLocationEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
        super.onDestroy();
        bdA.recycle();
        bdA_group.recycle();
    }
    
    /**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes that arrive without a location, or before the map view exists, are dropped.
			if (location == null || mMapView == null)
				return;
			// Accuracy comes from the fix radius; the direction is a fixed 100.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(100)// 这个值也可以通过传感器拿到
					.latitude(location.getLatitude())
					.longitude(location.getLongitude())
					.build();
			mBaiduMap.setMyLocationData(locData);
			// Longitude is stored as J and latitude as W, both as strings. For example, a fix at
			// 30.7, 121.3 stores W "30.7" and J "121.3". getInfoThread passes W then J, while
			// getMapListThread passes J then W.
			BaseActivity.uInfo.setLocalJ("" + location.getLongitude());
			BaseActivity.uInfo.setLocalW("" + location.getLatitude());
		}

		/**
		 * Empty; POI results are not used.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
    
	protected void hideTop() {
		// Hides the filter bar.
		map_lin.setVisibility(View.GONE);
	}
    
    /**
     * showList and showMap switch between the map panel and the list panel; exactly one of the two
     * is visible.
     */
    protected void showList() {
    	map_rel.setVisibility(View.GONE);
    	maplist_rel.setVisibility(View.VISIBLE);
    }
    
    protected void showMap() {
    	map_rel.setVisibility(View.VISIBLE);
    	maplist_rel.setVisibility(View.GONE);
    }
    
    /**
     * Runs the map-list query off the main thread with the screen width, the current filters, the
     * keyword and the stored coordinates. It posts 0 on a reply and 2 on null.
     */
    private class getMapListThread extends Thread {
		@Override
		public void run() {
			listbean = dao.getStadiumTeamMapList(CommonUtil.getScreenWidth(getActivity()),doors,sportTypeId,type,distance,keyword,BaseActivity.uInfo.getLocalJ(),BaseActivity.uInfo.getLocalW());
			if (listbean != null) {
				mHandler.sendEmptyMessage(0);
			} else {
				mHandler.sendEmptyMessage(2);
			}
		}
	}
    
    /**
     * Posts 11 only when the area lookup returns a value. A null result posts nothing, so the
     * location button keeps its text.
     */
    private class getInfoThread extends Thread {
		@Override
		public void run() {
			sBean = dao.getAreaRegionalByLatAndLog(BaseActivity.uInfo.getLocalW(),BaseActivity.uInfo.getLocalJ());
			if (sBean != null) {
				mHandler.sendEmptyMessage(11);
			} 
		}
	}
    
   /**
    * On success the category tree is handled by mHandler case 1; a null result goes to the
    * activity's error handler instead.
    */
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
    
    
    
	/**
	 * Created with only a callback, so it uses the looper of the thread that builds the fragment,
	 * normally the main thread; all view work runs here. Every message first hides the progress
	 * indicator shown by search or by a filter pick.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			mActivity.hideProg();
			switch (msg.what) {
			case 0:
				// Server mode reads listbean in initList; the argument modes use list as it was
				// set in onActivityCreated.
				if(viewType ==0){
					initList();
					initOverlay();
					initOverlay2();
				}else{
					if(list.size()>0){
						initList2();
						initOverlay();
						initOverlay2();
					}
				}
				break;
			case 1:
				
				// The category tree must hold at least three top-level groups (place, sport,
				// distance), and each group needs a nested first entry. Each selectedList gets one
				// default pick per row: place and distance get one row, sport gets two. Fewer than
				// three groups are reported as a failed load, and the list is kept.
				if (listBean.getValue()!= null &&listBean.getValue().size() > 2) {
					 selectedList0 = new ArrayList<AppTypeItemBean>();
					 selectedList1 = new ArrayList<AppTypeItemBean>();
					 selectedList2 = new ArrayList<AppTypeItemBean>();
					
					// Each chain goes group, then row, then the first item of that row. Group 1
					// has two rows, so selectedList1 gets the first item of row 0 and of row 1,
					// matching the row positions onItemSelected later writes back.
					selectedList0.add(listBean.getValue().get(0).getValue().get(0).getValue().get(0));
					
					selectedList1.add(listBean.getValue().get(1).getValue().get(0).getValue().get(0));
					selectedList1.add(listBean.getValue().get(1).getValue().get(1).getValue().get(0));
					
					selectedList2.add(listBean.getValue().get(2).getValue().get(0).getValue().get(0));
					
				}else{
					// A malformed category response is reported as a failed load.
					mActivity.handler.sendEmptyMessage(BaseActivity.LOAD_ERR);
				}
				break;
			case 11:
				// The button shows a prefix label followed by the area value's text.
				loction.setText("当前位置："+sBean.getValue().toString()) ;
				break;
			case 2:
				try {
					// With list set to null, initList2 shows the empty view, initOverlay clears
					// the map and adds nothing, and initOverlay2 adds nothing.
					list =null;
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

	@Override
	public void onRefresh() {
		
	}
	
	@Override
	public void onLoadMore() {
		
	}

	/**
	 * positon is the row index inside the open group and must fall within the size set in handler
	 * case 1; for example, the second sport row calls selectedList1.set(1, bean). For distance,
	 * the stored value is the item's ID, not a measured distance.
	 */
	private VenueCategoryListGridItemAdapter.OnItemSelected onItemSelected = new VenueCategoryListGridItemAdapter.OnItemSelected() {
		
		@Override
		public void onItemSelected(AppTypeItemBean bean, int positon) {
			switch (openType) {
			case 0:
				 doors = bean.getID();
				selectedList0.set(positon, bean);
				changsuo_tv.setText(bean.getTypeName());
				break;
			case 1:
				 sportTypeId = bean.getID();
				 type =bean.getSportType();
				selectedList1.set(positon, bean);
				xiangmu_tv.setText(bean.getTypeName());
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
			// The progress indicator stays until mHandler receives message 0 or 2 from the new
			// query.
			mActivity.showProg();
			// The server's reply replaces a list that was passed in.
			viewType = 0;
			new getMapListThread().start();
		}
	};

	
}
