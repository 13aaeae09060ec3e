/*
 * Callback with three payment outcomes: success, failure, or still confirming.
 */
package com.dorrelor.pay;

public interface PayResultListener {


    void onPaySuccess();

    void onPayFailure();

    void onPayConfirming();
}
