/*
 * Compares dotted numeric version strings segment by segment and returns 1, 0 or -1.
 */
package com.lormevan.codepush.utils;

import android.text.TextUtils;

public class CompareUtils {
    /**
     * @param current 当前版本
     * @param target  目标版本
     * @return 0：代表版本一致 1：代表当前大于目标 -1：代表当前小于目标
     */
    public static int compareVersion(String current, String target) {
        // TextUtils.isEmpty treats null as empty, so null and "" compare equal and either ranks
        // below any non-empty version.
        if (TextUtils.isEmpty(current) && TextUtils.isEmpty(target)) {
            return 0;
        }

        if (TextUtils.isEmpty(current) && !TextUtils.isEmpty(target)) {
            return -1;
        }

        if (!TextUtils.isEmpty(current) && TextUtils.isEmpty(target)) {
            return 1;
        }

        // Splits on a literal dot; a non-numeric segment such as the a in "1.a" makes
        // Integer.parseInt throw NumberFormatException.
        String[] currentSpliters = current.split("\\.");
        String[] targetSpliters = target.split("\\.");

        // Only the segments both versions have are compared numerically.
        int minLen = currentSpliters.length > targetSpliters.length ? targetSpliters.length : currentSpliters.length;
        // Numeric, not textual: "1.2" against "1.10" compares 2 with 10 and returns -1.
        for (int i = 0; i < minLen; i++) {
            int currentNum = Integer.parseInt(currentSpliters[i]);
            int targetNum = Integer.parseInt(targetSpliters[i]);
            if (currentNum > targetNum) {
                return 1;
            } else if (currentNum < targetNum) {
                return -1;
            } else {
                continue;
            }
        }

        // All shared segments equal, so the longer version wins: "1.2.0" against "1.2" returns 1,
        // meaning trailing zeros still count.
        if (currentSpliters.length > targetSpliters.length) {
            return 1;
        } else if (currentSpliters.length < targetSpliters.length) {
            return -1;
        } else {
            return 0;
        }
    }
}
