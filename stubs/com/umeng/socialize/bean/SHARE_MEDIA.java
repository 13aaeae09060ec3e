package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize is not served here).
 * The platforms, each with the package of the app that takes its shares.
 */
public enum SHARE_MEDIA {
    /**
     * Only five platforms here; Umeng's enum lists many more.
     */
    WEIXIN("com.tencent.mm", "微信"),
    WEIXIN_CIRCLE("com.tencent.mm", "朋友圈"),
    QQ("com.tencent.mobileqq", "QQ"),
    QZONE("com.tencent.mobileqq", "QQ空间"),
    ALIPAY("com.eg.android.AlipayGphone", "支付宝");

    private final String packageName;
    private final String showWord;

    SHARE_MEDIA(String packageName, String showWord) {
        this.packageName = packageName;
        this.showWord = showWord;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getShowWord() {
        return showWord;
    }
}
