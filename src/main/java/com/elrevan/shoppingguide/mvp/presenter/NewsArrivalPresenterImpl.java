/*
 * Runs the Today's new goods list through a GoodsListLoader with the fixed query new=1. On a
 * reload it also asks the view to show its top news.
 */
package com.elrevan.shoppingguide.mvp.presenter;

import com.elrevan.shoppingguide.mvp.presenter.contract.NewsArrivalPresenter;
import com.elrevan.shoppingguide.presenter.GoodsListLoader;
import com.elrevan.shoppingguide.ui.fragment.views.NewsArrivalView;

/**
 * Today's new goods.
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    private final NewsArrivalView view;
    /**
     * Built on first use by loader(), from the view's widgets of that moment.
     */
    private GoodsListLoader loader;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    private GoodsListLoader loader() {
        if (loader == null) {
            // With no loading layout and no order group, a FIRST_LOAD shows no loading screen, and
            // sort stays 0 because no listener is ever set to change it.
            loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                    view.getSwipeToLoadLayout(), "new=1", null, view.getErrorLayout(), view.getErrorReloadButton(),
                    null, null, view.getFloatBtn(), view.getFloatBtnNumLayout(), view.getCurrentNumText(),
                    view.getTotalNumText(), view.getToTopLayout(), view.getCutLine());
        }
        return loader;
    }

    @Override
    public void setPage(int position) {
        loader().setCurrentPosition(position);
    }

    @Override
    public void loadNews() {
        // The list has its adapter once it has loaded, so a later call is a refresh.
        boolean refresh = view.getRecyclerView().getAdapter() != null;
        // The adapter check has to run before load(), because load() sets the adapter itself on
        // the first call.
        loader().load(refresh ? GoodsListLoader.REFRESH : GoodsListLoader.FIRST_LOAD);
        if (refresh) {
            // showTopNews runs as soon as the request starts, not when its answer arrives.
            view.showTopNews();
        }
    }
}
