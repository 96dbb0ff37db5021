/*
 * Stand-in for AdvancedWebView, which no registry serves: the platform WebView with the
 * listener hook that the cart page calls, under the names that it calls them.
 */
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    /** Page and download events: finished, error, started, download requested, external page. */
    public interface a_2 {
        void b(String message);

        void a(int errCode, String message, String photo);

        void a(String path, Bitmap bitmap);

        void a(String url, String platform, String type, long referer, String title, String description);

        void c(String message);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the page up for the activity: mobile pages need JavaScript and DOM storage. */
    public void a(Activity activity, a_2 listener) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
