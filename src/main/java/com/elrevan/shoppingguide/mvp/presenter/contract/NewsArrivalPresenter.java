package com.elrevan.shoppingguide.mvp.presenter.contract;

public interface NewsArrivalPresenter {
    /**
     * position is shown as the current number on the float button.
     */
    void setPage(int position);

    /** The first load when the list is empty, else a refresh that also shows the top news. */
    void loadNews();
}
