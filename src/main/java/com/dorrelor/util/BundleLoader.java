/*
 * Calls the listener on the UI thread once the host's ReactInstanceManager has a current context:
 * at once if a context already exists, otherwise after a one-shot event listener fires, starting
 * context creation if nothing has started it yet.
 */
package com.dorrelor.util;

import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * Tells when React Native's context exists, so the business bundle loaded into it can run.
 */
public class BundleLoader {

    private static final BundleLoader INSTANCE = new BundleLoader();

    public interface onLoadBundleListener {
        void onLoadBundleSuccess();
    }

    public static BundleLoader getInstance() {
        return INSTANCE;
    }

    public void preloadBundle(Context context, final onLoadBundleListener listener) {
        final ReactInstanceManager manager = ((ReactApplication) context.getApplicationContext())
                .getReactNativeHost().getReactInstanceManager();
        if (manager.getCurrentReactContext() != null) {
            onMainThread(listener);
            return;
        }
        // The listener is added before creation is started, so a context that finishes quickly
        // can't be missed.
        manager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext reactContext) {
                // Removed before calling back, so this listener fires only once even if the
                // manager initializes a context again later.
                manager.removeReactInstanceEventListener(this);
                onMainThread(listener);
            }
        });
        // Doesn't start creation a second time when another caller has already begun; the listener
        // added above still fires when that run completes.
        if (!manager.hasStartedCreatingInitialContext()) {
            manager.createReactContextInBackground();
        }
    }

    private static void onMainThread(final onLoadBundleListener listener) {
        if (UiThreadUtil.isOnUiThread()) {
            listener.onLoadBundleSuccess();
        } else {
            UiThreadUtil.runOnUiThread(listener::onLoadBundleSuccess);
        }
    }
}
