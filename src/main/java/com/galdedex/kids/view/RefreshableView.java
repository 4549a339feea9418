/*
 * Drives the header's top margin from touches. onLayout first hides the header at minus its
 * height. onInterceptTouchEvent takes a downward drag beyond the touch slop when the content
 * cannot scroll up, and onTouchEvent then moves the header by half the drag. status moves through
 * the pull, release, refreshing and finished states; updateHeaderView redraws the arrow, progress
 * bar and texts for each, and scrollStep slides the header back. Each completed refresh stores its
 * time in SharedPreferences under UPDATED_AT plus id.
 */
package com.galdedex.kids.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdedex.kids.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Vertical LinearLayout whose XML children are its content (the first one the scrolling view);
 * it puts its own header (layout pull_to_refresh_header) above them, hidden by a negative top
 * margin. Dragging down while the content is at its top pulls the header in; released past its
 * height, the header stays and the RefreshListener is told, until finishRefresh hides it.
 */
public class RefreshableView extends LinearLayout {

	public interface RefreshListener {
		void onRefresh(RefreshableView refreshableView);
	}

	/**
	 * The status values, in the order a full pull goes through them.
	 */
	private static final int STATUS_PULL_TO_REFRESH = 0;
	private static final int STATUS_RELEASE_TO_REFRESH = 1;
	private static final int STATUS_REFRESHING = 2;
	private static final int STATUS_REFRESH_FINISHED = 3;

	/** Pixels the header moves up per animation step. */
	private static final int SCROLL_SPEED = 20;
	/**
	 * Key prefix. The full key is this plus id, for example updated_at-1 while id stays -1.
	 */
	private static final String UPDATED_AT = "updated_at";

	private final View header;
	private final View arrow;
	private final View progressBar;
	private final TextView description;
	private final TextView updatedAt;
	private final LinearLayout.LayoutParams headerLayoutParams;
	private final SharedPreferences preferences;
	private final int touchSlop;

	/**
	 * Minus the header's height, set once in onLayout; it is 0 until then.
	 */
	private int hideHeaderHeight;
	/**
	 * Makes onLayout measure and hide the header only on its first changed layout.
	 */
	private boolean loadOnce;
	private int status = STATUS_REFRESH_FINISHED;
	private RefreshListener listener;
	// keeps the last update time of each refreshing screen apart
	private int id = -1;
	private boolean refreshEnabled = true;
	/**
	 * Raw y of the last down touch, shared by the intercept and touch handlers.
	 */
	private float yDown;

	/** Moves the header up to its place: fully shown while refreshing, else out of sight. */
	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			// While refreshing, the header stops fully shown at margin 0; otherwise it goes back
			// out of sight.
			int target = status == STATUS_REFRESHING ? 0 : hideHeaderHeight;
			// The header only moves up. From a margin of 130 with target 0 it takes 7 steps (110,
			// 90, 70, 50, 30, 10, 0), 10 ms apart.
			int top = headerLayoutParams.topMargin - SCROLL_SPEED;
			if (top < target) {
				top = target;
			}
			headerLayoutParams.topMargin = top;
			header.setLayoutParams(headerLayoutParams);
			if (top > target) {
				// The chain stops once the target is reached.
				postDelayed(this, 10);
			}
		}
	};

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// One preferences file serves all instances; the id keeps their times apart.
		preferences = context.getSharedPreferences("refreshable_view", Context.MODE_PRIVATE);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Inflated with this as the parent but not attached, so its params are
		// LinearLayout.LayoutParams built from the layout XML.
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		arrow = header.findViewById(R.id.pull_to_refresh_image);
		progressBar = header.findViewById(R.id.progressBar);
		description = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		updatedAt = (TextView) header.findViewById(R.id.pull_to_refresh_updated_at);
		// Added before the XML children, so the header stays the first child.
		addView(header, 0);
		// The cast relies on that. The same params object is changed and set again on every move.
		headerLayoutParams = (LinearLayout.LayoutParams) header.getLayoutParams();
	}

	public void setRefreshEnabled(boolean enabled) {
		this.refreshEnabled = enabled;
	}

	/** id tells this screen's last update time apart from other refreshing screens. */
	public void setRefreshListener(RefreshListener listener, int id) {
		this.listener = listener;
		this.id = id;
	}

	/** Ends a refresh (or does nothing visible when none is running) and hides the header. */
	public void finishRefresh() {
		if (status == STATUS_REFRESHING) {
			// Only a refresh that actually ran records its time. commit writes synchronously.
			preferences.edit().putLong(UPDATED_AT + id, System.currentTimeMillis()).commit();
		}
		status = STATUS_REFRESH_FINISHED;
		updateHeaderView();
		// Any pending step is dropped first, so two scrollStep chains never run at once.
		removeCallbacks(scrollStep);
		post(scrollStep);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The header's height is only known after the first layout, so hiding it has to wait until
		// then.
		if (changed && !loadOnce) {
			hideHeaderHeight = -header.getHeight();
			headerLayoutParams.topMargin = hideHeaderHeight;
			header.setLayoutParams(headerLayoutParams);
			loadOnce = true;
		}
	}

	private boolean contentAtTop() {
		// Child 1 is the first XML child, because the header was inserted at index 0.
		// canScrollVertically(-1) is true while that child can still scroll up.
		return !getChildAt(1).canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// No pull starts while refreshing is disabled or a refresh is running.
		if (!refreshEnabled || status == STATUS_REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				yDown = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// The gesture is taken only for a downward move beyond the touch slop while the
				// content is at its top; upward drags stay with the content.
				if (ev.getRawY() - yDown > touchSlop && contentAtTop()) {
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!refreshEnabled || status == STATUS_REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A down touch that no child takes arrives here directly.
				yDown = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int distance = (int) (ev.getRawY() - yDown);
				// Half the drag, never above the hidden position. With a 120 px header, a 300 px
				// pull gives 150 - 120 = 30, so status becomes release-to-refresh; dragging back
				// up clamps at -120.
				int top = Math.max(distance / 2 + hideHeaderHeight, hideHeaderHeight);
				status = top > 0 ? STATUS_RELEASE_TO_REFRESH : STATUS_PULL_TO_REFRESH;
				headerLayoutParams.topMargin = top;
				header.setLayoutParams(headerLayoutParams);
				updateHeaderView();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Releasing past the header's height starts the refresh; an earlier release
				// abandons the pull. Either way scrollStep then moves the header to 0 or back out
				// of sight.
				if (status == STATUS_RELEASE_TO_REFRESH) {
					status = STATUS_REFRESHING;
					updateHeaderView();
					// A listener has to be set before a refresh can start; it ends the refresh by
					// calling finishRefresh.
					listener.onRefresh(this);
				} else if (status == STATUS_PULL_TO_REFRESH) {
					status = STATUS_REFRESH_FINISHED;
				}
				removeCallbacks(scrollStep);
				post(scrollStep);
				break;
			default:
				break;
		}
		// Consuming every event keeps the rest of the gesture here once it has been taken.
		return true;
	}

	private void updateHeaderView() {
		if (status == STATUS_PULL_TO_REFRESH) {
			description.setText("下拉可以刷新");
			arrow.setVisibility(View.VISIBLE);
			arrow.setRotation(0);
			progressBar.setVisibility(View.GONE);
		} else if (status == STATUS_RELEASE_TO_REFRESH) {
			description.setText("释放立即刷新");
			arrow.setVisibility(View.VISIBLE);
			arrow.setRotation(180);
			progressBar.setVisibility(View.GONE);
		} else if (status == STATUS_REFRESHING) {
			description.setText("正在刷新...");
			arrow.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			// The finished state keeps whatever description text the previous state set.
			arrow.setVisibility(View.VISIBLE);
			arrow.setRotation(0);
			progressBar.setVisibility(View.GONE);
		}
		// -1 marks a screen that has never finished a refresh.
		long last = preferences.getLong(UPDATED_AT + id, -1);
		// Formatted in the device's default time zone and locale.
		updatedAt.setText(last == -1 ? "暂未更新过"
				: "上次更新于" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(last)));
	}
}
