/*
 * Checks the Me tab of the main screen under Robolectric: each test starts the app, opens the tab,
 * clicks a row and reads what comes out, whether an intent the activity started, a toast, a dialog
 * or the cache folder. Started intents are taken off the shadow activity's queue one at a time, so
 * each click is matched with the intent it caused. The update test turns the local test server off
 * and on through AppTesting, whose server state outlives a single test.
 */
package com.elrevan.shoppingguide;

import static com.elrevan.shoppingguide.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.Formatter;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest {

    private MainActivity activity;

    /**
     * Runs after every test, so a test that called serverDown, as the update test does, leaves the
     * server up for the tests run after it.
     */
    @After
    public void serverBackUp() throws Exception {
        AppTesting.serverUp();
    }

    private void openMe() {
        activity.findViewById(R.id.rbt_main_personal).performClick();
        // The condition is always true, so this call cannot fail on it.
        waitFor("the page", () -> true);
    }

    /**
     * Clicks the row and takes the next started intent off the shadow's queue, or null when none
     * was started; taking it off means the next tap sees only its own intent.
     */
    private Intent tap(int row) {
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void logoAndRowsOpenTheirTradeAndServerPages() throws Exception {
        activity = AppTesting.startApp();
        openMe();
        assertNotNull(((ImageView) activity.findViewById(R.id.image_personal_top_logo)).getDrawable());
        // The order and cart rows open the trade site's mobile pages, while the about and foot
        // rows open pages of the local test server.
        Intent orders = tap(R.id.linear_to_myorder);
        assertEquals(Intent.ACTION_VIEW, orders.getAction());
        assertEquals("http://h5.m.taobao.com/mlapp/olist.html", orders.getDataString());
        assertEquals("http://h5.m.taobao.com/mlapp/cart.html", tap(R.id.linear_to_mycar).getDataString());
        Intent about = tap(R.id.linear_personal_about_us);
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals("http://127.0.0.1:8765/page/about", about.getDataString());
        assertEquals("http://127.0.0.1:8765/page/foot", tap(R.id.linear_personal_foot).getDataString());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderAndSaysHowMuch() throws Exception {
        activity = AppTesting.startApp();
        openMe();
        File folder = new File(activity.getCacheDir(), "pages");
        folder.mkdirs();
        // 3000 bytes sit in a subfolder and 2000 at the top, so the expected 5000 shows the size
        // is summed through subfolders, and the empty listing shows the subfolder itself is
        // removed as well.
        Files.write(new File(folder, "a.html").toPath(), new byte[3000]);
        Files.write(new File(activity.getCacheDir(), "b.png").toPath(), new byte[2000]);
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertEquals(0, activity.getCacheDir().list().length);
        // The size is formatted with the platform Formatter for this context, as the toast is
        // expected to show it.
        assertEquals("Cleared " + Formatter.formatFileSize(activity, 5000) + " of cache", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheShareTextThroughAChooser() throws Exception {
        activity = AppTesting.startApp();
        openMe();
        Intent chooser = tap(R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as EXTRA_INTENT; it is not started itself.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkUpdateOffersANewerVersionElseSaysLatestOrFailed() throws Exception {
        activity = AppTesting.startApp();
        openMe();
        activity.findViewById(R.id.linear_personal_update).performClick();
        waitFor("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The local server first reports version 1.1 as newer than the installed app.
        assertEquals("New version 1.1", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download intent is started only after the click is handled, so the test waits until
        // one is queued before taking it.
        waitFor("the download", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:8765/download/shoppingguide-1.1.apk", download.getDataString());

        // Raising the installed versionCode to 2 makes the same server answer no longer count as
        // newer, so the second check ends in a toast, not a dialog.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        activity.findViewById(R.id.linear_personal_update).performClick();
        waitFor("the latest", () -> "Already the latest version".equals(ShadowToast.getTextOfLatestToast()));

        // With the server down, the third check fails.
        AppTesting.serverDown();
        activity.findViewById(R.id.linear_personal_update).performClick();
        waitFor("the failure", () -> "Check failed".equals(ShadowToast.getTextOfLatestToast()));
        // Still the first dialog, so neither the up-to-date check nor the failed one opened
        // another.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
