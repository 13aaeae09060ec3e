package com.dorrelor.pay;

/**
 * Callback for the result of a post-payment status check.
 */
public interface CheckStateListener {

    /**
     * 校验支付后的交易状态
     * @param flag
     */
    void checkState(boolean flag);
}
