/*
 * Shows goods for one category id in a two-column grid with pull-to-refresh, and drives loading
 * through a CategoryGoodsPresenterImpl that reads views via the CategoryGoodsView getters.
 * newInstance stores the id in the arguments, and inflateContentView reads it back and logs it.
 * onCreateView binds the views, and initViews builds the grid, attaches the refresh listener,
 * marks the fragment prepared and calls loadData. On a visible, prepared call with no adapter,
 * loadData runs init, prepare and a first-load request in that order; later calls only record the
 * first visible position. Float-button and cut-line views come from a separately created
 * IndexTodayNewsFragment.
 */
package com.elrevan.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.presenter.GoodsListLoader;
import com.elrevan.shoppingguide.presenter.fragment.contract.CategoryGoodsPresenter;
import com.elrevan.shoppingguide.presenter.fragment.CategoryGoodsPresenterImpl;
import com.elrevan.shoppingguide.ui.fragment.view.CategoryGoodsView;
import com.elrevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.elrevan.shoppingguide.ui.widget.BetterRecyclerView;
import com.elrevan.shoppingguide.util.SpaceItemDecoration;

/**
 * Goods list for one category id in a two-column grid with pull-to-refresh; float-button widgets
 * come from its own IndexTodayNewsFragment instance.
 */
public class TodayCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, CategoryGoodsView {


    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup rgpGoodsListOrderBy;
    @Bind(R.id.rbt_order_by_average)
    RadioButton rbt_order_by_average;
    @Bind(R.id.rbt_order_by_latest)
    RadioButton rbt_order_by_latest;
    @Bind(R.id.rbt_order_by_sell)
    RadioButton rbt_order_by_sell;
    @Bind(R.id.rbt_order_by_price)
    RadioButton rbt_order_by_price;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_order)
    LinearLayout linearOrder;

    /**
     * A new instance created with this fragment; the float-button getters below read views from it,
     * not from the fragment actually on screen.
     */
    IndexTodayNewsFragment indexNewsFragment = new IndexTodayNewsFragment();
    private CategoryGoodsPresenter presenter;
    /**
     * Stays "" when no cid or an empty cid was passed.
     */
    private String categoryId = "";

    private GridLayoutManager layoutManager;

    /**
     * Only cid is stored, under the key "cid" that inflateContentView reads. tabName is accepted
     * but not kept.
     */
    public static TodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        TodayCategoryFragment fragment = new TodayCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // isPrepared turns true only after initViews has set up the grid, so no request is made
        // before the views exist.
        if (isVisible && isPrepared) {
            presenter.setCurrentPosition(1);
            // A null adapter marks the list as never loaded. Only then are init and prepare
            // called, each once before the FIRST_LOAD request.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.init();
                presenter.prepare();
                // first load of the list
                presenter.requestGoods(GoodsListLoader.FIRST_LOAD);
            } else {
                // For example, with items 4 and 5 on the top visible row, index 4 replaces the 1
                // set above.
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // A span count of 2 places goods side by side in pairs.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        // The refresh listener is attached before loadData runs, so a pull during the first load
        // already reaches onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Set just before loadData so that its guard can pass on this call.
        isPrepared = true;
        loadData();
    }

    @Override
    public void createPresenter() {
        presenter = new CategoryGoodsPresenterImpl(this);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // An empty or missing cid keeps categoryId at "".
        final String cid = getArguments().getString("cid");
        if (!TextUtils.isEmpty(cid))
            categoryId = cid;
        // Logs at error level on every inflate. With no cid given, it prints "cid" followed by
        // nothing.
        Log.e("tabName------------>>>","cid"+categoryId);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    /**
     * Gives the presenter the id read in inflateContentView, or "" if none was supplied.
     */
    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * These float-button getters all go through indexNewsFragment, so they depend on that instance
     * having created its views.
     */
    @Override
    public RelativeLayout getFloatBtn() {
        return indexNewsFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return indexNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return indexNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return indexNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return indexNewsFragment.getToTopLayout();
    }

    @Override
    public RadioGroup getOrderGroup() {
        return rgpGoodsListOrderBy;
    }

    /**
     * Hands the presenter the row that holds the order buttons, alongside the radio group from
     * getOrderGroup.
     */
    @Override
    public LinearLayout getOrderLayout() {
        return linearOrder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * Like the float-button getters, this reads from indexNewsFragment, not from this fragment's
     * own layout.
     */
    @Override
    public View getCutLine() {
        return indexNewsFragment.getCutLine();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Called by the swipe layout on a pull; it requests a REFRESH load and leaves the stored
     * position unchanged.
     */
    @Override
    public void onRefresh() {
        // pull-to-refresh load
        presenter.requestGoods(GoodsListLoader.REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    /**
     * onResume and onPause only call the superclass and add no loading or state handling.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onPause() {
        super.onPause();

    }

}
