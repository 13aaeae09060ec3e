package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the Umeng share SDK (com.umeng.socialize is not served here). WeChat's share callback; WeChat is not here, so it finishes at once. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
