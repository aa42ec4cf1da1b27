/*
 * Sends the SDK's statistics events to Kuaishou TurboAgent. init must run first, because it builds
 * the TurboConfig and starts the agent, and the later hooks then call TurboAgent directly. Only
 * successful payments are reported, and then only the total in yuan. Account login is logged but
 * not sent.
 */
package com.calrarex.pay.statistics;

import android.app.Application;
import android.content.Context;

import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.calrarex.pay.pa.Utile.LogUtil_;
import com.calrarex.pay.pa.business.PPayCenter;

/**
 * 快手统计
 */
public class KuaiShouStatistics extends BasePlatformStatistics {
    private String TAG = KuaiShouStatistics.class.getName();

    @Override
    public void init(String appId, String appName, String channel, Application application) {
        // The config is built in one chain, and the agent is started with debug mode on.
        TurboAgent.init(TurboConfig.TurboConfigBuilder.create(application)
                .setAppId(appId)
                .setAppName(appName)
                .setAppChannel(channel)
                .setOAIDProxy(new OAIDProxy() {
                    @Override
                    public String getOAID() {
                        // Called by the agent whenever it needs the OAID, so each request reads
                        // the value PPayCenter holds at that moment.
                        return PPayCenter.getOaId();
                    }
                })
                .setEnableDebug(true)
                .build());
        LogUtil_.logStatis(TAG, "init");
    }

    /**
     * 第一个页面的onResume时调用
     *
     * @param context
     */
    @Override
    public void onResume(Context context) {
        // The context argument is not used; TurboAgent.onPageResume takes no arguments.
        TurboAgent.onPageResume();
        LogUtil_.logStatis(TAG, "onResume");
    }

    @Override
    public void createRole(String roleId) {
        TurboAgent.onGameCreateRole(roleId);
        LogUtil_.logStatis(TAG, "createRole");
    }

    @Override
    public void submitPay(String platformTradeNo, String commodityCode, String commodityName,
                          int price, String currency, String paymentType, boolean success, int totalFee) {
        // Failed payments are skipped, and none of the other payment fields are sent.
        if (success) {
            try {
                // Integer division turns fen into whole yuan: 250 becomes 2, and anything under
                // 100 becomes 0. An exception is caught so that the log line still runs.
                TurboAgent.onOrderPayed(totalFee / 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil_.logStatis(TAG, "submitPay");
    }

    /**
     * 激活App事件
     */
    @Override
    public void activateApp() {
        TurboAgent.onAppActive();
        LogUtil_.logStatis(TAG, "activateApp");
    }

    /**
     * 注册事件
     */
    @Override
    public void register() {
        TurboAgent.onRegister();
        LogUtil_.logStatis(TAG, "register");
    }

    /**
     * 账号登录
     *
     * @param success 是否成功
     */
    @Override
    public void accountLogin(boolean success) {
        // No TurboAgent call is made, so logins are only logged.
        LogUtil_.logStatis(TAG, "accountLogin");
    }


    @Override
    public void onStart() {
        // Reports the same active event as activateApp, so a flow that calls both reports it
        // twice.
        TurboAgent.onAppActive();
        LogUtil_.logStatis(TAG, "onStart");
    }
}
