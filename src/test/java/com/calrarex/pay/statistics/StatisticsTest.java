/*
 * Robolectric tests of the statistics channels, which read what each channel logs through
 * ShadowLog instead of reaching any ad platform. The application under test is MyApplication, for
 * which the factory yields KuaiShouStatistics. StatisticsFactory caches its instance in a static,
 * so the instance is shared across tests. The last test swaps the channel by reflection and clears
 * the cache when it is done. Lines are matched per tag, and ShadowLog.clear drops earlier output
 * wherever it could mix in.
 */
package com.calrarex.pay.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrarex.pay.pa.business.PPayCenter;

import fly.fish.asdk.MyApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * Messages logged under one tag, oldest first.
     */
    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void appStartInitsTheManifestChannelWithTheQdCode() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(StatisticsFactory.getPlatformStatistics() instanceof KuaiShouStatistics);
        // TurboAgent lines are KuaiShou's reports, and exactly one init line is expected, carrying
        // the manifest values.
        assertEquals(List.of("init appId=ks_media_app appName=Demo Game channel=qd_demo debug=true"),
                logs("TurboAgent"));
    }

    @Test
    public void byteDanceReportsWholeYuan() {
        new ByteDanceStatistics().submitPay("T1", "Gems_1", "Gems", 199, "CNY", "PPay", true, 199);
        // ByteDance gets whole yuan: 199 fen becomes amount=1, so the fraction is dropped, not
        // rounded.
        assertTrue(logs("GameReportHelper").get(0).endsWith("success=true amount=1"));
    }

    @Test
    public void kuaishouReportsOnlySuccessfulPayments() {
        BasePlatformStatistics statistics = StatisticsFactory.getPlatformStatistics();
        // Cleared so the app-start init line is not counted.
        ShadowLog.clear();
        statistics.submitPay(null, "Gems_6", "Gems", 600, "CNY", "PPay", false, 600);
        statistics.submitPay("T2", "Gems_6", "Gems", 650, "CNY", "PPay", true, 650);
        // The unpaid report logs nothing, and the paid 650 fen shows as amount=6, again truncated.
        assertEquals(List.of("onOrderPayed amount=6 oaid=" + PPayCenter.getOaId()), logs("TurboAgent"));
    }

    @Test
    public void gdtReportsPurchaseInFenAndRegistration() {
        GdtStatistics statistics = new GdtStatistics();
        statistics.submitPay(null, "Gems_6", "Gems", 600, "CNY", "PPay", false, 600);
        statistics.submitPay("T3", "Gems_6", "Gems", 600, "CNY", "PPay", true, 600);
        statistics.register();
        // GDT keeps fen, so 600 stays 600. The failed purchase logs no action, and registration is
        // logged as one.
        assertEquals(List.of("logAction PURCHASE {\"value\":600}", "logAction REGISTER"), logs("GDTAction"));
    }

    @Test
    public void unknownChannelGetsTheBaseClassThatOnlyLogs() throws Exception {
        Field channel = StatisticsFactory.class.getDeclaredField("channel");
        Field cached = StatisticsFactory.class.getDeclaredField("platformStatistics");
        channel.setAccessible(true);
        cached.setAccessible(true);
        // "3" matches none of the factory's known channels, and nulling the cache forces
        // getPlatformStatistics to build a new instance.
        channel.set(null, "3");
        cached.set(null, null);
        try {
            BasePlatformStatistics statistics = StatisticsFactory.getPlatformStatistics();
            assertEquals(BasePlatformStatistics.class, statistics.getClass());
            ShadowLog.clear();
            statistics.activateApp();
            statistics.register();
            statistics.createRole("Hero");
            statistics.submitPay("T4", "Gems_6", "Gems", 600, "CNY", "PPay", true, 600);
            assertEquals(List.of("activateApp", "register", "createRole", "submitPay"),
                    logs(BasePlatformStatistics.class.getName()));
            // Four lines in all means the base class logged under no other tag.
            assertEquals(4, ShadowLog.getLogs().size());
        } finally {
            // Clearing the cache again keeps the base instance from reaching later tests.
            cached.set(null, null);
        }
    }
}
