/*
 * Holds the code PPayCenter.loginOut answers: 1001 or 1002.
 */
package com.calrarex.pay.pa.dto;

public class LogoutResult {
    private int code;

    public LogoutResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
