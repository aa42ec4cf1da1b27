/*
 * Stand-in for GDT's action SDK (ad attribution), which ships only as a download. It sends nothing:
 * each report is one android.util.Log line under "GDTAction" with its arguments.
 */
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {

    public static void init(Context context, String actionSetId, String secretKey) {
        Log.i("GDTAction", "init actionSetId=" + actionSetId + " secretKey=" + secretKey);
    }

    public static void logAction(String actionType) {
        Log.i("GDTAction", "logAction " + actionType);
    }

    public static void logAction(String actionType, JSONObject params) {
        Log.i("GDTAction", "logAction " + actionType + " " + params);
    }
}
