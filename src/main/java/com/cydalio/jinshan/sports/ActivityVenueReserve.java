/*
 * Lets a user book time slots at one stadium for a chosen sport and date. onCreate reads the
 * stadium id, and initView binds the views and fills the sport strip from the intent extras before
 * getDateThread fetches the bookable dates. When message 11 arrives, the first date becomes
 * current, its appointment status picks list or grid mode, and getInfoThread fetches that date's
 * slots, which message 1 turns into the slot list or the flat grid. Every selection callback
 * writes to the shared listSelected and calls updateTotal, and submit sends that list to the order
 * screen.
 */
package com.cydalio.jinshan.sports;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.szg.library.action.ResultListBean;
import cn.szg.library.util.DensityUtil;
import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.adapter.SprotsItemsGridAdapter;
import com.cydalio.jinshan.sports.adapter.VenueReserveDateAdapter;
import com.cydalio.jinshan.sports.adapter.VenueReserveGridAdapter;
import com.cydalio.jinshan.sports.adapter.VenueReserveListAdapter;
import com.cydalio.jinshan.sports.adapter.VenueReserveSelectedListAdapter;
import com.cydalio.jinshan.sports.bean.SportCategoryList;
import com.cydalio.jinshan.sports.bean.VenueReserveDateBean;
import com.cydalio.jinshan.sports.bean.VenueReserveItemBean;
import com.cydalio.jinshan.sports.bean.VenueReserveListBean;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.view.ListViewForScrollView;
import com.cydalio.jinshan.sports.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityVenueReserve extends BaseActivity{
	private GridView gv,gv_date;
	private NoScrollGridView gv_list;
	private ListViewForScrollView lv,lv_selected;
	private TextView tv_num,tv_price,tv_submit;
	private SprotsItemsGridAdapter sAdapter;
	private VenueReserveListAdapter adapter;
	private VenueReserveGridAdapter adapter2;
	private VenueReserveSelectedListAdapter selectedAdapter;
	private VenueReserveDateAdapter dateAdapter;
	private List<VenueReserveListBean> list;
	private List<VenueReserveItemBean> list2;
	private List<VenueReserveDateBean> dateList;
	private List<SportCategoryList> slist;
	private Button bt_morning,bt_afternoon,bt_night;
	private LinearLayout ll_type,ll_list;
	/**
	 * Filled in tvids order, so tvTime[i] always shows label i of whichever period array is
	 * active.
	 */
	private TextView[] tvTime;
	/**
	 * Twelve ids read as six rows of a start and end label.
	 */
	private int[] tvids=new int[]{
			R.id.tv_01_1,R.id.tv_01_2,
			R.id.tv_02_1,R.id.tv_02_2,
			R.id.tv_03_1,R.id.tv_03_2,
			R.id.tv_04_1,R.id.tv_04_2,
			R.id.tv_05_1,R.id.tv_05_2,
			R.id.tv_06_1,R.id.tv_06_2
	};
	/**
	 * Six one-hour ranges stored as start and end pairs; indexes 0 and 1 give "06:00" to "07:00",
	 * and indexes 10 and 11 give "11:00" to "12:00".
	 */
	private String[] mornings=new String[]{
			"06:00","07:00","07:00","08:00","08:00","09:00",
			"09:00","10:00","10:00","11:00","11:00","12:00"
	};
	private String[] afternoons=new String[]{
			"12:00","13:00","13:00","14:00","14:00","15:00",
			"15:00","16:00","16:00","17:00","17:00","18:00"
	};
	/**
	 * The last pair runs from "23:00" to "00:00", the end of the day.
	 */
	private String[] nights=new String[]{
			"18:00","19:00","19:00","20:00","20:00","21:00",
			"21:00","22:00","22:00","23:00","23:00","00:00"
	};
	/**
	 * Holds the slots chosen so far; the list and grid callbacks replace this reference with the
	 * list their adapter reports, and the slot adapters are given it when they are built.
	 */
	private List<VenueReserveItemBean> listSelected=new ArrayList<VenueReserveItemBean>();
	/**
	 * Index into slist of the chosen sport; both load threads read slist.get(pos), so it must be
	 * set from the "pos" extra before any load starts.
	 */
	private int pos=-1;
	private int width;
	private VenueReserveDateBean currentDateBean;
	private ResultListBean<VenueReserveDateBean> dateListBean;
	private ResultListBean<VenueReserveListBean> listBean;
	private VenueDaoImpl dao;
	private int stadiumId;
	/**
	 * Set to 1, 2 or 3 by the period buttons, or to 0 when the current date's appointment status
	 * is not 1; sent as-is to getStadiumSureList.
	 */
	private int morningType=1;
	private int datepos=0;
	/**
	 * Rebuilt from scratch by updateTotal and passed to the order screen as "total".
	 */
	private float sum=0f;
	private int requestCode=0;
	private Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venuereserve);
		initView("场馆预定");
		dao=new VenueDaoImpl(context);
		stadiumId=getIntent().getExtras().getInt("id");
		HideRightAll();
		ShowBack();
		// Must come after initView, because the thread reads slist and pos, which initSportsItems
		// sets.
		new getDateThread().start();
	}
	@Override
	protected void initView(String title) {
		super.initView(title);
		width=DensityUtil.getScreenWidth(ActivityVenueReserve.this);
		gv=(GridView)findViewById(R.id.gv);
		gv_date=(GridView)findViewById(R.id.gv_date);
		ll_type=(LinearLayout)findViewById(R.id.ll_type);
		ll_list=(LinearLayout)findViewById(R.id.ll_list);
		bt_morning=(Button)findViewById(R.id.bt_morning);
		bt_morning.setOnClickListener(this);
		bt_afternoon=(Button)findViewById(R.id.bt_afternoon);
		bt_afternoon.setOnClickListener(this);
		bt_night=(Button)findViewById(R.id.bt_night);
		bt_night.setOnClickListener(this);
		tv_num=(TextView)findViewById(R.id.tv_num);
		tv_price=(TextView)findViewById(R.id.tv_price);
		tv_submit=(TextView)findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		lv=(ListViewForScrollView)findViewById(R.id.lv);
		lv_selected=(ListViewForScrollView)findViewById(R.id.lv_selected);
		gv_list=(NoScrollGridView)findViewById(R.id.gv_list);
		// Twelve slots, matching tvids and the twelve labels in each period array.
		tvTime=new TextView[12];
		for(int i=0;i<tvTime.length;i++){
			tvTime[i]=(TextView)findViewById(tvids[i]);
		}
		// Labels start on the morning set, since morningType begins at 1.
		initTimes(morningType);
		initSportsItems();
	}
	@Override
	public void onClick(View v){
		super.onClick(v);
		switch(v.getId()){
			// Each period button restyles the buttons, relabels the times and reloads the slots;
			// if no date has loaded yet, getInfoThread only posts LOAD_EMPTY.
			case R.id.bt_morning:
				morningType=1;
				initTimes(morningType);
				new getInfoThread().start();
				break;
			case R.id.bt_afternoon:
				morningType=2;
				initTimes(morningType);
				new getInfoThread().start();
				break;
			case R.id.bt_night:
				morningType=3;
				initTimes(morningType);
				new getInfoThread().start();
				break;
			case R.id.tv_submit:
				// Ordering needs a real-name status of 1 and at least one chosen slot; for a
				// logged-in user, status 0 offers the verification screen, status 3 shows a wait
				// notice, and any other status does nothing.
				if(user!=null&&user.getRealStatus()==1){
					if(listSelected!=null&&listSelected.size()>0){
						Intent intent=new Intent(context,ActivityVenueReserveOrder.class);
						intent.putExtra("id",stadiumId);
						intent.putExtra("list",(Serializable)listSelected);
						// Tells the order screen which mode, list or grid, the slots came from.
						intent.putExtra("AppointmentStatus",currentDateBean.getAppointmentStatus());
						intent.putExtra("item",slist.get(pos).getTypeName());
						intent.putExtra("sportTypeId",slist.get(pos).getID());
						intent.putExtra("total",sum);
						startActivityForResult(intent,requestCode);
					}else{
						commonUtil.shortToast("还没有选择任何的项目。");
					}
				}else if(user!=null&&uInfo.getUserIsLogin()){
					if(user!=null&&user.getRealStatus()==0){
						dialog=cUtil.showDialog("提示","您还未实名认证。请先完善个人信息。","确定","取消");
						dialog.findViewById(R.id.bt_dialog_left).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								commonUtil.startActivity(Activity_Rz.class);
								dialog.dismiss();
							}
						});
						dialog.findViewById(R.id.bt_dialog_right).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}else if(user!=null&&user.getRealStatus()==3){
						dialog=cUtil.showDialog("提示","实名认证中，请等待认证通过。","确定");
						dialog.findViewById(R.id.bt_dialog_middle).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}else{
					loginDialog();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 closes this screen as well; any other result leaves it open for more
		// booking.
		switch(resultCode){
			case 1:
				finish();
				break;
		}
	}

	/**
	 * Type 1, 2 or 3 highlights one button and loads that period's labels; any other value, such
	 * as the grid mode's 0, changes nothing.
	 */
	private void initTimes(int type){
		switch (type){
			case 1:
				bt_morning.setBackgroundResource(R.drawable.rectangle_blue_2);
				bt_morning.setTextColor(Color.WHITE);
				bt_afternoon.setBackgroundResource(R.color.transparent);
				bt_afternoon.setTextColor(Color.BLACK);
				bt_night.setBackgroundResource(R.drawable.rectangle_blue_1);
				bt_night.setTextColor(Color.BLACK);
				for(int i=0;i<tvTime.length;i++){
					tvTime[i].setText(mornings[i]);
				}
				break;
			case 2:
				bt_morning.setBackgroundResource(R.drawable.rectangle_blue_1);
				bt_morning.setTextColor(Color.BLACK);
				bt_afternoon.setBackgroundResource(R.drawable.rectangle_blue_2);
				bt_afternoon.setTextColor(Color.WHITE);
				bt_night.setBackgroundResource(R.drawable.rectangle_blue_1);
				bt_night.setTextColor(Color.BLACK);
				for(int i=0;i<tvTime.length;i++){
					tvTime[i].setText(afternoons[i]);
				}
				break;
			case 3:
				bt_morning.setBackgroundResource(R.drawable.rectangle_blue_1);
				bt_morning.setTextColor(Color.BLACK);
				bt_afternoon.setBackgroundResource(R.color.transparent);
				bt_afternoon.setTextColor(Color.BLACK);
				bt_night.setBackgroundResource(R.drawable.rectangle_blue_2);
				bt_night.setTextColor(Color.WHITE);
				for(int i=0;i<tvTime.length;i++){
					tvTime[i].setText(nights[i]);
				}
				break;
		}
	}
	private void initSportsItems(){
		slist=getIntent().getExtras().getParcelableArrayList("list");
		pos=getIntent().getExtras().getInt("pos");
		sAdapter=new SprotsItemsGridAdapter(context,0);
		gv.setAdapter(sAdapter);
		sAdapter.addAll(slist);
		sAdapter.setSelected(pos);
		sAdapter.notifyDataSetChanged();
		// Sizes the strip at 85dp per sport, so 4 sports give 340dp converted to pixels, and with
		// NO_STRETCH and slist.size()+2 columns every sport stays in one row.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DensityUtil.dip2px(context,85)*slist.size(),
				LinearLayout.LayoutParams.MATCH_PARENT);
		gv.setLayoutParams(params);
		gv.setStretchMode(GridView.NO_STRETCH);
		gv.setNumColumns(slist.size()+2);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
				// Changing sport drops the chosen slots, since they belong to the old sport, and
				// reloads the dates, which in turn reloads the slots.
				pos=postion;
				sAdapter.setSelected(pos);
				sAdapter.notifyDataSetChanged();
				listSelected.clear();
				// selectedAdapter is created in initList, so before the first list has loaded there
				// is none to clear.
				if(selectedAdapter!=null){
					selectedAdapter.clear();
					selectedAdapter.notifyDataSetChanged();
				}
				new getDateThread().start();
			}
		});
	}
	private void initDateList(){
		dateList=dateListBean.getValue();
		// The adapter gets the current date so it can mark it, and reports taps through
		// dateChanged.
		dateAdapter=new VenueReserveDateAdapter(context,currentDateBean,dateChanged);
		gv_date.setAdapter(dateAdapter);
		dateAdapter.addAll(dateList);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
				DensityUtil.dip2px(context,95)*dateList.size(),LinearLayout.LayoutParams.MATCH_PARENT);
		gv_date.setLayoutParams(params);
		gv_date.setStretchMode(GridView.NO_STRETCH);
		gv_date.setNumColumns(8);
	}
	/**
	 * A date with appointment status 1 shows its rows in the list adapter; any other status
	 * flattens every row's slots into list2 for the grid.
	 */
	private void initList(int type){
		String[] timeList;
		if(type==0){
			timeList=mornings;
		}else if(type==1){
			timeList=afternoons;
		}else{
			timeList=nights;
		}
		list=listBean.getValue();
		if(currentDateBean.getAppointmentStatus()==1){
			adapter=new VenueReserveListAdapter(context,listSelected,onListSelectedChanged);
			lv.setAdapter(adapter);
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
			// The selected-slot adapter is made once, with the callback for whichever mode loads
			// first, and is kept on later reloads; both callbacks redraw the list and the grid.
			if(selectedAdapter==null){
				selectedAdapter=new VenueReserveSelectedListAdapter(context,onItemChanged);
				lv_selected.setAdapter(selectedAdapter);
			}
			selectedAdapter.notifyDataSetChanged();
		}else{
			// An empty response leaves the grid from the last load in place.
			if(list.size()>0){
				list2=new ArrayList<VenueReserveItemBean>();
				// Rows holding 3, 0 and 2 slots give a list2 of 5, in row order.
				for(int i=0;i<list.size();i++){
					if(list.get(i).getValue().size()>0){
						for(int j=0;j<list.get(i).getValue().size();j++){
							list2.add(list.get(i).getValue().get(j));
						}
					}
				}
				adapter2=new VenueReserveGridAdapter(context,listSelected,onListSelectedChanged2);
				gv_list.setAdapter(adapter2);
				adapter2.addAll(list2);
				adapter2.notifyDataSetChanged();
				if(selectedAdapter==null){
					selectedAdapter=new VenueReserveSelectedListAdapter(context,onItemChanged2);
					lv_selected.setAdapter(selectedAdapter);
				}
				selectedAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	* Loads the bookable dates for the stadium and the selected sport.
	*/
	private class getDateThread extends Thread{
		@Override
		public void run() {
			handler.sendEmptyMessage(LOAD_START);
			// Runs off the main thread; the result is handed over only through dateListBean and a
			// message to mHandler.
			dateListBean=dao.getStadiumTimeList(stadiumId, slist.get(pos).getID());
			if(dateListBean!=null){
				// Message 11 means dates loaded, 1 means slots loaded, and 2 means either load
				// returned null.
				mHandler.sendEmptyMessage(11);
			}else{
				mHandler.sendEmptyMessage(2);
			}
		}
	}
	/**
	 * Created in a field initializer, so it is bound to the thread that builds the activity, and
	 * all view updates happen there.
	 */
	private Handler mHandler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what){
				case 11:
					// A null date list posts LOAD_EMPTY and an empty one changes nothing, but in
					// both cases the slot load below still runs.
					if(dateListBean.getValue()!=null){
						if(dateListBean.getValue().size()>0){
							currentDateBean=dateListBean.getValue().get(0);
							if(currentDateBean.getAppointmentStatus()==1){
								morningType=1;
								initTimes(morningType);
								ll_type.setVisibility(View.VISIBLE);
								ll_list.setVisibility(View.VISIBLE);
								lv.setVisibility(View.VISIBLE);
								gv_list.setVisibility(View.GONE);
							}else{
								morningType=0;
								ll_type.setVisibility(View.GONE);
								ll_list.setVisibility(View.GONE);
								lv.setVisibility(View.GONE);
								gv_list.setVisibility(View.VISIBLE);
							}
							initDateList();
						}
					}else{
						handler.sendEmptyMessage(LOAD_EMPTY);
					}
					// Chained here so the slot query always uses the date chosen above.
					new getInfoThread().start();
					break;
				case 1:
					hideProg();
					// A null value only hides the spinner and keeps the current slots.
					if(listBean.getValue()!=null){
						initList(morningType);
					}
					break;
				case 2:
					hideProg();
					handler.sendEmptyMessage(LOAD_ERR);
					break;
			}
			return false;
		}
	});
	private class getInfoThread extends Thread{
		@Override
		public void run() {
			// A slot query needs a date string, so without a current date only the empty state is
			// shown.
			if(currentDateBean!=null){
				handler.sendEmptyMessage(LOAD_START);
				listBean=dao.getStadiumSureList(stadiumId,slist.get(pos).getID(),currentDateBean.getDateStr(),
						morningType,ActivityVenueReserve.userid);
				if(listBean!=null){
					mHandler.sendEmptyMessage(1);
				}else{
					mHandler.sendEmptyMessage(2);
				}
			}else{
				handler.sendEmptyMessage(LOAD_EMPTY);
			}
		}
	}
	/**
	 * The list adapter reports the whole current selection; it becomes the shared list, the
	 * selected-slot list is rebuilt from it, and the totals are recomputed.
	 */
	private VenueReserveListAdapter.OnSelectedItemChanged onListSelectedChanged=new VenueReserveListAdapter.OnSelectedItemChanged() {
		@Override
		public void selectedItemChange(List<VenueReserveItemBean> list) {
			listSelected=list;
			selectedAdapter.clear();
			selectedAdapter.addAll(listSelected);
			selectedAdapter.notifyDataSetChanged();
			updateTotal();
		}
	};
	private VenueReserveGridAdapter.OnSelectedItemChanged onListSelectedChanged2=new VenueReserveGridAdapter.OnSelectedItemChanged() {
		@Override
		public void selectedItemChange(List<VenueReserveItemBean> list) {
			listSelected=list;
			selectedAdapter.clear();
			selectedAdapter.addAll(listSelected);
			selectedAdapter.notifyDataSetChanged();
			updateTotal();
		}
	};
	private VenueReserveSelectedListAdapter.OnItemChanged onItemChanged=new VenueReserveSelectedListAdapter.OnItemChanged() {
		@Override
		public void selectedItemChange(VenueReserveItemBean subGymBean) {
			// Matches by ID, then refreshes whichever of the list or grid adapters exists, so the
			// removed slot shows as free again.
			for(int i=0;i<listSelected.size();i++){
				if(listSelected.get(i).getID()==subGymBean.getID()){
					listSelected.remove(i);
					if(adapter!=null)adapter.notifyDataSetChanged();
					if(adapter2!=null)adapter2.notifyDataSetChanged();
					updateTotal();
				}
			}
		}
	};
	private VenueReserveSelectedListAdapter.OnItemChanged onItemChanged2=new VenueReserveSelectedListAdapter.OnItemChanged() {
		@Override
		public void selectedItemChange(VenueReserveItemBean subGymBean) {
			for(int i=0;i<listSelected.size();i++){
				if(listSelected.get(i).getID()==subGymBean.getID()){
					listSelected.remove(i);
					if(adapter!=null)adapter.notifyDataSetChanged();
					if(adapter2!=null)adapter2.notifyDataSetChanged();
					updateTotal();
				}
			}
		}
	};

	private VenueReserveDateAdapter.OnSelectedDateChanged dateChanged=new VenueReserveDateAdapter.OnSelectedDateChanged() {
		@Override
		public void selectDateChanged(VenueReserveDateBean dateBean) {
			// Applies the same mode switch as message 11 but keeps the date strip and the chosen
			// slots, then reloads the slots for the new date.
			currentDateBean=dateBean;
			if(currentDateBean.getAppointmentStatus()==1){
				morningType=1;
				initTimes(morningType);
				ll_type.setVisibility(View.VISIBLE);
				ll_list.setVisibility(View.VISIBLE);
				lv.setVisibility(View.VISIBLE);
				gv_list.setVisibility(View.GONE);
			}else{
				morningType=0;
				ll_type.setVisibility(View.GONE);
				ll_list.setVisibility(View.GONE);
				lv.setVisibility(View.GONE);
				gv_list.setVisibility(View.VISIBLE);
			}
			new getInfoThread().start();
		}
	};
	/**
	 * Recomputed over the whole selection on every change; fees of 30 and 45.5 show a count of "2"
	 * and a price of 75.5, formatted by StringUtil.FloatToString.
	 */
	private void updateTotal(){
		sum=0f;
		for(VenueReserveItemBean bean:listSelected){
			sum+=bean.getFee();
		}
		tv_num.setText(listSelected.size()+"");
		tv_price.setText(StringUtil.FloatToString(sum));
	}
}
