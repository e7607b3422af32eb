package com.seldaFen.shop.digishop;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * Umeng 微博
 *
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
