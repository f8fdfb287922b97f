/*
 * A vertical drag is turned into a scroll of the whole layout, which slides the header above or
 * the footer below into view. onInterceptTouchEvent and onTouchEvent share downY and
 * dragDirection. The first move beyond the touch slop fixes the direction, and from then on the
 * layout takes the gesture from the content. Each move scrolls the layout and switches the header
 * or footer text between pulling and ready. On release the layout either snaps back or goes busy
 * and calls the listener. The refreshing and loading flags block new pulls until the matching
 * finish call resets the scroll.
 */
package com.belvitec.supero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Wraps one content view. Pulling down while the content is at its top refreshes, and pulling up
 * while it is at its end loads more. The pull counts half the finger's travel, and a pull of at
 * least triggerDistance (50dp) released starts the action, which holds the header or footer in
 * view until finishRefresh() or finishLoading().
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * These are the states shown by the header and footer: pulling below the trigger, ready to
     * start on release, and busy until finished.
     */
    static final int STATE_PULLING = 0;
    static final int STATE_READY = 1;
    static final int STATE_BUSY = 2;

    private View content;
    private PullToRefreshHeader header;
    private PullToRefreshHelper footer;
    private PullDownRefreshListener pullDownRefreshListener;
    private OnPullUpLoadingListener pullUpLoadingListener;
    /**
     * This is the minimum travel in pixels before a drag counts as a pull, so taps and small
     * jitters reach the content untouched.
     */
    private int touchSlop;
    private int triggerDistance;
    /**
     * Y of the last ACTION_DOWN. Every pull distance is measured from it, including the slop
     * travel.
     */
    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise.
    private int dragDirection;
    /**
     * Set when a release starts an action and cleared only by finishRefresh or finishLoading.
     * While either flag is set, directionOf starts no new pull.
     */
    private boolean refreshing, loading;

    public PullToRefreshLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context ct, AttributeSet attrs) {
        touchSlop = ViewConfiguration.get(ct).getScaledTouchSlop();
        // 50dp in pixels, for example 100 at density 2.0. It is both the release threshold and the
        // height of the header and footer.
        triggerDistance = (int) (50 * ct.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first child declared in XML, so attach the header and footer
        // only after inflation.
        content = getChildAt(0);
    }

    void setHeader(PullToRefreshHeader header) {
        this.header = header;
        addView(header.view);
    }

    void setFooter(PullToRefreshHelper footer) {
        this.footer = footer;
        addView(footer.view);
    }

    public void setOnPullDownRefreshListener(PullDownRefreshListener listener) {
        this.pullDownRefreshListener = listener;
    }

    public void setOnPullUpLoadingListener(OnPullUpLoadingListener listener) {
        this.pullUpLoadingListener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        // A negative scroll means the header is in view; at any other scroll the layout is left
        // where it is.
        if (getScrollY() < 0)
            scrollTo(0, 0);
        // Resets the header text for the next gesture.
        if (header != null)
            header.setState(STATE_PULLING);
    }

    public void finishLoading() {
        loading = false;
        if (getScrollY() > 0)
            scrollTo(0, 0);
        if (footer != null)
            footer.setState(STATE_PULLING);
    }

    /**
     * The content fills the layout; the header sits just above it and the footer just below, both
     * triggerDistance high, and scrolling the layout brings them into view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header and footer get exactly triggerDistance of height, so a pull that reaches
            // the trigger reveals one of them completely.
            int height = child == content ? getMeasuredHeight() : triggerDistance;
            child.measure(width, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left, height = bottom - top;
        // The header is laid out at negative y and the footer below the bottom, both outside the
        // visible area until scrollY moves them in. A scrollY of -triggerDistance shows the whole
        // header.
        content.layout(0, 0, width, height);
        if (header != null)
            header.view.layout(0, -triggerDistance, width, 0);
        if (footer != null)
            footer.view.layout(0, height, width, height + triggerDistance);
    }

    /**
     * A drag beyond the touch slop starts a pull down when the content can't scroll further up,
     * or a pull up when it can't scroll further down, if that direction has a listener and
     * nothing is refreshing or loading.
     */
    private int directionOf(float dy) {
        // No pull starts while a refresh or load is running. This keeps the two from overlapping.
        if (refreshing || loading)
            return 0;
        // A positive dy is a finger moving down. canScrollVertically(-1) being false means the
        // content is at its top. A direction is picked only when its listener is set, so release
        // always has one to call.
        if (dy > touchSlop && pullDownRefreshListener != null && !content.canScrollVertically(-1))
            return 1;
        if (dy < -touchSlop && pullUpLoadingListener != null && !content.canScrollVertically(1))
            return -1;
        return 0;
    }

    private int pullDistance(float y) {
        // The travel along the chosen direction is halved and clamped at 0. For example, downY 100
        // and y 340 while pulling down give 120. Moving back past the start gives 0 rather than a
        // negative pull.
        return Math.max(0, (int) ((y - downY) * dragDirection / 2));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture forgets any direction left from the last one.
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0)
                    dragDirection = directionOf(ev.getY() - downY);
                break;
        }
        // Once a direction is set the layout keeps the gesture and the content receives a cancel.
        // Later events go to onTouchEvent.
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken even when the content lets it through, so the moves that follow come here.
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // This is needed when the down event reached the layout directly because no child
                // took it.
                if (dragDirection == 0)
                    dragDirection = directionOf(ev.getY() - downY);
                if (dragDirection != 0) {
                    int distance = pullDistance(ev.getY());
                    // A negative scrollY shows the header for a pull down, and a positive one
                    // shows the footer. For example, distance 60 pulling down scrolls to -60.
                    scrollTo(0, -dragDirection * distance);
                    // The text switches to ready at the trigger and back if the finger returns.
                    // With a trigger of 100, distance 99 shows pulling and 100 shows ready.
                    setState(distance >= triggerDistance ? STATE_READY : STATE_PULLING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    // A cancel never starts the action, even after a pull past the trigger. The
                    // distance comes from the final finger position, not the last move.
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP
                            && pullDistance(ev.getY()) >= triggerDistance);
                }
                // The direction is cleared only after release, because release still needs it to
                // choose the header or footer and the listener.
                dragDirection = 0;
                break;
        }
        return true;
    }

    private void setState(int state) {
        // The state goes to whichever side is being pulled; with no direction, nothing changes.
        if (dragDirection > 0 && header != null)
            header.setState(state);
        else if (dragDirection < 0 && footer != null)
            footer.setState(state);
    }

    /**
     * The state is set before the listener is called, so a listener may finish at once.
     */
    private void release(boolean start) {
        // A pull that was too short or was cancelled scrolls back and resets the text.
        if (!start) {
            scrollTo(0, 0);
            setState(STATE_PULLING);
        } else if (dragDirection > 0) {
            refreshing = true;
            // Keeps the whole header in view while busy, wherever the finger let go.
            scrollTo(0, -triggerDistance);
            setState(STATE_BUSY);
            // The listener is non-null here because directionOf picks 1 only when a refresh
            // listener is set.
            pullDownRefreshListener.onRefresh();
        } else {
            loading = true;
            scrollTo(0, triggerDistance);
            setState(STATE_BUSY);
            pullUpLoadingListener.loadMore();
        }
    }
}
