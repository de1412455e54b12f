/*
 * Pull-to-refresh works by moving one value, the header's top margin: it shifts the header, body
 * and footer together, so -headerHeight hides the header, 0 shows it, and -headerHeight -
 * footerHeight scrolls the footer into view. onInterceptTouchEvent takes a drag away from the body
 * only at the body's ends. onTouchEvent moves the margin and, on release past a threshold, pins it
 * open and calls the listener. busy then blocks every pull until the matching complete method
 * runs.
 */
package com.cydalio.jinshan.sports.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydalio.jinshan.sports.R;

/**
 * 下拉刷新、上拉加载更多的容器。
 * Holds one body view (a ScrollView, match_parent high) with a header above and a footer below
 * it, both out of sight. Pulling the body down from its top past the header's height and letting
 * go starts a refresh; pulling it up from its end past the footer's height loads more, while
 * setLoadMore allows it. The caller ends each with onHeaderRefreshComplete /
 * onFooterRefreshComplete.
 */
public class PullLinearLayout extends LinearLayout {
	/** The content follows the finger at this fraction of its move. */
	private static final float PULL_RATIO = 2f;

	/**
	 * Null until set; each call site checks it, so a pull without a listener still opens and stays
	 * busy.
	 */
	private OnRefreshListener listener;
	private boolean loadMore = true;
	/**
	 * True from a release past either threshold until onHeaderRefreshComplete or
	 * onFooterRefreshComplete; while true, drags are neither intercepted nor applied.
	 */
	private boolean busy;
	private float lastY;
	private final int touchSlop;

	private View body, header;
	private int headerHeight, footerHeight;
	private ImageView headerArrow, footerArrow;
	private ProgressBar headerProgress, footerProgress;
	private TextView headerText, headerUpdated, footerText;

	public PullLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public interface OnRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setLoadMore(boolean loadMore) {
		this.loadMore = loadMore;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Read before the header is added at index 0, so the layout file must declare the body as
		// this view's first child.
		body = getChildAt(0);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		header = inflater.inflate(R.layout.refresh_header, this, false);
		View footer = inflater.inflate(R.layout.refresh_footer, this, false);
		// These are layout-param heights, so both layouts need a fixed size; with wrap_content
		// they would hold the negative WRAP_CONTENT constant and break the thresholds.
		headerHeight = header.getLayoutParams().height;
		footerHeight = footer.getLayoutParams().height;
		headerArrow = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		headerProgress = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
		headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		headerUpdated = (TextView) header.findViewById(R.id.pull_to_refresh_updated_at);
		footerArrow = (ImageView) footer.findViewById(R.id.pull_to_load_image);
		footerProgress = (ProgressBar) footer.findViewById(R.id.pull_to_load_progress);
		footerText = (TextView) footer.findViewById(R.id.pull_to_load_text);
		addView(header, 0);
		addView(footer);
		// The header starts fully above the top edge, and the footer sits below the body.
		setHeaderTop(-headerHeight);
	}

	public void onHeaderRefreshComplete() {
		busy = false;
		setHeaderTop(-headerHeight);
		headerProgress.setVisibility(GONE);
		headerArrow.setVisibility(VISIBLE);
		showReady(false);
	}

	public void onHeaderRefreshComplete(String lastUpdated) {
		headerUpdated.setText("更新于：" + lastUpdated);
		headerUpdated.setVisibility(VISIBLE);
		onHeaderRefreshComplete();
	}

	public void onFooterRefreshComplete() {
		busy = false;
		// Resetting the header margin is also what hides the footer, because the footer's position
		// follows that margin.
		setHeaderTop(-headerHeight);
		footerProgress.setVisibility(GONE);
		footerArrow.setVisibility(VISIBLE);
		showReady(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// lastY is left at the down position, so the first move that reaches onTouchEvent
			// counts the whole distance from the down, slop included.
			float dy = e.getY() - lastY;
			return !busy && (dy > touchSlop && !body.canScrollVertically(-1)
					|| loadMore && dy < -touchSlop && !body.canScrollVertically(1));
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (busy)
				break;
			// Example with headerHeight 60 and footerHeight 50: from -60, a 130 px drag down gives
			// -60 + 65 = 5, which is ready to refresh; a 100 px drag up gives -110, which is ready
			// to load.
			int top = headerTop() + (int) ((e.getY() - lastY) / PULL_RATIO);
			lastY = e.getY();
			// With loading more turned off, the margin can't go below the hidden position, so the
			// footer never shows; no upper bound is set for pulling down.
			setHeaderTop(loadMore ? top : Math.max(top, -headerHeight));
			showReady(headerTop() >= 0 || headerTop() <= -headerHeight - footerHeight);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (busy)
				break;
			// Releasing short of either threshold falls through to the last branch, which snaps
			// the header back out of sight.
			if (headerTop() >= 0) {
				busy = true;
				setHeaderTop(0);
				headerArrow.setVisibility(GONE);
				headerProgress.setVisibility(VISIBLE);
				headerText.setText("正在刷新…");
				if (listener != null)
					listener.onRefresh();
			} else if (headerTop() <= -headerHeight - footerHeight) {
				busy = true;
				setHeaderTop(-headerHeight - footerHeight);
				footerArrow.setVisibility(GONE);
				footerProgress.setVisibility(VISIBLE);
				footerText.setText("正在加载…");
				if (listener != null)
					listener.onLoadMore();
			} else {
				setHeaderTop(-headerHeight);
				showReady(false);
			}
			break;
		}
		return true;
	}

	private void showReady(boolean ready) {
		// Both ends are set together, since only one of them can be in sight at a time.
		headerArrow.setRotation(ready ? 180 : 0);
		footerArrow.setRotation(ready ? 180 : 0);
		headerText.setText(ready ? "松开立即刷新" : "下拉可以刷新");
		footerText.setText(ready ? "松开加载更多" : "上拉加载更多");
	}

	/** The header's top margin: -headerHeight hides it, 0 shows it, lower shows the footer. */
	private int headerTop() {
		// The cast holds because the header was inflated with this LinearLayout as its parent,
		// which gives it LinearLayout.LayoutParams.
		return ((LayoutParams) header.getLayoutParams()).topMargin;
	}

	private void setHeaderTop(int top) {
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		lp.topMargin = top;
		header.setLayoutParams(lp);
	}
}
