/*
 * Picks and holds one statistics implementation for the whole process. initFactory reads the media
 * channel, app id and app name from the manifest meta-data, then creates the matching
 * implementation and initialises it. getPlatformStatistics caches its first result, so initFactory
 * must run before any other call to it. Otherwise the channel is still empty and the no-op base
 * class gets cached for good.
 */
package com.calrarex.pay.statistics;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.calrarex.pay.core.MetaUtils;
import com.calrarex.pay.pa.Utile.LogUtil_;

public class StatisticsFactory {
    private static String TAG = StatisticsFactory.class.getName();
    /**
     * These codes are compared with the PA_MEDIA_CHANNEL meta-data value; "3" has no branch in
     * getPlatformStatistics, so it gets the base class.
     */
    private static final String CHANNEL_TOUTIAO = "1";
    private static final String CHANNEL_GDT = "2";
    private static final String CHANNEL_WECHAT = "3";
    private static final String CHANNEL_KUAISHOU = "4";
    private static StatisticsInfo info;
    private static BasePlatformStatistics platformStatistics;
    private static String channel = "";
    private static String appId;
    private static String appName = "";
    public static Application application;

    /**
     * Private, because every member is static and the class is used without instances.
     */
    private StatisticsFactory() {
    }

    /**
     * 初始化一次就可以
     */
    public static void initFactory(Application application) {
        Log.d(TAG, "initFactory");
        StatisticsFactory.application = application;
        try {
            ApplicationInfo applicationInfo = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // If a key is missing, the "" + prefix turns null into the string "null". If metaData
            // itself is null, the exception is swallowed and the earlier values stay: channel "",
            // appId null.
            channel = "" + applicationInfo.metaData.get("PA_MEDIA_CHANNEL");
            appId = "" + applicationInfo.metaData.get("PA_MEDIA_APPID");
            appName = "" + applicationInfo.metaData.get("PA_MEDIA_APPNAME");
            LogUtil_.logStatis("StatisticsFactory", "channel:" + channel + "  appId:" + appId + "  appName:" + appName);
        } catch (Exception e) {
        }
        // The channel passed to init comes from MetaUtils.getQdCode, not from the PA_MEDIA_CHANNEL
        // value used to choose the class.
        getPlatformStatistics().init(appId, appName, MetaUtils.getQdCode(application), application);
    }

    /**
     * Creates the object lazily on first call and returns the same one after that; there is no
     * locking.
     */
    public static StatisticsInfo getInfo() {
        if (null != info) {
            return info;
        }
        info = new StatisticsInfo();
        return info;
    }

    /**
     * Caches on first call, so a later change to channel has no effect. For example, channel "4"
     * gives KuaiShouStatistics, and "" or "null" gives BasePlatformStatistics.
     */
    public static BasePlatformStatistics getPlatformStatistics() {
        if (null != platformStatistics) {
            return platformStatistics;
        }
        if (CHANNEL_GDT.equals(channel)) {
            platformStatistics = new GdtStatistics();
        } else if (CHANNEL_TOUTIAO.equals(channel)) {
            platformStatistics = new ByteDanceStatistics();
        } else if (CHANNEL_KUAISHOU.equals(channel)) {
            platformStatistics = new KuaiShouStatistics();
        } else {
            platformStatistics = new BasePlatformStatistics();
        }
        return platformStatistics;
    }

}
