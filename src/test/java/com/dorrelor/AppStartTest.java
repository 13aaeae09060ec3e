/*
 * Robolectric tests of app startup, with ReactEngine playing the JavaScript engine: the preload
 * launcher waits for the React context, picks where the bundle comes from, then opens
 * MainActivity, whose React root appears only once the context exists. Each test makes a fresh
 * engine that puts its mock manager into the app's host, and calls initialize to play the engine
 * finishing its context.
 */
package com.dorrelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.shell.MainReactPackage;
import com.sc.share.RNSharePackage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Application app;
    /**
     * Fresh per test; its constructor installs its mock manager into the app's host, so every
     * activity built in the test sees it.
     */
    private ReactEngine engine;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        engine = new ReactEngine(app);
    }

    private Intent launch() {
        // setup runs create, start and resume; the next started activity shows whether the
        // launcher went straight on to MainActivity.
        RNPreLoadActivity launcher = Robolectric.buildActivity(RNPreLoadActivity.class).setup().get();
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** The start: the launcher from the manifest, the bundle, then MainActivity's React root. */
    @Test
    public void launcherLoadsAssetBundleThenMainActivityShowsReactRoot() {
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(RNPreLoadActivity.class.getName(), main.getComponent().getClassName());
        // null here: with no context yet, the launcher must wait instead of opening MainActivity.
        assertNull(launch());
        // Firing the context makes the launcher load the packaged asset bundle and only then start
        // MainActivity.
        engine.initialize();
        verify(engine.catalyst).loadScriptFromAssets(any(), eq("assets://bundle/android.business.bundle"), eq(false));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup reactParent = activity.findViewById(R.id.rl_react_view);
        assertTrue(reactParent.getChildAt(0) instanceof ReactRootView);
        // Prints the content view tree for inspection; it asserts nothing.
        System.out.println(describe(activity.getWindow().getDecorView().findViewById(android.R.id.content), ""));
    }

    @Test
    public void storedBundleIsLoadedFromItsFile() throws Exception {
        // A file at this path under the files directory, even an empty one, is loaded in place of
        // the asset bundle.
        File bundle = new File(app.getFilesDir(), "bundles/taroDemo/android.business.bundle");
        bundle.getParentFile().mkdirs();
        assertTrue(bundle.createNewFile());
        launch();
        engine.initialize();
        verify(engine.catalyst).loadScriptFromFile(bundle.getAbsolutePath(), bundle.getAbsolutePath(), false);
        verify(engine.catalyst, never()).loadScriptFromAssets(any(), anyString(), anyBoolean());
    }

    @Test
    public void startedContextOpensMainActivityAtOnceWithoutLoading() {
        // With context creation already under way, the launcher doesn't wait: MainActivity starts
        // at once and the launcher loads no bundle.
        engine.manager.createReactContextInBackground();
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        engine.initialize();
        verify(engine.catalyst, never()).loadScriptFromAssets(any(), anyString(), anyBoolean());
        verify(engine.catalyst, never()).loadScriptFromFile(anyString(), anyString(), anyBoolean());
    }

    @Test
    public void reactRootIsAttachedOnlyOnceTheContextIsReady() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup reactParent = controller.get().findViewById(R.id.rl_react_view);
        // Before the context exists, MainActivity has asked the manager to create one but attached
        // no root.
        assertEquals(0, reactParent.getChildCount());
        verify(engine.manager).createReactContextInBackground();
        engine.initialize();
        // initialize fires the registered listeners, which attach exactly one ReactRootView.
        assertEquals(1, reactParent.getChildCount());
        assertTrue(reactParent.getChildAt(0) instanceof ReactRootView);
    }

    /** The host's packages: the autolinked ones, then the app's own, through the Expo wrapper. */
    @Test
    public void hostListsAutolinkedThenAppPackages() throws Exception {
        // getPackages is called by reflection with access forced, on the host the application
        // really uses.
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        List<?> packages = (List<?>) getPackages.invoke(((ReactApplication) app).getReactNativeHost());
        // Order matters: the two autolinked packages come first, then RNScanPackage from
        // getLibraryReactPackage.
        assertEquals(Arrays.asList(MainReactPackage.class, RNSharePackage.class, RNScanPackage.class),
                packages.stream().map(Object::getClass).collect(Collectors.toList()));
    }

    /**
     * Renders a view tree one line per view: class name, plus the resource name when the view has
     * an id, with children indented two spaces per level.
     */
    private static String describe(View view, String indent) {
        StringBuilder out = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append('\n').append(describe(((ViewGroup) view).getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }
}
