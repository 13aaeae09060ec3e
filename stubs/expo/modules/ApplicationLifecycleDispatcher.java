package expo.modules;

import android.app.Application;
import android.content.res.Configuration;

/**
 * Stand-in for Expo's ApplicationLifecycleDispatcher (Expo is not served here). It hands the
 * application's lifecycle to Expo modules; this app links none, so there is no one to call.
 */
public class ApplicationLifecycleDispatcher {

    private ApplicationLifecycleDispatcher() {}

    public static void onApplicationCreate(Application application) {
        // No Expo modules are linked.
    }

    public static void onConfigurationChanged(Application application, Configuration newConfig) {
        // No Expo modules are linked.
    }
}
