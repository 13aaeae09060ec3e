/*
 * Registers this app's native pieces with React Native. createNativeModules exposes ScanModule,
 * which JS finds as "taroModule", and createViewManagers supplies the scan view manager and the
 * image view manager. Each call builds new instances for the context it is given.
 */
package com.dorrelor;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dorrelor.ScanComponent.ScanViewManager;
import com.dorrelor.view.StarImageViewManager;

import java.util.ArrayList;
import java.util.List;

public class RNScanPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ScanModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new ScanViewManager());
        viewManagers.add(new StarImageViewManager());
        return viewManagers;
    }

}
