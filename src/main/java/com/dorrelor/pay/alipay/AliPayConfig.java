/*
 * Immutable Alipay request, holding the signed order string and the activity the SDK pays from;
 * Builder assembles it and AliPay reads it.
 */
package com.dorrelor.pay.alipay;

import android.app.Activity;

import com.dorrelor.pay.PayConfig;

public class AliPayConfig implements PayConfig {

    private final String orderInfo;
    private final Activity activity;

    private AliPayConfig(Builder builder) {
        orderInfo = builder.orderInfo;
        activity = builder.activity;
    }

    public String getOrderInfo() {
        return orderInfo;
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

    public static class Builder {
        private String orderInfo;
        private Activity activity;

        public Builder setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Fields left unset stay null; build checks nothing, so AliPay receives the values exactly
         * as set.
         */
        public AliPayConfig build() {
            return new AliPayConfig(this);
        }
    }
}
