/*
 * Declares what a new arrivals list hands out: a plain RecyclerView rather than
 * BetterRecyclerView, its layout manager, swipe layout, float button parts, cut line and error
 * views, with no order group or loading layout.
 */
package com.elrevan.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The today page's new arrivals list, with the today page's float button and cut line.
 */
public interface NewsArrivalView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    View getCutLine();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();

    /**
     * The only method here that acts instead of returning a widget; what it shows is left to the
     * implementation.
     */
    void showTopNews();

    GridLayoutManager getLayoutManager();
}
