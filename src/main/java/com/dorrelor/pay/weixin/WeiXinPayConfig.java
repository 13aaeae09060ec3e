/*
 * Immutable set of WeChat Pay request values plus the activity used to create the SDK API; a
 * Builder fills them, and WeiXinPay copies each getter into the PayReq field of the same meaning.
 */
package com.dorrelor.pay.weixin;

import android.app.Activity;

import com.dorrelor.pay.PayConfig;

public class WeiXinPayConfig implements PayConfig {

    /**
     * Used three ways: to create the SDK API, to register the app with it, and as the request's
     * appId.
     */
    private final String appId;
    /**
     * This and the four fields after it are copied one for one into the PayReq; none of them is
     * checked here.
     */
    private final String partnerId;
    private final String prepayId;
    private final String nonceStr;
    private final String timeStamp;
    private final String sign;
    /**
     * Passed to WXAPIFactory.createWXAPI as the context for the SDK.
     */
    private final Activity activity;

    private WeiXinPayConfig(Builder builder) {
        appId = builder.appId;
        partnerId = builder.partnerId;
        prepayId = builder.prepayId;
        nonceStr = builder.nonceStr;
        timeStamp = builder.timeStamp;
        sign = builder.sign;
        activity = builder.activity;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Always false for this channel.
     */
    @Override
    public boolean isUnionBank() {
        return false;
    }

    /**
     * Each setter returns the builder for chaining; a field that is never set reaches the config
     * as null.
     */
    public static class Builder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;
        private Activity activity;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Copies the builder's current values into final fields, so setter calls made after build
         * don't change a config that was already built.
         */
        public WeiXinPayConfig build() {
            return new WeiXinPayConfig(this);
        }
    }
}
