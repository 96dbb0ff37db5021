/*
 * Keeps at most one GoodsServer in a static field shared by every test in the JVM; serverUp starts
 * it and serverDown stops it, each doing nothing when already in that state. waitFor advances
 * Robolectric's main looper in 50 ms steps so that callbacks the app's request threads post get
 * run, with a real-time limit. page and childPage pick fragments by class from a fragment manager,
 * and shownTexts collects the visible text of a view tree.
 */
package com.elrevan.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.shoppingguide.ui.activity.MainActivity;

import goodsserver.GoodsServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Runs the goods server stand-in in-process and waits for the app's answers from it. */
public final class AppTesting {

    /**
     * Null means down; serverUp and serverDown keep it that way, so calling either twice is
     * harmless.
     */
    private static GoodsServer server;

    private AppTesting() {
    }

    public static void serverUp() throws IOException {
        if (server == null) {
            // Listens on the fixed GoodsServer.PORT, which tests also bind themselves to hold the
            // port, and serves the goods in a file resolved against the working directory.
            server = new GoodsServer(GoodsServer.PORT, Path.of("stubs/server/goods.txt"));
        }
    }

    public static void serverDown() {
        if (server != null) {
            server.stop();
            // Clearing the field lets the next serverUp start a new server.
            server = null;
        }
    }

    /**
     * The server starts before the activity, so the first requests find it; launch alone is for
     * tests that want it down.
     */
    public static MainActivity startApp() throws IOException {
        serverUp();
        return launch();
    }

    public static MainActivity launch() {
        // setup runs create, start, postCreate, resume and visible, so the pages are attached and
        // laid out on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, while the app's requests are answered. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // A wall-clock limit of 10 s, because the request threads answer in real time that idling
        // the looper does not advance.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Moves the looper's clock 50 ms ahead and runs everything due, including posted
            // answers and delayed animation steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Checked only after a step, so () -> true is a plain 50 ms idle, which several tests
            // use.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop.
                fail("timed out waiting for " + what);
            }
            try {
                // Real sleep gives the request threads time to run between looper steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** MainActivity's index page of the given type. */
    public static <T extends Fragment> T page(Activity activity, Class<T> type) {
        // The first fragment of the type in the activity's fragment manager wins.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The child page of the given type that the predicate picks, once it has its view. */
    public static <T extends Fragment> T childPage(Fragment parent, Class<T> type, Predicate<T> which) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            // Fragments without a view yet are skipped, so the caller can use getView(); the
            // predicate only sees fragments of the type.
            if (type.isInstance(fragment) && fragment.getView() != null && which.test(type.cast(fragment))) {
                return type.cast(fragment);
            }
        }
        // Callers that poll catch this AssertionError as "not there yet".
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        // isShown needs this view and every ancestor visible and attached, so texts under a GONE
        // parent are left out, as are empty texts.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        // Depth first in child index order, which gives the layout order of the texts.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
