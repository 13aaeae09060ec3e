package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the Umeng share SDK (com.umeng.socialize is not served here). One per app. */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Shares here end when the platform's app takes the intent (see ShareAction), so no share
     * waits for a result that comes this way.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        synchronized (UMShareAPI.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
