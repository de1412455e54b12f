/*
 * Shows a page in a WebView with JavaScript enabled. The caller passes "url" as a two-element
 * array: the title first, then a path that HttpUtils.serverUrl turns into the address to load.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydalio.jinshan.sports.net.HttpUtils;

/**
 * 网页：调用方传入 url = {标题, 地址}（用户协议、广告、通知）
 */
public class WebActivity extends BaseActivity {

	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		String[] url = getIntent().getStringArrayExtra("url");
		initView(url[0]);
		// initView must run first, because it creates the webview used here.
		webview.loadUrl(HttpUtils.serverUrl(url[1]));
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		ShowBack();
		HideRightAll();
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// Links open inside this screen, not in the browser.
		webview.setWebViewClient(new WebViewClient());
	}
}
