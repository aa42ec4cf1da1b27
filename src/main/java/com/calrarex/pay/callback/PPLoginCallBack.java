package com.calrarex.pay.callback;

import com.calrarex.pay.pa.business.LoginResult;

/**
 * Answers PPayCenter.login: 1001 signed in, 1002 refused, 1003 cancelled, 1000 no app id, 8888 not
 * initialised.
 */
public interface PPLoginCallBack {
    void onLoginFinish(LoginResult result);
}
