package com.dorrelor;

import java.io.File;

/**
 * Robolectric's stand-in for MyApplication: it gives the app the (empty) native library folder
 * that a device would, which SoLoader needs, then starts the app as usual.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        File libs = new File(getFilesDir(), "lib");
        libs.mkdirs();
        // This must come before super.onCreate(), since starting the app needs this folder.
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        super.onCreate();
    }
}
