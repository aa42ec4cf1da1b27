/*
 * Drives ChengChengSDK's hooks under Robolectric against the PaServer stub and checks two outputs.
 * One is the Intents the SDK starts as services, popped one at a time from the shadow application.
 * The other is the log lines under each tag. setUp resets the player's typing and the cashier,
 * installs a SecurityManager that turns System.exit into an exception, and runs InitLaunch.
 * tearDown calls exit and always restores the previous manager.
 */
package fly.fish.othersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calrarex.pay.pa.business.PPayCenter;
import com.calrarex.pay.pa.business.PaayArg;
import com.calrarex.pay.server.PaServer;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The SDK's hooks as the framework calls them. Statics live on between tests, so each test signs in
 * a new account, and each ends with exit, which signs out whoever is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChengChengSDKTest {
  /**
   * Role JSON for submitData with playerId and sceneValue left open. The tests send scene 1
   * (create role), 0 (enter game) and 2.
   */
  private static final String ROLE = "{\"serverName\":\"S1\",\"serverId\":\"1\",\"playerLevel\":\"10\","
      + "\"playerId\":\"%s\",\"playerName\":\"Hero\",\"sceneValue\":\"%s\"}";
  private Activity act;
  private SecurityManager previous;

  @Before
  public void setUp() {
    act = Robolectric.buildActivity(Activity.class).setup().get();
    // These statics outlive a test. A null account keeps the login dialog closed until login()
    // sets one, and paid false makes the cashier refuse.
    PaServer.account = null;
    PaServer.paid = false;
    previous = System.getSecurityManager();
    // System.exit would stop the test JVM. Every other permission is allowed, and an exit becomes
    // a SecurityException carrying its status.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission perm) {
      }

      @Override
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    });
    // Every test starts initialised; the listener's answer is ignored.
    ChengChengSDK.InitLaunch(act, true, (code, success) -> { });
  }

  @After
  public void tearDown() {
    try {
      // exit exits only when a player is signed in, so the exception is expected after a login and
      // absent otherwise.
      ChengChengSDK.exit(act);
    } catch (SecurityException e) {
      // the signed-in player was logged out
    } finally {
      System.setSecurityManager(previous);
    }
  }

  /**
   * Pops the oldest service Intent not yet taken, or gives null when none is left.
   */
  private static Intent nextReport() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
  }

  private static List<String> logs(String tag) {
    List<String> lines = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      lines.add(item.msg);
    }
    return lines;
  }

  private Intent login(String account) {
    PaServer.account = account;
    ChengChengSDK.loginSDK(act, new Intent().putExtra("callBackData", "cb"));
    // This is the login's own report only while every earlier report has been popped.
    return nextReport();
  }

  private static String newAccount() {
    // nanoTime keeps each account new within the process, so the first login of each test
    // registers.
    return "player" + System.nanoTime();
  }

  private Intent pay() {
    Intent data = new Intent().putExtra("desc", "Gems").putExtra("account", "6")
        .putExtra("callBackData", "pay-cb").putExtra("merchantsOrder", "order-1");
    // Pays 6 yuan for gems and returns the report, or null when the SDK sent none.
    ChengChengSDK.paySDK(act, data, "order-1", "http://localhost/notify", "6", "gems", "");
    return nextReport();
  }

  @Test
  public void initLaunchAnswersAndReportsActivation() {
    boolean[] answered = new boolean[1];
    ShadowLog.clear();
    // The listener runs before InitLaunch returns, so answered[0] can be asserted at once. This
    // second init reports activation again.
    ChengChengSDK.InitLaunch(act, false, (code, success) -> answered[0] = code == 0 && success);
    assertTrue(answered[0]);
    assertEquals(List.of("onAppActive oaid=" + PPayCenter.getOaId()), logs("TurboAgent"));
  }

  @Test
  public void lifecycleReachesStatisticsAndPPayCenter() {
    ShadowLog.clear();
    ChengChengSDK.onResume(act);
    ChengChengSDK.onPause(act);
    String oaid = " oaid=" + PPayCenter.getOaId();
    // The two hooks together give these two TurboAgent lines in this order, and onPause adds
    // PPayCenter's own line.
    assertEquals(List.of("onPageResume" + oaid, "onAppActive" + oaid), logs("TurboAgent"));
    assertEquals(List.of("onPause"), logs(PPayCenter.class.getName()));
  }

  @Test
  public void loginReportsGameLoginWithOpenUidAndToken() {
    String account = newAccount();
    Intent first = login(account);
    assertEquals("gamelogin", first.getStringExtra("flag"));
    // The server stub numbers open uids from 10001, and the report's username is that uid.
    assertTrue(Integer.parseInt(first.getStringExtra("username")) >= 10001);
    assertEquals("cb", first.getStringExtra("callBackData"));
    assertTrue(first.getStringExtra("server").endsWith("gameparam=othersdkloginvalid"));
    // onRegister appears only because this is the account's first sign-in.
    assertTrue(logs("TurboAgent").contains("onRegister oaid=" + PPayCenter.getOaId()));

    ShadowLog.clear();
    Intent again = login(account);
    assertEquals(first.getStringExtra("username"), again.getStringExtra("username"));
    // Each sign-in stores a fresh UUID token, so the session id changes while the uid stays the
    // same.
    assertNotEquals(first.getStringExtra("sessionid"), again.getStringExtra("sessionid"));
    assertFalse(logs("TurboAgent").contains("onRegister oaid=" + PPayCenter.getOaId()));
  }

  @Test
  public void failedLoginsReportStatusOne() {
    // After onDestroy the next login answers 8888 until initSDK runs again.
    ChengChengSDK.onDestroy(act);
    Intent notInit = login(newAccount());
    ChengChengSDK.initSDK(act);
    // A null account is a closed dialog (1003), and "" below is a refused account (1002).
    Intent cancelled = login(null);
    Intent refused = login("");
    for (Intent report : new Intent[] {notInit, cancelled, refused}) {
      assertEquals("login", report.getStringExtra("flag"));
      // All three failures share one report shape: flag login, status 1, and the callBackData
      // returned as custominfo.
      assertEquals("1", report.getStringExtra("status"));
      assertEquals("cb", report.getStringExtra("custominfo"));
    }
    assertEquals(List.of("loginSDK-----code=8888;msg=not init", "loginSDK-----code=1003;msg=cancel",
        "loginSDK-----code=1002;msg=failed"), logs("ChengChengSDK").stream()
        .filter(line -> line.contains("code=")).collect(Collectors.toList()));
  }

  @Test
  public void submitDataScenes() {
    login(newAccount());
    ChengChengSDK.submitData(String.format(ROLE, "r1", "1"));
    ChengChengSDK.submitData(String.format(ROLE, "r1", "0"));
    ChengChengSDK.submitData(String.format(ROLE, "r1", "2"));
    assertTrue(logs("TurboAgent").contains("onGameCreateRole roleName=Hero oaid=" + PPayCenter.getOaId()));
    List<String> server = logs("PaServer");
    // Only scene 0 reaches PaServer.enterGame, and only once.
    assertEquals(1, server.stream().filter(line -> line.startsWith("enterGame")).count());
    assertTrue(server.get(server.size() - 1).endsWith("server=1 roleId=r1 roleName=Hero level=666"));
  }

  @Test
  public void payWithAnEmptyRoleIs1006AndSendsNoReport() {
    login(newAccount());
    // The empty playerId reaches pay as APP_USER_ID, so PPayCenter answers 1006 and no report is
    // queued.
    ChengChengSDK.submitData(String.format(ROLE, "", "2"));
    assertNull(pay());
    assertTrue(logs("ChengChengSDK").contains("paySDK-----msg=参数错误:APP_USER_ID无效;status=1006"));
  }

  @Test
  public void payReportsTheCashiersAnswer() {
    login(newAccount());
    ChengChengSDK.submitData(String.format(ROLE, "r1", "1"));
    Intent unpaid = pay();
    assertEquals("pay", unpaid.getStringExtra("flag"));
    assertEquals("1", unpaid.getStringExtra("status"));
    assertEquals("order-1", unpaid.getStringExtra("customorderid"));

    // With paid set, the cashier returns a trade number and PPayCenter answers 5000. The report
    // then switches to flag sec_confirmation with no status.
    PaServer.paid = true;
    Intent paid = pay();
    assertEquals("sec_confirmation", paid.getStringExtra("flag"));
    assertNull(paid.getStringExtra("status"));
    // Statistics saw only the paid order, as amount=6 for 600 fen.
    assertEquals(List.of("onOrderPayed amount=6 oaid=" + PPayCenter.getOaId()), logs("TurboAgent").stream()
        .filter(line -> line.startsWith("onOrderPayed")).collect(Collectors.toList()));
  }

  @Test
  public void payChecksItsArgumentInOrder() throws Exception {
    // The login report's username is the open uid, which the argument needs to pass the
    // PA_OPEN_UID check.
    int openUid = Integer.parseInt(login(newAccount()).getStringExtra("username"));
    // Each entry spoils one field of an otherwise valid argument. MONEY_AMOUNT comes twice: "abc"
    // cannot be parsed, so the fee is 0, and "-1" gives a fee of -100.
    String[] fields = {"MONEY_AMOUNT", "MONEY_AMOUNT", "APP_NAME", "APP_ORDER_ID", "APP_USER_ID", "APP_USER_NAME",
        "NOTIFY_URI", "PA_OPEN_UID", "PRODUCT_ID", "PRODUCT_NAME"};
    List<Integer> codes = new ArrayList<>();
    for (int i = 0; i < fields.length; i++) {
      PaayArg arg = new PaayArg();
      arg.MONEY_AMOUNT = "6";
      arg.APP_NAME = arg.APP_ORDER_ID = arg.APP_USER_ID = arg.APP_USER_NAME = "x";
      arg.NOTIFY_URI = arg.PRODUCT_ID = arg.PRODUCT_NAME = "x";
      arg.PA_OPEN_UID = openUid;
      if (fields[i].equals("PA_OPEN_UID")) {
        arg.PA_OPEN_UID = openUid + 1;
      } else {
        // Indexes 0 and 1 get the two bad amounts, and every other field gets empty text.
        PaayArg.class.getField(fields[i]).set(arg, i == 0 ? "abc" : i == 1 ? "-1" : "");
      }
      // pay answers before it returns, so codes fills in field order.
      PPayCenter.pay(arg, codes::add);
    }
    assertEquals(List.of(1002, 1002, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011), codes);
  }

  @Test
  public void exitAfterLoginFinishesTheGame() {
    login(newAccount());
    try {
      ChengChengSDK.exit(act);
      // Reached only if exit returned without calling System.exit.
      fail("System.exit(0) was not called");
    } catch (SecurityException e) {
      assertEquals("exit 0", e.getMessage());
    }
    // exit also finishes the activity.
    assertTrue(act.isFinishing());
  }

  @Test
  public void exitWithoutLoginKeepsTheGameRunning() {
    // The previous test's tearDown signed everyone out, so here exit neither throws nor finishes
    // the activity.
    ChengChengSDK.exit(act);
    assertFalse(act.isFinishing());
  }
}
