/*
 * Stand-in for Umeng's social share SDK, which no registry here serves: only the Weibo share
 * callback screen that WBShareActivity extends. It reports the result the Weibo client handed
 * back and closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class WBShareCallBackActivity extends Activity {
    private static final String TAG = "WBShareCallBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int code = intent.getIntExtra("_weibo_resp_errcode", 2);
        String message = intent.getStringExtra("_weibo_resp_errstr");
        String outcome = code == 0 ? "ok" : code == 1 ? "cancelled" : "failed";
        Log.i(TAG, message == null ? outcome : outcome + ": " + message);
        finish();
    }
}
