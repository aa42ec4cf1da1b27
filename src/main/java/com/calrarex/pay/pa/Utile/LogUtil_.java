/*
 * The SDK's log helper: statistics lines go to android.util.Log under the caller's tag.
 */
package com.calrarex.pay.pa.Utile;

import android.util.Log;

public class LogUtil_ {

    public static void logStatis(String tag, String msg) {
        Log.i(tag, msg);
    }
}
