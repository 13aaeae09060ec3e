/*
 * Exercises RNShareModule as the app links it. setUp takes the module from the autolinked
 * PackageList, bound to a context resumed with a Robolectric activity. Tests check the ACTION_SEND
 * intents that activity starts, the messages the mocked promise is resolved or rejected with, the
 * share panel dialog and the keys handed to PlatformConfig.
 */
package com.sc.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.facebook.react.PackageList;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RNShareModuleTest {
    private Activity activity;
    private RNShareModule module;
    private final Promise promise = mock(Promise.class);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
        // Resuming the context with the activity makes it the context's current activity; the
        // share intents the tests look for then appear on this activity's shadow.
        context.onHostResume(activity);
        // Picks RNSharePackage out of the linked packages and takes its first native module; if
        // the package is not linked, module stays null and every test fails on it.
        for (ReactPackage linked : new PackageList(null).getPackages()) {
            if (linked instanceof RNSharePackage) {
                module = (RNShareModule) linked.createNativeModules(context).get(0);
            }
        }
    }

    private Intent sent(String packageName) {
        // Takes the next started intent off the activity's queue, so each call checks a new one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(packageName, intent.getPackage());
        return intent;
    }

    @Test
    public void shareToWeChatSendsTheUrl() {
        // Platform 1 sends to the com.tencent.mm package, with the url inside the shared text.
        module.share(JavaOnlyMap.of("platform", "1", "title", "Station", "url", "https://example.com/s/1"), promise);
        assertTrue(sent("com.tencent.mm").getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/s/1"));
        verify(promise).resolve("分享成功");
    }

    @Test
    public void shareWithoutPlatformGoesToWeChat() {
        module.share(JavaOnlyMap.of("url", "https://example.com/s/1"), promise);
        sent("com.tencent.mm");
        verify(promise).resolve("分享成功");
    }

    @Test
    public void cancelledShareIsRejected() {
        module.obtianCommonCallback(promise).onCancel(SHARE_MEDIA.WEIXIN);
        verify(promise).reject("取消分享");
    }

    @Test
    public void shareWithNothingToShareIsRejected() {
        // A platform with neither title nor url is rejected, with the same message as a panel with
        // no platforms.
        module.share(JavaOnlyMap.of("platform", "1"), promise);
        verify(promise).reject("参数错误");
    }

    @Test
    public void panelWithoutPlatformsIsRejected() {
        module.shareWithPanel(JavaOnlyMap.of("platforms", new JavaOnlyArray()), promise);
        verify(promise).reject("参数错误");
    }

    @Test
    public void panelQqEntrySharesTheMiniProgram() {
        // Platforms arrive as doubles, as JavaScript numbers do. The panel lists one row per
        // platform in the given order, so row 0 is platform 4, which sends to com.tencent.mobileqq
        // with the mini program id and path from the qq map.
        module.shareWithPanel(JavaOnlyMap.of("platforms", JavaOnlyArray.of(4.0, 1.0), "title", "Station",
                "url", "https://example.com/s/1", "qq", JavaOnlyMap.of("miniId", "1112", "path", "pages/station?id=1")), promise);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享至", shadowOf(panel).getTitle().toString());
        assertEquals(2, panel.getListView().getCount());
        shadowOf(panel).clickOnItem(0);
        String text = sent("com.tencent.mobileqq").getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("1112") && text.contains("pages/station?id=1"));
        verify(promise).resolve("分享成功");
    }

    @Test
    public void initHandsTheKeysToPlatformConfig() {
        module.init(JavaOnlyMap.of("appkey", "5f1234", "channel", "",
                "wx", JavaOnlyMap.of("appId", "wx0001", "appSecret", "wxsecret"),
                "qq", JavaOnlyMap.of("appId", 1101.0, "appSecret", "qqkey")));
        assertEquals("wx0001", PlatformConfig.get("weixin.appId"));
        assertEquals("wxsecret", PlatformConfig.get("weixin.appSecret"));
        assertEquals("1101", PlatformConfig.get("qq.appId"));
        assertEquals("qqkey", PlatformConfig.get("qq.appKey"));
        assertEquals("com.dorrelor.fileprovider", PlatformConfig.get("weixin.fileProvider"));
        assertEquals("com.dorrelor.fileprovider", PlatformConfig.get("qq.fileProvider"));
    }
}
