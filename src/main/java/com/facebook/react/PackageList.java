package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;
import com.sc.share.RNSharePackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The autolinked package list: React Native's own package and the linked native libraries.
 */
public class PackageList {

    /**
     * The host is not used; the list is fixed.
     */
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public ArrayList<ReactPackage> getPackages() {
        // Tests expect exactly this order.
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage(),
                new RNSharePackage()));
    }
}
