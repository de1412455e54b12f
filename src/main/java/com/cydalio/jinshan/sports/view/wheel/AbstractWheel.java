package com.cydalio.jinshan.sports.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of a wheel that picks one item of its adapter: it keeps the adapter and the index of the
 * current item.
 */
public abstract class AbstractWheel extends View {
	private WheelViewAdapter viewAdapter;
	private int currentItem;

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// A new adapter keeps currentItem as it was.
		invalidate();
	}

	/** An index outside the adapter's items is ignored. */
	public void setCurrentItem(int index) {
		// Also ignored while no adapter is set.
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount())
			return;
		currentItem = index;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}
}
