/*
 * get builds the address from the server_url string, starts a new thread for each call that reads
 * the whole body as UTF-8 and parses it as one JSONObject, then posts a single step onto the main
 * looper that calls onSuccess with the object, or onFailure when an I/O or JSON error left it
 * null. Calls share no state and are neither retried nor queued; each has its own thread and
 * connection.
 */
package com.elrevan.shoppingguide.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app514386.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the goods server on a background thread and hands its JSON answer back on the main thread,
 * unless the activity that asked has been destroyed by then.
 */
public class HttpUtil {

    /**
     * Both methods run on the main thread, and at most one of them is called for each get.
     */
    public interface Callback {
        void onSuccess(JSONObject result);

        void onFailure();
    }

    /** The address of a path on the goods server, which the server_url setting names. */
    public static String url(Context context, String path) {
        // No slash is added between them: server_url "S/" and path "p" give "S/p", so the setting
        // or the path has to supply it.
        return context.getString(R.string.server_url) + path;
    }

    public static void get(final Context context, String path, final Callback callback) {
        final String address = url(context, path);
        // Bound to the main looper whichever thread called get, so the callbacks always run on the
        // main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    // Five seconds each for connecting and for reading, so a stalled server ends
                    // as onFailure instead of blocking the thread for good.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // getInputStream throws an IOException for an HTTP error status such as 404 or
                    // 500, so those end as onFailure too; finally disconnects even when reading or
                    // parsing throws.
                    try (InputStream in = connection.getInputStream()) {
                        // The body has to be one JSON object; an empty body or a top-level array
                        // throws JSONException.
                        result = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException | JSONException e) {
                    LogUtil.log("HttpUtil", address + " failed: " + e);
                }
                // result is assigned twice, so it is not effectively final; this copy is what the
                // inner Runnable can capture.
                final JSONObject answer = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A destroyed Activity gets neither callback, so callers need no check of
                        // their own; any other Context, such as the application, always gets one.
                        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                            return;
                        }
                        if (answer != null) {
                            callback.onSuccess(answer);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }).start();
    }
}
