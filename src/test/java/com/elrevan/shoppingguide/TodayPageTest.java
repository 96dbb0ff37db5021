/*
 * Checks the Today page of the main screen. Its tab strip and popup grid both list the categories
 * from the local test server, its search row opens GoodsSearchActivity, and a server that is down
 * at launch brings up an error layout whose reload button fetches the tabs again. The today helper
 * waits until the view pager has an adapter, so tests that use it read the tabs only after they
 * are built. Tests that stop the server rely on the @After method to start it again.
 */
package com.elrevan.shoppingguide;

import static com.elrevan.shoppingguide.AppTesting.page;
import static com.elrevan.shoppingguide.AppTesting.shownTexts;
import static com.elrevan.shoppingguide.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.ui.activity.GoodsSearchActivity;
import com.elrevan.shoppingguide.ui.activity.MainActivity;
import com.elrevan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TodayPageTest {

    /**
     * Expected titles in order, shared by the tab strip and the popup grid.
     */
    private static final List<String> TITLES = List.of("Today's new", "Women", "Men", "Home", "Food");

    @After
    public void serverBackUp() throws Exception {
        AppTesting.serverUp();
    }

    private static IndexTodayNewsFragment today(MainActivity activity) {
        IndexTodayNewsFragment today = page(activity, IndexTodayNewsFragment.class);
        waitFor("the tabs", () -> today.getViewPager().getAdapter() != null);
        return today;
    }

    @Test
    public void pageShowsTitleHotSearchAndTheServersCategoryTabs() throws Exception {
        IndexTodayNewsFragment today = today(AppTesting.startApp());
        assertEquals(TITLES, shownTexts(today.getTabLayout()));
        // The hot search words arrive apart from the tabs, so they get their own wait.
        waitFor("the hot words", () -> today.getHotSearchDesc().getText().toString().equals("Hot: down jacket wool scarf snacks"));
        assertTrue(today.getTitleLogo().getDrawable() != null && today.getTitleLogo().isShown());
    }

    @Test
    public void popupPickMovesThePagerAndBackOrTheCloseAreaShutsIt() throws Exception {
        MainActivity activity = AppTesting.startApp();
        IndexTodayNewsFragment today = today(activity);
        View popup = activity.findViewById(R.id.layout_today_pop);
        View deploy = activity.findViewById(R.id.linear_today_deploy);
        deploy.performClick();
        assertTrue(popup.isShown());
        GridView grid = today.getDeployGrid();
        waitFor("the grid", () -> grid.getChildCount() == TITLES.size());
        assertEquals(TITLES, shownTexts(grid));
        // Position 3 with id 3 picks "Home", the fourth title.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals(3, today.getViewPager().getCurrentItem());
        // Child 0 of the tab layout is the strip of tabs, so this checks that the fourth tab
        // became selected along with the pager page.
        assertTrue(((ViewGroup) today.getTabLayout().getChildAt(0)).getChildAt(3).isSelected());
        waitFor("the popup to close", () -> !popup.isShown());

        deploy.performClick();
        assertTrue(popup.isShown());
        // Back while the popup is open is consumed by the activity and closes the popup instead of
        // finishing the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor("back to close the popup", () -> !popup.isShown());
        assertFalse(activity.isFinishing());

        deploy.performClick();
        activity.findViewById(R.id.view_pop_close).performClick();
        waitFor("the close area to close the popup", () -> !popup.isShown());
    }

    @Test
    public void searchShowsMatchesAndAnEmptyKeywordSendsNothing() throws Exception {
        MainActivity activity = AppTesting.startApp();
        today(activity);
        activity.findViewById(R.id.linear_title_today_search).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), started.getComponent().getClassName());
        GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class, started).setup().get();
        EditText keyword = (EditText) search.findViewById(R.id.edit_search_keyword);
        View button = search.findViewById(R.id.btn_search);
        View grid = search.findViewById(R.id.recycler_search_goods);

        keyword.setText("SOCKS");
        button.performClick();
        // The upper-case keyword still finds both kinds of socks, so matching ignores case; the
        // grid lists each match's name, then its price.
        waitFor("the matches", () -> shownTexts(grid).equals(List.of("Cotton socks, 5 pairs", "¥9.90", "Sports socks, 3 pairs", "¥9.90")));

        keyword.setText("umbrella");
        button.performClick();
        TextView empty = (TextView) search.findViewById(R.id.tv_search_empty);
        waitFor("no match", empty::isShown);
        assertEquals("No goods match \"umbrella\"", empty.getText().toString());

        // A keyword of spaces counts as empty. The server is down, so any request sent for it
        // could not succeed, and the waits and the pause give such a request time to report before
        // the toast is read. The toast must still be the keyword prompt.
        AppTesting.serverDown();
        keyword.setText("  ");
        button.performClick();
        waitFor("a while", () -> true);
        Thread.sleep(300);
        waitFor("a while", () -> true);
        assertEquals("Please enter a keyword", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDownShowsTheErrorLayoutWhoseReloadLoadsTheTabs() throws Exception {
        AppTesting.serverDown();
        // The server is already down when the app starts, so the first category load fails.
        MainActivity activity = AppTesting.launch();
        IndexTodayNewsFragment today = page(activity, IndexTodayNewsFragment.class);
        waitFor("the error layout", () -> today.getErrorReloadLayout().isShown());
        // Bringing the server back before the reload is what lets the retry fill the tabs and hide
        // the error layout.
        AppTesting.serverUp();
        activity.findViewById(R.id.btn_error_reload).performClick();
        waitFor("the tabs", () -> shownTexts(today.getTabLayout()).equals(TITLES));
        assertFalse(today.getErrorReloadLayout().isShown());
        waitFor("the hot words", () -> today.getHotSearchDesc().getText().length() > 0);
    }
}
