/*
 * Sends the SDK's statistics events to GDT's action SDK. init must run first; the factory's appId
 * and appName arrive as GDT's action set id and its secret key. Only successful payments are
 * reported, with the value in fen. onResume, accountLogin and onStart add nothing beyond the log
 * line.
 */
package com.calrarex.pay.statistics;

import android.app.Application;
import android.content.Context;

import com.calrarex.pay.pa.Utile.LogUtil_;
import com.qq.gdt.action.ActionType;
import com.qq.gdt.action.GDTAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广点通统计
 */
public class GdtStatistics extends BasePlatformStatistics {
    private String TAG = GdtStatistics.class.getName();

    @Override
    public void init(String appId, String appName, String channel, Application application) {
        GDTAction.init(application, appId, appName);
        LogUtil_.logStatis(TAG, "init");
    }

    @Override
    public void onResume(Context context) {
        LogUtil_.logStatis(TAG, "onResume");
    }

    @Override
    public void createRole(String roleId) {
        GDTAction.logAction(ActionType.CREATE_ROLE);
        LogUtil_.logStatis(TAG, "createRole");
    }

    @Override
    public void submitPay(String platformTradeNo, String commodityCode, String commodityName,
                          int price, String currency, String paymentType, boolean success, int totalFee) {
        if (success) {
            JSONObject params = new JSONObject();
            try {
                params.put("value", totalFee);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GDTAction.logAction(ActionType.PURCHASE, params);
        }
        LogUtil_.logStatis(TAG, "submitPay");
    }

    @Override
    public void activateApp() {
        GDTAction.logAction(ActionType.START_APP);
        LogUtil_.logStatis(TAG, "activateApp");
    }

    @Override
    public void register() {
        GDTAction.logAction(ActionType.REGISTER);
        LogUtil_.logStatis(TAG, "register");
    }

    @Override
    public void accountLogin(boolean success) {
        LogUtil_.logStatis(TAG, "accountLogin");
    }

    @Override
    public void onStart() {
        LogUtil_.logStatis(TAG, "onStart");
    }
}
