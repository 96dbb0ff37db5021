package com.elrevan.shoppingguide.mvp.presenter.contract;

public interface CategoryGoodsPresenter {
    void setPage(int position);

    void clearGoods();

    /**
     * Sets the page to 0, which stops scroll paging until the next answer.
     */
    void resetPage();

    /** type is GoodsListLoader.FIRST_LOAD or REFRESH. */
    void loadGoods(int type);
}
