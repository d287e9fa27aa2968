// Stands in for the pull-to-refresh library's PullToRefreshBase: a vertical container holding a
// loading header (a text line, hidden while idle) above the refreshable view. A downward drag that
// starts while the refreshable view is scrolled to its top shows the header; letting go after
// RELEASE_DIP calls the OnRefreshListener and keeps the header up until onRefreshComplete().
// Subclasses are inflatable from XML layouts (the (Context, AttributeSet) constructor); the
// attributes also go to the refreshable view, while the id stays on the container.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	private static final int RELEASE_DIP = 60;

	public enum Mode {
		/** No pulling. */
		DISABLED,
		/** Pulling down from the top refreshes (the default). */
		PULL_FROM_START
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final TextView header;
	private final int touchSlop;
	private final int releaseDistance;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private CharSequence pullLabel = "下拉刷新...";
	private CharSequence releaseLabel = "放开刷新...";
	private CharSequence refreshingLabel = "正在加载...";
	private boolean dragging;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		releaseDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RELEASE_DIP,
				getResources().getDisplayMetrics());
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, releaseDistance / 4, 0, releaseDistance / 4);
		header.setVisibility(GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(NO_ID);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	/** Makes the view this container refreshes. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.onRefreshListener = listener;
	}

	/** The texts of the loading header (there is only a start header here). */
	public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, boolean includeEnd) {
		return new ILoadingLayout() {
			@Override
			public void setPullLabel(CharSequence label) {
				if (includeStart) {
					pullLabel = label;
				}
			}

			@Override
			public void setReleaseLabel(CharSequence label) {
				if (includeStart) {
					releaseLabel = label;
				}
			}

			@Override
			public void setRefreshingLabel(CharSequence label) {
				if (includeStart) {
					refreshingLabel = label;
				}
			}
		};
	}

	/** Ends a refresh: hides the loading header. */
	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	private boolean canPull() {
		return mode == Mode.PULL_FROM_START && !refreshing && !refreshableView.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && event.getY() - downY > touchSlop && canPull()) {
				dragging = true;
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float pulled = event.getY() - downY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return canPull();
		case MotionEvent.ACTION_MOVE:
			if (!dragging && pulled > touchSlop && canPull()) {
				dragging = true;
			}
			if (dragging) {
				header.setText(pulled >= releaseDistance ? releaseLabel : pullLabel);
				header.setVisibility(VISIBLE);
			}
			return dragging;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging) {
				return false;
			}
			dragging = false;
			if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= releaseDistance) {
				refreshing = true;
				header.setText(refreshingLabel);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh(this);
				}
			} else {
				header.setVisibility(GONE);
			}
			return true;
		default:
			return false;
		}
	}
}
