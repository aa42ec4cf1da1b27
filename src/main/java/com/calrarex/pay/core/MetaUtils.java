/*
 * Reads the SDK's settings from the game's manifest meta-data, the way StatisticsFactory reads its
 * keys: a missing key gives "null", and a failed lookup gives "".
 */
package com.calrarex.pay.core;

import android.content.Context;
import android.content.pm.PackageManager;

public class MetaUtils {

    public static String getQdCode(Context context) {
        return getMetaValue(context, "PA_QD_CODE");
    }

    public static String getMetaValue(Context context, String key) {
        try {
            return "" + context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.get(key);
        } catch (Exception e) {
            return "";
        }
    }
}
