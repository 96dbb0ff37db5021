/*
 * Declares the getters a today category goods list hands out, the same widgets as the
 * CategoryGoodsView in the view package but named getCid, getSwipeToLoadLayout,
 * getOrderRadioGroup, getErrorLayout and getErrorReloadButton. The two share a simple name only,
 * so an implementation of one does not satisfy the other.
 */
package com.elrevan.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elrevan.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A today category goods list, with the today page's float button and cut line.
 */
public interface CategoryGoodsView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCid();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    RadioGroup getOrderRadioGroup();

    LinearLayout getOrderLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    /**
     * The cut line is a plain View; callers get no layout-specific type for it.
     */
    View getCutLine();
}
