/*
 * Abstract React Native application base that builds one host for the app, wrapped by Expo's host
 * wrapper. Subclasses steer it through the protected hooks: extra packages, bundle file path,
 * asset name, main module name and developer support. The anonymous host calls back into these
 * hooks when it needs each value. onCreate initializes SoLoader and then forwards create and
 * configuration events to Expo's lifecycle dispatcher.
 */
package com.dorrelor.base;

import android.app.Application;
import android.content.res.Configuration;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;

import expo.modules.ApplicationLifecycleDispatcher;
import expo.modules.ReactNativeHostWrapper;

import java.util.List;

public abstract class ShellApplication extends Application implements ReactApplication {

    protected String getJsMainModuleName() {
        return "index";
    }

  /**
   * Null, the default, adds nothing; a non-null list is appended after the autolinked packages.
   */
  protected List<ReactPackage> getLibraryReactPackage() {
        return null;

    }

  /**
   * Null by default, so the host falls back to the bundle asset named by getAssetName instead of a
   * file path.
   */
  protected String getJSBundle() {
      return null;
  }
    private final ReactNativeHost mReactNativeHost =
        new ReactNativeHostWrapper(this, new DefaultReactNativeHost(this) {
          @Override
          public boolean getUseDeveloperSupport() {
            return getDeveloperSupport();
          }

          @Override
          protected List<ReactPackage> getPackages() {

            // PackageList supplies the autolinked packages, and the subclass's extra list, if any,
            // is added after them.
            List<ReactPackage> packages = new PackageList(this).getPackages();
            //获取需要的library
            List<ReactPackage> reactPackages = getLibraryReactPackage();
            if (reactPackages != null){
              packages.addAll(reactPackages);
            }
            return packages;
          }

          //jsBundle路径设置
          @Override
          protected String getBundleAssetName() {
            return getAssetName();
          }

          @Override
          protected String getJSBundleFile() {
            return getJSBundle();
          }

          @Override
          protected String getJSMainModuleName() {
                return getJsMainModuleName();
            }

          @Override
          protected boolean isNewArchEnabled() {
            // The old architecture and the Hermes engine are fixed here rather than exposed as
            // hooks.
            return false;
          }
          @Override
          protected Boolean isHermesEnabled() {
            return true;
          }
        });

    protected String getAssetName() {
        return "index.android.bundle";
    }

    public boolean getDeveloperSupport() {
        return true;
    }

    @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // SoLoader is initialized before Expo modules receive the create event, so native libraries
    // can be loaded from then on.
    SoLoader.init(this, /* native exopackage */ false);
    ApplicationLifecycleDispatcher.onApplicationCreate(this);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig);
  }
}
