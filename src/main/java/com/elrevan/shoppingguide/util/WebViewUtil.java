package com.elrevan.shoppingguide.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.delight.android.webview.AdvancedWebView;

public class WebViewUtil {

    /**
     * Away from the cart page the "back to cart" layout shows in place of tvFix; on the cart page
     * tvFix shows.
     */
    public static void onPageStarted(Activity activity, String url, AdvancedWebView webView, LinearLayout reloadLayout, TextView tvFix) {
        // Either cart address counts as a substring, so a query or fragment after it still
        // matches.
        boolean isCart = url.contains("h5.m.taobao.com/mlapp/cart.html") || url.contains("h5.m.taobao.com/awp/base/cart.html");
        reloadLayout.setVisibility(isCart ? View.GONE : View.VISIBLE);
        tvFix.setVisibility(isCart ? View.VISIBLE : View.GONE);
    }
}
