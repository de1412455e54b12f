/*
 * Shows a FragmentMapLocation in the same container layout that ActivityMap uses, with the
 * launching intent's extras as its arguments. The fragment is added on a fresh start, found by tag
 * after a restore, and added in onResume if the field is still null. Every resume calls showMap
 * and then hideTop on it.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class ActivityMapLocation extends BaseActivity {
	private FragmentManager fManager;
	private FragmentMapLocation fragmentMapLocation;
	private Bundle bundle;
	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		bundle = getIntent().getExtras();
		fManager = getSupportFragmentManager();
		// Adds the fragment only on a fresh start. After a restore, the field takes the fragment
		// the fragment manager brought back.
		if (savedInstanceState == null) {
			fragmentMapLocation = new FragmentMapLocation();
			fragmentMapLocation.setArguments(bundle);
			fManager.beginTransaction().add(R.id.container, fragmentMapLocation, "myfragment").commit();
		} else {
			fragmentMapLocation = (FragmentMapLocation) fManager.findFragmentByTag("myfragment");
		}
		initView("地图定位");
		ShowBack();
		HideRightAll();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Same fallback as ActivityMap's onResume, so the two calls below always have a fragment.
		if (fragmentMapLocation == null) {
			fragmentMapLocation = new FragmentMapLocation();
			fragmentMapLocation.setArguments(bundle);
			fManager.beginTransaction().add(R.id.container, fragmentMapLocation, "myfragment").commit();
		}
		fragmentMapLocation.showMap();
		fragmentMapLocation.hideTop();
	}

}
