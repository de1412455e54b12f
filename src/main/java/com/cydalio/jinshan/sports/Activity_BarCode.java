/*
 * Shows the barcode layout with an empty title, hides both title-bar sides and shows the back
 * button.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;

public class Activity_BarCode extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_barcode);
		initView("");
		HideLeftAll();
		HideRightAll();
		ShowBack();
	}
}
