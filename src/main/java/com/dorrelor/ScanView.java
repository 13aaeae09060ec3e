package com.dorrelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.react.uimanager.ThemedReactContext;

/**
 * <p>
 * 扫描界面的视图。
 * </p>
 */
public class ScanView extends LinearLayout {
    /**
     * Request code for the image picker result; the host activity's onActivityResult must check
     * this same value.
     */
    public static final int REQUEST_CODE_PHOTO = 4371;
    public static final String SCAN_RESULT = "scanResult";
    private static final String TAG = "DefinedActivity";

    private ImageView backBtn;
    private ImageView flushBtn;
    private FrameLayout frameLayout;
    private ImageView imgBtn;
    int mScreenHeight;
    int mScreenWidth;
    /**
     * Scan frame edge length of 240 units.
     */
    final int SCAN_FRAME_SIZE = 240;
    private Context context;
    private ThemedReactContext themedReactContext;

    public ScanView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    /**
     * This and the two constructors below leave context null, so button listeners would throw when
     * cast to Activity.
     */
    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public ScanView(Context context, ThemedReactContext themedReactContext) {
        super(context);
        this.context = context;
        this.themedReactContext = themedReactContext;
        init(context);
    }

    private void setBackOperation() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    private void setPictureScanOperation() {
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system picker limited to images on external storage.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PHOTO);
            }
        });
    }

    private void init(Context context) {
    }

    private void setFlashOperation() {
    }

    protected void onDestroy() {
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    public void onStart() {
    }

    protected void onStop() {
    }

    public void switchLight() {
    }

}
