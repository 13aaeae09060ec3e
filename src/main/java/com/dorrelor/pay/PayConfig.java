/*
 * Payment configuration type bound by PayFunction; it says whether union-bank payment is used.
 */
package com.dorrelor.pay;

public interface PayConfig {

    /**
     * 是否使用银联支付
     * @return
     */
    boolean isUnionBank();
}
