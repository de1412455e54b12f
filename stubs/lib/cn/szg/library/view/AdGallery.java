package cn.szg.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Stand-in for AdGallery of the maker's helper library cn.szg.library (see stubs/README): a banner
 * Gallery that moves on to the next picture every few seconds while it is on screen, until
 * StopScroll.
 */
@SuppressWarnings("deprecation")
public class AdGallery extends Gallery {
	private static final int INTERVAL = 4000;
	private boolean scroll = true;
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			setSelection(getSelectedItemPosition() + 1);
			postDelayed(this, INTERVAL);
		}
	};

	public AdGallery(Context context) {
		super(context);
	}

	public AdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Stops the rotation (for a single picture). */
	public void StopScroll() {
		scroll = false;
		removeCallbacks(next);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (scroll) {
			postDelayed(next, INTERVAL);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
