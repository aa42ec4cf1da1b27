/*
 * Connects the host game's login, role reporting, payment and lifecycle hooks to PPayCenter, and
 * turns its asynchronous results into Intents sent to MyRemoteService, with a "flag" extra naming
 * the outcome. The fields are shared static state. A login with code 1001 stores openUid, which
 * exit and paySDK read later. submitData stores the server and role values that paySDK copies into
 * the payment argument. paySDK therefore assumes a successful login and a role report came first;
 * without them it sends 0 and empty strings.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import com.calrarex.pay.callback.PPLoginCallBack;
import com.calrarex.pay.callback.PPayCallback;
import com.calrarex.pay.callback.PpaLogoutCallback;
import com.calrarex.pay.pa.business.LoginResult;
import com.calrarex.pay.pa.business.PPayCenter;
import com.calrarex.pay.pa.business.PaayArg;
import com.calrarex.pay.pa.dto.LogoutResult;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.tools.MLog;

import org.json.JSONObject;

public class ChengChengSDK {

  private static String tag = "ChengChengSDK";
  
  /**
   * Stays 0 until loginSDK gets result code 1001, then holds the SDK's open uid for logout and
   * payment.
   */
  private static int openUid;
  /**
   * paySDK fills this from the application label; if that lookup fails, the previous value
   * (initially empty) is used.
   */
  private static String gameName = "";
  /**
   * These role fields are written only by submitData and read by paySDK, so they hold the most
   * recently reported role.
   */
  private static String serverName = "";
  private static String serverId = "";
  private static String roleLevel = "";
  private static String roleName = "";
  private static String roleId = "";

  /**
   * 初始化SDK外最先执行的方法
   */
  public static void InitLaunch(Activity act, boolean haveDrawOverPermission, CallBackListener c) {
    // The caller is told of success before PPayCenter.init runs, so it always proceeds, and
    // haveDrawOverPermission is never consulted.
    c.callback(0, true);
    PPayCenter.init(act);
    MLog.a(tag,"InitLaunch");
  }
  
  public static void applicationAttachBaseContext(Application application,Context context){
    
  }
  
  public static void applicationOnCreate(Application application){
    PPayCenter.initConfig(application);
    MLog.a(tag, "applicationOnCreate");
  }
  
  public static void onResume(final Activity act){
    PPayCenter.onResume(act);
    // onLauncher is called on every resume, right after onResume.
    PPayCenter.onLauncher();
  }
  
  public static void onPause(final Activity act){
    PPayCenter.onPause(act);
  }
  
  public static void onDestroy(final Activity act){
    PPayCenter.destroy();
  }

  public static void exit(final Activity act) {
    // The logout uses the stored openUid (0 if no login succeeded), and the process is finished
    // and exited only for result code 1001; any other code leaves the game running.
    PPayCenter.loginOut(act, openUid, new PpaLogoutCallback() {
      
      @Override
      public void onLoginOut(LogoutResult result) {
        switch (result.getCode()) {
        case 1001:
          act.finish();
          System.exit(0);
          break;
        }
      }
    });
  }

  public static void submitData(String roleData) {
    MLog.d(tag, "submitData");

    String sceneValue = "";

    // A missing key throws and skips the keys after it: earlier fields keep their new values,
    // later ones keep old ones, and sceneValue stays empty.
    try {
      JSONObject object = new JSONObject(roleData);
      serverName = object.getString("serverName");
      serverId = object.getString("serverId");
      roleLevel = object.getString("playerLevel");
      roleId = object.getString("playerId");
      roleName = object.getString("playerName");
      sceneValue = object.getString("sceneValue");
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Only scenes "0" and "1" go on; for example "2", or an empty value from a missing key,
    // returns here after the role fields are already updated.
    if (!("0".equals(sceneValue) || "1".equals(sceneValue) || sceneValue == null))
      return;

    if (sceneValue == null || "0".equals(sceneValue)) {
      // Scene "0" reports game entry with the stored role, while scene "1" passes only the role
      // name and server id.
      PPayCenter.enterGame(roleName, serverId, roleId, "666");
    } else if ("1".equals(sceneValue)) {
      PPayCenter.createRole(roleName, serverId);

    }
  }
  
  public static void loginSDK(final Activity act, final Intent data) {
    PPayCenter.login(act, new PPLoginCallBack() {
      
      @Override
      public void onLoginFinish(LoginResult result) {
        MLog.a(tag, "loginSDK-----code=" + result.getCode() + ";msg=" + result.getMessage());
        int code = result.getCode();
        // Cases 1002 and 1003 have no break, so each logs its own message and then runs the shared
        // failure branch below.
        switch (code) {
        case 1002:
          MLog.a(tag, "loginSDK-----LOGIN_CODE_FAILED");
        case 1003:
          MLog.a(tag, "loginSDK-----LOGIN_CODE_CANCEL");
        case 1000:
        case 8888:
          // 8888 only logs NOT_INIT; the other failure codes end with the APPID_NOT_FOUND log
          MLog.a(tag, code == 8888 ? "loginSDK-----NOT_INIT" : "loginSDK-----LOGIN_CODE_APPID_NOT_FOUND");
          // The failure report reuses the caller's Intent with status "1", zero session and
          // account ids, and callBackData copied to custominfo; getExtras must not be null here.
          data.setClass(act, MyRemoteService.class);
          Bundle bundle0 = data.getExtras();
          bundle0.putString("flag", "login");
          bundle0.putString("sessionid", "0");
          bundle0.putString("accountid", "0");
          bundle0.putString("status", "1");
          bundle0.putString("custominfo", data.getExtras().getString("callBackData"));
          data.putExtras(bundle0);
          act.startService(data);
          break;
        case 1001:
          MLog.a(tag, "loginSDK-----LOGIN_CODE_SUCCESS");
          // This uid is what exit and paySDK pass back to PPayCenter later.
          openUid = result.getOpenUid();
          // Both values are read and discarded.
          result.getRealNameStatus();
          result.getBirthday();
          String token = result.getToken();
          data.setClass(act, MyRemoteService.class);
          Bundle bundle = data.getExtras();
          String callBackData = bundle.getString("callBackData");

          // The success report sends openUid as username and the token as sessionid, so the
          // service can validate the login against the account server.
          bundle.putString("flag", "gamelogin");
          bundle.putString("username", openUid + "");
          bundle.putString("sessionid", token);
          bundle.putString("callBackData", callBackData);

          SharedPreferences info = MyApplication.context.getSharedPreferences("user_info",
              Context.MODE_PRIVATE);

          // The parameter text is appended directly to the stored account server string; if
          // nothing is stored, the value is only the parameter text.
          bundle.putString("server",
              info.getString("accountserver", "") + "gameparam=othersdkloginvalid");
          data.putExtras(bundle);
          act.startService(data);

          // loginFinish is called only after the service has been started with the success report.
          PPayCenter.loginFinish(act);
          break;
        }
      }
    });
  }

  public static void paySDK(final Activity act, Intent data, String cpOrder, String notifyurl, String price,
      String chargeID, String extraStr) {
    try {
      // The game name comes from the app's label resource; a missing label is caught and leaves
      // gameName unchanged.
      Resources resources = act.getResources();
      PackageInfo packageInfo = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
      gameName = resources.getString(packageInfo.applicationInfo.labelRes);
    } catch (Resources.NotFoundException e1) {
      e1.printStackTrace();
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    Bundle bundle = data.getExtras();
    // Name and amount come from the Intent extras, not from the price, chargeID or extraStr
    // arguments; for example desc "Gems" with account "6" gives PRODUCT_ID "Gems_6".
    String productname = bundle.getString("desc");
    String money = bundle.getString("account");

    PaayArg arg = new PaayArg();
    arg.APP_NAME = gameName;
    arg.APP_ORDER_ID = cpOrder;
    arg.GAME_SERVER = serverId;
    arg.APP_USER_ID = roleId;
    arg.APP_USER_NAME = roleName;
    arg.MONEY_AMOUNT = money;
    arg.NOTIFY_URI = notifyurl;
    arg.PRODUCT_ID = productname + "_" + money;
    arg.PRODUCT_NAME = productname;
    arg.PA_OPEN_UID = openUid;
    // The game's order id is sent as the order id and in both extension fields.
    arg.APP_EXT1 = cpOrder;
    arg.APP_EXT2 = cpOrder;

    PPayCenter.pay(arg, new PPayCallback() {

      @Override
      public void onPayFinished(int code) {
        String msg = "";
        // Codes 1001 to 1012, and any unlisted code, only set the logged message and start no
        // service, so the game receives no report for them.
        switch (code) {
        case 1001:
          msg = "参数错误:回调函数未配置";
          break;
        case 1002:
          msg = "参数错误:金额无效";
          break;
        case 1004:
          msg = "参数错误:游戏名称无效";
          break;
        case 1005:
          msg = "参数错误:APP_APP_ORDER_ID无效";
          break;
        case 1006:
          msg = "参数错误:APP_USER_ID无效";
          break;
        case 1007:
          msg = "参数错误:APP_USER_NAME无效";
          break;
        case 1008:
          msg = "参数错误:NOTIFY_URI无效";
          break;
        case 1009:
          msg = "参数错误:OPEN_UID无效";
          break;
        case 1010:
          msg = "参数错误:PRODUCT_ID无效";
          break;
        case 1011:
          msg = "参数错误:PRODUCT_NAME无效";
          break;
        case 1012:
          msg = "参数错误:APP_KEY无效";
          break;
        case 5000:
          msg = "支付成功";
          // Success forwards the original extras unchanged except for the flag, leaving the final
          // result to the service's second confirmation.
          data.setClass(act, MyRemoteService.class);
          Bundle bundle = data.getExtras();
          bundle.putString("flag", "sec_confirmation");
          data.putExtras(bundle);
          act.startService(data);
          break;
        case 5001:
          msg = "支付失败";
          data.setClass(act, MyRemoteService.class);
          // Failure builds its own pay report with status "1"; putExtras merges it into the
          // Intent's existing extras, overwriting matching keys.
          Bundle bundle1 = new Bundle();
          bundle1.putString("flag", "pay");
          bundle1.putString("msg", data.getExtras().getString("desc"));
          bundle1.putString("sum", data.getExtras().getString("account"));
          bundle1.putString("chargetype", "pay");
          bundle1.putString("custominfo", data.getExtras().getString("callBackData"));
          bundle1.putString("customorderid", data.getExtras().getString("merchantsOrder"));
          bundle1.putString("status", "1");
          data.putExtras(bundle1);
          act.startService(data);
          break;
        case 5002:
          msg = "支付取消";
          data.setClass(act, MyRemoteService.class);
          // Cancel sends exactly the same report as failure, so the service cannot tell the two
          // apart.
          Bundle bundle2 = new Bundle();
          bundle2.putString("flag", "pay");
          bundle2.putString("msg", data.getExtras().getString("desc"));
          bundle2.putString("sum", data.getExtras().getString("account"));
          bundle2.putString("chargetype", "pay");
          bundle2.putString("custominfo", data.getExtras().getString("callBackData"));
          bundle2.putString("customorderid", data.getExtras().getString("merchantsOrder"));
          bundle2.putString("status", "1");
          data.putExtras(bundle2);
          act.startService(data);
          break;
        case 5003:
          msg = "支付等待";
          // A pending payment is handled like success and sent for second confirmation.
          data.setClass(act, MyRemoteService.class);
          Bundle bundle3 = data.getExtras();
          bundle3.putString("flag", "sec_confirmation");
          data.putExtras(bundle3);
          act.startService(data);
          break;
        }
        // Every code is logged, with an empty message for codes not listed above.
        MLog.a(tag, "paySDK-----msg=" + msg + ";status=" + code);
      }
    });
  }

  public static void initSDK(Activity act) {
    // This repeats the init already done in InitLaunch, without the early callback.
    PPayCenter.init(act);
  }

}
