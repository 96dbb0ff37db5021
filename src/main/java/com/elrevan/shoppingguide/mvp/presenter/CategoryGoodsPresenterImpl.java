/*
 * Maps each CategoryGoodsPresenter call onto one GoodsListLoader, built from the
 * CategoryGoodsView's widgets and querying by the view's category id.
 */
package com.elrevan.shoppingguide.mvp.presenter;

import android.net.Uri;

import com.elrevan.shoppingguide.mvp.presenter.contract.CategoryGoodsPresenter;
import com.elrevan.shoppingguide.presenter.GoodsListLoader;
import com.elrevan.shoppingguide.ui.fragment.views.CategoryGoodsView;

/**
 * The goods of the list's category id.
 */
public class CategoryGoodsPresenterImpl implements CategoryGoodsPresenter {

    private final CategoryGoodsView view;
    /**
     * Built on first use by loader(), so the view's widgets must exist by the first presenter
     * call.
     */
    private GoodsListLoader loader;

    public CategoryGoodsPresenterImpl(CategoryGoodsView view) {
        this.view = view;
    }

    private GoodsListLoader loader() {
        if (loader == null) {
            // The cid is URL-encoded before it joins the query, so a value holding & stays one
            // parameter: a&b becomes cid=a%26b.
            loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                    view.getSwipeToLoadLayout(), "cid=" + Uri.encode(view.getCid()), view.getLoadingLayout(),
                    view.getErrorLayout(), view.getErrorReloadButton(), view.getOrderRadioGroup(), view.getOrderLayout(),
                    view.getFloatBtn(), view.getFloatBtnNumLayout(), view.getCurrentNumText(),
                    view.getTotalNumText(), view.getToTopLayout(), view.getCutLine());
        }
        return loader;
    }

    @Override
    public void setPage(int position) {
        // Puts the given position into the float button's current-number text.
        loader().setCurrentPosition(position);
    }

    @Override
    public void clearGoods() {
        loader().clearGoods();
    }

    @Override
    public void resetPage() {
        loader().resetPage();
    }

    @Override
    public void loadGoods(int type) {
        loader().load(type);
    }
}
