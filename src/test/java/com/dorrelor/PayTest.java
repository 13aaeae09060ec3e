/*
 * Robolectric tests of both payment channels: PayFacade with a mock listener, the ScanModule
 * bridge methods with a mock Promise, and WXPayEntryActivity given a PayResp by hand. Setup
 * resumes a fresh ReactEngine context with a MainActivity, so the context has a current activity
 * for the module to use.
 */
package com.dorrelor;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dorrelor.pay.PayFacade;
import com.dorrelor.pay.PayResultListener;
import com.dorrelor.pay.alipay.AliPayConfig;
import com.dorrelor.pay.weixin.WeiXinPayConfig;
import com.dorrelor.wxapi.WXPayEntryActivity;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Activity activity;
    private ScanModule module;
    private final Promise promise = mock(Promise.class);
    private final PayResultListener listener = mock(PayResultListener.class);

    @Before
    public void setUp() throws Exception {
        ReactEngine engine = new ReactEngine(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        module = new ScanModule(engine.resume(activity).context);
    }

    /** Waits for Alipay's worker, then runs what it posted to the main thread. */
    private static void settle() throws InterruptedException {
        // The worker is found by the thread name AliPay gives it and joined for up to 30 seconds,
        // so its callback has been posted before the looper idles.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("AliPay")) {
                thread.join(30000);
            }
        }
        // PayFacade posts results to the main looper, which runs them only when the test idles it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aliPayReachesTheSdkWhichAnswersUnpaid() throws Exception {
        // The SDK answers this order as unpaid here, so the listener is expected to get
        // onPayFailure and not onPaySuccess.
        String order = "app_id=2021000000000000&biz_content=%7B%22out_trade_no%22%3A%22T1%22%7D&sign=x";
        new PayFacade(listener).pay(new AliPayConfig.Builder().setOrderInfo(order).with(activity).build());
        // The module's own Alipay call runs as well; its promise must be left untouched after an
        // unpaid answer.
        module.aliPay(order, promise);
        settle();
        verify(listener).onPayFailure();
        verify(listener, never()).onPaySuccess();
        verifyNoInteractions(promise);
    }

    @Test
    public void wxPayWithoutParamsIsRejected() {
        module.wxPay(null, promise);
        verify(promise).reject(eq(ScanModule.ILLEGAL_ARGUMENT_EXCEPTION), anyString());
    }

    @Test
    public void wxPayFailsWhenWeChatTakesNoRequest() {
        new PayFacade(listener).pay(new WeiXinPayConfig.Builder().setAppId("wx0").setPartnerId("p")
                .setPrepayId("pp").setNonceStr("n").setTimeStamp("1").setSign("s").with(activity).build());
        // WeChat takes no request here, so payOrder reports failure at once; idling the looper
        // delivers the posted callback.
        shadowOf(Looper.getMainLooper()).idle();
        verify(listener).onPayFailure();
    }

    private WXPayEntryActivity answer(int errCode) {
        module.wxPay(JavaOnlyMap.of("appid", "wx0", "partnerid", "p", "prepayid", "pp",
                "noncestr", "n", "timestamp", "1", "paySign", "s"), promise);
        // Created only; the answer is then delivered by calling onResp directly with the chosen
        // errCode.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // A PayResp reports the pay command as its type, so this reaches WeiXinPay.onPayResponse
        // and then finishes the activity.
        entry.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    @Test
    public void weChatPaidAnswerResolvesThePromise() {
        // ERR_OK resolves the promise with true; isFinishing shows that onResp closed the entry
        // activity.
        assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing());
        verify(promise).resolve(true);
    }

    @Test
    public void weChatCancelledAnswerLeavesThePromisePending() {
        // A cancelled payment leaves the promise pending: neither resolve nor reject is called.
        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        verify(promise, never()).resolve(any());
        verify(promise, never()).reject(anyString(), anyString());
    }
}
