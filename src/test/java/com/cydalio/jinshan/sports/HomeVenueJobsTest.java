/*
 * Robolectric tests for the home tab, its ads, the venue list with its filters and search, the
 * venue detail and the map screens, plus static helpers that BookingJobsTest also imports. Before
 * each test the phone's last known location is set to venue 1's coordinates, so distances come out
 * as, for example, 0m for venue 1. The helpers find views, unwrap header adapters, type and submit
 * search text, reach tab fragments by tag, pick cells in a screen's filter popup, and read private
 * fields by reflection. count matches store rows against key/value pairs. Tests open a screen, act
 * on it, call settle where a load must finish, and check widgets and store counts.
 */
package com.cydalio.jinshan.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.cydalio.jinshan.sports.bean.StadiumTeamList;

/** Jobs 7-13 and 16-17: home, ads, the venue list, the venue detail and the map. */
public class HomeVenueJobsTest extends JobTestBase {

	/** The phone stands at 金山体育中心 (venue 1). */
	@Before
	public void standAtVenueOne() {
		// The passive provider's last known location is what the screens are expected to read as
		// the phone's position.
		Location here = new Location(LocationManager.PASSIVE_PROVIDER);
		here.setLatitude(30.7418);
		here.setLongitude(121.342);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);
	}

	static <T extends View> T v(Activity a, int id) {
		// T is fixed by the caller's declared type, so a wrong type fails with a
		// ClassCastException at the caller's assignment.
		return a.findViewById(id);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The rows of a list, without a ZListView's header and footer. */
	static Adapter rows(AdapterView<?> lv) {
		Adapter a = lv.getAdapter();
		// A list that has a header or footer wraps its adapter in HeaderViewListAdapter;
		// unwrapping makes getCount and getItem see only the data rows.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	static void enter(EditText et, String text) {
		et.setText(text);
		// The search is started by this single Enter key-up event, with no key-down sent.
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	static BaseFragment tab(FragmentActivity main, int i) {
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
		// this only finds tabs the pager has already created.
		return (BaseFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
	}

	/**
	 * The menu page the fragment set up last. Robolectric's ViewAnimator shadow keeps its own shown
	 * index, so ViewSwitcher.getNextView (which the fragment fills) is always the second child here.
	 */
	static GridView menu(View home) {
		return (GridView) ((android.widget.ViewSwitcher) home.findViewById(R.id.vs)).getNextView();
	}

	@Test
	public void searchFromHomeOpensTheFilteredVenueList() {
		MainTabActivity main = open(MainTabActivity.class);
		v(main, R.id.iv_top_right_menu_search).performClick();
		enter(v(main, R.id.et_search), "体育");
		ActivityVenueList list = follow(ActivityVenueList.class);
		Adapter rows = rows(v(list, R.id.lv));
		// The keyword 体育 matches exactly two venues, in this order.
		assertEquals(2, rows.getCount());
		assertEquals("金山体育中心", ((StadiumTeamList) rows.getItem(0)).getName());
		assertEquals("朱泾镇社区体育公园", ((StadiumTeamList) rows.getItem(1)).getName());
	}

	@Test
	public void homeShowsCategoriesAdsAndNearbyVenuesWithDistances() {
		MainTabActivity main = open(MainTabActivity.class);
		FragmentFitness home = (FragmentFitness) tab(main, 0);
		// onRefresh forces a reload, and settle lets it finish before the menu and list are read.
		home.onRefresh();
		settle();
		GridView menu = menu(home.getView());
		// The first menu page holds eight categories.
		assertEquals(8, menu.getAdapter().getCount());
		android.view.ViewGroup venues = home.getView().findViewById(R.id.lv);
		// Three nearby venues are drawn. The first is venue 1, at 0m from the location set before
		// each test.
		assertEquals(3, venues.getChildCount());
		assertEquals("0m", ((TextView) venues.getChildAt(0).findViewById(R.id.tv_distance)).getText().toString());
		// The location read on refresh is stored in uInfo as its latitude string.
		assertEquals("30.7418", BaseActivity.uInfo.getLocalW());
		// Three indicator dots are shown, one per ad.
		assertEquals(3, ((android.view.ViewGroup) home.getView().findViewById(R.id.ll_focus_indicator_container)).getChildCount());
	}

	@Test
	public void homeOpenedOfflineLoadsOnRefresh() {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		// The network is taken away only while the main screen opens and is restored before
		// onRefresh, so the refresh is what loads the data.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainTabActivity main = open(MainTabActivity.class);
		shadowOf(cm).setActiveNetworkInfo(online);
		FragmentFitness home = (FragmentFitness) tab(main, 0);
		home.onRefresh();
		settle();
		assertEquals(8, menu(home.getView()).getAdapter().getCount());
	}

	@Test
	public void aCategoryOnTheSecondMenuPageAndMoreOpenTheVenueList() {
		MainTabActivity main = open(MainTabActivity.class);
		View home = tab(main, 0).getView();
		// iv_next shows the second menu page, which holds four categories; its first item opens
		// the list filtered to 广场舞.
		home.findViewById(R.id.iv_next).performClick();
		settle();
		GridView menu = menu(home);
		assertEquals(4, menu.getAdapter().getCount());
		menu.performItemClick(null, 0, 0);
		ActivityVenueList square = follow(ActivityVenueList.class);
		assertEquals("广场舞", text(square, R.id.bt_xiangmu));
		Adapter rows = rows(v(square, R.id.lv));
		assertEquals(1, rows.getCount());
		assertEquals("石化街道广场舞队", ((StadiumTeamList) rows.getItem(0)).getName());

		home.findViewById(R.id.tv_more).performClick();
		ActivityVenueList all = follow(ActivityVenueList.class);
		// More opens the unfiltered list, whose first page holds ten rows.
		assertEquals(10, rows(v(all, R.id.lv)).getCount());
	}

	@Test
	public void adsOpenAVenueDetailOrAWebPage() {
		MainTabActivity main = open(MainTabActivity.class);
		AdapterView<?> ads = tab(main, 0).getView().findViewById(R.id.ag);
		// Ad positions 0, 1 and 2 lead to a venue detail, an activity detail and a web page, in
		// that order.
		ads.performItemClick(null, 0, 0);
		assertEquals(1, follow(ActivityVenueDetail.class).getIntent().getIntExtra("id", 0));
		ads.performItemClick(null, 1, 1);
		assertEquals(1, follow(ActivityActiveDetail.class).getIntent().getIntExtra("id", 0));
		ads.performItemClick(null, 2, 2);
		WebActivity web = follow(WebActivity.class);
		assertEquals("场馆开放公告", text(web, R.id.tv_top_title));
		assertTrue(shadowOf((android.webkit.WebView) v(web, R.id.webview)).getLastLoadedUrl().endsWith(":8020/notice.htm"));
	}

	/** Picks cell of row in the filter popup the screen (or fragment) shows. */
	static void pick(Object screen, int row, int cell) throws Exception {
		// getDeclaredField looks only at the screen's own class, so popupWindow must be declared
		// there rather than inherited.
		java.lang.reflect.Field f = screen.getClass().getDeclaredField("popupWindow");
		f.setAccessible(true);
		ListView types = ((android.widget.PopupWindow) f.get(screen)).getContentView().findViewById(R.id.lv_type);
		// A fresh view is inflated for the popup row, and a fresh cell of its inner grid; clicking
		// the cell's radio button runs the adapter's own listener.
		GridView grid = types.getAdapter().getView(row, null, types).findViewById(R.id.gv);
		grid.getAdapter().getView(cell, null, grid).findViewById(R.id.rb).performClick();
	}

	static String name(Adapter rows, int i) {
		return ((StadiumTeamList) rows.getItem(i)).getName();
	}

	@Test
	public void venueListSearchesFiltersAndOpensTheMapWithItsFilters() throws Exception {
		// The stored location feeds the distance shown for each row of the list.
		new com.cydalio.jinshan.sports.util.UserInfo(app).setLocalJ("121.342");
		new com.cydalio.jinshan.sports.util.UserInfo(app).setLocalW("30.7418");
		ActivityVenueList list = open(ActivityVenueList.class,
				new Intent().putExtra("id", 3).putExtra("type", 1).putExtra("typeName", "羽毛球"));
		assertEquals("羽毛球", text(list, R.id.bt_xiangmu));
		Adapter rows = rows(v(list, R.id.lv));
		assertEquals(2, rows.getCount());
		// The second badminton venue is 2.1km away.
		assertEquals("2.1km", ((StadiumTeamList) rows.getItem(1)).getDistance());
		v(list, R.id.bt_juli).performClick();
		// Cell 1 of the first popup row sets the distance filter to within 1km, which leaves venue
		// 1 alone.
		pick(list, 0, 1);
		settle();
		assertEquals("1公里以内", text(list, R.id.bt_juli));
		rows = rows(v(list, R.id.lv));
		assertEquals(1, rows.getCount());
		assertEquals("金山体育中心", name(rows, 0));

		v(list, R.id.iv_top_right_menu_map).performClick();
		// The map button finishes the list and opens the map with the same sport filter and
		// results.
		assertTrue(list.isFinishing());
		ActivityMap map = follow(ActivityMap.class);
		assertEquals("羽毛球", text(map, R.id.xiangmu));
		rows = rows(v(map, R.id.map_lv));
		assertEquals(1, rows.getCount());
		assertEquals("金山体育中心", name(rows, 0));

		// Past page 1 (13 places, 10 a page): a filter starts again at page 1, a search keeps its
		// keyword on the next page.
		list = open(ActivityVenueList.class);
		// Tapping the footer loads page 2: ten rows plus three make all thirteen places.
		v(list, R.id.lv).findViewById(R.id.zlistview_footer_content).performClick();
		settle();
		assertEquals(13, rows(v(list, R.id.lv)).getCount());
		v(list, R.id.bt_changsuo).performClick();
		// A venue-type filter starts again at page 1 and shows three rows; cell 0 of the same row
		// clears it.
		pick(list, 0, 1);
		settle();
		assertEquals(3, rows(v(list, R.id.lv)).getCount());
		v(list, R.id.bt_changsuo).performClick();
		pick(list, 0, 0);
		settle();
		// Searching 金山区 and loading the next page gives eleven rows, and each address holds the
		// keyword, so the keyword is carried to page 2.
		enter(v(list, R.id.et_search), "金山区");
		settle();
		v(list, R.id.lv).findViewById(R.id.zlistview_footer_content).performClick();
		settle();
		rows = rows(v(list, R.id.lv));
		assertEquals(11, rows.getCount());
		for (int i = 0; i < rows.getCount(); i++) {
			assertTrue(((StadiumTeamList) rows.getItem(i)).getAddress().contains("金山区"));
		}
	}

	/** The rows of the stand-in's table whose keys hold the values (key, value, key, value...). */
	static long count(String table, Object... kv) {
		// Each row is compared on every key/value pair of kv; with no pairs, every row of the
		// table is counted.
		return backend.Backend.store().table(table).stream().filter(r -> {
			for (int k = 0; k < kv.length; k += 2) {
				// Values are compared as strings, so a JSON number 1 matches an Integer 1 passed
				// in (both "1"). A row that lacks a key is not counted.
				if (!r.has((String) kv[k]) || !r.get((String) kv[k]).getAsString().equals(String.valueOf(kv[k + 1]))) {
					return false;
				}
			}
			return true;
		}).count();
	}

	@Test
	public void venueDetailShowsTheVenueTakesAFavouriteAndAMessage() {
		login("13800000001");
		// The count is taken before posting, so the check below measures one new message.
		long messages = count("comments", "UserID", 1, "Kind", 0, "Target", 1);
		ActivityVenueDetail detail = open(ActivityVenueDetail.class, new Intent().putExtra("id", 1));
		assertEquals("金山体育中心", text(detail, R.id.tv_ad));
		assertEquals("金山区龙航路1号", text(detail, R.id.tv_address));
		assertEquals("可预约", text(detail, R.id.tv_appoint));
		assertEquals(4, ((GridView) v(detail, R.id.gv)).getAdapter().getCount());
		v(detail, R.id.iv_comment_favorite).performClick();
		settle();
		assertEquals("收藏成功。", toast());
		assertEquals(1, count("collections", "UserID", 1, "Type", 1, "TargetID", 1));
		// A second tap on favourite removes the collection row, and the count goes back to 0.
		v(detail, R.id.iv_comment_favorite).performClick();
		settle();
		assertEquals("取消收藏成功。", toast());
		assertEquals(0, count("collections", "UserID", 1, "Type", 1, "TargetID", 1));
		((EditText) v(detail, R.id.et)).setText("周一几点开门？");
		v(detail, R.id.iv_mark).performClick();
		settle();
		assertEquals("留言成功。", toast());
		// Posting clears the message field.
		assertEquals("", text(detail, R.id.et));
		assertEquals(messages + 1, count("comments", "UserID", 1, "Kind", 0, "Target", 1));
		v(detail, R.id.rl_allcomment).performClick();
		assertEquals(1, follow(ActivityCommentList.class).getIntent().getIntExtra("id", 0));
	}

	@Test
	public void aVenueWhoseDetailDidNotLoadTakesATapOnItsAddress() {
		// Venue 99 does not load, so tapping its address starts no activity.
		ActivityVenueDetail detail = open(ActivityVenueDetail.class, new Intent().putExtra("id", 99));
		v(detail, R.id.rl_address).performClick();
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	static <T> T field(Object o, String name) throws Exception {
		// Only fields declared on the object's own runtime class are found. The cast to T is
		// unchecked and fails, if at all, at the caller's assignment.
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	static void tap(View map, float x, float y) {
		// Only an ACTION_UP is sent to the map view.
		map.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void mapTabShowsTheAreaSearchesAndAMarkersWindowOpensTheGroup() throws Exception {
		MainTabActivity main = open(MainTabActivity.class);
		// The third radio button shows tab 2, the map, which lists all thirteen places and reads
		// its area as 金山区.
		v(main, R.id.radio_button3).performClick();
		settle();
		View map = tab(main, 2).getView();
		assertEquals("当前位置：金山区", ((TextView) map.findViewById(R.id.loction)).getText().toString());
		assertEquals(13, rows(map.findViewById(R.id.map_lv)).getCount());
		v(main, R.id.iv_top_right_menu_search).performClick();
		enter(v(main, R.id.et_search), "太极");
		settle();
		Adapter rows = rows(map.findViewById(R.id.map_lv));
		assertEquals(1, rows.getCount());
		// The one place matching 太极 is 24.2km away.
		assertEquals("24.2km", ((StadiumTeamList) rows.getItem(0)).getDistance());
		View mapView = map.findViewById(R.id.bmapView);
		// markers is a private field of the map object and is read by reflection.
		java.util.List<com.baidu.mapapi.map.Marker> markers = field(((com.baidu.mapapi.map.MapView) mapView).getMap(), "markers");
		assertEquals(1, markers.size());
		com.baidu.mapapi.model.LatLng at = markers.get(0).getPosition();
		// The first tap lands on the centre of the map view and the second lands 110 pixels
		// higher; together they lead to group 102. The marker's position is unchanged afterwards.
		tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
		tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f - 110);
		assertEquals(102, follow(ActivityGroupDetail.class).getIntent().getIntExtra("id", 0));
		assertEquals(at.latitude, markers.get(0).getPosition().latitude, 0);
		assertEquals(at.longitude, markers.get(0).getPosition().longitude, 0);
		map.findViewById(R.id.changsuo).performClick();
		// The tab fragment, not the activity, owns this popup. Cell 2 sets the venue type to 室外,
		// which leaves two places.
		pick(tab(main, 2), 0, 2);
		settle();
		assertEquals("室外", ((TextView) map.findViewById(R.id.changsuo)).getText().toString());
		assertEquals(2, rows(map.findViewById(R.id.map_lv)).getCount());
		// The map button on this tab swaps to the list view: maplist_rel shown and map_rel hidden.
		v(main, R.id.iv_top_right_menu_map).performClick();
		assertEquals(View.VISIBLE, map.findViewById(R.id.maplist_rel).getVisibility());
		assertEquals(View.GONE, map.findViewById(R.id.map_rel).getVisibility());
	}

	@Test
	public void theAddressOfAVenueShowsItOnTheMap() throws Exception {
		ActivityVenueDetail detail = open(ActivityVenueDetail.class, new Intent().putExtra("id", 2));
		v(detail, R.id.rl_address).performClick();
		ActivityMapLocation location = follow(ActivityMapLocation.class);
		assertEquals("地图定位", text(location, R.id.tv_top_title));
		// Opened from a venue address, the map screen hides map_lin, draws one marker with its
		// window, and stores the longitude in uInfo.
		assertEquals(View.GONE, v(location, R.id.map_lin).getVisibility());
		com.baidu.mapapi.map.MapView mapView = v(location, R.id.bmapView);
		assertEquals(1, ((java.util.List<?>) field(mapView.getMap(), "markers")).size());
		assertTrue(field(mapView.getMap(), "infoWindow") != null);
		assertEquals("121.342", BaseActivity.uInfo.getLocalJ());
		// A tap near the top-left corner finishes the screen.
		tap(mapView, 5, 5);
		assertTrue(location.isFinishing());
	}

	@Test
	public void theMapScreensKeepOneMapWhenTheyAreMadeAgain() {
		ActivityVenueDetail detail = open(ActivityVenueDetail.class, new Intent().putExtra("id", 2));
		v(detail, R.id.rl_address).performClick();
		// A controller is built instead of using follow so that recreate can be called on the same
		// activity.
		ActivityController<ActivityMapLocation> location = Robolectric.buildActivity(ActivityMapLocation.class,
				shadowOf(app).getNextStartedActivity()).setup();
		settle();
		location.recreate();
		settle();
		// After recreate, the container holds exactly one child.
		assertEquals(1, ((android.view.ViewGroup) v(location.get(), R.id.container)).getChildCount());
		assertEquals(View.GONE, v(location.get(), R.id.map_lin).getVisibility());
		ActivityController<ActivityMap> map = Robolectric.buildActivity(ActivityMap.class,
				new Intent(app, ActivityMap.class).putExtra("sportTypeId", 3).putExtra("typeName", "羽毛球")).setup();
		settle();
		map.recreate();
		settle();
		assertEquals(1, ((android.view.ViewGroup) v(map.get(), R.id.container)).getChildCount());
		assertEquals(View.VISIBLE, v(map.get(), R.id.map_rel).getVisibility());
	}

	static String dialog() {
		// Reads the text of the most recently shown dialog.
		return ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_info)).getText().toString();
	}

	@Test
	public void searchesRefuseAnEmptyKeyword() {
		MainTabActivity main = open(MainTabActivity.class);
		v(main, R.id.iv_top_right_menu_search).performClick();
		// An empty keyword is refused with a toast both on the home search and on the map tab. No
		// activity starts, and the map list keeps all thirteen places.
		enter(v(main, R.id.et_search), "");
		assertEquals("搜索关键词不能为空。", toast());
		v(main, R.id.radio_button3).performClick();
		enter(v(main, R.id.et_search), "");
		assertEquals("搜索关键词不能为空。", toast());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertEquals(13, rows(tab(main, 2).getView().findViewById(R.id.map_lv)).getCount());
		ActivityVenueList list = open(ActivityVenueList.class, new Intent().putExtra("id", 0).putExtra("type", 1));
		// Earlier toasts are cleared so that the next check sees the list screen's own toast.
		ShadowToast.reset();
		enter(v(list, R.id.et_search), "");
		assertEquals("搜索关键词不能为空。", toast());
		enter(v(list, R.id.et_search), "没有这样的场馆");
		settle();
		// A keyword with no matches shows the nodata view.
		assertEquals(View.VISIBLE, v(list, R.id.nodata).getVisibility());
	}

	@Test
	public void venueDetailAsksForLoginAndAMessageAndBooksOnlyWhereItCan() {
		// Venue 3 needs no booking, so tapping its sport grid shows a dialog instead of opening
		// the reserve screen.
		ActivityVenueDetail detail = open(ActivityVenueDetail.class, new Intent().putExtra("id", 3));
		assertEquals("免预约", text(detail, R.id.tv_appoint));
		((GridView) v(detail, R.id.gv)).performItemClick(null, 0, 0);
		assertEquals("该场馆无需预约", dialog());
		v(detail, R.id.iv_comment_favorite).performClick();
		assertEquals("您还未登录，请先登录。", dialog());
		((EditText) v(detail, R.id.et)).setText("有停车场吗？");
		v(detail, R.id.iv_mark).performClick();
		assertEquals("您还未登录，请先登录。", dialog());
		// The middle button of the login dialog opens the login screen with jumpLink 1.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_middle).performClick();
		assertEquals(1, follow(ActivityLogin.class).getIntent().getIntExtra("jumpLink", 0));
		login("13800000001");
		long messages = count("comments", "Kind", 0, "Target", 3);
		detail = open(ActivityVenueDetail.class, new Intent().putExtra("id", 3));
		// Logged in but with an empty message field, posting only toasts, and the comment count is
		// unchanged.
		v(detail, R.id.iv_mark).performClick();
		assertEquals("留言内容不能为空。", toast());
		assertEquals(messages, count("comments", "Kind", 0, "Target", 3));
	}
}
