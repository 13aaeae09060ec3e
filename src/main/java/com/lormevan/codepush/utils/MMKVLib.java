/*
 * Initializes MMKV at most once per process, tracking it with a static flag, and prints the root
 * directory MMKV returns.
 */
package com.lormevan.codepush.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class MMKVLib {
    /**
     * MMKV must be initialized before any store is opened, such as those RNMMKVHelper opens.
     */
    private static boolean isInitialized = false;

    public static void initialize(Context context) {
        if (!isInitialized) {
            String rootDir = MMKV.initialize(context);
            System.out.println("MMKV root: " + rootDir);
            isInitialized = true;
        }
    }

    public static boolean isInitialized() {
        return isInitialized;
    }
}
