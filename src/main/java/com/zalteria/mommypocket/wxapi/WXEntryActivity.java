/*
 * Inherits WeChat callback handling unchanged from Umeng's WXCallbackActivity, adding no members
 * of its own.
 */
package com.zalteria.mommypocket.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
