/*
 * Declares the getters through which other code reaches the today page's title logo and its row,
 * the hot search text, the category tab strip and pager, the error reload row, the popup grid, and
 * the page's own BaseFragment and host Activity; it holds no state of its own.
 */
package com.elrevan.shoppingguide.ui.fragment.a;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.elrevan.shoppingguide.ui.widget.HackyViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * The today page: title, hot search, category tabs and pages, category popup grid.
 */
public interface TodayNewsView {
    ImageView getTitleLogo();

    LinearLayout getTitleLogoLayout();

    TextView getHotSearchDesc();

    SmartTabLayout getTabLayout();

    HackyViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    GridView getDeployGrid();

    BaseFragment getFragment();

    Activity getHostActivity();
}
