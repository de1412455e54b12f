package com.cydalio.jinshan.sports.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydalio.jinshan.sports.R;

/**
 * 下拉刷新、加载更多的列表。
 * Pulling the list down from its top past the header's height and letting go starts a refresh
 * (unless locked); a tap on the footer, or pulling the list up from its end past the footer's
 * height, loads more (once setPullLoadEnable(true) has shown the footer). The listener is called
 * on the UI thread, and the caller ends each with stopRefresh / stopLoadMore. The header is
 * position 0 of the list.
 */
public class ZListView extends ListView {
	/** The header follows the finger at this fraction of its move. */
	private static final float PULL_RATIO = 1.8f;

	private ZListViewListener listener;
	/**
	 * -1 means no gesture under way. The next event seeds it, so a move that arrives without a
	 * down gives dy 0.
	 */
	private float lastY = -1;
	private float pullUp;
	private boolean lock, refreshing, pullLoad, loading;

	private View header;
	private int headerHeight;
	private ImageView headerArrow;
	private ProgressBar headerProgress;
	private TextView headerHint, headerTime;
	private CharSequence headerHintNormal;

	private View footerContent;
	private ProgressBar footerProgress;
	private TextView footerHint, footerNoMore;

	public ZListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.zlistview_header, null);
		// headerHeight is the content's fixed height, the threshold for a refresh. The header
		// itself starts at height 0.
		headerHeight = header.findViewById(R.id.zlistview_header_content).getLayoutParams().height;
		headerArrow = (ImageView) header.findViewById(R.id.zlistview_header_arrow);
		headerProgress = (ProgressBar) header.findViewById(R.id.zlistview_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.zlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.zlistview_header_time);
		headerHintNormal = headerHint.getText();
		// The list measures a row of height 0 at its full height, so the pulled header sits in
		// a wrapper that keeps the height it is given.
		LinearLayout wrapper = new LinearLayout(context);
		wrapper.addView(header, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Not selectable, so taps on the header do nothing as a list item.
		addHeaderView(wrapper, null, false);

		View footer = inflater.inflate(R.layout.zlistview_footer, null);
		footerContent = footer.findViewById(R.id.zlistview_footer_content);
		footerProgress = (ProgressBar) footer.findViewById(R.id.zlistview_footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.zlistview_footer_hint_textview);
		footerNoMore = (TextView) footer.findViewById(R.id.zlistview_footer_nomore);
		// Only the content is hidden; the footer row stays in the list. That keeps getCount() - 1
		// the footer's position, as the pull-up check expects.
		footerContent.setVisibility(GONE);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// startLoadMore itself refuses while loading is off or a load is running.
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
	}

	public interface ZListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public void setZListViewListener(ZListViewListener listener) {
		this.listener = listener;
	}

	/** Shows the footer ("查看更多") and lets it load more; false hides it. */
	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		footerProgress.setVisibility(GONE);
		footerNoMore.setVisibility(GONE);
		footerHint.setVisibility(VISIBLE);
		footerHint.setText(R.string.zlistview_footer_hint_normal);
		footerContent.setVisibility(enable ? VISIBLE : GONE);
	}

	/** The last page is shown: the footer says so and loads no more until setPullLoadEnable(true). */
	public void setNoMore() {
		pullLoad = false;
		footerProgress.setVisibility(GONE);
		footerHint.setVisibility(GONE);
		footerNoMore.setVisibility(VISIBLE);
		footerContent.setVisibility(VISIBLE);
	}

	/** true hides the footer altogether, and loads no more. */
	public void hideLoadMore(boolean hide) {
		// false shows the footer again but leaves loading off until setPullLoadEnable(true).
		if (hide)
			pullLoad = false;
		footerContent.setVisibility(hide ? GONE : VISIBLE);
	}

	/** true stops pulling down to refresh. */
	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
		headerProgress.setVisibility(GONE);
		headerArrow.setVisibility(VISIBLE);
		showHeaderReady(false);
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(GONE);
		// The hint returns only while loading is still on. After setNoMore, the "no more" text
		// stays.
		if (pullLoad) {
			footerHint.setVisibility(VISIBLE);
			footerHint.setText(R.string.zlistview_footer_hint_normal);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1)
			lastY = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			pullUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			int visible = header.getLayoutParams().height;
			// The header grows only at the list's top, when already open or moving down. At 1.8, a
			// 90 px finger move adds 50 px.
			if (!lock && !refreshing && getFirstVisiblePosition() == 0 && (visible > 0 || dy > 0)) {
				setHeaderHeight((int) (visible + dy / PULL_RATIO));
				showHeaderReady(header.getLayoutParams().height > headerHeight);
			} else if (pullLoad && !loading && getLastVisiblePosition() == getCount() - 1
					&& (pullUp > 0 || dy < 0)) {
				// pullUp adds up upward moves (dy < 0) and never drops below 0. A release past the
				// footer content's height loads more.
				pullUp = Math.max(pullUp - dy / PULL_RATIO, 0);
				footerHint.setText(pullUp > footerContent.getHeight()
						? R.string.zlistview_footer_hint_ready
						: R.string.zlistview_footer_hint_normal);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			// While refreshing, the header stays held at headerHeight until stopRefresh.
			if (!refreshing) {
				if (!lock && header.getLayoutParams().height > headerHeight)
					startRefresh();
				else
					setHeaderHeight(0);
			}
			if (pullUp > footerContent.getHeight())
				startLoadMore();
			pullUp = 0;
			break;
		}
		// Every event also goes to the list, so it keeps scrolling and handling taps during a
		// pull.
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		refreshing = true;
		setHeaderHeight(headerHeight);
		headerArrow.setVisibility(GONE);
		headerProgress.setVisibility(VISIBLE);
		headerHint.setText(R.string.zlistview_header_hint_loading);
		if (listener != null)
			listener.onRefresh();
	}

	private void startLoadMore() {
		// Keeps a tap and a pull from starting two loads, and stops loads while disabled.
		if (!pullLoad || loading)
			return;
		loading = true;
		footerHint.setVisibility(GONE);
		footerProgress.setVisibility(VISIBLE);
		if (listener != null)
			listener.onLoadMore();
	}

	private void showHeaderReady(boolean ready) {
		headerArrow.setRotation(ready ? 180 : 0);
		if (ready)
			headerHint.setText(R.string.zlistview_header_hint_ready);
		else
			headerHint.setText(headerHintNormal);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		// Clamped at 0, so pushing the header back up can't give a negative height.
		lp.height = Math.max(height, 0);
		header.setLayoutParams(lp);
	}
}
