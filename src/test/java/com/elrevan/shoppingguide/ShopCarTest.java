/*
 * Drives the cart tab's web view through Robolectric's ShadowWebView, which loads no real pages,
 * so the test plays the page events itself. The follow helper hands a URL to the app's
 * WebViewClient, and only when the app takes it and loads it into the view does the helper record
 * it in the history and report the page start. All helpers share the activity, web view and shadow
 * set up by openCart, which each test must call first. Back presses go straight to the activity's
 * onKeyDown so that its return value can be checked.
 */
package com.elrevan.shoppingguide;

import static com.elrevan.shoppingguide.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ShopCarTest {

    private static final String CART = "http://h5.m.taobao.com/mlapp/cart.html";
    private static final String ITEM = "http://h5.m.taobao.com/item.htm?id=7";

    private MainActivity activity;
    private WebView webView;
    private ShadowWebView web;

    private void openCart() throws Exception {
        activity = AppTesting.startApp();
        activity.findViewById(R.id.rbt_main_shop_car).performClick();
        webView = (WebView) activity.findViewById(R.id.webview_shop_car);
        web = shadowOf(webView);
        // Showing the cart tab loads the cart address, which is what this waits for.
        waitFor("the cart page", () -> CART.equals(web.getLastLoadedUrl()));
    }

    /** The web view follows a link that the page loads: the client sees it start, and it enters the history. */
    private void follow(String url) {
        WebViewClient client = web.getWebViewClient();
        // A URL counts as followed only when the client claims it and loads it into this same
        // view. A URL it sends elsewhere, such as the client scheme one in the last test, leaves
        // the history and page start untouched.
        if (client.shouldOverrideUrlLoading(webView, url) && url.equals(web.getLastLoadedUrl())) {
            web.pushEntryToHistory(url);
            client.onPageStarted(webView, url, null);
        }
    }

    private boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void cartLoadsWhenShownAndTitleAndProgressFollowThePage() throws Exception {
        openCart();
        ProgressBar progress = (ProgressBar) activity.findViewById(R.id.progress_shop_car);
        // Reporting the cart's page start is what shows the progress bar.
        follow(CART);
        assertTrue(progress.isShown());
        web.getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(60, progress.getProgress());
        web.getWebChromeClient().onReceivedTitle(webView, "My cart");
        assertEquals("My cart", ((TextView) activity.findViewById(R.id.tv_shop_car_top_title)).getText().toString());
        activity.findViewById(R.id.linear_shop_car_top_refresh).performClick();
        // The top refresh control reloads the current page once.
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void awayFromTheCartBackToCartShowsAndReturns() throws Exception {
        openCart();
        View backToCart = activity.findViewById(R.id.linear_shop_car_top_load_base);
        View fix = activity.findViewById(R.id.tv_fix);
        follow(CART);
        // On the cart itself the back-to-cart control is hidden and the tv_fix view shows;
        // following an item URL swaps them.
        assertFalse(backToCart.isShown());
        assertTrue(fix.isShown());
        follow(ITEM);
        assertEquals(ITEM, web.getLastLoadedUrl());
        assertTrue(backToCart.isShown());
        assertFalse(fix.isShown());
        // Returning loads the cart address and clears the web history.
        backToCart.performClick();
        assertEquals(CART, web.getLastLoadedUrl());
        assertTrue(web.wasClearHistoryCalled());
    }

    @Test
    public void backWalksTheWebHistoryThenLeaves() throws Exception {
        openCart();
        follow(CART);
        // The two follows leave two history entries, so the first back press steps the web view
        // back and is consumed. The second, with one entry left, is not taken by the web view, and
        // the activity finishes.
        follow(ITEM);
        assertTrue(back());
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clientLinksOpenOnlyWhenTheClientIsInstalled() throws Exception {
        openCart();
        // Drops intents queued while starting the app, so the null below means the URL itself
        // started nothing.
        shadowOf(activity).clearNextStartedActivities();
        follow("taobao://item.taobao.com/item.htm?id=7");
        assertNull(shadowOf(activity).getNextStartedActivity());
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Registering the package with the shadow package manager is what lets the same URL start
        // a VIEW intent, while the web view stays on the cart.
        shadowOf(activity.getPackageManager()).installPackage(taobao);
        follow("taobao://item.taobao.com/item.htm?id=7");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("taobao://item.taobao.com/item.htm?id=7", started.getDataString());
        assertEquals(CART, web.getLastLoadedUrl());
    }
}
