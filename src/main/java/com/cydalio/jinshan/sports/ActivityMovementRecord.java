/*
 * Subclass of BaseActivity whose overrides only call the base implementations; onCreate sets no
 * layout or listeners of its own.
 */
package com.cydalio.jinshan.sports;

import android.os.Bundle;
import android.view.View;

public class ActivityMovementRecord extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected void initView(String title) {
		super.initView(title);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
}
