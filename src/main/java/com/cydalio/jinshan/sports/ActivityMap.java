/*
 * Hosts a FragmentSportMap tagged "myfragment" and drives it from the top bar. The search box
 * passes keywords to the fragment's search method, and the map/list icon switches the fragment
 * between its map and list views. The fragment gets the launching intent's extras as its
 * arguments. It is created in onCreate on a fresh start, looked up by tag after a restore, and
 * created in onResume if the field is still null. Each onResume puts the screen back in map mode.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import cn.szg.library.util.StringUtil;

public class ActivityMap extends BaseActivity {
	private FragmentManager fManager;
	private FragmentSportMap fragmentSportMap;
	private Bundle bundle;
	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		bundle = getIntent().getExtras();
		fManager = getSupportFragmentManager();
		// On a restore, the fragment manager brings back the earlier fragment and no new one is
		// added; fragmentSportMap then takes the restored one.
		if (savedInstanceState == null) {
			fragmentSportMap = new FragmentSportMap();
			fragmentSportMap.setArguments(bundle);
			fManager.beginTransaction().add(R.id.container, fragmentSportMap, "myfragment").commit();
		} else {
			fragmentSportMap = (FragmentSportMap) fManager.findFragmentByTag("myfragment");
		}
		initView("运动地图");
		ShowBack();
		HideRightAll();
		// Acts only on ACTION_UP, so each key press is handled once. Back hides the search box,
		// and Enter with non-empty text starts a search. It returns false, so the key event still
		// reaches other handlers.
		et_search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							HideSearchBox();
						} else {
							if (!StringUtil.IsEmpty(et_search.getText().toString())) {
								keyword = et_search.getText().toString();
								showProg();
								fragmentSportMap.search(keyword);
								HideSearchBox();
							} else {
								commonUtil.shortToast("搜索关键词不能为空。");
							}
						}
					}
				}
				return false;
			}
		});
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
		// Adds the fragment when onCreate found none. Without this, the calls below would hit a
		// null field.
		if (fragmentSportMap == null) {
			fragmentSportMap = new FragmentSportMap();
			fragmentSportMap.setArguments(bundle);
			fManager.beginTransaction().add(R.id.container, fragmentSportMap, "myfragment").commit();
		}
		// Set again on every resume, which replaces the earlier listener. The branch reads the
		// base class's current mode: "地图" switches to the list and its title, and any other value
		// switches back to the map.
		iv_top_right_menu_map.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type.equals("地图")) {
					ShowMapOrList("列表");
					SetMyTitle("场馆列表");
					fragmentSportMap.showList();
				} else {
					ShowMapOrList("地图");
					SetMyTitle("运动地图");
					fragmentSportMap.showMap();
				}
			}
		});
		ShowSearchAndMap();
		// Each resume shows the map, even if the list was showing before the screen was left.
		ShowMapOrList("地图");
		fragmentSportMap.showMap();
	}

}
