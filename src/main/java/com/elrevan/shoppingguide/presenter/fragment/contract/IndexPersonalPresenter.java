package com.elrevan.shoppingguide.presenter.fragment.contract;

public interface IndexPersonalPresenter {
    void initData();

    /** code: 30001 cart, 30002 orders, 30003 logistics, 30004 after-sale. */
    void toTradePage(int code);

    /** code: 20005 footprint, 20006 suggestion, 20007 service, 20008 about. */
    void toPersonalPage(int code);

    /**
     * Empties the app's cache folder and shows the size freed.
     */
    void clearCache();

    void share();

    void checkUpdate();
}
