/*
 * Stand-in for the aggregation framework's report service (the framework is a host program, not
 * rebuilt here): each start writes one line with the Intent's flag and its extras.
 */
package fly.fish.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import fly.fish.tools.MLog;

public class MyRemoteService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MLog.a("MyRemoteService", "flag=" + intent.getStringExtra("flag") + " extras=" + intent.getExtras());
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
