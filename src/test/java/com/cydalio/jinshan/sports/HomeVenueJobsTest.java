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

import com.cydalio.jinshan.sports.bean.StadiumTeamList;

/** Jobs 7-13 and 16-17: home, ads, the venue list, the venue detail and the map. */
public class HomeVenueJobsTest extends JobTestBase {

	/** The phone stands at 金山体育中心 (venue 1). */
	@Before
	public void standAtVenueOne() {
		Location here = new Location(LocationManager.PASSIVE_PROVIDER);
		here.setLatitude(30.7418);
		here.setLongitude(121.342);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);
	}

	static <T extends View> T v(Activity a, int id) {
		return a.findViewById(id);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The rows of a list, without a ZListView's header and footer. */
	static Adapter rows(AdapterView<?> lv) {
		Adapter a = lv.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	static void enter(EditText et, String text) {
		et.setText(text);
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	static BaseFragment tab(FragmentActivity main, int i) {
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
		assertEquals(2, rows.getCount());
		assertEquals("金山体育中心", ((StadiumTeamList) rows.getItem(0)).getName());
		assertEquals("朱泾镇社区体育公园", ((StadiumTeamList) rows.getItem(1)).getName());
	}

	@Test
	public void homeShowsCategoriesAdsAndNearbyVenuesWithDistances() {
		MainTabActivity main = open(MainTabActivity.class);
		FragmentFitness home = (FragmentFitness) tab(main, 0);
		home.onRefresh();
		settle();
		GridView menu = menu(home.getView());
		assertEquals(8, menu.getAdapter().getCount());
		android.view.ViewGroup venues = home.getView().findViewById(R.id.lv);
		assertEquals(3, venues.getChildCount());
		assertEquals("0m", ((TextView) venues.getChildAt(0).findViewById(R.id.tv_distance)).getText().toString());
		assertEquals("30.7418", BaseActivity.uInfo.getLocalW());
		assertEquals(3, ((android.view.ViewGroup) home.getView().findViewById(R.id.ll_focus_indicator_container)).getChildCount());
	}

	@Test
	public void aCategoryOnTheSecondMenuPageAndMoreOpenTheVenueList() {
		MainTabActivity main = open(MainTabActivity.class);
		View home = tab(main, 0).getView();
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
		assertEquals(8, rows(v(all, R.id.lv)).getCount());
	}
}
