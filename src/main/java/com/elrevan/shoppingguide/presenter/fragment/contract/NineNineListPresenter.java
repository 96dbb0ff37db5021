package com.elrevan.shoppingguide.presenter.fragment.contract;

public interface NineNineListPresenter {
    void setCurrentPosition(int position);

    /**
     * Empties the list and resets paging without loading anything.
     */
    void init();

    /** type is GoodsListLoader.FIRST_LOAD or REFRESH. */
    void requestGoods(int type);
}
