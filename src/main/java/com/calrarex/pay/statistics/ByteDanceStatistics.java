/*
 * Sends the SDK's statistics events to ByteDance AppLog. init must run first, because it builds
 * and starts AppLog, and the other hooks then report through AppLog or GameReportHelper. Payment
 * amounts are given in fen and are turned into yuan before reporting. onResume and onStart add
 * nothing beyond the log line.
 */
package com.calrarex.pay.statistics;

import android.app.Application;
import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.calrarex.pay.pa.Utile.LogUtil_;
import com.calrarex.pay.pa.business.PPayCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头条统计实现
 */
public class ByteDanceStatistics extends BasePlatformStatistics {
    private String TAG = ByteDanceStatistics.class.getName();

    /**
     * The factory calls this once with the channel code from MetaUtils.getQdCode, not with the
     * media channel it used to pick this class.
     */
    @Override
    public void init(String appId, String appName, String channel, Application application) {
        InitConfig config = new InitConfig(appId, channel);
        /* 数据上报 Uri 配置 */
        config.setUriConfig(0);
        /* 打开自动化插桩埋点功能 */
        config.setEnablePlay(true);
        /* 自动启动 */
        config.setAutoStart(true);
        // Every InitConfig setting has to be made before this call, which hands the config to
        // AppLog.
        AppLog.init(application, config);
        LogUtil_.logStatis(TAG, "init");
    }

    /**
     * 第一个页面的onResume时调用
     *
     * @param context
     */
    @Override
    public void onResume(Context context) {
        LogUtil_.logStatis(TAG, "onResume");
    }

    /**
     * 创建角色
     *
     * @param roleId 角色id
     */
    @Override
    public void createRole(String roleId) {
        // Unlike the other hooks, this one writes no log line.
        GameReportHelper.onEventCreateGameRole(roleId);
    }

    /**
     * submitPay
     *
     * @param platformTradeNo 渠道方交易号
     * @param commodityCode   商品CODE
     * @param commodityName   商品名称
     * @param price           商品单价
     * @param currency        货币代码
     * @param paymentType     支付类型
     * @param success         支付是否成功
     * @param totalFee        总支付，单位（分） 特别说明：头条使用的时候是（元）所以/100
     */
    @Override
    public void submitPay(String platformTradeNo, String commodityCode, String commodityName,
                          int price, String currency, String paymentType, boolean success, int totalFee) {
        try {
            // The division is integer division, so a fee of 199 fen is reported as 1 and anything
            // under 100 as 0; price is passed on unchanged. Any exception is caught, so the log
            // line below still runs.
            GameReportHelper.onEventPurchase(platformTradeNo, commodityCode, commodityName, price, currency, paymentType, success, totalFee / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil_.logStatis(TAG, "submitPay");
    }

    /**
     * 激活App事件
     */
    @Override
    public void activateApp() {
        // The only property is the current time in milliseconds; if put throws, the event is still
        // sent, just with an empty object.
        JSONObject props = new JSONObject();
        try {
            props.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a custom event, because GameReportHelper is not used for activation.
        AppLog.onEventV3("app_activate", props);
        LogUtil_.logStatis(TAG, "activateApp");
    }

    /**
     * 注册事件
     */
    @Override
    public void register() {
        // The method string is "adId:" followed by whatever PPayCenter.getAdId returns, and the
        // outcome is always reported as success.
        GameReportHelper.onEventRegister("adId:" + PPayCenter.getAdId(), true);
        LogUtil_.logStatis(TAG, "register");
    }

    /**
     * 账号登录
     *
     * @param success 是否成功
     */
    @Override
    public void accountLogin(boolean success) {
        // The login method is always reported as "account_login", and only the success flag
        // varies.
        GameReportHelper.onEventLogin("account_login", success);
        LogUtil_.logStatis(TAG, "accountLogin");
    }

    /**
     * 启动游戏
     */
    @Override
    public void onStart() {
        LogUtil_.logStatis(TAG, "onStart");
    }
}
