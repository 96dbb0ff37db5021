/*
 * The calls a category goods fragment makes on its presenter: position, reset, float button,
 * loading.
 */
package com.elrevan.shoppingguide.presenter.fragment.contract;

public interface CategoryGoodsPresenter {
    void setCurrentPosition(int position);

    void init();

    void prepare();

    /** type is GoodsListLoader.FIRST_LOAD or REFRESH. */
    void requestGoods(int type);
}
