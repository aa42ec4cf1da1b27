/*
 * Stand-in for the aggregation framework's listener (the framework is a host program, not rebuilt
 * here): the channel adapter answers InitLaunch through it.
 */
package fly.fish.aidl;

public interface CallBackListener {
    void callback(int code, boolean success);
}
