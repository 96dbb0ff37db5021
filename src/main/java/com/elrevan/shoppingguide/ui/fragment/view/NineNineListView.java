package com.elrevan.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elrevan.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A nine-nine goods list, with the float button's views: the button, its number row,
 * current and total texts and its to-top row.
 */
public interface NineNineListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * The tab's tag, such as "9.9" or "19.9"; the list shows the goods tagged with that name.
     */
    String getCategoryTag();

    RadioGroup getOrderGroup();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    /**
     * These float button views are shared by the nine-nine page's lists. This list has no cut line
     * or order layout.
     */
    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
