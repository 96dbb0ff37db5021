/*
 * Handles the personal page's actions through the host activity of the FragmentView: opening trade
 * and personal pages by code, clearing the cache folder, sharing a text and checking for a newer
 * version. Trade codes index a string array of full urls, while personal codes index page names
 * that HttpUtil.url turns into addresses; both open with an ACTION_VIEW intent. The update check
 * compares the server's versionCode with the installed one and offers the server's url for
 * download.
 */
package com.elrevan.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.format.Formatter;
import android.widget.Toast;

import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.presenter.fragment.contract.IndexPersonalPresenter;
import com.elrevan.shoppingguide.ui.fragment.view.FragmentView;
import com.elrevan.shoppingguide.util.HttpUtil;

import org.json.JSONObject;

import java.io.File;

public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private final FragmentView view;

    public IndexPersonalPresenterImpl(FragmentView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        view.getTopLogo().setImageResource(R.drawable.logo);
    }

    @Override
    public void toTradePage(int code) {
        String[] urls = view.getHostActivity().getResources().getStringArray(R.array.trade_page_urls);
        // Codes start at 30001, so code 30003 reads urls[2]. The array's order must follow the
        // codes, and a code outside that range throws.
        open(urls[code - 30001]);
    }

    @Override
    public void toPersonalPage(int code) {
        String[] pages = view.getHostActivity().getResources().getStringArray(R.array.personal_page_names);
        // Codes start at 20005, so code 20008 reads pages[3] and opens page/ followed by that
        // name.
        open(HttpUtil.url(view.getHostActivity(), "page/" + pages[code - 20005]));
    }

    private void open(String url) {
        // The link opens in whatever app handles ACTION_VIEW for it.
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void clearCache() {
        Activity activity = view.getHostActivity();
        // The cache folder itself stays; only what it holds is deleted.
        long freed = delete(activity.getCacheDir());
        // formatFileSize turns the byte count into readable text for the toast.
        Toast.makeText(activity, activity.getString(R.string.cache_cleared, Formatter.formatFileSize(activity, freed)), Toast.LENGTH_SHORT).show();
    }

    /** Deletes what the folder holds, and returns how many bytes that freed. */
    private long delete(File folder) {
        long freed = 0;
        File[] files = folder.listFiles();
        // listFiles gives null for a folder it can't read, and then nothing is counted.
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                // A sub folder is emptied first, because File.delete removes a folder only when it
                // is empty.
                freed += delete(files[i]);
            } else {
                // Sizes are added before the delete and whether or not it succeeds, so the count
                // is what was found.
                freed += files[i].length();
            }
            files[i].delete();
        }
        return freed;
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        // The chooser lets the user pick which app sends the text.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
    }

    @Override
    public void checkUpdate() {
        final Activity activity = view.getHostActivity();
        HttpUtil.get(activity, "version", new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                final String url = result.optString("url");
                // A missing versionCode reads as 0, so it never counts as newer.
                if (result.optInt("versionCode") > installedVersion(activity)) {
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.new_version, result.optString("versionName")))
                            .setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    open(url);
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(activity, R.string.latest_version, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(activity, R.string.check_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static int installedVersion(Activity activity) {
        try {
            // A package that isn't found reads as version 0, so any positive server versionCode
            // counts as newer.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
