/*
 * Checks that a Weibo share result intent resolves, through the app's manifest, to
 * WBShareActivity, which logs the outcome under WeiboClient.LOG_TAG and is already finishing once
 * setup returns. Each test builds the intent with handBack, launches it with start, then compares
 * the newest log line.
 */
package com.seldaFen.shop.digishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WBShareActivityTest {

    /**
     * Takes the most recent message for the tag. If nothing was logged under it, this throws
     * IndexOutOfBoundsException.
     */
    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(WeiboClient.LOG_TAG);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void weiboResultResolvesToShareScreenWhichReportsItAndCloses() throws Exception {
        Activity activity = WeiboClient.start(WeiboClient.handBack(1, "tapped cancel"));
        assertEquals(WBShareActivity.class, activity.getClass());
        assertEquals("cancelled: tapped cancel", lastLog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultWithoutCodeCountsAsFailed() throws Exception {
        // With neither extra set, the expected log is the bare outcome "failed", without the ":
        // message" suffix seen in the first test.
        Activity activity = WeiboClient.start(WeiboClient.handBack(null, null));
        assertEquals("failed", lastLog());
        assertTrue(activity.isFinishing());
    }
}
