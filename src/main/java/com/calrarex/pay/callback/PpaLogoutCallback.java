package com.calrarex.pay.callback;

import com.calrarex.pay.pa.dto.LogoutResult;

/**
 * Answers PPayCenter.loginOut: 1001 logged out, 1002 not the signed-in player.
 */
public interface PpaLogoutCallback {
    void onLoginOut(LogoutResult result);
}
