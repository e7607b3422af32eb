/*
 * Simulates the Weibo client returning a share result to the app. handBack builds the return
 * intent, and start resolves it through the package manager and launches the matched activity
 * under Robolectric. handBackResult then prints the logged lines and whether the activity is
 * finishing. main passes its arguments as system properties, because the test method reads them
 * from there, then runs the class through JUnitCore and exits with 0 only on success.
 */
package com.seldaFen.shop.digishop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the Weibo client handing a share result back to the app, under Robolectric.
 * Arguments: the result code (0 ok, 1 cancelled, 2 failed; none leaves it out) and an optional message.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboClient {
    /**
     * This must match the tag the callback screen logs under, or the log lookups come back empty.
     */
    static final String LOG_TAG = "WBShareCallBack";

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("weibo.errcode", args[0]);
        if (args.length > 1) System.setProperty("weibo.errstr", args[1]);
        Result result = JUnitCore.runClasses(WeiboClient.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The intent the Weibo client sends back; a null code or message is left out. */
    static Intent handBack(Integer code, String message) {
        Intent intent = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setPackage("com.seldaFen.shop.digishop");
        // A null code is left out rather than given a value, so the receiving screen sees the
        // extra as absent and falls back to its own default.
        if (code != null) intent.putExtra("_weibo_resp_errcode", code.intValue());
        if (message != null) intent.putExtra("_weibo_resp_errstr", message);
        return intent;
    }

    /** Starts the activity that the app's manifest resolves the intent to. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // resolveActivity returns null when nothing in the manifest matches the intent, so this
        // line then throws NullPointerException.
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void handBackResult() throws Exception {
        String code = System.getProperty("weibo.errcode");
        // For a non-numeric first argument, Integer.valueOf throws NumberFormatException, which
        // fails the run with exit status 1.
        Activity activity = start(handBack(code == null ? null : Integer.valueOf(code), System.getProperty("weibo.errstr")));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LOG_TAG)) System.out.println(item.msg);
        System.out.println(activity.getClass().getSimpleName() + (activity.isFinishing() ? " is finishing" : " is still open"));
    }
}
