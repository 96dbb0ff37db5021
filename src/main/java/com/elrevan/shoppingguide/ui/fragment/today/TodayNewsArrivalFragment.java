/*
 * Shows the day's newly arrived items as a two-column pull-to-refresh grid, with a
 * NewsArrivalPresenter doing the loading through the view getters here. inflateContentView
 * inflates the layout, onCreateView binds its views, and initViews configures the grid, marks the
 * fragment prepared, requests the first load and then attaches the refresh listener. The
 * float-button, counter, to-top and cut-line views come from static accessors of
 * IndexTodayNewsFragment, and showTopNews calls its static refreshAll.
 */
package com.elrevan.shoppingguide.ui.fragment.today;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.mvp.presenter.contract.NewsArrivalPresenter;
import com.elrevan.shoppingguide.mvp.presenter.NewsArrivalPresenterImpl;
import com.elrevan.shoppingguide.ui.fragment.views.NewsArrivalView;
import com.elrevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.elrevan.shoppingguide.util.SpaceItemDecoration;

/**
 * 今日上新
 */
public class TodayNewsArrivalFragment extends BaseFragment implements
        AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener,
        OnRefreshListener,
        NewsArrivalView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Set in createPresenter. loadData and onRefresh call it, so it must be set before initViews
     * runs.
     */
    private NewsArrivalPresenter presenter;
    private GridLayoutManager layoutManager;

    @Override
    protected void loadData() {
        // Both flags are inherited from BaseFragment, and this does nothing until initViews sets
        // isPrepared.
        if (isVisible && isPrepared) {
            presenter.setPage(1);
            // With no adapter on the list yet, the news are loaded. Once an adapter exists nothing
            // is reloaded, and the page just moves to the first visible item position, for example
            // 4 when item 4 is at the top-left, or -1 when nothing is visible.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadNews();
            } else {
                presenter.setPage(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        //配置
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001,8));
        isPrepared = true;
        //请求数据
        loadData();
        // Attached only after the first load request, unlike the category fragment, which sets its
        // listener first.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void createPresenter() {
        // The presenter receives this fragment as its view and reads the list, layouts and buttons
        // through the getters below.
        presenter = new NewsArrivalPresenterImpl(this);
    }

    //获取Activity
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    //(下)拉加载
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtn() {
        // Reads the float-button views through static accessors on IndexTodayNewsFragment, not
        // through an instance.
        return IndexTodayNewsFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexTodayNewsFragment.getToTopLayout();
    }

    @Override
    public View getCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }


    /**
     * Bound-view getters such as this return null before binding and after onDestroyView.
     */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void showTopNews() {
        // Delegates to the static refreshAll of IndexTodayNewsFragment, and this fragment updates
        // none of its own views here.
        IndexTodayNewsFragment.refreshAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Null until initViews creates the manager.
     */
    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        // Unlike the category refresh, nothing is cleared and no page is reset first, and
        // isVisible and isPrepared are not checked.
        presenter.loadNews();
    }


    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super.onDestroyView(), setting every bound view field to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
