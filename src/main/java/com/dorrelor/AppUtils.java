package com.dorrelor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppUtils {

    private AppUtils() {}

    /**
     * Whether the package manager knows the package; false for an unknown or empty name.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // getPackageInfo throws NameNotFoundException for an unknown package, so reaching the next
        // line means the package is installed.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
