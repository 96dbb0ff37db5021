/*
 * Runs the goods lists end to end against the in-process goods server: category tabs, nine-nine
 * tabs, pull to refresh, the error layout, paging, ordering and the float button. Each test starts
 * the app through AppTesting, finds pages by class, and advances the main looper until a list's
 * adapter count or shown texts match the goods that the server's file holds. Some tests stop the
 * server or bind its port themselves, and the @After hook starts it again so later tests begin
 * with it up.
 */
package com.elrevan.shoppingguide;

import static com.elrevan.shoppingguide.AppTesting.childPage;
import static com.elrevan.shoppingguide.AppTesting.page;
import static com.elrevan.shoppingguide.AppTesting.shownTexts;
import static com.elrevan.shoppingguide.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.ui.activity.MainActivity;
import com.elrevan.shoppingguide.ui.fragment.NineNineListFragment;
import com.elrevan.shoppingguide.ui.fragment.TodayCategoryFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.elrevan.shoppingguide.ui.fragment.today.TodayNewsArrivalFragment;

import goodsserver.GoodsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    /**
     * Runs after every test, even a failing one, so a test that called serverDown leaves no later
     * test without a server; serverUp does nothing if the server is already up.
     */
    @After
    public void serverBackUp() throws Exception {
        AppTesting.serverUp();
    }

    private static RecyclerView list(Fragment page) {
        // Each list page keeps its goods grid under the id swipe_target.
        return (RecyclerView) page.getView().findViewById(R.id.swipe_target);
    }

    private static int count(Fragment page) {
        RecyclerView.Adapter adapter = list(page).getAdapter();
        // Before the first answer the grid may have no adapter, which counts as zero goods instead
        // of failing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static void waitForCount(Fragment page, int count) {
        // Waits for the exact count, so a list that overshoots it also times out.
        waitFor(count + " goods", () -> count(page) == count);
    }

    private static List<String> texts(Fragment page) {
        // Only rows currently laid out on screen contribute, so goods scrolled away are absent.
        return shownTexts(list(page));
    }

    /** Opens the today page's category tab of the given position and returns its list. */
    private static TodayCategoryFragment category(MainActivity activity, int position) {
        // The tabs need the pager's adapter, so it is awaited before selecting; the position
        // doubles as the category id, so position 1 opens the list whose getCategoryId() is "1".
        IndexTodayNewsFragment today = page(activity, IndexTodayNewsFragment.class);
        waitFor("the tabs", () -> today.getViewPager().getAdapter() != null);
        today.getViewPager().setCurrentItem(position);
        String cid = String.valueOf(position);
        // childPage throws until that list exists with its view, which counts as not yet; the wait
        // ends once the list holds goods.
        waitFor("the category", () -> {
            try {
                return count(childPage(today, TodayCategoryFragment.class, f -> f.getCategoryId().equals(cid))) > 0;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        return childPage(today, TodayCategoryFragment.class, f -> f.getCategoryId().equals(cid));
    }

    private static void pull(View view, float from, float to) {
        // A down, five evenly spaced moves 20 ms apart and an up: from 20 to 420 the moves land at
        // y 100, 180, 260, 340 and 420.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 5; i++) {
            float y = from + (to - from) * i / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, 100, to, 0));
    }

    @Test
    public void categoryListShowsTheGoodsOfItsCategory() throws Exception {
        // Position 1 is the women's category; its first page holds ten goods.
        TodayCategoryFragment women = category(AppTesting.startApp(), 1);
        waitForCount(women, 10);
        assertTrue(texts(women).containsAll(List.of("Women's down jacket", "¥199.00", "Knitted wool scarf")));
        // Men's parka belongs to another category, so its absence shows that the list is filtered.
        assertFalse(texts(women).contains("Men's parka"));
    }

    @Test
    public void nineNineTabShowsTheGoodsTaggedWithItsName() throws Exception {
        MainActivity activity = AppTesting.startApp();
        activity.findViewById(R.id.rbt_main_nine_nine).performClick();
        IndexNineNineFragment nineNine = page(activity, IndexNineNineFragment.class);
        ((ViewPager) nineNine.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // Touchscreen gloves is a 19.9 good, so its text shows that the tab has loaded.
        waitFor("the 19.9 tab", () -> shownTexts(nineNine.getView()).contains("Touchscreen gloves"));
        NineNineListFragment tab = childPage(nineNine, NineNineListFragment.class, f -> f.getCategoryTag().equals("19.9"));
        waitForCount(tab, 6);
        // Cotton socks are a 9.9 good, the one the server-down test waits for.
        assertFalse(texts(tab).contains("Cotton socks, 5 pairs"));
    }

    @Test
    public void newArrivalsPullToRefreshReloadsThemAndTheTopNews() throws Exception {
        MainActivity activity = AppTesting.startApp();
        IndexTodayNewsFragment today = page(activity, IndexTodayNewsFragment.class);
        // The new arrivals list loads on start without a tab being picked.
        waitFor("the new goods", () -> shownTexts(today.getView()).contains("Knitted wool scarf"));
        TodayNewsArrivalFragment news = childPage(today, TodayNewsArrivalFragment.class, f -> true);
        waitForCount(news, 10);
        // The women's down jacket is a category good but not a new arrival.
        assertFalse(texts(news).contains("Women's down jacket"));
        // Cleared so that the later wait sees the top news filled in again by the refresh.
        today.getHotSearchDesc().setText("");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) news.getView().findViewById(R.id.swipeToLoadLayout);
        pull(swipe, 20, 420);
        // Checked right after the gesture, before any looper step, so no answer can have ended the
        // refresh yet.
        assertTrue(swipe.isRefreshing());
        waitFor("the refresh", () -> !swipe.isRefreshing());
        waitFor("the top news", () -> today.getHotSearchDesc().getText().length() > 0);
        // Still ten after the refresh: the answer replaces the list instead of adding to it.
        assertEquals(10, count(news));
    }

    @Test
    public void serverDownShowsTheErrorLayoutWhoseReloadLoadsAgain() throws Exception {
        // Down before launch, so the first requests fail.
        AppTesting.serverDown();
        MainActivity activity = AppTesting.launch();
        activity.findViewById(R.id.rbt_main_nine_nine).performClick();
        IndexNineNineFragment nineNine = page(activity, IndexNineNineFragment.class);
        waitFor("the list", () -> !nineNine.getChildFragmentManager().getFragments().isEmpty());
        // The 9.9 tab, at pager position 0, is the list that loads first.
        View tab = childPage(nineNine, NineNineListFragment.class, f -> f.getCategoryTag().equals("9.9")).getView();
        View error = tab.findViewById(R.id.linear_error_reload);
        waitFor("the error layout", error::isShown);
        // Up again before the click, so the reload's request succeeds.
        AppTesting.serverUp();
        error.findViewById(R.id.btn_error_reload).performClick();
        // The click shows the loading layout at once, before any looper step runs.
        assertTrue(tab.findViewById(R.id.linear_loading).isShown());
        waitFor("the goods", () -> shownTexts(tab).contains("Cotton socks, 5 pairs"));
        // Once goods arrive, both the error and the loading layouts are hidden.
        assertFalse(error.isShown());
        assertFalse(tab.findViewById(R.id.linear_loading).isShown());
    }

    @Test
    public void reachingTheEndAppendsPagesUntilTheTotal() throws Exception {
        TodayCategoryFragment women = category(AppTesting.startApp(), 1);
        waitForCount(women, 10);
        // Row 9 is the last of page one, so reaching it asks for page two; the total of 12 leaves
        // two goods to append.
        list(women).scrollToPosition(9);
        waitForCount(women, 12);
        list(women).scrollToPosition(11);
        waitFor("the last page", () -> texts(women).contains("Silk pillowcase"));
        // Reaching the end again asks for nothing more: the count stays at the total of 12.
        assertEquals(12, count(women));
    }

    @Test
    public void orderGroupReloadsFromPageOneInItsOrder() throws Exception {
        TodayCategoryFragment women = category(AppTesting.startApp(), 1);
        waitForCount(women, 10);
        // Stopped so that this test can take the port itself and answer a page-2 request late by
        // hand.
        AppTesting.serverDown();
        // Bound to loopback on the server's port with a backlog of 1, so the app's next request
        // connects here.
        try (ServerSocket held = new ServerSocket(GoodsServer.PORT, 1, InetAddress.getLoopbackAddress())) {
            // accept waits at most 10 s, so a request that never comes fails with
            // SocketTimeoutException instead of hanging.
            held.setSoTimeout(10000);
            list(women).scrollToPosition(9);
            // One looper step lets the scroll reach the end and send the page-2 request.
            waitFor("page 2 to be asked", () -> true);
            // Keeps the page-2 connection open without answering; closing the listener frees the
            // port for the real server.
            Socket late = held.accept();
            held.close();
            AppTesting.serverUp();
            // Price order reloads from page one while page 2 of the old order is still unanswered.
            women.getView().findViewById(R.id.rbt_order_by_price).performClick();
            list(women).scrollToPosition(0);
            // The first two goods with their prices, four texts, cheapest first.
            waitFor("the cheapest first", () -> texts(women).subList(0, 4).equals(
                    List.of("Cotton socks, 5 pairs", "¥9.90", "Hair clips, set of 6", "¥9.90")));
            // A late answer for the old order, total 12 with one good, written only after the new
            // order has loaded.
            late.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n{\"total\":12,\"goods\":[{\"title\":\"Late\"}]}".getBytes());
            late.shutdownOutput();
            // Drains the request until the app's side closes, so the answer is read before the
            // socket closes.
            late.getInputStream().readAllBytes();
            late.close();
        }
        // Real time for the request thread to parse the late answer and post its callback, which
        // the next step runs.
        Thread.sleep(300);
        waitFor("the late page 2 of the old order", () -> true);
        // Ten, the first page in price order: the late page of the old order was not appended.
        assertEquals(10, count(women));
    }

    @Test
    public void floatButtonFollowsTheScrollAndTakesTheListToTheTop() throws Exception {
        TodayCategoryFragment women = category(AppTesting.startApp(), 1);
        waitForCount(women, 10);
        // The float button and its parts are reached through static getters on
        // IndexTodayNewsFragment.
        View floatButton = IndexTodayNewsFragment.getFloatBtn();
        assertFalse(floatButton.isShown());
        RecyclerView grid = list(women);
        long time = SystemClock.uptimeMillis();
        View inner = grid.getChildAt(0);
        inner.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // Eight moves of 50 px, 100 ms apart, drag 400 px upward while the finger stays down.
        for (int i = 1; i <= 8; i++) {
            inner.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 100, MotionEvent.ACTION_MOVE, 100, 400 - i * 50, 0));
        }
        // While dragging, the number row shows the first visible position over the total 12, and
        // the to-top row stays hidden.
        assertTrue(IndexTodayNewsFragment.getFloatBtnNumLayout().isShown());
        assertTrue(women.getLayoutManager().findFirstVisibleItemPosition() > 0);
        assertEquals(String.valueOf(women.getLayoutManager().findFirstVisibleItemPosition()), IndexTodayNewsFragment.getCurrentNumText().getText().toString());
        assertEquals("12", IndexTodayNewsFragment.getTotalNumText().getText().toString());
        assertFalse(IndexTodayNewsFragment.getToTopLayout().isShown());
        // After the finger lifts and the list settles, the to-top row takes the number row's
        // place.
        inner.dispatchTouchEvent(MotionEvent.obtain(time, time + 2000, MotionEvent.ACTION_UP, 100, 0, 0));
        waitFor("the to-top row", () -> IndexTodayNewsFragment.getToTopLayout().isShown());
        assertFalse(IndexTodayNewsFragment.getFloatBtnNumLayout().isShown());
        // The click takes the list back to the top, where the first good shows again and the
        // button hides.
        floatButton.performClick();
        waitFor("the top", () -> texts(women).contains("Women's down jacket"));
        assertFalse(floatButton.isShown());
    }
}
