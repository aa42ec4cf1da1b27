/*
 * Stand-in for the aggregation framework's Application (the framework is a host program, not
 * rebuilt here): it keeps the context and starts the channel adapter, as the framework does at app
 * start.
 */
package fly.fish.asdk;

import android.app.Application;
import android.content.Context;

import fly.fish.othersdk.ChengChengSDK;

public class MyApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ChengChengSDK.applicationOnCreate(this);
    }
}
