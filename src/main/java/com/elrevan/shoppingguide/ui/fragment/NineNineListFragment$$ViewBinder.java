/*
 * Copies the views with the listed ids from an inflated layout into the package-visible fields of
 * a NineNineListFragment, and later clears those fields. bind looks up each id with
 * findRequiredView and then converts the result to the field's declared type with castView. unbind
 * sets the same thirteen fields to null. ButterKnife.bind and ButterKnife.unbind on the fragment
 * reach these two methods, so the fields hold views only between those two calls.
 */
package com.elrevan.shoppingguide.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app514386.R;

public class NineNineListFragment$$ViewBinder<T extends com.elrevan.shoppingguide.ui.fragment.NineNineListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id swipe_target is bound to the field recyclerGoodsList, so the field name and the
        // layout id differ here.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.rbt_order_by_average, "field 'rbtOrderByAverage'");
        target.rbtOrderByAverage = finder.castView(view, R.id.rbt_order_by_average, "field 'rbtOrderByAverage'");
        view = finder.findRequiredView(source, R.id.rbt_order_by_latest, "field 'rbtOrderByLatest'");
        target.rbtOrderByLatest = finder.castView(view, R.id.rbt_order_by_latest, "field 'rbtOrderByLatest'");
        view = finder.findRequiredView(source, R.id.rbt_order_by_sell, "field 'rbtOrderBySell'");
        target.rbtOrderBySell = finder.castView(view, R.id.rbt_order_by_sell, "field 'rbtOrderBySell'");
        view = finder.findRequiredView(source, R.id.rbt_order_by_price, "field 'rbtOrderByPrice'");
        target.rbtOrderByPrice = finder.castView(view, R.id.rbt_order_by_price, "field 'rbtOrderByPrice'");
        // The radio group is bound separately from its four buttons above, so the fragment holds
        // both the group and each button.
        view = finder.findRequiredView(source, R.id.rgp_goods_list_order_by, "field 'rgpGoodsListOrderBy'");
        target.rgpGoodsListOrderBy = finder.castView(view, R.id.rgp_goods_list_order_by, "field 'rgpGoodsListOrderBy'");
        view = finder.findRequiredView(source, R.id.linear_order, "field 'linearOrder'");
        target.linearOrder = finder.castView(view, R.id.linear_order, "field 'linearOrder'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.rbtOrderByAverage = null;
        target.rbtOrderByLatest = null;
        target.rbtOrderBySell = null;
        target.rbtOrderByPrice = null;
        target.rgpGoodsListOrderBy = null;
        target.linearOrder = null;
        target.linearLoading = null;
    }
}
