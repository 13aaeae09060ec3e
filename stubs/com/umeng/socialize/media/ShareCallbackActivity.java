package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the Umeng share SDK (com.umeng.socialize is not served here). The share apps' callback; none of them is here, so it finishes at once. */
public class ShareCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
