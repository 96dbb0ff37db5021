/*
 * Covers MainActivity's bottom tab bar, its key handling, its teardown and the broadcast page's
 * bar. PAGES lists the index page classes in the order of the buttons in rgp_main_tab, so tab i
 * has to show page i and hide every other. The teardown test builds the activity while the server
 * is down and its port held by a socket that never answers, destroys it, lets the late callbacks
 * run, and then checks that the static references are cleared and the web view destroyed.
 */
package com.elrevan.shoppingguide;

import static com.elrevan.shoppingguide.AppTesting.page;
import static com.elrevan.shoppingguide.AppTesting.shownTexts;
import static com.elrevan.shoppingguide.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.ui.activity.MainActivity;
import com.elrevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexBroadcastFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexShopCarFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import goodsserver.GoodsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The order matches the labels Today, 9.9, Flash, Broadcast, Cart and Me asserted below,
     * pairing tab i with page i.
     */
    private static final List<Class<? extends Fragment>> PAGES = Arrays.asList(IndexTodayNewsFragment.class,
            IndexNineNineFragment.class, IndexDdqFragment.class, IndexBroadcastFragment.class,
            IndexShopCarFragment.class, IndexPersonalFragment.class);

    @Test
    public void startShowsTodayThenEachTabShowsItsPage() throws Exception {
        MainActivity activity = AppTesting.startApp();
        // Women is a category tab label, so its appearance means the today page's tabs have
        // loaded.
        waitFor("the category tabs", () -> shownTexts(activity.getWindow().getDecorView()).contains("Women"));
        assertEquals(Arrays.asList("Today", "9.9", "Flash", "Broadcast", "Cart", "Me"),
                shownTexts(activity.findViewById(R.id.rgp_main_tab)));
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rgp_main_tab);
        for (int i = 0; i < PAGES.size(); i++) {
            tabs.getChildAt(i).performClick();
            // One looper step for the fragment transaction to show the page.
            waitFor("page " + i, () -> true);
            for (int j = 0; j < PAGES.size(); j++) {
                // Page j is visible exactly when j equals i, so each tab shows one page.
                assertEquals("page " + j + " with tab " + i, i == j, page(activity, PAGES.get(j)).getView().isShown());
            }
        }
    }

    @Test
    public void keysGoToTheCurrentPageAndAnUnconsumedBackLeaves() throws Exception {
        MainActivity activity = AppTesting.startApp();
        // Menu is consumed with the today page current and again with the personal page, and
        // neither finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        activity.findViewById(R.id.rbt_main_personal).performClick();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(activity.isFinishing());
        // The personal page does not consume back, so the activity finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** Closing the app lets go of its pages' views and web view, and drops the answers that come later. */
    @Test
    public void closedAppLetsGoOfItsPagesAndDropsLateAnswers() throws Exception {
        AppTesting.serverDown();
        WebView webView;
        // A listener that never accepts: the app's requests connect into its backlog of 50 and
        // wait for answers that never come.
        try (ServerSocket held = new ServerSocket(GoodsServer.PORT, 50, InetAddress.getLoopbackAddress())) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // The cart page's web view, kept so it can be checked after destroy.
            webView = (WebView) controller.get().findViewById(R.id.webview_shop_car);
            // Teardown runs while the requests still wait on the held port.
            controller.pause().stop().destroy();
        }
        Thread.sleep(300);
        // Runs the failures the request threads posted; any that touched the destroyed pages would
        // fail here.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(IndexTodayNewsFragment.getFloatBtn());
        assertNull(IndexNineNineFragment.getFloatBtnLayout());
        assertTrue(shadowOf(webView).wasDestroyCalled());
        // onDetach cleared the static activity because it was the one these pages attached to.
        assertNull(BaseFragment.activity);
    }

    @Test
    public void broadcastBarShows48() throws Exception {
        MainActivity activity = AppTesting.startApp();
        activity.findViewById(R.id.rbt_main_broadcast).performClick();
        // Waits until the broadcast page's progress bar reads 48.
        waitFor("the bar", () -> ((ProgressBar) activity.findViewById(R.id.bar_ProgressBar)).getProgress() == 48);
    }
}
