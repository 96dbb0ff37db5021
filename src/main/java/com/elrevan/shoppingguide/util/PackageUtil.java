/*
 * Tells whether a package is installed by asking the PackageManager of the activity BaseFragment
 * last stored.
 */
package com.elrevan.shoppingguide.util;

import android.content.pm.PackageManager;

import com.elrevan.shoppingguide.ui.fragment.base.BaseFragment;

public class PackageUtil {

    /**
     * Asks the app's PackageManager whether the package is installed.
     */
    public static boolean isPackageInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException for an unknown package, which becomes false;
        // flags 0 ask for no extra details.
        try {
            BaseFragment.activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
