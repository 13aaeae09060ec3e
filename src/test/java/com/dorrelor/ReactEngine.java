/*
 * Puts a mocked ReactInstanceManager into the app's real ReactNativeHost by reflection and builds
 * a ReactApplicationContext on a mocked CatalystInstance. The mocked manager keeps real listener
 * bookkeeping and a started flag, so code that adds listeners or starts context creation behaves
 * as it would, and initialize plays the context becoming ready.
 */
package com.dorrelor;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the JavaScript engine's part, which cannot load on the JVM: a mocked ReactInstanceManager
 * inside the app's real host and a context on a mocked CatalystInstance.
 */
public class ReactEngine {
    public final ReactInstanceManager manager = mock(ReactInstanceManager.class);
    public final CatalystInstance catalyst = mock(CatalystInstance.class);
    public final RCTEventEmitter emitter = mock(RCTEventEmitter.class);
    public final ReactApplicationContext context;
    /**
     * Listeners registered by the code under test, kept so that initialize can call them.
     */
    private final List<ReactInstanceEventListener> listeners = new ArrayList<>();
    private boolean started;

    public ReactEngine(Application app) throws ReflectiveOperationException {
        context = new ReactApplicationContext(app);
        doReturn(emitter).when(catalyst).getJSModule(RCTEventEmitter.class);
        // RETURNS_MOCKS gives nested mocks instead of null for anything read from the queue
        // configuration.
        when(catalyst.getReactQueueConfiguration()).thenReturn(mock(ReactQueueConfiguration.class, RETURNS_MOCKS));
        context.initializeWithInstance(catalyst);
        // Overwrites the host's cached manager field, so getReactInstanceManager hands out the
        // mock instead of building a real manager.
        Field field = ReactNativeHost.class.getDeclaredField("mReactInstanceManager");
        field.setAccessible(true);
        field.set(((ReactApplication) app).getReactNativeHost(), manager);
        doAnswer(i -> listeners.add(i.getArgument(0))).when(manager).addReactInstanceEventListener(any());
        doAnswer(i -> listeners.remove(i.getArgument(0))).when(manager).removeReactInstanceEventListener(any());
        // hasStartedCreatingInitialContext follows the started flag, which
        // createReactContextInBackground or initialize sets.
        when(manager.hasStartedCreatingInitialContext()).thenAnswer(i -> started);
        doAnswer(i -> started = true).when(manager).createReactContextInBackground();
    }

    /** The engine has made its context. */
    public void initialize() {
        started = true;
        when(manager.getCurrentReactContext()).thenReturn(context);
        // Iterates over a copy because a listener may remove itself while it is being called, as
        // BundleLoader's does.
        for (ReactInstanceEventListener listener : new ArrayList<>(listeners)) {
            listener.onReactContextInitialized(context);
        }
    }

    public ReactEngine resume(Activity activity) {
        // onHostResume makes the activity the context's current activity.
        context.onHostResume(activity);
        return this;
    }
}
