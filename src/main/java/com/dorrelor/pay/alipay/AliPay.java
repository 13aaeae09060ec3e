/*
 * Runs the SDK call on a new thread named AliPay, maps the returned resultStatus to success,
 * confirming or failure on the listener, and remembers that status so checkPayState can answer
 * later.
 */
package com.dorrelor.pay.alipay;

import com.alipay.sdk.app.PayTask;
import com.dorrelor.pay.CheckStateListener;
import com.dorrelor.pay.PayFunction;
import com.dorrelor.pay.PayResultListener;

import java.util.Map;

/**
 * Alipay through its SDK; the SDK blocks while it pays, so it runs off the main thread.
 */
public class AliPay implements PayFunction<AliPayConfig> {

    private static final String STATUS_SUCCESS = "9000";
    private static final String STATUS_CONFIRMING = "8000";

    private final PayResultListener listener;
    private AliPayConfig config;
    /**
     * Written by the worker thread and read by checkPayState from any thread, hence volatile; null
     * until a result arrives, or when the SDK returns no map.
     */
    private volatile String lastStatus;

    public AliPay(PayResultListener listener) {
        this.listener = listener;
    }

    @Override
    public PayFunction setConfig(AliPayConfig config) {
        this.config = config;
        return this;
    }

    @Override
    public void payOrder() {
        new Thread(() -> {
            Map<String, String> result = new PayTask(config.getActivity()).payV2(config.getOrderInfo(), true);
            lastStatus = result == null ? null : result.get("resultStatus");
            // Example: a resultStatus of "8000" goes to onPayConfirming, while any other code, or
            // a null map, goes to onPayFailure.
            if (STATUS_SUCCESS.equals(lastStatus)) {
                listener.onPaySuccess();
            } else if (STATUS_CONFIRMING.equals(lastStatus)) {
                listener.onPayConfirming();
            } else {
                listener.onPayFailure();
            }
        }, "AliPay").start();
    }

    @Override
    public void checkPayState(CheckStateListener checkStateListener) {
        checkStateListener.checkState(STATUS_SUCCESS.equals(lastStatus));
    }
}
