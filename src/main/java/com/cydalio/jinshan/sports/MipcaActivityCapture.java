/*
 * Hosts a FragmentScanCode set to scan type 1, so a scanned venue code opens the repair centre;
 * the fragment reads the type only when a code is scanned.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;

/**
 * 个人中心扫一扫：扫描场馆二维码，打开该场馆的报修中心（同报修的扫描）
 */
public class MipcaActivityCapture extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		initView("扫一扫");
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		ShowBack();
		HideRightAll();
		FragmentScanCode fragment = new FragmentScanCode();
		fragment.setScanType(1);
		fManager.beginTransaction().add(R.id.container, fragment).commit();
	}
}
