/*
 * Shows a paged list of sports venues filtered by three dropdown category groups (venue, sport
 * item, distance) and an optional search keyword. onCreate reads starting filters from the intent
 * and starts getCategoryThread; its result reaches mHandler as message 1, which seeds the three
 * selection lists and starts the first getInfoThread. Each getInfoThread writes the shared bean
 * field and posts 11 or 12, and mHandler then renders through initList on the main thread. Filter
 * picks, search, pull-to-refresh and load-more each set pageNo and start another fetch, and the
 * map icon hands the current filters and loaded rows to ActivityMap.
 */
package com.cydalio.jinshan.sports;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultListBean;
import cn.szg.library.util.DensityUtil;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.adapter.ListFitnessAdapter;
import com.cydalio.jinshan.sports.adapter.VenueCategoryListAdapter;
import com.cydalio.jinshan.sports.adapter.VenueCategoryListGridItemAdapter;
import com.cydalio.jinshan.sports.bean.AppTypeItemBean;
import com.cydalio.jinshan.sports.bean.StadiumTeamList;
import com.cydalio.jinshan.sports.bean.VenueCategoryListBean;
import com.cydalio.jinshan.sports.bean.VenueCategoryListItemBean;
import com.cydalio.jinshan.sports.bean.VenueListPageBean;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.view.ListViewForScrollView;
import com.cydalio.jinshan.sports.view.ZListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityVenueList extends BaseActivity implements ZListView.ZListViewListener{

	/**
	 * Also decides which selectedList and which filter field the shared onItemSelected callback
	 * writes.
	 */
	private int openType=0;//0场所1项目2距离
	private Button bt_changsuo,bt_xiangmu,bt_juli;
	private ZListView lv;
	/**
	 * pageNo is 1-based; doors, sportTypeId and distance hold the IDs of the chosen items and
	 * start at 0, and mHandler treats sportTypeId > 0 as a sport preselected by the caller.
	 */
	private int pageNo=1,listType=0,sportTypeId=0,doors=0,distance=0;
	private String typeName,keyword;
	private ListFitnessAdapter adapter;
	private TextView nodata;
	private List<StadiumTeamList> list;
	/**
	 * The currently chosen item per category group, passed to the popup adapter; they are created
	 * only in mHandler message 1 when at least three groups arrive.
	 */
	private List<AppTypeItemBean> selectedList0,selectedList1,selectedList2;
	
	//popuptPopuptWindow
	private ListViewForScrollView lv_type;
	private VenueCategoryListAdapter typeAdapter;
	private PopupWindow popupWindow;
	private List<VenueCategoryListItemBean> typeList;
	/**
	 * Category tree from the server; group indexes 0, 1 and 2 line up with openType.
	 */
	private ResultListBean<VenueCategoryListBean> listBean;
	
	private VenueDaoImpl dao;
	/**
	 * Last page result, written by getInfoThread off the main thread and read by mHandler for
	 * messages 11 and 12.
	 */
	private ResultBean<VenueListPageBean> bean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venuelist);
		
		if(getIntent().getStringExtra("map")!=null)
			ShowMapOrList("list");
		initView("运动场馆");
		ShowMapOrList("列表");
		ShowBack();
		ShowSearchAndMap();
		dao=new VenueDaoImpl(context);
		// If the intent has no extras, getExtras() returns null and the exception is caught, so
		// the filter fields keep their defaults.
		try {
			listType=getIntent().getExtras().getInt("type");
			typeName=getIntent().getExtras().getString("typeName");
			sportTypeId=getIntent().getExtras().getInt("id");
			keyword=getIntent().getExtras().getString("keyword");
		} catch (Exception e) {
			e.printStackTrace();
		}
		showProg();
		// The venue list is not fetched here; message 1 in mHandler starts it once categories are
		// loaded, because the popups and default selections depend on them.
		new getCategoryThread().start();
	
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		
		bt_changsuo=(Button)findViewById(R.id.bt_changsuo);
		bt_xiangmu=(Button)findViewById(R.id.bt_xiangmu);
		bt_juli=(Button)findViewById(R.id.bt_juli);
		bt_changsuo.setOnClickListener(this);
		bt_xiangmu.setOnClickListener(this);
		bt_juli.setOnClickListener(this);
		
		nodata=(TextView)findViewById(R.id.nodata);
		lv=(ZListView)findViewById(R.id.lv);
		lv.setPullLoadEnable(true);
		lv.setZListViewListener(this);
		iv_top_right_menu_map.setOnClickListener(this);
		
		et_search.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-up of Back or Enter is handled: Enter with non-empty text restarts the
				// search from page 1, Back just hides the box; returning false lets default key
				// handling continue.
				if(event.getAction()==KeyEvent.ACTION_UP && 
					(keyCode == KeyEvent.KEYCODE_BACK 
				 	|| event.getKeyCode() ==KeyEvent.KEYCODE_ENTER)){
					if(keyCode != KeyEvent.KEYCODE_BACK)
					{
						if(!StringUtil.IsEmpty(et_search.getText().toString()))
						{
							pageNo=1;
							keyword=et_search.getText().toString();
							showProg();
							new getInfoThread().start();
							HideSearchBox();
						}
						else
						{
							commonUtil.shortToast("搜索关键词不能为空。");
						}
					}
					else
						HideSearchBox();
				}
				return false;
			}
            
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bt_changsuo:
			openType=0;
			initPopuptWindow();
			break;
		case R.id.bt_xiangmu:
			openType=1;
			initPopuptWindow();
			break;
		case R.id.bt_juli:
			openType=2;
			initPopuptWindow();
			break;
		case R.id.iv_top_right_menu_map:
			// The map screen gets every current filter so it can repeat the same query, and this
			// activity finishes after launching it.
			Intent intent=new Intent();
			intent.putExtra("type", 1);
			intent.putExtra("doors", doors);
			intent.putExtra("sportTypeId", sportTypeId);
			intent.putExtra("distance", distance);
			intent.putExtra("typeName", typeName);
			intent.putExtra("keyword", keyword);
			if(adapter!=null&&adapter.getList()!=null&&adapter.getList().size()>0)
				intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) adapter.getList());
			commonUtil.startActivity(ActivityMap.class, intent);
			finish();
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Back to the first page; initList then builds a new adapter, dropping the old rows.
		pageNo=1;
		new getInfoThread().start();
	}

	@Override
	public void onLoadMore() {
		// Advances the page; initList later replaces pageNo with the page number the server
		// reports.
		pageNo++;
		new getInfoThread().start();
	}
///////////////////////////////////////////////////////////////////过程
	private void initList(){
		// Page 1 gets a new adapter while later pages append to the existing one; for example,
		// load-more from page 1 requests page 2, the server answers pageNo 2, and its rows are
		// added below. An empty result shows the no-data view, and isLast == 1 stops further
		// loading.
		list=bean.getValue().getPageInfo().getDList();
		if(list.size()>0)
		{
			nodata.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			if(pageNo==1)
			{
				adapter=new ListFitnessAdapter(context);
				lv.setAdapter(adapter);
			}
			adapter.addAll(list);
			adapter.notifyDataSetChanged();//数据源改变后调用notifyDataSetChanged()刷新列表
			lv.setRefreshTime(StringUtil.GetCurrentFormatTime());
			pageNo=bean.getValue().getPageInfo().getPageNo();
			if(pageNo==1)
				lv.setPullLoadEnable(true);
			if(bean.getValue().getPageInfo().getIsLast()==1)
				lv.setNoMore();
		}
		else
		{
			nodata.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
	}
	/**
	 * 初始化PopupWindow
	 */
	protected void initPopuptWindow() {
		// 获取自定义布局文件pop_type.xml的视图
		if(selectedList2!=null&&selectedList2.size()>0){
		View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_type,
				null, false);
		// 创建PopupWindow实例
		popupWindow = new PopupWindow(popupWindow_view, DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this)*3/5, true);

		// 使视图可获得焦点，以便接收返回键
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);
		popupWindow_view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
				if (arg1 == KeyEvent.KEYCODE_BACK && popupWindow != null) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});
		
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Restores all three filter buttons to the normal colour whichever one opened the
				// popup.
				popupWindow.dismiss();
				bt_changsuo.setTextColor(getResources().getColor(R.color.textmap));
				bt_xiangmu.setTextColor(getResources().getColor(R.color.textmap));
				bt_juli.setTextColor(getResources().getColor(R.color.textmap));
			}
		});
		
		lv_type=(ListViewForScrollView) popupWindow_view.findViewById(R.id.lv_type);
		// openType picks both the selection list the adapter marks and the category group whose
		// items it shows.
		switch (openType) {
		case 0:
			typeAdapter=new VenueCategoryListAdapter(context,selectedList0,onItemSelected);
			typeList=listBean.getValue().get(0).getValue();
			break;
		case 1:
			typeAdapter=new VenueCategoryListAdapter(context,selectedList1,onItemSelected);
			typeList=listBean.getValue().get(1).getValue();
			break;
		case 2:
			typeAdapter=new VenueCategoryListAdapter(context,selectedList2,onItemSelected);
			typeList=listBean.getValue().get(2).getValue();
			break;
		}
		lv_type.setAdapter(typeAdapter);
		typeAdapter.addAll(typeList);
		typeAdapter.notifyDataSetChanged();
		// All three popups drop down below bt_xiangmu whichever button opened them.
		popupWindow.showAsDropDown(bt_xiangmu, 0, 5);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.update();
		
		// Any touch reaching the popup's root view dismisses it and clears the field.
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});
		}
	}
	
	/**
	 * Records the pick for the open group, closes the popup and refetches from page 1.
	 * selectedList0 and selectedList2 hold one entry, so position must be 0 there; selectedList1
	 * holds two slots and keeps only one filled: picking position 1 clears slot 0, picking 0
	 * clears slot 1.
	 */
	private VenueCategoryListGridItemAdapter.OnItemSelected onItemSelected=new VenueCategoryListGridItemAdapter.OnItemSelected() {
		
		@Override
		public void onItemSelected(AppTypeItemBean bean, int positon) {
			switch (openType) {
			case 0:
				selectedList0.set(positon, bean);
				bt_changsuo.setText(bean.getTypeName());
				doors=bean.getID();
				break;
			case 1:
				if(positon==1)
					selectedList1.set(0, null);
				else
					selectedList1.set(1, null);
				selectedList1.set(positon, bean);
				bt_xiangmu.setText(bean.getTypeName());
				sportTypeId=bean.getID();
				listType=bean.getSportType();
				typeName=bean.getTypeName();
				break;
			case 2:
				selectedList2.set(positon, bean);
				bt_juli.setText(bean.getTypeName());
				distance=bean.getID();
				break;
			}
			if(popupWindow!=null&&popupWindow.isShowing())
				popupWindow.dismiss();
			pageNo=1;
			new getInfoThread().start();
		}
	};
	/**
	 * Created on the main thread, so every message runs there: 1 categories loaded, 2 category
	 * load failed, 11 page loaded, 12 page failed; each one hides the progress view.
	 */
	private Handler mHandler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			hideProg();
			switch (msg.what) {
			case 1:
				// Needs at least three category groups; each default selection is the first item
				// of the first subgroup of its group. With fewer groups an error is reported, yet
				// the list fetch below still runs.
				if(listBean.getValue().size()>2){
				selectedList0=new ArrayList<AppTypeItemBean>();
				selectedList1=new ArrayList<AppTypeItemBean>();
				selectedList2=new ArrayList<AppTypeItemBean>();
				selectedList0.add(listBean.getValue().get(0).getValue().get(0).getValue().get(0));
				// A sport passed in the intent fills both slots of selectedList1 and labels the
				// sport button.
				if(sportTypeId>0)
				{
					AppTypeItemBean atib=new AppTypeItemBean();
					atib.setID(sportTypeId);
					atib.setTypeName(typeName);
					atib.setSportType(listType);
					selectedList1.add(atib);
					selectedList1.add(atib);
					bt_xiangmu.setText(typeName);
				}
				else
				{
					selectedList1.add(listBean.getValue().get(1).getValue().get(0).getValue().get(0));
					selectedList1.add(null);
				}
				selectedList2.add(listBean.getValue().get(2).getValue().get(0).getValue().get(0));
				}
				else
					handler.sendEmptyMessage(LOAD_ERR);
				new getInfoThread().start();
				break;
			case 11:
				lv.stopRefresh();
				lv.stopLoadMore();
				// A successful response with a null list is reported as an error, and the list
				// view stays visible.
				if(bean.getValue().getPageInfo().getDList()!=null)
					initList();
				else
				{
					handler.sendEmptyMessage(LOAD_ERR);
					nodata.setVisibility(View.GONE);
					lv.setVisibility(View.VISIBLE);
				}
				break;
			case 12:
				handler.sendEmptyMessage(LOAD_ERR);
				lv.stopRefresh();
				nodata.setVisibility(View.GONE);
				lv.setVisibility(View.VISIBLE);
				break;
			case 2:
				handler.sendEmptyMessage(LOAD_ERR);
				lv.stopRefresh();
				break;
			}
			return false;
		}
	});

	private class getCategoryThread extends Thread{
		@Override
		public void run() {
			// Runs off the main thread; only a non-null result with code 200 counts as success.
			listBean=dao.getVenueCategory();
			if(listBean!=null&&listBean.getCode()==200)
				mHandler.sendEmptyMessage(1);
			else
				mHandler.sendEmptyMessage(2);
		}
	}
	
	private class getInfoThread extends Thread{
		@Override
		public void run() {
			// Filter fields and pageNo are read when the thread runs, and overlapping fetches all
			// write the same bean field before posting.
			bean=dao.getStadiumTeamList(pageNo, 0, doors, sportTypeId, listType, distance, keyword, uInfo.getLocalJ(), uInfo.getLocalW());
			if(bean!=null&&bean.getCode()==200)
			{
				mHandler.sendEmptyMessage(11);
			}
			else
				mHandler.sendEmptyMessage(12);
		}
	}
}
