package com.dorrelor;

import com.facebook.react.ReactActivityDelegate;
import com.dorrelor.base.ShellReactActivity;
import com.dorrelor.delegate.LoadReactActivityDelegate;

import expo.modules.ReactActivityDelegateWrapper;

public class MainActivity extends ShellReactActivity {

    /**
     * The name comes from the project_name string resource, so renaming the JS component means
     * changing that resource.
     */
    @Override
    protected String getMainComponentName() {
        return getString(R.string.project_name);
    }

    /**
     * The delegate is made while the activity is constructed, before its resources can be read, so
     * it asks the activity for the name when React needs it.
     */
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // Wrapped so Expo modules see this activity's React lifecycle.
        return new ReactActivityDelegateWrapper(this, new LoadReactActivityDelegate(this, null) {
            @Override
            public String getMainComponentName() {
                return MainActivity.this.getMainComponentName();
            }
        });
    }
}
