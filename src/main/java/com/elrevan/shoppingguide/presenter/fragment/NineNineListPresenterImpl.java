/*
 * Maps NineNineListPresenter calls onto a GoodsListLoader whose query is the view's tab tag,
 * URL-encoded into tag=. init clears the goods and the page before requestGoods loads page 1.
 */
package com.elrevan.shoppingguide.presenter.fragment;

import android.net.Uri;

import com.elrevan.shoppingguide.presenter.GoodsListLoader;
import com.elrevan.shoppingguide.presenter.fragment.contract.NineNineListPresenter;
import com.elrevan.shoppingguide.ui.fragment.view.NineNineListView;

/**
 * The goods tagged with the list's tab name.
 */
public class NineNineListPresenterImpl implements NineNineListPresenter {

    private final NineNineListView view;
    private GoodsListLoader loader;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    private GoodsListLoader loader() {
        if (loader == null) {
            loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                    view.getSwipeLayout(), "tag=" + Uri.encode(view.getCategoryTag()), view.getLoadingLayout(),
                    view.getErrorReloadLayout(), view.getReloadButton(), view.getOrderGroup(), null,
                    view.getFloatBtn(), view.getFloatBtnNumLayout(), view.getCurrentNumText(),
                    view.getTotalNumText(), view.getToTopLayout(), null);
        }
        return loader;
    }

    @Override
    public void setCurrentPosition(int position) {
        // Puts the given position into the float button's current-number text.
        loader().setCurrentPosition(position);
    }

    @Override
    public void init() {
        loader().clearGoods();
        loader().resetPage();
    }

    @Override
    public void requestGoods(int type) {
        loader().load(type);
    }
}
