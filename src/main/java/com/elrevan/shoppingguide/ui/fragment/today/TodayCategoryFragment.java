/*
 * Shows one category's goods as a two-column pull-to-refresh grid and hands loading to a
 * CategoryGoodsPresenter, which drives the screen through the view getters here.
 * inflateContentView inflates the layout and reads the category id from the arguments,
 * onCreateView then binds the views, and initViews configures the grid, marks the fragment
 * prepared and triggers the first load. Pull-to-refresh clears the goods, resets paging and loads
 * again in REFRESH mode. The float-button, counter, to-top and cut-line getters forward to a
 * separate IndexTodayNewsFragment instance instead of to views of this layout.
 */
package com.elrevan.shoppingguide.ui.fragment.today;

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
import com.elrevan.shoppingguide.mvp.presenter.contract.CategoryGoodsPresenter;
import com.elrevan.shoppingguide.mvp.presenter.CategoryGoodsPresenterImpl;
import com.elrevan.shoppingguide.presenter.GoodsListLoader;
import com.elrevan.shoppingguide.ui.fragment.views.CategoryGoodsView;
import com.elrevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.elrevan.shoppingguide.ui.widget.BetterRecyclerView;
import com.elrevan.shoppingguide.util.SpaceItemDecoration;

/**
 * 今日分类商品列表
 */
public class TodayCategoryFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        CategoryGoodsView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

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

    @Bind(R.id.linear_order)
    LinearLayout linearOrder;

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

    /**
     * Set in createPresenter. loadData and onRefresh call it, so it must exist before initViews
     * runs.
     */
    private CategoryGoodsPresenter presenter;
    /**
     * Built in initViews, so getLayoutManager returns null until the views are configured.
     */
    private GridLayoutManager layoutManager;
    /**
     * The float-button getters below read their views from this instance, which this class creates
     * itself and never attaches.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();

    /**
     * The category id the presenter reads through getCid. It is never null and stays empty when
     * the arguments carry no "cid" or an empty one.
     */
    private String cid = "";

    @Override
    protected void loadData() {
        // Loads only when the fragment is both visible and its views are built. initViews sets
        // isPrepared and calls this, so the first load waits for both conditions.
        if (isVisible && isPrepared) {
            presenter.setPage(1);//设置为第一页
            // A null adapter means no list has been set on the grid yet, so this is a first load.
            // Otherwise the existing list is kept and only the page is moved.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.clearGoods();
                presenter.resetPage();
                // Pull-to-refresh passes REFRESH instead, so the presenter can tell the two apart.
                presenter.loadGoods(GoodsListLoader.FIRST_LOAD);
            } else {
                // Overrides the page of 1 set above with the first visible item position, for
                // example 6 when the top-left visible item has index 6. GridLayoutManager yields
                // -1 when nothing is shown.
                presenter.setPage(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        //配置
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns per row. The presenter reaches this manager through getLayoutManager.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // The category grid passes 10003 where the news-arrival grid passes 10001, with the same
        // 8.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        // Registered before loadData runs, unlike the news-arrival fragment, which attaches its
        // listener after the first load request.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        isPrepared = true;
        //请求数据
        loadData();
    }

    @Override
    public void createPresenter() {
        // Passes this fragment as the view, so the presenter reaches the list, layouts and cid
        // through the getters below.
        presenter = new CategoryGoodsPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    //列表
    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCid() {
        return cid;
    }

    //下拉加载
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    //网格
    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return newsFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return newsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return newsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return newsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return newsFragment.getToTopLayout();
    }

    @Override
    public RadioGroup getOrderRadioGroup() {
        return rgpGoodsListOrderBy;
    }

    //排序行
    @Override
    public LinearLayout getOrderLayout() {
        return linearOrder;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView, which supplies the inflated root that inflateContentView
        // stored. The @Bind fields stay null until then.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Like the other bound-view getters, this returns null before onCreateView binds and after
     * onDestroyView unbinds.
     */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLine() {
        return newsFragment.getCutLine();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Unlike loadData, this runs without checking isVisible or isPrepared, and it always
        // starts from a cleared list and a reset page.
        presenter.clearGoods();//清空列表
        presenter.resetPage();
        presenter.loadGoods(GoodsListLoader.REFRESH);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view stays detached and the container only
        // supplies layout params.
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        String categoryId = getArguments().getString("cid");
        if (!TextUtils.isEmpty(categoryId)) {
            this.cid = categoryId;
        }
        // Logs the category id at error level on every inflation.
        Log.e("tabName------------>>>", "cid" + cid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when super.onDestroyView() runs. After this, any access to a view field
        // before the next bind finds null.
        ButterKnife.unbind(this);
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
