package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Umeng share SDK (com.umeng.socialize is not served here). Keeps each platform's keys and file provider authority. */
public class PlatformConfig {
    private static final Map<String, String> CONFIG = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        CONFIG.put("weixin.appId", appId);
        CONFIG.put("weixin.appSecret", appSecret);
    }

    public static void setWXFileProvider(String authority) {
        CONFIG.put("weixin.fileProvider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIG.put("qq.appId", appId);
        CONFIG.put("qq.appKey", appKey);
    }

    public static void setQQFileProvider(String authority) {
        CONFIG.put("qq.fileProvider", authority);
    }

    public static void setAlipay(String appId) {
        CONFIG.put("alipay.appId", appId);
    }

    /** A kept value, such as "weixin.appId" or "qq.fileProvider". */
    public static String get(String name) {
        return CONFIG.get(name);
    }
}
