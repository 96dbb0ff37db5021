/*
 * Shows a two-column grid of goods for one category tag, with pull-to-refresh, and leaves the
 * loading work to a NineNineListPresenterImpl that reads the views through the NineNineListView
 * getters. newInstance stores the tag in the arguments, and inflateContentView reads it back.
 * onCreateView binds the views, and initViews sets up the grid, marks the fragment prepared and
 * calls loadData. loadData does nothing unless the fragment is both visible and prepared. With no
 * adapter yet, it initialises the presenter and requests a first load; otherwise it only records
 * which grid item is first visible.
 */
package com.elrevan.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.elrevan.shoppingguide.presenter.fragment.contract.NineNineListPresenter;
import com.elrevan.shoppingguide.presenter.fragment.NineNineListPresenterImpl;
import com.elrevan.shoppingguide.ui.fragment.view.NineNineListView;
import com.elrevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.elrevan.shoppingguide.ui.widget.BetterRecyclerView;
import com.elrevan.shoppingguide.util.SpaceItemDecoration;

public class NineNineListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, NineNineListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.rbt_order_by_average)
    RadioButton rbtOrderByAverage;
    @Bind(R.id.rbt_order_by_latest)
    RadioButton rbtOrderByLatest;
    @Bind(R.id.rbt_order_by_sell)
    RadioButton rbtOrderBySell;
    @Bind(R.id.rbt_order_by_price)
    RadioButton rbtOrderByPrice;
    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup rgpGoodsListOrderBy;
    @Bind(R.id.linear_order)
    LinearLayout linearOrder;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Stays "" when the argument is missing or empty, because inflateContentView only overwrites
     * it with a non-empty tag.
     */
    private String categoryTag = "";
    private NineNineListPresenter presenter;
    private GridLayoutManager layoutManager;

    /**
     * Puts the tag under the key "categoryTag", the same key inflateContentView reads.
     * inflateContentView calls getArguments() directly, so it depends on this bundle having been
     * set.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryTag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // isPrepared becomes true only in initViews, after the views are bound, so this guard
        // keeps the code below from touching null views.
        if (isVisible && isPrepared) {
            // Resets the position to 1 first; the else branch then overwrites it with the real
            // first visible item.
            presenter.setCurrentPosition(1);
            // A null adapter is treated as meaning no list has been shown yet, so only that case
            // starts a load.
            if (recyclerGoodsList.getAdapter() == null) {
                // With no host activity, nothing is initialised or requested on this call. A later
                // loadData call with the same guards can still start the load.
                if (activity != null) {
                    presenter.init();
                    // first load of the list
                    presenter.requestGoods(GoodsListLoader.FIRST_LOAD);
                }
            } else {
                // For example, if the first visible cell is item index 6 (the fourth row of the
                // two-column grid), 6 replaces the 1 set above.
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Uses a span count of 2, so items fill the grid two per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // Must be set before loadData runs. Otherwise the guard in loadData fails and the first
        // load is skipped.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // An empty or missing tag leaves categoryTag at its "" default.
        final String tag = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(tag))
            categoryTag = tag;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public RadioGroup getOrderGroup() {
        return rgpGoodsListOrderBy;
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
     * These float-button getters return shared static views of IndexNineNineFragment, so every
     * list instance drives the same widgets.
     */
    @Override
    public RelativeLayout getFloatBtn() {
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNineFragment.getNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexNineNineFragment.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * super.onCreateView supplies the root view, and ButterKnife.bind must come after it so the
     * generated binder has a view to search.
     */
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
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Registered as the swipe layout's listener in initViews. It asks for a REFRESH load and
     * leaves the stored position unchanged.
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

}
