/*
 * Robolectric tests of the ScanModule bridge methods against a real MainActivity: app info, map
 * app detection and navigation intents, file sharing through a FileProvider, and the delayed
 * permission notice dialog. Setup resumes a fresh ReactEngine context with the activity, so
 * intents the module starts land on that activity's shadow.
 */
package com.dorrelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScanModuleTest {
    private Application app;
    /**
     * Kept so a test can recreate the activity and check that the dialog survives.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ScanModule module;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ReactEngine engine = new ReactEngine(app);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        module = new ScanModule(engine.resume(activity).context);
    }

    /** React calls its methods by reflection, private ones too. */
    private Object call(String name, Object... args) throws Exception {
        // Matches by name only and takes the first declared method with that name, so overloaded
        // names would be ambiguous.
        for (Method method : ScanModule.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(module, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void appInfoGivesNameAndVersion() {
        try (MockedStatic<Arguments> arguments = mockStatic(Arguments.class)) {
            // Arguments.createMap needs native code, so it is made to return a JavaOnlyMap
            // instead.
            arguments.when(Arguments::createMap).thenAnswer(i -> new JavaOnlyMap());
            WritableMap info = module.getAppInfo();
            assertEquals(app.getString(R.string.app_name), info.getString("appName"));
            assertEquals("1.1.0", info.getString("appVersion"));
        }
    }

    @Test
    public void mapIsAvailableOnlyWhenItsAppIsInstalled() throws Exception {
        // No map app is installed yet, so AMAP is unavailable; installing its package flips it to
        // true, while GOOGLEMAP and an unknown id of 0 stay false.
        assertFalse((Boolean) call("isMapAvailable", ScanModule.AMAP));
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        assertTrue((Boolean) call("isMapAvailable", ScanModule.AMAP));
        assertFalse((Boolean) call("isMapAvailable", ScanModule.GOOGLEMAP));
        assertFalse((Boolean) call("isMapAvailable", 0));
    }

    @Test
    public void naviMapOpensGoogleMapsOrTheAmapRoute() throws Exception {
        // Google Maps is opened with a geo intent limited to its package; registering a resolver
        // lets the package manager find an activity for it.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:31.2,121.4")).setPackage("com.google.android.apps.maps");
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "Maps";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(geo, maps);
        // Latitude comes before longitude: 31.2 and 121.4 become "geo:31.2,121.4".
        call("naviMap", ScanModule.GOOGLEMAP, 31.2, 121.4);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("geo:31.2,121.4", started.getDataString());
        assertEquals("com.google.android.apps.maps", started.getPackage());

        // AMAP builds a route URI with the target as dlat and dlon and an empty dname.
        call("naviMap", ScanModule.AMAP, 31.2, 121.4);
        assertEquals("amapuri://route/plan?dlat=31.2&dlon=121.4&dname=&t=12&sourceApplication=StarCharge",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOpensTheFileThroughTheFileProvider() throws Exception {
        File file = new File(app.getFilesDir(), "invoice.pdf");
        assertTrue(file.createNewFile());
        module.share(file.getAbsolutePath());
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The path becomes a content URI under the app's file provider authority, and read
        // permission is granted to the viewer.
        assertEquals("content", viewer.getData().getScheme());
        assertEquals("com.dorrelor.fileProvider", viewer.getData().getAuthority());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private DialogFragment dialog() {
        // The module adds its dialog under this tag; null means it was never shown.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionNoticeDialog");
    }

    private CharSequence shownText(String key) {
        module.showPermissionDialog(JavaOnlyMap.of("key", key, "intent", "to scan codes"));
        // The notice appears only after a delay, so the looper advances 500 ms before the dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView text = dialog().getDialog().findViewById(R.id.text_permission);
        return text.getText();
    }

    @Test
    public void permissionNoticeShowsTheKeyInBold() {
        Spanned text = (Spanned) shownText("Camera");
        // The key and the intent are joined as key, colon, space, intent, and the key part
        // including the colon and space is bold.
        assertEquals("Camera: to scan codes", text.toString());
        StyleSpan bold = text.getSpans(0, 1, StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("Camera: ".length(), text.getSpanEnd(bold));
        // From offset 8, just past "Camera: ", the text carries no bold span.
        assertEquals(0, text.getSpans(8, text.length(), StyleSpan.class).length);

        module.hidePermissionDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty key drops the prefix, leaving only the intent text.
        assertEquals("to scan codes", shownText("").toString());
    }

    @Test
    public void permissionNoticeKeepsItsTextWhenTheScreenIsRecreated() {
        shownText("Camera");
        // recreate destroys and rebuilds the activity; the fragment manager restores the dialog,
        // which must show the same text again.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = dialog().getDialog().findViewById(R.id.text_permission);
        assertEquals("Camera: to scan codes", text.getText().toString());
    }

    @Test
    public void hidingWithin500msMeansTheNoticeNeverShows() {
        module.showPermissionDialog(JavaOnlyMap.of("key", "Camera", "intent", "to scan codes"));
        // Hiding at 300 ms, before the 500 ms delay is over, cancels the pending show; idling a
        // further second proves it never appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        module.hidePermissionDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(dialog());
    }
}
