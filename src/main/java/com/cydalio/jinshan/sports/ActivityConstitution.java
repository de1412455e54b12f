/*
 * Shows the fitness-testing centre screen with a web view and two buttons. The buttons open the
 * booking screen and the report history screen, each through commonUtil.startActivity. Nothing is
 * passed to either screen.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 市民体质监测中心
 */
public class ActivityConstitution extends BaseActivity {

	private WebView webview;
	private TextView tv_yy, tv_bg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_constitution);
		initView("市民体质监测中心");
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		ShowBack();
		HideRightAll();
		webview = (WebView) findViewById(R.id.webview);
        tv_yy = (TextView) findViewById(R.id.tv_yy);
        tv_yy.setOnClickListener(this);
		tv_bg = (TextView) findViewById(R.id.tv_bg);
		tv_bg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Any other id, including clicks the base class handles, falls through without action
		// here.
		switch (v.getId()){
			case R.id.tv_yy:
				commonUtil.startActivity(ActivityConstitutionOrder.class);
				break;
			case R.id.tv_bg:
				commonUtil.startActivity(ActivityConstitutionHistory.class);
				break;
			default:
				break;
		}
	}
}
