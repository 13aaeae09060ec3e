package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's Tencent (not served here): keeps whether the user granted the SDK's
 * privacy permission.
 */
public class Tencent {
    private static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
