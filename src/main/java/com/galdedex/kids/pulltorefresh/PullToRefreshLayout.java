/*
 * Shifts a header above the content and a footer below it by laying out all three at the offset
 * pullDownY + pullUpY. dispatchTouchEvent turns finger travel into those two values and advances
 * the state through INIT, the release states, the busy states and DONE, calling the listener on
 * release. The hideStep runnable eases the offsets back in 5 ms steps. refreshFinish and
 * loadmoreFinish show the result, and then doneStep hides the header or footer. Touch dispatch and
 * the posted runnables both run on the UI thread.
 */
package com.galdedex.kids.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdedex.kids.R;

/**
 * Container for one pullable content view (its only XML child: a PullableListView or
 * PullableGridView). Pulling down at the top of the content shows the
 * header (layout refresh_head) and, released past it, calls onRefresh; pulling up at the bottom
 * shows the footer (layout load_more) and calls onLoadMore. The owner ends each with
 * refreshFinish / loadmoreFinish: SUCCEED = done, FAIL = failed, NO_MORE = done and no more data.
 */
public class PullToRefreshLayout extends RelativeLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    // result codes passed to refreshFinish / loadmoreFinish
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    public static final int NO_MORE = 7;

    /**
     * SUCCEED and FAIL share numbers with INIT and RELEASE_TO_REFRESH. The two sets never meet:
     * state is compared only with these constants, and finish results only with the result codes.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** How long the result of a refresh or load stays visible before the header/footer hides. */
    private static final int RESULT_SHOW_MS = 1000;

    private int state = INIT;
    private OnRefreshListener listener;

    // distance the header is pulled down (>= 0) and the footer pulled up (<= 0)
    private float pullDownY;
    private float pullUpY;
    /**
     * Measured heights of the header and footer, updated on every layout. Pulling past them arms a
     * refresh or a load, and while busy the header or footer rests at exactly that distance.
     */
    private float refreshDist;
    private float loadmoreDist;
    /**
     * Y of the previous event. Each move adds only the difference, so only relative travel counts.
     */
    private float lastY;
    // finger travel per pixel of pull; grows as the pull gets longer
    private float ratio = 2;
    // a second finger came or went: the next move only resets lastY
    private boolean pointerChanged;
    // the user drags the header/footer while it waits at its refreshing/loading position
    private boolean touchWhileBusy;
    // during one gesture the pull may not flip from down to up or back
    private boolean canPullDown = true;
    private boolean canPullUp = true;

    private View pullableView;
    private View headView;
    private View pullView;
    private View refreshingView;
    private ImageView refreshStateImageView;
    private TextView refreshStateTextView;
    private View loadmoreView;
    private View pullUpView;
    private View loadingView;
    private ImageView loadStateImageView;
    private TextView loadStateTextView;

    /** Moves the header/footer back, to its working position while busy, else out of sight. */
    private final Runnable hideStep = new Runnable() {
        @Override
        public void run() {
            // The step grows with the total pull, starting at 8 px per tick when nearly closed. At
            // half the view height, tan(pi/4) = 1 gives 8 + 5 = 13 px.
            float speed = (float) (8 + 5 * Math.tan(Math.PI / 2 / getMeasuredHeight()
                    * (pullDownY + Math.abs(pullUpY))));
            boolean stop = false;
            // While busy and not being dragged, a header that is lower than refreshDist is set
            // straight to it, which keeps the spinner in view. The footer works the same way while
            // loading.
            if (!touchWhileBusy && state == REFRESHING && pullDownY <= refreshDist) {
                pullDownY = refreshDist;
                stop = true;
            } else if (!touchWhileBusy && state == LOADING && -pullUpY <= loadmoreDist) {
                pullUpY = -loadmoreDist;
                stop = true;
            } else if (pullDownY > 0) {
                pullDownY -= speed;
            } else if (pullUpY < 0) {
                pullUpY += speed;
            }
            if (pullDownY < 0) {
                pullDownY = 0;
            }
            if (pullUpY > 0) {
                pullUpY = 0;
            }
            // The animation ends at zero. The state goes back to INIT only if no refresh or load
            // is still running, so a hidden header can still finish later.
            if (pullDownY == 0 && pullUpY == 0) {
                stop = true;
                if (state != REFRESHING && state != LOADING) {
                    changeState(INIT);
                }
            }
            requestLayout();
            if (!stop) {
                // Reposts itself every 5 ms until one of the stop cases is reached.
                postDelayed(this, 5);
            }
        }
    };

    /** Ends the shown result of a refresh or load. */
    private final Runnable doneStep = new Runnable() {
        @Override
        public void run() {
            // DONE keeps the result text in place until a new pull drops below the threshold or
            // the animation reaches zero.
            changeState(DONE);
            hide();
        }
    };

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first XML child and must implement Pullable, because it is cast
        // on every move.
        pullableView = getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        headView = inflater.inflate(R.layout.refresh_head, this, false);
        loadmoreView = inflater.inflate(R.layout.load_more, this, false);
        // Added after the content, so they are children 1 and 2. onLayout positions them directly,
        // without RelativeLayout rules.
        addView(headView);
        addView(loadmoreView);
        pullView = headView.findViewById(R.id.pull_icon);
        refreshingView = headView.findViewById(R.id.refreshing_icon);
        refreshStateImageView = (ImageView) headView.findViewById(R.id.state_iv);
        refreshStateTextView = (TextView) headView.findViewById(R.id.state_tv);
        pullUpView = loadmoreView.findViewById(R.id.pullup_icon);
        loadingView = loadmoreView.findViewById(R.id.loading_icon);
        loadStateImageView = (ImageView) loadmoreView.findViewById(R.id.loadstate_iv);
        loadStateTextView = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
    }

    /**
     * Ends a pull-down refresh: SUCCEED, FAIL, or NO_MORE (succeeded and there is no more data).
     * Owners call both finish methods after either action, so only a running refresh is ended.
     */
    public void refreshFinish(int refreshResult) {
        if (state != REFRESHING) {
            return;
        }
        refreshingView.setVisibility(View.GONE);
        refreshStateImageView.setVisibility(View.VISIBLE);
        if (refreshResult == SUCCEED || refreshResult == NO_MORE) {
            refreshStateTextView.setText(refreshResult == NO_MORE ? "刷新成功，已全部加载" : "刷新成功");
            refreshStateImageView.setImageResource(android.R.drawable.checkbox_on_background);
        } else {
            refreshStateTextView.setText("刷新失败");
            refreshStateImageView.setImageResource(android.R.drawable.ic_delete);
        }
        // The result is shown only while the header is still pulled out; if the user already let
        // it close, the state goes straight to DONE.
        showResult(pullDownY > 0);
    }

    /** Ends a pull-up load (only a running one): SUCCEED, FAIL, or NO_MORE (no more data). */
    public void loadmoreFinish(int refreshResult) {
        if (state != LOADING) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        loadStateImageView.setVisibility(View.VISIBLE);
        if (refreshResult == SUCCEED) {
            loadStateTextView.setText("加载成功");
            loadStateImageView.setImageResource(android.R.drawable.checkbox_on_background);
        } else if (refreshResult == NO_MORE) {
            loadStateTextView.setText("没有更多数据了");
            loadStateImageView.setImageResource(android.R.drawable.checkbox_on_background);
        } else {
            loadStateTextView.setText("加载失败");
            loadStateImageView.setImageResource(android.R.drawable.ic_delete);
        }
        showResult(pullUpY < 0);
    }

    /** The result stays in view for a moment when the header/footer is out, then it hides. */
    private void showResult(boolean shown) {
        if (shown) {
            // doneStep waits RESULT_SHOW_MS (1000 ms) so the tick or cross can be read, then sets
            // DONE and hides.
            postDelayed(doneStep, RESULT_SHOW_MS);
        } else {
            changeState(DONE);
            hide();
        }
    }

    private void hide() {
        // Removing the callback first keeps a single animation chain; two chains would step twice
        // per tick and close twice as fast.
        removeCallbacks(hideStep);
        post(hideStep);
    }

    /**
     * Updates only the views the new state changes. INIT resets both the header and the footer,
     * because either one may have been used.
     */
    private void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                refreshStateImageView.setVisibility(View.GONE);
                refreshStateTextView.setText("下拉刷新");
                pullView.setRotation(0);
                pullView.setVisibility(View.VISIBLE);
                loadStateImageView.setVisibility(View.GONE);
                loadStateTextView.setText("上拉加载更多");
                pullUpView.setRotation(0);
                pullUpView.setVisibility(View.VISIBLE);
                break;
            case RELEASE_TO_REFRESH:
                refreshStateTextView.setText("释放立即刷新");
                // The arrow turns over to signal that releasing now will refresh.
                pullView.setRotation(180);
                break;
            case REFRESHING:
                pullView.setVisibility(View.GONE);
                refreshingView.setVisibility(View.VISIBLE);
                refreshStateTextView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadStateTextView.setText("释放立即加载");
                pullUpView.setRotation(180);
                break;
            case LOADING:
                pullUpView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadStateTextView.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is handled here before being passed on. Returning true keeps the whole
        // gesture arriving here, even when the content does not consume it.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // A new touch stops the hide animation, so the user can catch a header while it is
                // closing.
                removeCallbacks(hideStep);
                pointerChanged = false;
                canPullDown = true;
                canPullUp = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // getY() reads pointer index 0, which can switch fingers when one lifts. Skipping
                // the next move stops that jump from counting as travel.
                pointerChanged = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pointerChanged) {
                    // Dragging the header back past zero clamps it at 0 and clears canPullDown.
                    // The same gesture can then continue into a pull-up without the header
                    // reopening.
                    if (pullDownY > 0 || (canPullDown && state != LOADING && ((Pullable) pullableView).canPullDown())) {
                        // Finger travel is divided by ratio: 40 px of travel at ratio 2 pulls the
                        // header 20 px.
                        pullDownY += (ev.getY() - lastY) / ratio;
                        if (pullDownY < 0) {
                            pullDownY = 0;
                            canPullDown = false;
                            canPullUp = true;
                        }
                        // The pull never exceeds the layout's own height, which also keeps the tan
                        // terms below pi/2.
                        if (pullDownY > getMeasuredHeight()) {
                            pullDownY = getMeasuredHeight();
                        }
                        if (state == REFRESHING) {
                            touchWhileBusy = true;
                        }
                    } else if (pullUpY < 0 || (canPullUp && state != REFRESHING && ((Pullable) pullableView).canPullUp())) {
                        pullUpY += (ev.getY() - lastY) / ratio;
                        if (pullUpY > 0) {
                            pullUpY = 0;
                            canPullDown = true;
                            canPullUp = false;
                        }
                        if (pullUpY < -getMeasuredHeight()) {
                            pullUpY = -getMeasuredHeight();
                        }
                        if (state == LOADING) {
                            touchWhileBusy = true;
                        }
                    } else {
                        // Neither direction applies, so both are enabled again and the next move
                        // may start either one.
                        canPullDown = true;
                        canPullUp = true;
                    }
                } else {
                    pointerChanged = false;
                }
                lastY = ev.getY();
                // 2 at rest and 4 at half the height (tan(pi/4) = 1). It rises steeply toward the
                // full height, so long pulls get stiffer.
                ratio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight()
                        * (pullDownY + Math.abs(pullUpY))));
                if (pullDownY > 0 || pullUpY < 0) {
                    requestLayout();
                }
                if (pullDownY > 0) {
                    // Crossing the threshold in either direction switches the header text. DONE
                    // also returns to INIT below the threshold, so a new pull can start while a
                    // result is still shown.
                    if (pullDownY <= refreshDist && (state == RELEASE_TO_REFRESH || state == DONE)) {
                        changeState(INIT);
                    }
                    if (pullDownY >= refreshDist && state == INIT) {
                        changeState(RELEASE_TO_REFRESH);
                    }
                } else if (pullUpY < 0) {
                    if (-pullUpY <= loadmoreDist && (state == RELEASE_TO_LOAD || state == DONE)) {
                        changeState(INIT);
                    }
                    if (-pullUpY >= loadmoreDist && state == INIT) {
                        changeState(RELEASE_TO_LOAD);
                    }
                }
                // While pulling, the content gets no move (no scroll, no click).
                if (pullDownY + Math.abs(pullUpY) > 8) {
                    // The content receives ACTION_CANCEL instead of the move, which ends its
                    // pressed state and any pending click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released beyond the threshold, the header may again rest at its working
                // position. Released short while busy, touchWhileBusy stays set, so hideStep
                // closes the header fully while the refresh carries on.
                if (pullDownY > refreshDist || -pullUpY > loadmoreDist) {
                    touchWhileBusy = false;
                }
                // The listener is called after the state changes, so a refreshFinish called from
                // inside onRefresh already sees REFRESHING.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                // Every release starts the hide animation, which either rests at the working
                // position or closes completely.
                hide();
                break;
            default:
                break;
        }
        // The event, possibly turned into a cancel, still goes on to the children.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        refreshDist = headView.getMeasuredHeight();
        loadmoreDist = loadmoreView.getMeasuredHeight();
        int width = getMeasuredWidth();
        // One offset moves all three views: the sum of the downward pull (positive) and the upward
        // pull (negative).
        int offset = (int) (pullDownY + pullUpY);
        // The header sits just above the content's top edge and the footer just below its bottom
        // edge, so at offset 0 both are outside the visible area.
        headView.layout(0, offset - headView.getMeasuredHeight(), width, offset);
        pullableView.layout(0, offset, width, offset + pullableView.getMeasuredHeight());
        int bottom = offset + pullableView.getMeasuredHeight();
        loadmoreView.layout(0, bottom, width, bottom + loadmoreView.getMeasuredHeight());
    }
}
