package expo.modules;

import android.app.Application;

import com.facebook.react.JSEngineResolutionAlgorithm;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Stand-in for Expo's ReactNativeHostWrapper (Expo is not served here): every host decision is
 * handed to the wrapped host, so its overrides take effect.
 */
public class ReactNativeHostWrapper extends ReactNativeHost {

    private final ReactNativeHost host;

    public ReactNativeHostWrapper(Application application, ReactNativeHost host) {
        super(application);
        this.host = host;
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return host.getUseDeveloperSupport();
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return invoke("getPackages");
    }

    @Override
    protected String getJSMainModuleName() {
        return invoke("getJSMainModuleName");
    }

    @Override
    protected String getJSBundleFile() {
        return invoke("getJSBundleFile");
    }

    @Override
    protected String getBundleAssetName() {
        return invoke("getBundleAssetName");
    }

    @Override
    protected JSEngineResolutionAlgorithm getJSEngineResolutionAlgorithm() {
        return invoke("getJSEngineResolutionAlgorithm");
    }

    /** The host's hooks are protected in another package, so they are reached by reflection. */
    @SuppressWarnings("unchecked")
    private <T> T invoke(String name) {
        try {
            Method method = ReactNativeHost.class.getDeclaredMethod(name);
            method.setAccessible(true);
            return (T) method.invoke(host);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
