/*
 * Activity delegate that delays starting the React app until a bundle has been preloaded, showing
 * a layout with a splash area meanwhile. loadApp swaps in load_bundle_layout, keeps its react-view
 * container and splash views, and asks BundleLoader to preload. On success, doLoadApp starts the
 * app through the parent's private ReactDelegate, obtained by reflection, and adds its root view
 * to the container at full size. If the delegate cannot be read, the app is not started; if the
 * container is missing, it starts but is not attached.
 */
package com.dorrelor.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactRootView;
import com.dorrelor.R;
import com.dorrelor.util.BundleLoader;

import java.lang.reflect.Field;

public class LoadReactActivityDelegate extends ReactActivityDelegate {

  private ViewGroup reactViewParent;
  private ViewGroup splashView;

  public LoadReactActivityDelegate(Activity activity, String mainComponentName) {
    super(activity, mainComponentName);
  }

  public LoadReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    super(activity, mainComponentName);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected ReactRootView createRootView() {
    return super.createRootView();
  }

  @Override
  protected void loadApp(final String appKey) {
    getPlainActivity().setContentView(R.layout.load_bundle_layout);
    reactViewParent = getPlainActivity().findViewById(R.id.rl_react_view);
    splashView = getPlainActivity().findViewById(R.id.rl_splash);
    BundleLoader.getInstance().preloadBundle(getContext(), new BundleLoader.onLoadBundleListener() {
      @Override
      public void onLoadBundleSuccess() {
        doLoadApp(appKey);
      }
    });
  }

  private void doLoadApp(String appKey){
    ReactDelegate mReactDelegate = getReactDelegate();
    if (mReactDelegate == null) {
      return;
    }
    // The root view is read only after loadApp, which is where the delegate sets it up.
    mReactDelegate.loadApp(appKey);
    ReactRootView mReactRootView = mReactDelegate.getReactRootView();
    if (reactViewParent == null) {
      return;
    }
    reactViewParent.addView(mReactRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT));
  }

  // 通过反射获取父类私有的 mReactDelegate
  private ReactDelegate getReactDelegate(){
    // Any reflection failure, such as the superclass having no field of that name, is swallowed
    // and yields null, which doLoadApp checks for.
    ReactDelegate reactDelegate = null;
    try{
      Field mReactDelegateField = ReactActivityDelegate.class.getDeclaredField("mReactDelegate");
      mReactDelegateField.setAccessible(true);
       reactDelegate = (ReactDelegate)mReactDelegateField.get(this);
    }catch (Exception e) {
    }
    return reactDelegate;
  }

}
