/*
 * Stand-in for ByteDance AppLog's game events (see AppLog): each report is one android.util.Log
 * line under "GameReportHelper" with its arguments.
 */
package com.bytedance.applog;

import android.util.Log;

/**
 * Each method only writes one log line and sends nothing, unlike ByteDance's helper, which reports
 * the event through AppLog.
 */
public class GameReportHelper {
    private static final String TAG = "GameReportHelper";

    public static void onEventCreateGameRole(String roleId) {
        Log.i(TAG, "onEventCreateGameRole roleId=" + roleId);
    }

    public static void onEventPurchase(String tradeNo, String code, String name, int price, String currency,
                                       String paymentType, boolean success, int amount) {
        Log.i(TAG, "onEventPurchase tradeNo=" + tradeNo + " code=" + code + " name=" + name + " price=" + price
                + " currency=" + currency + " paymentType=" + paymentType + " success=" + success + " amount=" + amount);
    }

    public static void onEventRegister(String method, boolean success) {
        Log.i(TAG, "onEventRegister method=" + method + " success=" + success);
    }

    public static void onEventLogin(String method, boolean success) {
        Log.i(TAG, "onEventLogin method=" + method + " success=" + success);
    }
}
