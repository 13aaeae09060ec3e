/*
 * A scanner view for React Native. It inflates the scan layout, centres a 240 dp frame, opens the
 * camera onto a SurfaceView, and runs ZXing's MultiFormatReader over each preview frame until one
 * yields text. That text goes to JS as an "onScanReslut" event with a "scanResult" field, and a
 * picture picked from the gallery is decoded the same way. Scanning starts only when onStart is
 * called, and host lifecycle events reopen or release the camera through onResume, onPause and
 * onDestroy. The camera, the scanning flag and the torch state are shared by the click handlers,
 * the preview callback and those hooks.
 */
package com.dorrelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * 扫描界面的视图。
 * </p>
 */
public class ScanView extends LinearLayout {
    /**
     * Request code for the gallery pick; photoListener ignores results that carry any other code.
     */
    public static final int REQUEST_CODE_PHOTO = 4371;
    public static final String SCAN_RESULT = "scanResult";
    private static final String TAG = "DefinedActivity";

    private ImageView backBtn;
    private ImageView flushBtn;
    private FrameLayout frameLayout;
    private ImageView imgBtn;
    /**
     * Screen size in pixels, used only to centre the scan frame.
     */
    int mScreenHeight;
    int mScreenWidth;
    /**
     * Side of the scan frame in dp; init converts it to pixels with the display density.
     */
    final int SCAN_FRAME_SIZE = 240;
    private Context context;
    private ThemedReactContext themedReactContext;
    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * Written by onStart, onStop and the preview callback and read by that callback; volatile so
     * each of them sees the latest write.
     */
    private volatile boolean scanning;
    /**
     * Records across a pause whether a camera was open, so onResume restarts only a scan that was
     * running.
     */
    private boolean resumeScan;
    /**
     * Torch state, kept while the camera is closed; applyLight puts it back on each newly opened
     * camera.
     */
    private boolean lightOn;

    public ScanView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    /**
     * Leaves context and themedReactContext unset, so init registers no lifecycle or
     * activity-result listener.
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
        // Both fields are set before init, which registers the listeners only when
        // themedReactContext is non-null; moving these assignments after init would skip that
        // registration.
        this.context = context;
        this.themedReactContext = themedReactContext;
        init(context);
    }

    /**
     * Finishing the host relies on context being an Activity.
     */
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
                // The picked image comes back through photoListener, registered on the application
                // context.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PHOTO);
            }
        });
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_scan, this, true);
        surfaceView = findViewById(R.id.surfaceView);
        frameLayout = findViewById(R.id.rim);
        backBtn = findViewById(R.id.back_img);
        imgBtn = findViewById(R.id.img_btn);
        flushBtn = findViewById(R.id.flush_btn);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        // For example, density 3.0 gives 720 px; on a 1080 x 2340 screen the margins become 180
        // and 810, which centres the frame on the whole display rather than on this view.
        int frameSize = (int) (SCAN_FRAME_SIZE * metrics.density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(frameSize, frameSize);
        params.leftMargin = (mScreenWidth - frameSize) / 2;
        params.topMargin = (mScreenHeight - frameSize) / 2;
        frameLayout.setLayoutParams(params);

        setBackOperation();
        setPictureScanOperation();
        setFlashOperation();
        if (themedReactContext != null) {
            themedReactContext.addLifecycleEventListener(lifecycleListener);
            // Activity results reach the application context, not the themed one.
            themedReactContext.getReactApplicationContext().addActivityEventListener(photoListener);
        }
    }

    private void setFlashOperation() {
        flushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLight();
            }
        });
    }

    /**
     * Runs on host destroy: it stops scanning, then unregisters both listeners from the same
     * contexts init used, so it needs themedReactContext to be set.
     */
    protected void onDestroy() {
        onStop();
        themedReactContext.removeLifecycleEventListener(lifecycleListener);
        themedReactContext.getReactApplicationContext().removeActivityEventListener(photoListener);
    }

    protected void onPause() {
        // Must be read before onStop, which sets camera to null.
        resumeScan = camera != null;
        onStop();
    }

    protected void onResume() {
        if (resumeScan) {
            onStart();
        }
    }

    /**
     * Opens the camera on the surface and scans its preview frames until one code is read.
     */
    public void onStart() {
        // When a camera is already open, only the flag is set, so decoding resumes on the running
        // preview.
        if (camera == null) {
            try {
                // A failure here or while attaching the surface releases whatever was opened and
                // returns with scanning left off.
                camera = Camera.open();
                camera.setPreviewDisplay(surfaceView.getHolder());
            } catch (Exception e) {
                Log.e(TAG, "camera", e);
                releaseCamera();
                return;
            }
            // The torch state is applied before the preview starts, so a light left on survives a
            // pause.
            applyLight();
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
        }
        scanning = true;
    }

    public void onStop() {
        scanning = false;
        releaseCamera();
    }

    public void switchLight() {
        // Works with no camera open: the icon changes now, and the mode is applied when the camera
        // next opens.
        lightOn = !lightOn;
        applyLight();
    }

    private void applyLight() {
        flushBtn.setImageResource(lightOn ? R.drawable.flashlight_on : R.drawable.flashlight_off);
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame reaches the decoder during teardown.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            // Drops frames that arrive after a result or after onStop.
            if (!scanning || data == null) {
                return;
            }
            Camera.Size size = cam.getParameters().getPreviewSize();
            // The crop covers the whole frame from 0,0, so a code anywhere in the preview is read,
            // not only inside the drawn frame; the luminance source reads the leading Y plane of
            // the preview bytes.
            String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false));
            if (text != null) {
                // Cleared before sending so later frames cannot send duplicates; decoding stays
                // off until onStart is called again.
                scanning = false;
                sendResult(text);
            }
        }
    };

    private final LifecycleEventListener lifecycleListener = new LifecycleEventListener() {
        @Override
        public void onHostResume() {
            onResume();
        }

        @Override
        public void onHostPause() {
            onPause();
        }

        @Override
        public void onHostDestroy() {
            onDestroy();
        }
    };

    /** The picture chosen through img_btn is read like a preview frame. */
    private final ActivityEventListener photoListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // Ignores other request codes, a cancelled pick and an empty result.
            if (requestCode != REQUEST_CODE_PHOTO || resultCode != Activity.RESULT_OK
                    || data == null || data.getData() == null) {
                return;
            }
            try (InputStream in = getContext().getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return;
                }
                // The whole bitmap is decoded at full size, so a 1000 x 800 picture needs 800,000
                // ints.
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                // Unlike the preview path, this leaves scanning untouched, so a camera scan keeps
                // running after a photo result.
                String text = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
                if (text != null) {
                    sendResult(text);
                }
            } catch (IOException e) {
                Log.e(TAG, "photo", e);
            }
        }
    };

    /**
     * Each call builds a new reader; HybridBinarizer turns the luminance into black and white, and
     * null means no code was found.
     */
    private static String decode(LuminanceSource source) {
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    private void sendResult(String text) {
        WritableMap event = Arguments.createMap();
        event.putString(SCAN_RESULT, text);
        // Targets this view by its React tag from getId(); the event name, spelled as here, must
        // match what the JS side listens for.
        themedReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onScanReslut", event);
    }

}
