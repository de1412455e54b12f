/*
 * Shows a booking confirmation with the name passed as the "item" extra, then either opens the
 * order list or returns to the caller.
 */
package com.cydalio.jinshan.sports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class ActivityVenueOrderSuccess extends BaseActivity {

	private Bundle bundle;
	private TextView tv_name;
	private TextView tv_submit,tv_back;
	private String item;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venueorder_success);
		Intent intent=getIntent();
		bundle=intent.getExtras();
		// item is read before initView, which puts it into tv_name.
		item=bundle.getString("item");
		initView("预定成功");
		ShowBack();
		HideRightAll();
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		tv_name=(TextView)findViewById(R.id.tv_name);
		tv_submit=(TextView)findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		tv_back=(TextView)findViewById(R.id.tv_back);
		tv_back.setOnClickListener(this);
		tv_name.setText(item);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_submit:
			commonUtil.startActivity(Activity_Myorder.class);
			break;
		case R.id.tv_back:
		case R.id.iv_top_left_back:
			// Both the back button and the top-left back icon return result code 1 to the caller.
			setResult(1);
			finish();
			break;
		}
	}

}
