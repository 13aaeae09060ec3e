/*
 * Exposes Umeng sharing to React Native JavaScript as the module "RNShare". preInit and init pass
 * the app key, the channel and each platform's credentials to the Umeng SDK. share and
 * shareWithPanel read JavaScript arguments into a ShareModel and hand it to doShare. doShare picks
 * mini program, web, image or text sharing from which fields are filled, and each of those sends
 * one ShareAction whose listener settles the caller's promise. The constructor registers listeners
 * that pass activity results to UMShareAPI and release it when the host is destroyed.
 */
package com.sc.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMQQMini;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RNShareModule extends ReactContextBaseJavaModule {
    /**
     * Used by preInit and init whenever the channel passed from JavaScript is empty according to
     * CommonUtils.isEmpty.
     */
    private final static String DEFAULT_CHANNEL = "umeng";
    private final ReactApplicationContext reactContext;

    /**
     * Listeners are registered here, so each module instance adds its own pair to the context.
     */
    public RNShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        registerListener();
    }

    private void registerListener() {
        if (reactContext == null) return;

        // Hands each activity result to the activity's UMShareAPI, so the SDK can deliver results
        // from platform screens that return through onActivityResult to the share listener.
        reactContext.addActivityEventListener(new ActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
                UMShareAPI umShareAPI = UMShareAPI.get(activity);
                umShareAPI.onActivityResult(requestCode, resultCode, intent);
            }

            @Override
            public void onNewIntent(Intent intent) {

            }
        });

        reactContext.addLifecycleEventListener(new LifecycleEventListener() {
            @Override
            public void onHostResume() {

            }

            @Override
            public void onHostPause() {

            }

            @Override
            public void onHostDestroy() {
                // Releases the SDK instance tied to the application context when the React host is
                // destroyed.
                UMShareAPI.get(reactContext).release();
            }
        });
    }

    /**
     *
     *
     * 预先初始化
     */
    @ReactMethod
    public void preInit(ReadableMap args) {
        // The channel falls back to DEFAULT_CHANNEL in the same way as in init.
        String appkey = args.getString("appkey");
        String channel = args.getString("channel");
        UMConfigure.preInit(this.reactContext, appkey, CommonUtils.isEmpty(channel) ? DEFAULT_CHANNEL:channel);
    }

    /**
     *
     *
     * 初始化三方参数
     *
     * @param args 分享的全局配置参数
     *             例如：qq分享 配这个 qq: { appId: 'YOUR_APP_ID', appSecret: 'YOUR_APP_SECRET' }
     */
    @ReactMethod
    public void init(ReadableMap args) {
        // isExist guards the boolean reads, so an absent or null "isDebug" or "collectionEnable"
        // key means false.
        boolean isDebug = isExist(args,"isDebug")? args.getBoolean("isDebug"): false;
        String appkey = args.getString("appkey");
        String channel = args.getString("channel");
        boolean enableCollection = isExist(args,"collectionEnable")? args.getBoolean("collectionEnable"): false;
        // Each platform block is optional and is copied into a plain HashMap only when present; a
        // null map skips that platform's setup below.
        ReadableMap qqMap = args.getMap("qq");
        ReadableMap weixinMap = args.getMap("wx");
        ReadableMap aliMap = args.getMap("ali");
        Map<String, Object> qq = null;
        Map<String, Object> weixin = null;
        Map<String, Object> ali = null;

        if (qqMap != null) {
            qq = qqMap.toHashMap();
        }
        if (weixinMap != null) {
            weixin = weixinMap.toHashMap();
        }

        if (aliMap != null) {
            ali = aliMap.toHashMap();
        }


        UMConfigure.init(this.reactContext, appkey, CommonUtils.isEmpty(channel) ? DEFAULT_CHANNEL:channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        // A single flag turns all three collection switches on or off together; it defaults to
        // false.
        UMConfigure.enableImsiCollection(enableCollection);//是否采集 Imsi
        UMConfigure.enableIccidCollection(enableCollection);//是否采集 Iccid
        UMConfigure.enableImeiCollection(enableCollection);//是否采集 Imei

        // Set on every init, even when no qq block is given.
        Tencent.setIsPermissionGranted(true);
        // 微信
        if (weixin != null && weixin.containsKey("appId") && weixin.containsKey("appSecret")) {
            // WeChat is configured only when both appId and appSecret are present. The file
            // provider authority comes from the package name, for example "com.example.app"
            // becomes "com.example.app.fileprovider".
            PlatformConfig.setWeixin(CommonUtils.toStr(weixin.get("appId")), CommonUtils.toStr(weixin.get("appSecret")));
            PlatformConfig.setWXFileProvider(this.reactContext.getPackageName() + ".fileprovider");//微信图片分享
        }
        // qq
        if (qq != null && qq.containsKey("appId") && qq.containsKey("appSecret")) {
            // QQ needs both keys, like WeChat; the pair goes to setQQZone, and the file provider
            // authority is built the same way.
            PlatformConfig.setQQZone(CommonUtils.toStr(qq.get("appId")), CommonUtils.toStr(qq.get("appSecret")));
            PlatformConfig.setQQFileProvider(this.reactContext.getPackageName() + ".fileprovider");//qq图片分享
        }

        // ali
        if (ali != null && ali.containsKey("appId")) {
            // Alipay needs only appId; a missing appId leaves it unconfigured.
            PlatformConfig.setAlipay(CommonUtils.toStr(ali.get("appId")));
        }

        // Logging follows isDebug, which defaults to false when the key is absent or null.
        UMConfigure.setLogEnabled(isDebug);
    }

    /**
     * A successful result resolves the promise; an error or a cancel rejects it; start leaves it
     * pending.
     */
    public UMShareListener obtianCommonCallback(final Promise promise) {
        // Each share call builds a fresh listener bound to its own promise. A null promise is
        // allowed, and the share then runs with no result reported.
        return new UMShareListener(){
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Resolves with a fixed message string instead of any platform data.
                if (promise != null) promise.resolve("分享成功");
            }
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (promise != null) promise.reject(t);
            }
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (promise != null) promise.reject("取消分享");
            }
        };
    }

    /**
     * 分享小程序
     **/
    public void shareMiniProgram(final Activity currentActivity, ShareModel model, final Promise promise) {
        // Every field passes through CommonUtils.toStr before it is sent to the SDK objects.
        String miniId = CommonUtils.toStr(model.miniId);
        String path = CommonUtils.toStr(model.path);
        String url = CommonUtils.toStr(model.url);
        String img = CommonUtils.toStr(model.img);
        String title = CommonUtils.toStr(model.title);
        String desc = CommonUtils.toStr(model.desc);

        SHARE_MEDIA media = model.shareMedia;
        UMImage image = null;
        // A thumbnail is attached only when img is non-empty; otherwise image stays null and the
        // setThumb calls below are skipped.
        if (!CommonUtils.isEmpty(img)) {
            image = new UMImage(currentActivity, img);//图片分享

        }
        // doShare routes only QQ and WEIXIN here, so these two branches cover all of its calls.
        if (media == SHARE_MEDIA.QQ) {
            UMQQMini qqMini = new UMQQMini(url);
            if (image != null) {
                qqMini.setThumb(image);
            }
            qqMini.setTitle(title);
            qqMini.setDescription(desc);
            qqMini.setPath(path);
            // For QQ the mini program id goes to setMiniAppId.
            qqMini.setMiniAppId(miniId);
            new ShareAction(currentActivity)
                    .withMedia(qqMini).setPlatform(media)
                    .setCallback(obtianCommonCallback(promise)).share();
        } else if (media == SHARE_MEDIA.WEIXIN) {
            UMMin umMin = new UMMin(url);
            if (image != null) {
                umMin.setThumb(image);
            }
            umMin.setTitle(title);
            umMin.setDescription(desc);
            umMin.setPath(path);
            // For WeChat the same miniId is passed as the user name instead of an app id.
            umMin.setUserName(miniId);
            new ShareAction(currentActivity)
                    .withMedia(umMin).setPlatform(media)
                    .setCallback(obtianCommonCallback(promise)).share();
        }

    }

    /**
     * 分享网页
     **/
    public void shareWeb(final Activity currentActivity, ShareModel model, final Promise promise) {
        String url = CommonUtils.toStr(model.url);
        String img = CommonUtils.toStr(model.img);
        String title = CommonUtils.toStr(model.title);
        String desc = CommonUtils.toStr(model.desc);
        SHARE_MEDIA media = model.shareMedia;
        // The thumbnail is built from img without the emptiness check used in shareMiniProgram.
        UMImage image = new UMImage(currentActivity,  img);//图片分享
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述

        new ShareAction(currentActivity)
                .withMedia(web).setPlatform(media)
                .setCallback(obtianCommonCallback(promise)).share();
    }

    /**
     * 分享图片
     **/
    public void shareImage(final Activity currentActivity, ShareModel model, final Promise promise) {
        String img = CommonUtils.toStr(model.img);
        String desc = CommonUtils.toStr(model.desc);
        SHARE_MEDIA media = model.shareMedia;
        UMImage image = new UMImage(currentActivity,  img);//图片分享
        // desc travels as text alongside the image.
        new ShareAction(currentActivity)
                .withMedia(image).withText(desc).setPlatform(media)
                .setCallback(obtianCommonCallback(promise)).share();
    }

    /**
     * 分享文字
     * **/
    public void shareText(final Activity currentActivity, ShareModel model, final Promise promise) {
        String desc = CommonUtils.toStr(model.desc);
        SHARE_MEDIA media = model.shareMedia;
        // Only desc is sent; title, url and img are ignored in this path.
        new ShareAction(currentActivity)
                .withText(desc).setPlatform(media).setCallback(obtianCommonCallback(promise)).share();
    }
    public SHARE_MEDIA getPlatform(String key){
        // Logs every key at error level; a null key prints "null" here.
        Log.e("---------------",key + "");
        // Unknown and null keys fall back to WEIXIN. Mapping: "1" WEIXIN, "2" WEIXIN_CIRCLE,
        // "3" ALIPAY, "4" QQ, "5" QZONE.
        SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
        switch (CommonUtils.toStr(key)) {
            case "1":
                media = SHARE_MEDIA.WEIXIN;
                break;
            case "2":
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "3":
                media = SHARE_MEDIA.ALIPAY;
                break;
            case "4":
                media = SHARE_MEDIA.QQ;
                break;
            case "5":
                media = SHARE_MEDIA.QZONE;
                break;
        }
        return media;
    }

    /**
     *
     * 分享公共方法
     *
     * @param model 分享的内容
     */
    public void doShare(final Activity currentActivity, ShareModel model, final Promise promise) {
        // Priority: mini program, then web, then image, then text. For example, WEIXIN_CIRCLE with
        // miniId, path and url goes to shareWeb, because only QQ and WEIXIN can take the mini
        // program branch.
        String miniId = CommonUtils.toStr(model.miniId);
        String path = CommonUtils.toStr(model.path);
        String url = CommonUtils.toStr(model.url);
        String img = CommonUtils.toStr(model.img);
        String title = CommonUtils.toStr(model.title);
        String desc = CommonUtils.toStr(model.desc);
        SHARE_MEDIA media = model.shareMedia;

        //分享小程序类型 qq + 微信
        if ((media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.WEIXIN) && !CommonUtils.isEmpty(miniId) && !CommonUtils.isEmpty(path)) {
            shareMiniProgram(currentActivity, model, promise);
        } else if (!CommonUtils.isEmpty(url)) {
            shareWeb(currentActivity, model, promise);
        } else if (!CommonUtils.isEmpty(img)) {
            shareImage(currentActivity, model, promise);
        } else if (!CommonUtils.isEmpty(desc)) {
            shareText(currentActivity, model, promise);
        } else {
            // Reached only when url, img and desc are all empty and the mini program conditions
            // fail.
            if (promise != null) promise.reject("参数错误");
        }

    }


    /**
     *
     * 弹出式分享
     *
     * @param args 分享内容
     */
    @ReactMethod
    public void shareWithPanel(ReadableMap args, final Promise promise) {
        final Activity currentActivity = getCurrentActivity();

        // Without an activity the promise is rejected, so the JavaScript caller does not wait.
        if (currentActivity == null) {
            if (promise != null) promise.reject("Activity doesn't exist");
            return;
        }

        if (args == null) {
            if (promise != null) promise.reject("参数错误");
            return;
        }

        // The "platforms" array is required; a missing or empty array rejects the promise before
        // any panel opens.
        ReadableArray platformsArrays = args.getArray("platforms");
        List<Object> platforms = platformsArrays != null? platformsArrays.toArrayList(): null;

        if (platforms == null || platforms.isEmpty()) {
            if (promise != null) promise.reject("参数错误");
            return;
        }

        List<SHARE_MEDIA> medias = new ArrayList<SHARE_MEDIA>();

        // Each entry goes through getPlatform, so unknown keys become WEIXIN and can repeat it;
        // for example, ["1","9"] yields two WEIXIN entries.
        for (Object key : platforms) {
            medias.add(getPlatform(CommonUtils.toStr(key)));
        }
        if (medias.isEmpty()) {
            if (promise != null) promise.reject("参数错误");
            return;
        }

        // Declared final because the click callback below reads them after this method returns.
        final String title = args.getString("title");
        final String desc = args.getString("desc");
        final String url = args.getString("url");
        final String img = args.getString("img");

        ReadableMap qqMap = args.getMap("qq");
        ReadableMap weixinMap = args.getMap("wx");
        ReadableMap aliMap = args.getMap("ali");
        // The qq and wx maps supply miniId and path, and the ali map supplies scheme; all are read
        // only when the user picks the matching platform.
        final Map<String, Object> qq = qqMap != null? qqMap.toHashMap(): null;
        final Map<String, Object> weixin = weixinMap != null? weixinMap.toHashMap(): null;
        final Map<String, Object> ali = aliMap != null? aliMap.toHashMap(): null;

        // Fixed styling for the share panel: titles, colors, circular item backgrounds and the
        // cancel button.
        ShareBoardConfig cfg = new ShareBoardConfig();
        cfg.setTitleText("分享至");//分享标题文字
        cfg.setTitleTextColor(Color.parseColor("#000000"));//分享面板标题文字颜色
        cfg.setShareboardBackgroundColor(Color.parseColor("#ffffff"));//ShareBoard面板背景颜色
        cfg.setMenuItemTextColor(Color.parseColor("#999999"));//标题下分享平台文字颜色
        cfg.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);//标题下分享平台文字背景图片形状 圆形
        cfg.setIndicatorVisibility(false);//标题下指示点是否显示
        cfg.setCancelButtonBackground(Color.parseColor("#ffffff"));//取消按钮背景颜色
        cfg.setCancelButtonText("取消分享");//取消按钮文字内容
        cfg.setCancelButtonTextColor(Color.parseColor("#000000"));//取消按钮文字内容颜色
        cfg.setMenuItemBackgroundColor(Color.parseColor("#55cccccc"));//平台图标的背景颜色


        // The panel lists platforms in the order given. The promise is settled only after a
        // platform is clicked and that share finishes.
        new ShareAction(this.getCurrentActivity()).setDisplayList(medias.toArray(new SHARE_MEDIA[] {}))
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                        // Defaults are empty, so platforms other than QQ and WEIXIN can never meet
                        // doShare's mini program conditions.
                        String miniId = "";
                        String path = "";
                        String shareUrl = CommonUtils.toStr(url);

                        if(media == SHARE_MEDIA.QQ &&  qq != null){
                            miniId = CommonUtils.toStr(qq.get("miniId"));
                            path = CommonUtils.toStr(qq.get("path"));
                        }else if(media == SHARE_MEDIA.WEIXIN && weixin != null){
                            miniId = CommonUtils.toStr(weixin.get("miniId"));
                            path = CommonUtils.toStr(weixin.get("path"));
                        }else if(media == SHARE_MEDIA.ALIPAY && ali != null){
                            // A non-empty Alipay scheme replaces the url, so doShare sends that
                            // scheme as a web share.
                            String scheme = CommonUtils.toStr(ali.get("scheme"));
                            if (!CommonUtils.isEmpty(scheme)) {
                                shareUrl = scheme;
                            }
                        }

                        // A new model is built for each click from the captured arguments and the
                        // platform values chosen above.
                        ShareModel model = new ShareModel();
                        model.title = CommonUtils.toStr(title);
                        model.miniId = CommonUtils.toStr(miniId);
                        model.path = CommonUtils.toStr(path);
                        model.url = shareUrl;
                        model.img = CommonUtils.toStr(img);
                        model.desc = CommonUtils.toStr(desc);
                        model.shareMedia = media;
                        doShare(currentActivity, model, promise);
                    }
                }).open(cfg);
    }

    /**
     * 分享
     * **/
    @ReactMethod
    public void share(ReadableMap args,  final Promise promise) {
        final Activity currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            if (promise != null) promise.reject("Activity doesn't exist");
            return;
        }

        // Unlike shareWithPanel, a missing platform key is not rejected here; it reaches
        // getPlatform directly and falls back to WEIXIN.
        if (args == null) {
            if (promise != null) promise.reject("参数错误");
            return;
        }

        // One platform key is mapped directly. The ali block is not read here, so no scheme
        // substitution happens as it does in shareWithPanel.
        String key = args.getString("platform");
        String title = args.getString("title");
        String desc = args.getString("desc");
        final String url = args.getString("url");
        final String img = args.getString("img");

        String miniId = "";
        String path = "";

        ReadableMap qqMap = args.getMap("qq");
        ReadableMap weixinMap = args.getMap("wx");

        Map<String, Object> qq = null;
        Map<String, Object> weixin = null;

        if (qqMap != null) {
            qq = qqMap.toHashMap();
        }

        if (weixinMap != null) {
            weixin = weixinMap.toHashMap();
        }

        SHARE_MEDIA media = getPlatform(key);

        // Mini program values are taken only for QQ or WEIXIN with a matching map; otherwise they
        // stay empty.
        if(media == SHARE_MEDIA.QQ &&  qq != null){
            miniId = CommonUtils.toStr(qq.get("miniId"));
            path = CommonUtils.toStr(qq.get("path"));
        }else if(media == SHARE_MEDIA.WEIXIN && weixin != null){
            miniId = CommonUtils.toStr(weixin.get("miniId"));
            path = CommonUtils.toStr(weixin.get("path"));
        }

        ShareModel model = new ShareModel();
        model.title = CommonUtils.toStr(title);
        model.miniId = CommonUtils.toStr(miniId);
        model.path = CommonUtils.toStr(path);
        model.url = CommonUtils.toStr(url);
        model.img = CommonUtils.toStr(img);
        model.desc = CommonUtils.toStr(desc);
        model.shareMedia = media;

        // Same routing and promise handling as a panel click.
        doShare(currentActivity, model, promise);
    }

    /**
     * True only when the key is present and its value is not null; a null map gives false.
     */
    private boolean isExist(ReadableMap args, String key) {
        if(args == null) return false;
        return args.hasKey(key) && !args.isNull(key);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name.
        return "RNShare";
    }
}
