/*
 * Hosts two NineNineListFragment pages in a ViewPager under a SmartTabLayout strip that is
 * inflated into the tab frame. inflateContentView inflates the layout and publishes its
 * float-button views through static fields. onCreateView then binds the annotated fields, and
 * initViews builds the tabs, pages and adapter. onDestroyView unbinds and resets the statics, so
 * the getters return null from then until the next inflation.
 */
package com.elrevan.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.adapter.BaseFragmentAdapter;
import com.elrevan.shoppingguide.ui.fragment.NineNineListFragment;
import com.elrevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private SmartTabLayout smartTabLayout;
    private String[] tabNames;
    /**
     * initViews appends the two pages here, and the same list is handed to the adapter.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private BaseFragmentAdapter adapter;

    /**
     * These float-button views are static so other classes can reach them through the getters.
     * They hold the views of the most recently inflated instance until onDestroyView clears them.
     */
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout numLayout;

    private static LinearLayout toTopLayout;
    private static RelativeLayout floatBtnLayout;

    /**
     * Null until some instance has run inflateContentView, and again once its view is destroyed.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static LinearLayout getNumLayout() {
        return numLayout;
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each findViewById result is cast to the field's type, so an id missing from the layout
        // leaves that static null, while an id on a view of another type throws
        // ClassCastException.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        numLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    /**
     * Stores tag in the arguments under the key "tag"; the framework keeps the arguments when it
     * recreates the fragment.
     */
    public static IndexNineNineFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // The tab layout uses tab as its parent only for layout params and is then added
        // explicitly; the next findViewById searches inside tab, so it must run after addView.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_smart_text_tab_nine, tab, false));
        smartTabLayout = (SmartTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // nine_nine_tab_name must have at least two entries or indexing [1] throws
        // ArrayIndexOutOfBoundsException; the first two names also become the pages' arguments.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        fragments.add(NineNineListFragment.newInstance(tabNames[0]));
        fragments.add(NineNineListFragment.newInstance(tabNames[1]));

        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        adapter = new BaseFragmentAdapter(getChildFragmentManager(), context);
        adapter.setTitlesAndFragments(Arrays.asList(tabNames), fragments);
        viewpager.setAdapter(adapter);
        // SmartTabLayout builds its tabs from the titles of the pager's adapter, so the adapter is
        // set first.
        smartTabLayout.setViewPager(viewpager);
        // A limit of 2 keeps up to two pages alive on each side of the current one; with two
        // pages, both stay created while this view exists.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the statics drops references to views of the destroyed hierarchy, which would
        // otherwise outlive it.
        currentNumText = null;
        totalNumText = null;
        numLayout = null;
        toTopLayout = null;
        floatBtnLayout = null;
    }

    @Override
    public void onClick(View v) {
    }
}
