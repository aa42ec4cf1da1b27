/*
 * The SDK's facade: init reads the app's settings and makes the SDK ready, login and loginOut sign
 * the player in and out through the account server, pay checks its argument and charges at the
 * cashier, and every step reports to the channel's statistics. Callbacks answer at once, on the
 * caller's thread.
 */
package com.calrarex.pay.pa.business;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.text.TextUtils;

import com.calrarex.pay.callback.PPLoginCallBack;
import com.calrarex.pay.callback.PPayCallback;
import com.calrarex.pay.callback.PpaLogoutCallback;
import com.calrarex.pay.core.MetaUtils;
import com.calrarex.pay.pa.Utile.LogUtil_;
import com.calrarex.pay.pa.dto.LogoutResult;
import com.calrarex.pay.server.PaServer;
import com.calrarex.pay.statistics.StatisticsFactory;

/**
 * All state is static and shared by every caller. init sets ready and the settings, login sets
 * loginUid, loginOut clears loginUid, destroy clears ready, and pay and enterGame read loginUid.
 */
public class PPayCenter {
    private static String TAG = PPayCenter.class.getName();
    /**
     * ready is false until init and again after destroy. Only login checks it, answering 8888; pay
     * and loginOut run without it.
     */
    private static boolean ready;
    /**
     * Each setting starts as "" and after init holds MetaUtils' text. A key missing from the
     * manifest gives "null", which is not empty, so the isEmpty checks in login and pay only catch
     * a failed lookup.
     */
    private static String appId = "";
    private static String appKey = "";
    private static String adId = "";
    private static String oaId = "";
    /**
     * The open uid of the signed-in player, 0 when nobody is signed in.
     */
    private static int loginUid;

    public static void initConfig(Application application) {
        StatisticsFactory.initFactory(application);
    }

    public static void init(Activity act) {
        appId = MetaUtils.getMetaValue(act, "PA_APPID");
        appKey = MetaUtils.getMetaValue(act, "PA_APPKEY");
        adId = MetaUtils.getMetaValue(act, "PA_AD_ID");
        // oaId is the device's ANDROID_ID. The statistics lines in the tests end with the same
        // value that getOaId returns.
        oaId = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ready is set even when the meta-data lookups fail, so a failed app id lookup only shows
        // up later, as login code 1000.
        ready = true;
        LogUtil_.logStatis(TAG, "init appId:" + appId);
        StatisticsFactory.getPlatformStatistics().activateApp();
    }

    public static void onResume(Activity act) {
        StatisticsFactory.getPlatformStatistics().onResume(act);
    }

    public static void onLauncher() {
        StatisticsFactory.getPlatformStatistics().onStart();
    }

    public static void onPause(Activity act) {
        LogUtil_.logStatis(TAG, "onPause");
    }

    public static void loginFinish(Activity act) {
        LogUtil_.logStatis(TAG, "loginFinish");
    }

    public static void destroy() {
        ready = false;
        LogUtil_.logStatis(TAG, "destroy");
    }

    public static void login(Activity act, PPLoginCallBack callBack) {
        if (!ready) {
            callBack.onLoginFinish(new LoginResult(8888, "not init", 0, null, 0, null));
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            callBack.onLoginFinish(new LoginResult(1000, "appId not found", 0, null, 0, null));
            return;
        }
        // signIn gives null for a closed dialog and an open uid of 0 for a refused account. Both
        // count as a failed login for statistics, but only null maps to 1003.
        PaServer.SignIn signIn = PaServer.signIn();
        boolean success = signIn != null && signIn.openUid != 0;
        // register is reported only for the first successful sign-in of an account, and ahead of
        // accountLogin. A refused sign-in or a repeated one never counts as a registration.
        if (success && signIn.newAccount) {
            StatisticsFactory.getPlatformStatistics().register();
        }
        StatisticsFactory.getPlatformStatistics().accountLogin(success);
        if (signIn == null) {
            callBack.onLoginFinish(new LoginResult(1003, "cancel", 0, null, 0, null));
        } else if (!success) {
            callBack.onLoginFinish(new LoginResult(1002, "failed", 0, null, 0, null));
        } else {
            // Only a success replaces loginUid. A failed attempt leaves any earlier player signed
            // in.
            loginUid = signIn.openUid;
            callBack.onLoginFinish(new LoginResult(1001, "success", signIn.openUid, signIn.token,
                    signIn.realNameStatus, signIn.birthday));
        }
    }

    public static void loginOut(Activity act, int openUid, PpaLogoutCallback callback) {
        // The server's logout runs only for the signed-in uid. For example, with loginUid 10001
        // and openUid 10002 the answer is 1002 and the session stays open. With nobody signed in
        // and openUid 0, logout(0) finds no session, so the answer is also 1002.
        if (openUid == loginUid && PaServer.logout(openUid)) {
            loginUid = 0;
            callback.onLoginOut(new LogoutResult(1001));
        } else {
            callback.onLoginOut(new LogoutResult(1002));
        }
    }

    public static void enterGame(String roleName, String serverId, String roleId, String roleLevel) {
        // loginUid is 0 when nobody is signed in. The arguments are reordered to PaServer's order:
        // server, role id, role name, level.
        PaServer.enterGame(loginUid, serverId, roleId, roleName, roleLevel);
    }

    public static void createRole(String roleName, String serverId) {
        StatisticsFactory.getPlatformStatistics().createRole(roleName);
    }

    public static void pay(PaayArg arg, PPayCallback callback) {
        int fee;
        try {
            // The amount is in yuan, and ×100 with rounding gives fen: "6" becomes 600 and "6.5"
            // becomes 650. Null or non-numeric text throws, and the fallback of 0 is answered
            // below as 1002.
            fee = (int) Math.round(Double.parseDouble(arg.MONEY_AMOUNT) * 100);
        } catch (Exception e) {
            fee = 0;
        }
        // The checks run in this fixed order and the first failure wins. With APP_NAME and
        // NOTIFY_URI both empty the answer is 1004. A non-positive fee, nobody signed in, or a
        // PA_OPEN_UID other than the signed-in uid all stop before the cashier is called.
        int code = fee <= 0 ? 1002
                : TextUtils.isEmpty(arg.APP_NAME) ? 1004
                : TextUtils.isEmpty(arg.APP_ORDER_ID) ? 1005
                : TextUtils.isEmpty(arg.APP_USER_ID) ? 1006
                : TextUtils.isEmpty(arg.APP_USER_NAME) ? 1007
                : TextUtils.isEmpty(arg.NOTIFY_URI) ? 1008
                : loginUid == 0 || arg.PA_OPEN_UID != loginUid ? 1009
                : TextUtils.isEmpty(arg.PRODUCT_ID) ? 1010
                : TextUtils.isEmpty(arg.PRODUCT_NAME) ? 1011
                : TextUtils.isEmpty(appKey) ? 1012 : 0;
        if (code != 0) {
            callback.onPayFinished(code);
            return;
        }
        // Reached only with code 0, so loginUid is the payer. A null trade number means the
        // cashier did not charge.
        String tradeNo = PaServer.pay(loginUid, arg.APP_ORDER_ID, fee);
        // The fee in fen goes in twice, as price and as total, and the success flag mirrors the
        // trade number. Each statistics class decides for itself what to do with an unpaid order.
        StatisticsFactory.getPlatformStatistics().submitPay(tradeNo, arg.PRODUCT_ID, arg.PRODUCT_NAME, fee,
                "CNY", "PPay", tradeNo != null, fee);
        // 5000 and 5001 are the only codes given after the cashier is called.
        callback.onPayFinished(tradeNo != null ? 5000 : 5001);
    }

    public static String getAdId() {
        return adId;
    }

    public static String getOaId() {
        return oaId;
    }
}
