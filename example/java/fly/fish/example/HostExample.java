/*
 * The start: plays the aggregation framework's part for one game Activity under Robolectric, calling
 * ChengChengSDK as the framework does, and prints the SDK's log and each report that reached
 * MyRemoteService. Run it with: mvn -q test -Dtest=HostExample
 */
package fly.fish.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calrarex.pay.server.PaServer;

import fly.fish.aidl.MyRemoteService;
import fly.fish.othersdk.ChengChengSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric's runner creates the application and runs its onCreate before this method starts, so
 * the SDK's app-start work has already happened here.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

  @Test
  public void playTheGame() {
    step("app start (MyApplication.onCreate)");
    // ShadowLog.stream is not set yet, so the app-start lines were only buffered; this loop prints
    // them once.
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      System.out.println(item.tag + ": " + item.msg);
    }
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    // From here on, each android.util.Log line is echoed to stdout as it is written, so later
    // steps need no dump of their own.
    ShadowLog.stream = System.out;

    step("InitLaunch");
    ChengChengSDK.InitLaunch(act, true, (code, success) ->
        System.out.println("listener: code=" + code + " success=" + success));
    // Robolectric only records the services the SDK starts, so reports() has to run after each
    // step to deliver them to MyRemoteService.
    reports();

    step("onResume");
    ChengChengSDK.onResume(act);
    reports();

    step("loginSDK, the player types account \"player1\"");
    // The PaServer stub reads this as the player's typing: null would be a closed dialog and an
    // empty string a refused account.
    PaServer.account = "player1";
    ChengChengSDK.loginSDK(act, new Intent().putExtra("callBackData", "login-cb"));
    reports();

    step("submitData scene 1 (create role), then scene 0 (enter game)");
    String role = "{\"serverName\":\"S1\",\"serverId\":\"1\",\"playerLevel\":\"10\","
        + "\"playerId\":\"r100\",\"playerName\":\"Hero\",\"sceneValue\":\"%s\"}";
    ChengChengSDK.submitData(String.format(role, "1"));
    ChengChengSDK.submitData(String.format(role, "0"));
    reports();

    step("paySDK Gems for 6 yuan");
    Intent pay = new Intent().putExtra("desc", "Gems").putExtra("account", "6")
        .putExtra("callBackData", "pay-cb").putExtra("merchantsOrder", "order-1");
    // PaServer.paid is never set here, so it stays false, the cashier stub returns no trade number
    // and PPayCenter answers 5001.
    ChengChengSDK.paySDK(act, pay, "order-1", "http://localhost/notify", "6", "gems", "");
    reports();

    step("onPause");
    ChengChengSDK.onPause(act);
    reports();

    step("exit");
    SecurityManager previous = System.getSecurityManager();
    // System.exit would end the test JVM. This manager allows every other check and turns an exit
    // into a SecurityException, so the outcome can be printed.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(java.security.Permission perm) {
      }

      @Override
      public void checkExit(int status) {
        throw new SecurityException("System.exit(" + status + ")");
      }
    });
    try {
      // exit calls System.exit only when a player is signed in, as ChengChengSDKTest checks. After
      // the successful login above, the catch branch is expected.
      ChengChengSDK.exit(act);
      System.out.println("the game keeps running");
    } catch (SecurityException e) {
      System.out.println("the game exits: " + e.getMessage() + ", activity finishing=" + act.isFinishing());
    } finally {
      // Restored in finally so the replaced manager never outlives this run.
      System.setSecurityManager(previous);
    }
  }

  private static void step(String name) {
    System.out.println();
    System.out.println("== " + name);
  }

  /** Starts MyRemoteService with each Intent that the SDK sent it, as Android would. */
  private static void reports() {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent;
    // Each call pops one recorded Intent and gives null once the queue is empty, so each report is
    // delivered once.
    while ((intent = shadowOf(app).getNextStartedService()) != null) {
      // create followed by startCommand runs the service lifecycle that Android runs for
      // startService, with flags 0 and startId 1.
      Robolectric.buildService(MyRemoteService.class, intent).create().startCommand(0, 1);
    }
  }
}
