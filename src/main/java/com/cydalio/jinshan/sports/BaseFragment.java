package com.cydalio.jinshan.sports;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the app's fragments. mActivity, inflater and fManager are set when the fragment is
 * attached, so they can be used from onCreateView on. The host must be a BaseActivity.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

	protected BaseActivity mActivity;
	protected LayoutInflater inflater;
	/** The activity's fragment manager: support-v4 r7 has no child fragment manager. */
	protected FragmentManager fManager;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that is not a BaseActivity fails here with a ClassCastException.
		mActivity = (BaseActivity) activity;
		inflater = LayoutInflater.from(activity);
		// Fragments added through fManager go into the activity's own containers.
		fManager = mActivity.getSupportFragmentManager();
	}

	/** 初始化控件; subclasses look up their views here. */
	protected void initView() {
	}

	@Override
	public void onClick(View v) {
	}
}
