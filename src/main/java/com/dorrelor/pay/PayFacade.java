/*
 * Wraps the caller's listener so every result is reposted to the main looper, then chooses AliPay
 * or WeiXinPay by the config's concrete class and starts it.
 */
package com.dorrelor.pay;

import android.os.Handler;
import android.os.Looper;

import com.dorrelor.pay.alipay.AliPay;
import com.dorrelor.pay.alipay.AliPayConfig;
import com.dorrelor.pay.weixin.WeiXinPay;
import com.dorrelor.pay.weixin.WeiXinPayConfig;

/**
 * Picks the payment channel for a config and reports its result on the main thread.
 */
public class PayFacade {

    private final PayResultListener listener;

    public PayFacade(PayResultListener listener) {
        // Results can arrive on a worker thread, as AliPay's do, so each callback is posted to the
        // main thread rather than called directly.
        final Handler main = new Handler(Looper.getMainLooper());
        this.listener = new PayResultListener() {
            @Override
            public void onPaySuccess() {
                main.post(listener::onPaySuccess);
            }

            @Override
            public void onPayFailure() {
                main.post(listener::onPayFailure);
            }

            @Override
            public void onPayConfirming() {
                main.post(listener::onPayConfirming);
            }
        };
    }

    @SuppressWarnings("unchecked")
    public void pay(PayConfig config) {
        PayFunction function = null;
        if (config instanceof AliPayConfig) {
            function = new AliPay(listener);
        } else if (config instanceof WeiXinPayConfig) {
            function = new WeiXinPay(listener);
        }
        // setConfig returns the same function object, so the chained payOrder runs on the instance
        // that was just configured.
        function.setConfig(config).payOrder();
    }
}
