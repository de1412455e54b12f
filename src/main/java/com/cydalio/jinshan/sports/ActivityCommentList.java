package com.cydalio.jinshan.sports;

import android.os.Bundle;

/**
 * 全部留言与评价：extras id、commentType（0 场馆，1 活动）、可选 type，交给 FragmentCommentList
 */
public class ActivityCommentList extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentlist);
		initView("留言与评价");
	}

	@Override
	protected void initView(String title) {
		super.initView(title);
		ShowBack();
		HideRightAll();
		FragmentCommentList fragment = new FragmentCommentList();
		// The fragment reads id and commentType from the activity's extras, which are passed
		// unchanged as its arguments.
		fragment.setArguments(getIntent().getExtras());
		// Without a "type" extra the fragment keeps its default of 2.
		fragment.setType(getIntent().getIntExtra("type", 2));
		fManager.beginTransaction().add(R.id.container, fragment).commit();
	}
}
