package cn.szg.library.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for SViewPager of the maker's helper library cn.szg.library (see stubs/README): a
 * ViewPager whose swiping can be turned off, leaving the touches to the page's own views.
 */
public class SViewPager extends ViewPager {
	private boolean scanScroll = true;

	public SViewPager(Context context) {
		super(context);
	}

	public SViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Turns swiping between pages on or off. */
	public void setScanScroll(boolean scanScroll) {
		this.scanScroll = scanScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scanScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scanScroll && super.onTouchEvent(ev);
	}
}
