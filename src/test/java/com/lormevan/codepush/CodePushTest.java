/*
 * Runs the update client against a local CodePushServer. setUp starts the server from the settings
 * and releases in its folder, then gets an ApiHelper for the server's base URL. Tests fetch a
 * release, store and compare versions, and send a report; tearDown then stops the server. The
 * server binds the host and port taken from its base URL, so it must be stopped after each test or
 * the next setUp cannot bind again.
 */
package com.lormevan.codepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lormevan.codepush.http.ApiHelper;
import com.lormevan.codepush.http.ApiResponse;
import com.lormevan.codepush.http.ModuleResponse;
import com.lormevan.codepush.utils.CompareUtils;
import com.lormevan.codepush.utils.MMKVLib;
import com.lormevan.codepush.utils.RNMMKVHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import codepush.server.CodePushServer;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class CodePushTest {
    private static final String ACCESS = "demo-access-key";
    private static final String SECRET = "demo-secret-key";
    private CodePushServer server;
    private ApiHelper api;

    @Before
    public void setUp() throws Exception {
        server = new CodePushServer(CodePushServer.DIR);
        api = ApiHelper.getInstance(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Answers arrive on the main thread, which is this one. */
    private static <T> T await(Observable<T> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // Success and error go into the same reference, so a failed call hands back its Throwable;
        // the unchecked cast then fails with a ClassCastException where the caller expects a
        // response.
        call.subscribe(result::set, result::set);
        // Polls for up to 1000 rounds of 10 ms, about 10 seconds, idling the main looper each
        // round so delivery can run; with no answer, await returns null.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        @SuppressWarnings("unchecked") T answer = (T) result.get();
        return answer;
    }

    /** The README's example: fetch, store, compare, report. */
    @Test
    public void fetchStoreCompareAndReport() throws Exception {
        ApiResponse response = await(api.fetchPublish(ACCESS, SECRET, "1.0.0", "1.1.0", "android", "production"));
        assertEquals(0, response.getCode());
        ModuleResponse release = response.getData().getModule();
        // Version, address and hash are those of the last release in the server's releases.json
        // that matches android and production.
        assertEquals("1.2.0", release.getVersion());
        assertEquals("http://127.0.0.1:18733/bundles/business-1.2.0.zip", release.getAddress());
        assertEquals("4be81d03c6", release.getHash());

        MMKVLib.initialize(RuntimeEnvironment.getApplication());
        RNMMKVHelper store = RNMMKVHelper.getInstance();
        // With no stored version the default 1.0.0 applies, and compareVersion("1.0.0", "1.2.0")
        // gives -1, meaning the release is newer.
        String current = store.getString(RNMMKVHelper.BUSINESS_VERSION, "1.0.0");
        assertEquals(-1, CompareUtils.compareVersion(current, release.getVersion()));
        store.setString(RNMMKVHelper.BUSINESS_VERSION, release.getVersion());
        assertEquals("1.2.0", RNMMKVHelper.getInstance().getString(RNMMKVHelper.BUSINESS_VERSION, ""));

        assertEquals(0, await(api.report("true", "", ACCESS, SECRET, "1.0.0", "production",
                "business", release.getVersion(), release.getHash())).getCode());
        // The server records each accepted report as its decoded query fields, so the first entry
        // is the report just sent.
        Map<String, String> report = server.reports().get(0);
        assertEquals("true", report.get("is_success"));
        assertEquals("1.2.0", report.get("module_version"));
    }

    @Test
    public void wrongKeysGetANonZeroCode() throws Exception {
        ApiResponse response = await(api.fetchPublish(ACCESS, "wrong", "1.0.0", "1.1.0", "android", "production"));
        // The server answers bad keys with code 401; the test asks only that the code is not 0.
        assertNotEquals(0, response.getCode());
    }

    @Test
    public void storeKeepsTypesGivesDefaultsAndClears() {
        MMKVLib.initialize(RuntimeEnvironment.getApplication());
        RNMMKVHelper store = RNMMKVHelper.getInstance("versions");
        store.setInt("count", 3);
        store.setLong("at", 1700000000000L);
        store.setBool("forced", true);
        store.setStringSet("hashes", Collections.singleton("4be81d03c6"));
        assertEquals(3, store.getInt("count", 0));
        assertEquals(1700000000000L, store.getLong("at", 0));
        assertEquals(true, store.getBool("forced", false));
        assertEquals(Collections.singleton("4be81d03c6"), store.getStringSet("hashes", null));
        assertEquals("none", store.getString("missing", "none"));
        store.clearAll();
        assertEquals(0, store.getKeys().length);
        assertEquals(0, store.getInt("count", 0));
    }

    @Test
    public void compareVersionByNumberAndLength() {
        // Parts are compared as numbers, so 2 < 10 and 1.2 is older than 1.10. With equal leading
        // parts the longer version is greater, and an empty version is older than 1.
        assertEquals(-1, CompareUtils.compareVersion("1.2", "1.10"));
        assertEquals(1, CompareUtils.compareVersion("1.0.0", "1.0"));
        assertEquals(-1, CompareUtils.compareVersion("", "1"));
        assertEquals(0, CompareUtils.compareVersion("2.3.4", "2.3.4"));
    }
}
