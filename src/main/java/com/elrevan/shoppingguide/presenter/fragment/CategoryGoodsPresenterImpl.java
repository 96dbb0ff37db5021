/*
 * Maps the fragment-side CategoryGoodsPresenter onto a GoodsListLoader for one category, querying
 * by the view's category id. init empties the list and sets the page back to 0, and requestGoods
 * then loads page 1. prepare only redraws the float button.
 */
package com.elrevan.shoppingguide.presenter.fragment;

import android.net.Uri;

import com.elrevan.shoppingguide.presenter.GoodsListLoader;
import com.elrevan.shoppingguide.presenter.fragment.contract.CategoryGoodsPresenter;
import com.elrevan.shoppingguide.ui.fragment.view.CategoryGoodsView;

/**
 * The goods of the list's category id.
 */
public class CategoryGoodsPresenterImpl implements CategoryGoodsPresenter {

    private final CategoryGoodsView view;
    /**
     * Built on first use by loader(), so the view's widgets must exist by the first call.
     */
    private GoodsListLoader loader;

    public CategoryGoodsPresenterImpl(CategoryGoodsView view) {
        this.view = view;
    }

    private GoodsListLoader loader() {
        if (loader == null) {
            // The category id is URL-encoded, so a value holding & or spaces stays inside the cid
            // parameter.
            loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                    view.getSwipeLayout(), "cid=" + Uri.encode(view.getCategoryId()), view.getLoadingLayout(),
                    view.getErrorReloadLayout(), view.getReloadButton(), view.getOrderGroup(), view.getOrderLayout(),
                    view.getFloatBtn(), view.getFloatBtnNumLayout(), view.getCurrentNumText(),
                    view.getTotalNumText(), view.getToTopLayout(), view.getCutLine());
        }
        return loader;
    }

    @Override
    public void setCurrentPosition(int position) {
        loader().setCurrentPosition(position);
    }

    @Override
    public void init() {
        // The first call here creates the loader, which also hooks the list's scroll listener.
        loader().clearGoods();
        loader().resetPage();
    }

    /** A new list starts at its top, where the shared float button hides. */
    @Override
    public void prepare() {
        // Passing false shows the to-top part instead of the counter, while the button's
        // visibility still follows the first visible item.
        loader().showFloatButton(false);
    }

    @Override
    public void requestGoods(int type) {
        loader().load(type);
    }
}
