/*
 * Shows a fixed cart page inside an AdvancedWebView and adds refresh, reload and back navigation
 * around it. inflateContentView inflates the layout and marks the view prepared at once; once the
 * page is visible, loadData posts a message that loads homeUrl 100 ms later. The web view clients
 * set in initViews drive the progress bar and title, open tmall and taobao links in their apps
 * when those apps are installed, and load every http or https link in place. The web view, title
 * view and cartLoadFlag are static, so handleBackKey can step back through web history without an
 * instance.
 */
package com.elrevan.shoppingguide.ui.fragment.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.elrevan.shoppingguide.util.LogUtil;
import com.elrevan.shoppingguide.util.PackageUtil;
import com.elrevan.shoppingguide.util.WebViewUtil;

import im.delight.android.webview.AdvancedWebView;

public class IndexShopCarFragment extends BaseFragment implements View.OnClickListener, AdvancedWebView.Listener {

    /**
     * Becomes visible when a page starts, tracks load progress from 0 to 100, and is hidden when a
     * page finishes.
     */
    @Bind(R.id.progress_shop_car)
    ProgressBar progressShopCar;
    @Bind(R.id.linear_shop_car_top_refresh)
    LinearLayout linearShopCarTopRefresh;
    @Bind(R.id.linear_shop_car_top_load_base)
    LinearLayout linearShopCarTopReload;

    /**
     * loadHomeUrl may rewrite this value, and because the field is static the new value carries
     * over to every later instance.
     */
    private static String homeUrl = "http://h5.m.taobao.com/mlapp/cart.html";

    /**
     * Static so the static back-key handler can reach it; only the most recently created instance
     * is ever referenced, and onDestroyView lets it go.
     */
    private static AdvancedWebView webView;
    private static TextView titleView;

    @Bind(R.id.tv_fix)
    TextView tvFix;
    /**
     * True when the last intercepted URL contained the base cart path or the reload bar was
     * tapped; while it is true, handleBackKey lets the back key through instead of stepping back
     * in the web view.
     */
    private static boolean cartLoadFlag = false;

    /**
     * Created without a looper argument, so it runs on the thread that constructs the fragment;
     * only what 0 leads to any action.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Loading is delayed by 100 ms through the handler rather than done directly
                // inside loadData.
                loadHomeUrl();
            } else if (msg.what == 1) {

            }
        }
    };

    /**
     * No presenter is used; the web view alone drives the page.
     */
    @Override
    public void createPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }


    /**
     * 创建布局内容
     */
    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_shop_car, container, false);
        // These two are found by hand because they are static fields, which ButterKnife does not
        // bind.
        titleView = (TextView) rootView.findViewById(R.id.tv_shop_car_top_title);
        webView = (AdvancedWebView) rootView.findViewById(R.id.webview_shop_car);
        // Unlike the personal page, readiness is set here, before initViews runs, so the first
        // load may be scheduled before the web clients are attached.
        isPrepared = true;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The web view goes with the view, so no page callback reaches the unbound views.
        handler.removeMessages(0);
        webView.destroy();
        webView = null;
        titleView = null;
    }

    //    region 懒加载
    @Override
    protected void loadData() {
        //如果不可见不进行加载
        if (!isVisible || !isPrepared) {
            return;
        } else {
            // Clearing the flag makes the load happen once per created view; later visibility
            // changes do not reload until inflateContentView sets the flag again.
            isPrepared = false;
            LogUtil.log("Title", webView.getTitle() + "");
            handler.sendEmptyMessageDelayed(0, 100);
        }
    }
    //endregion

    @Override
    protected void initViews() {
        linearShopCarTopRefresh.setOnClickListener(this);
        linearShopCarTopReload.setOnClickListener(this);
        webView.setListener(getActivity(), this);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reads the web view's current URL rather than the url argument. Reaching any of
                // the cart addresses clears history, so the cart becomes the bottom of the back
                // stack and canGoBack turns false there.
                String urlString = view.getUrl();
                if (urlString.contains("http://h5.m.taobao.com/mlapp/cart.html") || urlString.contains("h5.m.taobao.com/awp/base/cart.html") || urlString.contains("h5.m.taobao.com/mlapp/cart.html")) {
                    view.clearHistory();
                }
                progressShopCar.setVisibility(View.GONE);
                titleView.setText(view.getTitle());
            }



            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressShopCar.setVisibility(View.VISIBLE);
                WebViewUtil.onPageStarted(getActivity(), url, webView, linearShopCarTopReload, tvFix);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("h5.m.taobao.com/awp/base/cart.html")) {
                    cartLoadFlag = true;
                } else {
                    cartLoadFlag = false;
                }

                LogUtil.log("url---->?", url + "");

                if (!url.startsWith("http:") && !url.startsWith("https:")) {//打开客户端应用
                    Intent clientIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (isAppInstalled(clientIntent.getScheme())) {
                        startActivity(clientIntent);
                    }
                    return true;
                } else {
                    // Loads the URL explicitly and returns true, so the web view does not load it
                    // a second time.
                    view.loadUrl(url);
                    return true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressShopCar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Refresh reloads whatever page is current. Reload returns to homeUrl, clears history, and
        // sets cartLoadFlag so the next back press is not spent inside the web view.
        switch (v.getId()) {
            case R.id.linear_shop_car_top_refresh:
                webView.reload();
                break;
            case R.id.linear_shop_car_top_load_base:
                cartLoadFlag = true;
                loadHomeUrl();
                webView.clearHistory();
                break;
            default:
                break;
        }
    }

    private static void goBackIfPossible() {
        LogUtil.log("true---->?", cartLoadFlag + "");
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Returns true when it consumed the key, which happens only for back, with web history present
     * and cartLoadFlag false. Otherwise it resets the flag and returns false, leaving the key to
     * the host; for example, back on the base cart page returns false once and clears the flag.
     * event is not read.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && !cartLoadFlag) {
            goBackIfPossible();
            titleView.setText(webView.getTitle());
            return true;
        }
        cartLoadFlag = false;
        return false;
    }

    private void loadHomeUrl() {
        if (homeUrl != null && !"".equals(homeUrl)) {
            if (homeUrl.startsWith("http://") || homeUrl.startsWith("https://")) {
                webView.loadUrl(homeUrl);
            } else if (homeUrl.startsWith("www.") || homeUrl.startsWith("m.") || homeUrl.startsWith("h5.")) {
                homeUrl = "http://" + homeUrl;
                webView.loadUrl(homeUrl);
            } else {
                webView.loadUrl(homeUrl);
            }
        }
    }

    /**
     * Only the tmall and taobao schemes are recognised, each mapped to its app's package name;
     * every other scheme returns false, so shouldOverrideUrlLoading drops such links.
     */
    private boolean isAppInstalled(String scheme) {
        if (scheme.equals("tmall")) {
            if (!PackageUtil.isPackageInstalled("com.tmall.wireless")) {//天猫手机客户端
                return false;
            } else {
                return true;
            }
        } else if (scheme.equals("taobao")) {
            if (!PackageUtil.isPackageInstalled("com.taobao.taobao")) {//淘宝手机客户端
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }


    /**
     * The AdvancedWebView.Listener callbacks do nothing; this class acts on page events in the
     * clients set in initViews.
     */
    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
