/*
 * Stand-in for SwipeToLoadLayout, which no registry serves: a layout around one scrolling child
 * (the swipe target) that follows a downward pull while the child is at its top, and calls
 * onRefresh when the pull is released far enough down.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private float downY;
    private final float refreshDistance;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        target().setTranslationY(refreshing ? refreshDistance : 0);
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * The first child is taken as the swipe target. The library finds its target, refresh header
     * and load-more footer by the swipe_target, swipe_refresh_header and swipe_load_more_footer
     * ids.
     */
    private View target() {
        return getChildAt(0);
    }

    private boolean pullable(float y) {
        return !refreshing && y - downY > 0 && !target().canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pullable(event.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pulled = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullable(event.getY())) {
                    target().setTranslationY(pulled / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pullable(event.getY()) && pulled / 2 >= refreshDistance) {
                    setRefreshing(true);
                } else if (!refreshing) {
                    target().setTranslationY(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
