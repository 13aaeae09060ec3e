/*
 * Entry activity that inherits all share-callback handling from ShareCallbackActivity unchanged.
 */
package com.dorrelor.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {
}
