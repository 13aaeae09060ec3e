/*
 * Contract for one payment method: it takes a PayConfig subtype through setConfig, starts payment
 * with payOrder and reports the checked outcome to a CheckStateListener.
 */
package com.dorrelor.pay;

public interface PayFunction<T extends PayConfig> {

    /**
     * 支付类型：微信支付
     */
    int PAY_TYPE_WEI_XIN= 3;

    /**
     * 支付类型：支付宝
     */
    int PAY_TYPE_ALI= 0;

    /**
     *  支付类型：招商银行支付
     */
    int PAY_TYPE_CMB = 12;

    /**
     * 支付类型：余额支付
     */
    int PAY_TYPE_YUE = -1;

    /**
     * 支付类型：银联支付
     */
    int PAY_TYPE_UNION_BANK= 1;

    /**
     * 调用支付
     */
    void payOrder();

    PayFunction setConfig(T config);

    /**
     * 检查支付状态
     */
    void checkPayState(CheckStateListener checkStateListener);
}
