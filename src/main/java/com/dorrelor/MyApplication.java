/*
 * Registers the app's own React package with the shell application and keeps the running instance
 * in a static field.
 */
package com.dorrelor;

import com.facebook.react.ReactPackage;
import com.dorrelor.base.ShellApplication;

import java.util.Collections;
import java.util.List;

public class MyApplication extends ShellApplication {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so getInstance already returns this instance while the
        // shell's startup runs.
        instance = this;
        super.onCreate();
    }

    @Override
    protected List<ReactPackage> getLibraryReactPackage() {
        return Collections.singletonList(new RNScanPackage());
    }
}
