/*
 * Inherits all of Umeng's WXCallbackActivity behavior unchanged and adds no members.
 */
package com.dorrelor.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
