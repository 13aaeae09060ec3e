/*
 * Builds a WeChat PayReq from the config, sends it through the SDK and records itself in a static
 * slot; WXPayEntryActivity later calls onPayResponse, which clears the slot and reports to that
 * payment's listener. Only one payment can await an answer at a time: a newer payOrder replaces
 * the older one in the slot, and the older one is never told.
 */
package com.dorrelor.pay.weixin;

import com.dorrelor.pay.CheckStateListener;
import com.dorrelor.pay.PayFunction;
import com.dorrelor.pay.PayResultListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay through its SDK. WeChat answers WXPayEntryActivity, which hands the result to the
 * payment in progress through {@link #onPayResponse(int)}.
 */
public class WeiXinPay implements PayFunction<WeiXinPayConfig> {

    /**
     * Set in payOrder before sendReq, so an answer that comes back at once already finds it;
     * cleared on the first answer, so a repeated answer is ignored.
     */
    private static WeiXinPay pending;

    private final PayResultListener listener;
    private WeiXinPayConfig config;
    private Integer lastErrCode;

    public WeiXinPay(PayResultListener listener) {
        this.listener = listener;
    }

    @Override
    public PayFunction setConfig(WeiXinPayConfig config) {
        this.config = config;
        return this;
    }

    @Override
    public void payOrder() {
        IWXAPI api = WXAPIFactory.createWXAPI(config.getActivity(), config.getAppId());
        api.registerApp(config.getAppId());
        PayReq req = new PayReq();
        req.appId = config.getAppId();
        req.partnerId = config.getPartnerId();
        req.prepayId = config.getPrepayId();
        req.nonceStr = config.getNonceStr();
        req.timeStamp = config.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = config.getSign();
        pending = this;
        // A false return means WeChat never took the request, so failure is reported at once;
        // pending stays set to this payment.
        if (!api.sendReq(req)) {
            listener.onPayFailure();
        }
    }

    /** WeChat's answer to the payment in progress; errCode 0 is paid. */
    public static void onPayResponse(int errCode) {
        WeiXinPay pay = pending;
        pending = null;
        if (pay == null) {
            return;
        }
        pay.lastErrCode = errCode;
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            pay.listener.onPaySuccess();
        } else {
            pay.listener.onPayFailure();
        }
    }

    @Override
    public void checkPayState(CheckStateListener checkStateListener) {
        checkStateListener.checkState(lastErrCode != null && lastErrCode == BaseResp.ErrCode.ERR_OK);
    }
}
