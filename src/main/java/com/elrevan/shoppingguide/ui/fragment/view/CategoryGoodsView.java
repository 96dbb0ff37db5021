/*
 * Declares the getters a today category goods list hands out: its host Activity, the grid with its
 * layout manager, its category id, the swipe layout, the order radio group and its row, the error,
 * loading and reload views, the cut line and the today page's float button parts. A same-named
 * interface in the views package declares the same widgets under other names (getCid,
 * getSwipeToLoadLayout, getErrorLayout), so Java treats the two as unrelated types.
 */
package com.elrevan.shoppingguide.ui.fragment.view;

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

    String getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    /**
     * getFloatBtn returns the whole button; the next four getters return its number row, its
     * current and total texts and its to-top row.
     */
    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    RadioGroup getOrderGroup();

    LinearLayout getOrderLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();

    View getCutLine();
}
