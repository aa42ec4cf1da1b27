/*
 * Immutable value that PPayCenter.login hands to its callback, one per outcome. For every code but
 * 1001 it carries a zero open uid, a null token, a zero real-name status and a null birthday. For
 * 1001 the uid, token, real-name status and birthday come straight from PaServer's sign-in.
 */
package com.calrarex.pay.pa.business;

/**
 * What PPayCenter.login answers; the open uid, token, real-name status and birthday are set only
 * for code 1001.
 */
public class LoginResult {
    private int code;
    private String message;
    private int openUid;
    private String token;
    private int realNameStatus;
    private String birthday;

    public LoginResult(int code, String message, int openUid, String token, int realNameStatus, String birthday) {
        this.code = code;
        this.message = message;
        this.openUid = openUid;
        this.token = token;
        this.realNameStatus = realNameStatus;
        this.birthday = birthday;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getOpenUid() {
        return openUid;
    }

    public String getToken() {
        return token;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public String getBirthday() {
        return birthday;
    }
}
