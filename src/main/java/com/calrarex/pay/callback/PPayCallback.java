package com.calrarex.pay.callback;

/**
 * Answers PPayCenter.pay: 5000 paid, 5001 not paid, 1002 to 1012 an invalid argument.
 */
public interface PPayCallback {
    void onPayFinished(int code);
}
