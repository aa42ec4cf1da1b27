/*
 * Stand-in for the SDK's sign-in and billing service: the login dialog, the account server and the
 * cashier, which are not rebuilt here. The player's typing and the cashier's answer are the static
 * fields account and paid; accounts and sessions live in this process only.
 */
package com.calrarex.pay.server;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PaServer {
    private static final String TAG = "PaServer";
    /** What the player types into the login dialog; null means the dialog is closed. */
    public static String account;
    /** The cashier's answer: false (unpaid) unless test code sets it. */
    public static boolean paid;

    private static final Map<String, Integer> uids = new HashMap<>();
    private static final Map<Integer, String> sessions = new HashMap<>();

    /** One sign-in's answer; an open uid of 0 means the account server refused it. */
    public static class SignIn {
        public final int openUid;
        public final String token;
        public final int realNameStatus = 0;
        public final String birthday = "";
        public final boolean newAccount;

        SignIn(int openUid, String token, boolean newAccount) {
            this.openUid = openUid;
            this.token = token;
            this.newAccount = newAccount;
        }
    }

    /** Shows the login dialog: null when it is closed. */
    public static synchronized SignIn signIn() {
        if (account == null) {
            return null;
        }
        if (account.isEmpty()) {
            return new SignIn(0, null, false);
        }
        boolean newAccount = !uids.containsKey(account);
        if (newAccount) {
            uids.put(account, 10001 + uids.size());
        }
        int openUid = uids.get(account);
        String token = UUID.randomUUID().toString();
        sessions.put(openUid, token);
        Log.i(TAG, "signIn account=" + account + " openUid=" + openUid + " new=" + newAccount);
        return new SignIn(openUid, token, newAccount);
    }

    /** Ends the session of openUid; false when none was open. */
    public static synchronized boolean logout(int openUid) {
        boolean open = sessions.remove(openUid) != null;
        Log.i(TAG, "logout openUid=" + openUid + " open=" + open);
        return open;
    }

    /** Charges fee fen: a new platform trade number when paid, null when not. */
    public static synchronized String pay(int openUid, String orderId, int fee) {
        String tradeNo = paid ? "PA" + UUID.randomUUID().toString().replace("-", "") : null;
        Log.i(TAG, "pay openUid=" + openUid + " order=" + orderId + " fee=" + fee + " tradeNo=" + tradeNo);
        return tradeNo;
    }

    public static synchronized void enterGame(int openUid, String serverId, String roleId, String roleName, String roleLevel) {
        String role = "server=" + serverId + " roleId=" + roleId + " roleName=" + roleName + " level=" + roleLevel;
        Log.i(TAG, "enterGame openUid=" + openUid + " " + role);
    }
}
