/*
 * Reports a payment's result through one of two no-argument callbacks.
 */
package com.velverio.common.pay;

public interface PayCallback {

    void onSuccess();

    void onFailed();

}
