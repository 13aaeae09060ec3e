/*
 * Passes the activity's lifecycle, key, back, intent, result and permission calls straight to the
 * wrapped delegate, reaching its protected lifecycle methods through invoke.
 */
package expo.modules;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.modules.core.PermissionListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for Expo's ReactActivityDelegateWrapper (Expo is not served here): the activity's calls
 * go to the wrapped delegate, so a subclass delegate's loadApp runs.
 */
public class ReactActivityDelegateWrapper extends ReactActivityDelegate {

    private final ReactActivityDelegate delegate;

    public ReactActivityDelegateWrapper(ReactActivity activity, ReactActivityDelegate delegate) {
        // The name is asked of the delegate when it is needed, not while the activity is built.
        super(activity, null);
        this.delegate = delegate;
    }

    @Override
    public String getMainComponentName() {
        return delegate.getMainComponentName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike Expo's wrapper, no Expo lifecycle listeners are told of onCreate, onResume,
        // onPause or onDestroy.
        invoke("onCreate", new Class<?>[] {Bundle.class}, savedInstanceState);
    }

    @Override
    protected void onResume() {
        invoke("onResume", new Class<?>[0]);
    }

    @Override
    protected void onPause() {
        invoke("onPause", new Class<?>[0]);
    }

    @Override
    protected void onDestroy() {
        invoke("onDestroy", new Class<?>[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return delegate.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return delegate.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return delegate.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onBackPressed() {
        return delegate.onBackPressed();
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        return delegate.onNewIntent(intent);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        delegate.requestPermissions(permissions, requestCode, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** The lifecycle calls are protected in another package, so they are reached by reflection. */
    private void invoke(String name, Class<?>[] types, Object... args) {
        try {
            Method method = ReactActivityDelegate.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            // An unchecked exception from the delegate is rethrown as is; a checked one is wrapped
            // with the method name.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(name, cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
