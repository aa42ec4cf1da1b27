/*
 * Stand-in for Kuaishou's TurboAgent ad-attribution SDK, which ships only as a download. It sends
 * nothing: each report is one android.util.Log line under "TurboAgent" with its arguments and the
 * OAID read through the config's proxy at that moment.
 */
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {
    private static TurboConfig config;

    public static void init(TurboConfig turboConfig) {
        config = turboConfig;
        Log.i("TurboAgent", "init appId=" + config.appId + " appName=" + config.appName + " channel="
                + config.appChannel + " debug=" + config.enableDebug);
    }

    private static void report(String event) {
        Log.i("TurboAgent", event + " oaid=" + config.oaidProxy.getOAID());
    }

    public static void onPageResume() {
        report("onPageResume");
    }

    public static void onGameCreateRole(String roleName) {
        report("onGameCreateRole roleName=" + roleName);
    }

    public static void onOrderPayed(int amount) {
        report("onOrderPayed amount=" + amount);
    }

    public static void onAppActive() {
        report("onAppActive");
    }

    public static void onRegister() {
        report("onRegister");
    }
}
