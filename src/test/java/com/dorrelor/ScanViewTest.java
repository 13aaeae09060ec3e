/*
 * Drives a ScanView made by ScanViewManager inside a resumed Robolectric activity. Tests send
 * actions through receiveCommand, then either feed hand-made NV21 frames to the shadow camera or
 * hand back a picked photo. They then check, with Mockito, the events emitted through
 * engine.emitter, along with the camera's flash mode and the flash button's icon. setUp registers
 * a back-facing camera and replaces Arguments.createMap before the engine, activity and view are
 * made.
 */
package com.dorrelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.ImageView;

import com.dorrelor.ScanComponent.ScanViewManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanViewTest {
    private static final int TAG = 7;
    private ReactEngine engine;
    private Activity activity;
    private final ScanViewManager manager = new ScanViewManager();
    private ScanView view;
    /**
     * Static mock of Arguments: it stays registered on this thread until closed, so tearDown must
     * close it or the next test's mockStatic on the same class fails.
     */
    private MockedStatic<Arguments> arguments;

    @Before
    public void setUp() throws Exception {
        arguments = mockStatic(Arguments.class);
        // Each call answers with a new JavaOnlyMap, a plain Java map, so every emitted event gets
        // its own map that argThat can read.
        arguments.when(Arguments::createMap).thenAnswer(i -> new JavaOnlyMap());
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        engine = new ReactEngine(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine.resume(activity);
        view = manager.createView(TAG, new ThemedReactContext(engine.context, activity), null, null, null);
    }

    @After
    public void tearDown() {
        arguments.close();
    }

    /**
     * Sends one command the way React does: the command id is SCAN_CODE as a string, and the
     * action name, such as "openScan", is the only argument.
     */
    private void command(String action) {
        manager.receiveCommand(view, String.valueOf(manager.SCAN_CODE), JavaOnlyArray.of(action));
    }

    private Camera camera() throws Exception {
        Field field = ScanView.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(view);
    }

    /**
     * QRCodeWriter scales the code, quiet zone included, to fill a size-by-size matrix, so it can
     * be copied pixel for pixel into any frame or bitmap at least that large.
     */
    private static BitMatrix qr(String text, int size) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    }

    /** An NV21 preview frame: white, with the code (if any) drawn into its luminance plane. */
    private byte[] frame(String text) throws Exception {
        Camera.Size size = camera().getParameters().getPreviewSize();
        // NV21 is a luminance plane of width × height bytes followed by interleaved chroma holding
        // half as many bytes again; a 640×480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(data, (byte) 255);
        if (text != null) {
            BitMatrix code = qr(text, Math.min(size.width, size.height));
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    // The code fills the top-left square of side min(width, height); row y of the
                    // luminance plane starts at y × width, dark modules become 0 and light ones
                    // stay 255.
                    data[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return data;
    }

    private void verifyResult(String text, int times) {
        // Counts only receiveEvent calls with this tag, the event name as spelled here and a map
        // whose SCAN_RESULT equals text, so events for other codes never count toward times.
        verify(engine.emitter, times(times)).receiveEvent(eq(TAG), eq("onScanReslut"),
                argThat(map -> text.equals(map.getString(ScanView.SCAN_RESULT))));
    }

    @Test
    public void openScanSendsTheCodeOfAPreviewFrameOnce() throws Exception {
        command("openScan");
        ShadowCamera camera = shadowOf(camera());
        assertTrue(camera.isPreviewing());
        camera.invokePreviewCallback(frame(null));
        verify(engine.emitter, never()).receiveEvent(anyInt(), anyString(), any());
        camera.invokePreviewCallback(frame("CHARGER-0042"));
        // The same code arrives in two frames, yet exactly one event is expected, so the view must
        // report a code once rather than once per frame.
        camera.invokePreviewCallback(frame("CHARGER-0042"));
        verifyResult("CHARGER-0042", 1);
    }

    @Test
    public void torchTogglesFlashAndIcon() throws Exception {
        command("openScan");
        ImageView flash = view.findViewById(R.id.flush_btn);
        command("openTorch");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
        assertEquals(R.drawable.flashlight_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        command("closeTorch");
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera().getParameters().getFlashMode());
        assertEquals(R.drawable.flashlight_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
        // closeTorch has just turned the flash off, and a click on the flash button turns it back
        // on, so the button toggles from the current state.
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
    }

    @Test
    public void stopScanReleasesTheCamera() throws Exception {
        command("openScan");
        // Keeps the opened camera before stopScan, so the release check is made on that same
        // object whatever the field holds afterwards.
        Camera camera = camera();
        command("stopScan");
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void pickedPhotoWithACodeIsSent() throws Exception {
        view.findViewById(R.id.img_btn).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        BitMatrix code = qr("PHOTO-7", 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The test delivers the pick result itself through the engine's context: the photo request
        // code, RESULT_OK and a file URI pointing at the PNG.
        engine.context.onActivityResult(activity, ScanView.REQUEST_CODE_PHOTO, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        verifyResult("PHOTO-7", 1);
    }
}
