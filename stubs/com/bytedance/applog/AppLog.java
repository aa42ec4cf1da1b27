/*
 * Stand-in for ByteDance's AppLog ad-attribution SDK, which the Maven registry does not serve. It
 * sends nothing: each report is one android.util.Log line under "AppLog" with its arguments.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {

    public static void init(Context context, InitConfig config) {
        Log.i("AppLog", "init appId=" + config.appId + " channel=" + config.channel + " uriConfig="
                + config.uriConfig + " enablePlay=" + config.enablePlay + " autoStart=" + config.autoStart);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", "onEventV3 " + event + " " + params);
    }
}
