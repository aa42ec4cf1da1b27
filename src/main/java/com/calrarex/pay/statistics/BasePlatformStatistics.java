/*
 * Sets out the statistics hooks that the SDK calls at app start, role creation, payment,
 * activation, registration and login. Each method here only writes a log line, so this class is
 * the no-op choice when no channel matches. Subclasses override the hooks to send the events to a
 * platform's reporting library.
 */
package com.calrarex.pay.statistics;

import android.app.Application;
import android.content.Context;

import com.calrarex.pay.pa.Utile.LogUtil_;

/**
 * 各平台统计接口的BASE
 */
public class BasePlatformStatistics {
    /**
     * Private, so each subclass declares its own TAG and its log lines carry the subclass name.
     */
    private String TAG = BasePlatformStatistics.class.getName();
    /**
     * Only set by this init; the overriding init methods shown never call super, so in those
     * subclasses it stays null.
     */
    Context context;

    /**
     * 初始化
     *
     * @param appId
     * @param appName
     * @param channel
     * @param application
     */
    public void init(String appId, String appName, String channel, Application application) {
        // Keeps the Application as the context; appId, appName and channel are not used here.
        this.context = application;
        LogUtil_.logStatis(TAG, "init");
    }

    /**
     * 第一个页面的onResume时调用
     *
     * @param context
     */
    public void onResume(Context context) {
        // The context argument is ignored; it is not stored into the field.
        LogUtil_.logStatis(TAG, "onResume");
    }

    /**
     * 创建角色
     *
     * @param roleId 角色id
     */
    public void createRole(String roleId) {
        LogUtil_.logStatis(TAG, "createRole");
    }

    /**
     * 提交支付
     *
     * @param platformTradeNo 渠道方交易号
     * @param commodityCode   商品CODE
     * @param commodityName   商品名称
     * @param price           商品单价
     * @param currency        货币代码
     * @param paymentType     支付类型
     * @param success         支付是否成功
     * @param totalFee        总支付，单位（分）
     */
    public void submitPay(String platformTradeNo, String commodityCode, String commodityName,
                          int price, String currency, String paymentType, boolean success, int totalFee) {
        // All payment arguments are ignored; only the call is logged.
        LogUtil_.logStatis(TAG, "submitPay");
    }

    /**
     * 激活App事件
     */
    public void activateApp() {
        LogUtil_.logStatis(TAG, "activateApp");
    }

    /**
     * 注册事件
     */
    public void register() {
        LogUtil_.logStatis(TAG, "register");
    }

    /**
     * 账号登录
     *
     * @param success 是否成功
     */
    public void accountLogin(boolean success) {
        LogUtil_.logStatis(TAG, "accountLogin");
    }

    /**
     * 启动游戏
     */
    public void onStart() {
        LogUtil_.logStatis(TAG, "onStart");
    }
}
