/*
 * Exposes native helpers to JavaScript under the name "taroModule". They return app info, check
 * for and launch map apps, open a file in an external viewer, start Alipay or WeChat Pay through
 * PayFacade, and show or hide a permission hint on the host activity. Most of them act through
 * getCurrentActivity, so they need an activity in the foreground. The payment methods resolve
 * their promise with true only from onPaySuccess.
 */
package com.dorrelor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.dorrelor.base.ShellReactActivity;
import com.dorrelor.pay.PayFacade;
import com.dorrelor.pay.PayResultListener;
import com.dorrelor.pay.alipay.AliPayConfig;
import com.dorrelor.pay.weixin.WeiXinPayConfig;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;

public class ScanModule extends ReactContextBaseJavaModule {

    public static final String ILLEGAL_ARGUMENT_EXCEPTION = "illegal_argument_exception";


    public ScanModule(ReactApplicationContext reactContext) {
        super(reactContext);

    }

    /**
     * Blocking synchronous, so JS receives the map as a direct return value rather than a promise;
     * the version is a fixed literal.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getAppInfo() {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("appName", MyApplication.getInstance().getString(R.string.app_name));
        writableMap.putString("appVersion", "1.1.0");
        return writableMap;
    }

    public static final int GOOGLEMAP = 1;
    public static final int AMAP = 2;

    /**
     * Blocking synchronous: type 2 checks the Amap package, type 1 checks Google Maps, and any
     * other type checks an empty package name; any exception during the lookup returns false.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    private boolean isMapAvailable(int type) {
        try {
            String packageName = "";
            if (type == AMAP) {
                packageName = "com.autonavi.minimap";
            } else if (type == GOOGLEMAP) {
                packageName = "com.google.android.apps.maps";
            }
            return AppUtils.isAppInstalled(getCurrentActivity(), packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @ReactMethod
    private void naviMap(int type, double lat, double lng) {
        // Google Maps gets a geo: URI pinned to its package and is started only if resolveActivity
        // finds a handler, so nothing happens when the app is absent.
        if (type == GOOGLEMAP) {//google map
            Uri gmmIntentUri = Uri.parse("geo:" + lat + "," + lng);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(getCurrentActivity().getPackageManager()) != null) {
                getCurrentActivity().startActivity(mapIntent);
            }
        } else {//高德地图
            // Every type other than GOOGLEMAP takes this branch. For example, lat 31.2 and lng
            // 121.5 give dlat=31.2&dlon=121.5 with an empty dname; only a malformed URI is caught
            // here.
            String shareUrl = String.format("amapuri://route/plan?dlat=%s&dlon=%s&dname=%s&t=12&sourceApplication=StarCharge", lat, lng, "");
            try {
                Intent naviIntent = Intent.parseUri(shareUrl, 0);
                getCurrentActivity().startActivity(naviIntent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

    }

    @ReactMethod
    public void share(String filePath) {
        if (getCurrentActivity() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配7.0
            data = FileProvider.getUriForFile(getCurrentActivity(),
                    getCurrentActivity().getPackageName() + ".fileProvider", new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(new File(filePath));
        }
        // The MIME type is asked of the content resolver for the URI just built.
        intent.setDataAndType(data, getCurrentActivity().getContentResolver().getType(data));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getCurrentActivity().startActivity(intent);
    }

    private String getMimeType(String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }


    @ReactMethod
    public void aliPay(String payInfo, Promise promise) {

        // Only onPaySuccess touches the promise, resolving it with true.
        PayFacade payFacade = new PayFacade(new PayResultListener() {

            @Override
            public void onPaySuccess() {
                promise.resolve(true);
            }

            @Override
            public void onPayFailure() {

            }

            @Override
            public void onPayConfirming() {

            }
        });

        AliPayConfig config = new AliPayConfig.Builder().
                setOrderInfo(payInfo).
                with(getCurrentActivity()).build();
        payFacade.pay(config);
    }

    @ReactMethod
    public void wxPay(ReadableMap params, Promise promise) {
        // Only a null map is rejected; a missing key reaches the builder as whatever getString
        // returns for it.
        if (params == null) {
            promise.reject(ILLEGAL_ARGUMENT_EXCEPTION, "params is null");
            return;
        }
        PayFacade payFacade = new PayFacade(new PayResultListener() {

            @Override
            public void onPaySuccess() {
                promise.resolve(true);
            }

            @Override
            public void onPayFailure() {

            }

            @Override
            public void onPayConfirming() {

            }
        });
        // JS must send exactly these lower-case keys plus "paySign", which feeds setSign.
        WeiXinPayConfig config = new WeiXinPayConfig.Builder().setAppId(params.getString("appid")).
                setPartnerId(params.getString("partnerid")).
                setPrepayId(params.getString("prepayid")).
                setNonceStr(params.getString("noncestr")).
                setTimeStamp(params.getString("timestamp")).
                setSign(params.getString("paySign")).
                with(getCurrentActivity()).build();
        payFacade.pay(config);
    }

    @Override
    public String getName() {
        // The name JS uses to find this module; renaming it breaks every JS call into this class.
        return "taroModule";
    }

    private String privateKey;

    @ReactMethod
    public void showPermissionDialog(ReadableMap readableMap) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        if (readableMap == null) {
            return;
        }
        // The "intent" entry becomes the dialog content; both values are cast to String, so a
        // non-string value throws ClassCastException.
        HashMap<String, Object> map = readableMap.toHashMap();
        if (map == null) {
            return;
        }
        String key = (String) map.get("key");
        String content = (String) map.get("intent");
        // Only a host that is a ShellReactActivity shows the dialog; with any other activity the
        // call does nothing.
        if (activity instanceof ShellReactActivity) {
            ((ShellReactActivity) activity).showPermissionDialog(key, content);
        }

    }

    @ReactMethod
    public void hidePermissionDialog() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof ShellReactActivity) {
            ((ShellReactActivity) activity).hidePermissionDialog();
        }

    }

}
