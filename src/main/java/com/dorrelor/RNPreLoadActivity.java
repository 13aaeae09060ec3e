/*
 * Picks where the business JS bundle is loaded from, starts React Native if it has not started,
 * and then opens MainActivity. onCreate calls loadBundle, which sets isFirstLoad from whether a
 * bundle file exists in the app's files directory and then calls createContext. If the instance
 * manager has already begun creating its context, createContext redirects at once. Otherwise it
 * registers a listener that loads the bundle from assets or from the file once the context is
 * ready, redirects, and then removes itself, so a later context rebuild does not load and redirect
 * again.
 */
package com.dorrelor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.soloader.SoLoader;

import java.io.File;

public class RNPreLoadActivity extends AppCompatActivity {

    /**
     * Written by loadBundle before createContext and read later inside the context listener; true
     * means no bundle file was found, so the assets copy is used.
     */
    private boolean isFirstLoad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBundle();
    }

    /**
     * finish() takes this loader off the back stack, so Back from MainActivity does not return to
     * it.
     */
    private void redirectToRNPage() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 沙盒中没有android.business.bundle时视为第一次加载（从assets加载），否则加载沙盒中的文件
     */
    private void loadBundle() {
        // Built from the parent of getFilesDir plus "/files", which names the same file that
        // onContextInitializedFile builds from getFilesDir directly; the two paths must be changed
        // together or the existence check and the load will disagree.
        String filePath = getFilesDir().getParent() + "/files/bundles/taroDemo" + "/android.business.bundle";
        File file = new File(filePath);
        if (file.exists()) {
            isFirstLoad = false;
        } else {
            isFirstLoad = true;
        }

        // Any exception while starting React Native is only printed, and this activity then stays
        // open without redirecting.
        try {
            createContext();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void createContext() {
        SoLoader.init(this, false);
        final ReactInstanceManager reactInstanceManager =
                ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        // When creation has already begun, for example on a second launch of this activity in the
        // same process, no bundle is loaded here and the user goes straight to MainActivity.
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            Log.e("RNN", "Loading rn环境未加载");
            reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    Log.e("RNN", "Loading rn环境加载完成");
                    //判断是否是第一次加载bundle
                    if (isFirstLoad) {
                        //从assets加载bundle
                        onContextInitializedAssets();
                    }else {
                        //从沙盒文件加载bundle
                        onContextInitializedFile();
                    }
                    // Runs right after the load call returns; both load methods catch their own
                    // exceptions, so a failed load still opens MainActivity.
                    redirectToRNPage();
                    reactInstanceManager.removeReactInstanceEventListener(this);
                }
            });
            // Creation runs in the background; the listener registered above is what continues the
            // flow.
            reactInstanceManager.createReactContextInBackground();
        }else {
            Log.e("RNN", "Loading rn环境已加载");
            redirectToRNPage();
        }

    }

    private void onContextInitializedFile() {
        File mFile = new File(getApplicationContext().getFilesDir() + File.separator + "bundles/taroDemo" + File.separator + "android.business.bundle");
        Log.e("RNN", mFile.getAbsolutePath());
        loadBundleFromFile(mFile.getAbsolutePath());
    }

    private void onContextInitializedAssets() {
        loadBundleFromAssets("bundle/android.business.bundle");
    }

    /**
     * 加载 assets 中的 bundle
     * @param bundleName bundle在assets中的路径
     */
    private void loadBundleFromAssets(String bundleName){
        String mUrl = "assets://" + bundleName;
        Log.e("RNN", "wk loadScriptFromAsset:" + mUrl);
        try {
            ReactContext ctx =
                    ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            // Called from onReactContextInitialized, when a current context is expected; any
            // exception, including one from a null context, is printed and ignored.
            ctx.getCatalystInstance().loadScriptFromAssets(ctx.getAssets(), mUrl, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载 file 中的 bundle
     * @param bundleName bundle文件路径
     */
    private void loadBundleFromFile(String bundleName){
        Log.e("RNN", "wk loadScriptFromFile:" + bundleName);
        try {
            ReactContext ctx =
                    ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            // The same path is passed as both the file to read and its source URL.
            ctx.getCatalystInstance().loadScriptFromFile(bundleName, bundleName, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                event.getAction();
        }
        return super.onKeyDown(keyCode, event);
    }
}
