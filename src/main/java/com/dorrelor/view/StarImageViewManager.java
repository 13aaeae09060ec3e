/*
 * Gives React Native a plain ImageView under the JS name StarImageView; its only prop, src, goes
 * straight to Glide.
 */
package com.dorrelor.view;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * An ImageView for JS as StarImageView; Glide loads its src, a URL or a file path.
 */
public class StarImageViewManager extends SimpleViewManager<ImageView> {

    @NonNull
    @Override
    public String getName() {
        return "StarImageView";
    }

    @NonNull
    @Override
    protected ImageView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new ImageView(reactContext);
    }

    @ReactProp(name = "src")
    public void setSrc(ImageView view, @Nullable String src) {
        // The request is bound to the view, so Glide ties it to the view's lifecycle, and a new
        // src replaces the load already running into that view.
        Glide.with(view).load(src).into(view);
    }
}
