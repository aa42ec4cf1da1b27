/*
 * Stand-in for the aggregation framework's log helper (the framework is a host program, not
 * rebuilt here): it writes to android.util.Log.
 */
package fly.fish.tools;

import android.util.Log;

public class MLog {

    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
