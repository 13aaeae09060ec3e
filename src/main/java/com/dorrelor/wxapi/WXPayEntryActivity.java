/*
 * Passes each intent it receives, at creation or as a new intent, to the WeChat SDK, which calls
 * back onReq or onResp; pay answers go on to WeiXinPay, and the activity closes after any answer.
 */
package com.dorrelor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrelor.pay.weixin.WeiXinPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this activity with the payment's result.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeiXinPay.onPayResponse(resp.errCode);
        }
        // Runs for every response type, not only payments, so the activity doesn't stay open after
        // WeChat answers.
        finish();
    }
}
