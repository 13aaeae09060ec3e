/*
 * Thin wrapper over one MMKV store, with typed setters and getters keyed by string plus key
 * listing and removal. getInstance builds a new wrapper on every call, opening the default store
 * for a null or empty id and the named store otherwise, so MMKV must already be initialized, as
 * MMKVLib does. Each method copes with a null store by doing nothing or returning the caller's
 * default.
 */
package com.lormevan.codepush.utils;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class RNMMKVHelper {

    private MMKV mmkv;

    /**
     * Shared key names, so separate callers read and write the same entries for client, common and
     * business versions.
     */
    public static final String CLIENT_VERSION = "CLIENT_VERSION";
    public static final String COMMON_VERSION = "COMMON_VERSION";
    public static final String BUSINESS_VERSION = "BUSINESS_VERSION";

    /**
     * TextUtils.isEmpty covers both null and "", so getInstance() and getInstance(null) both reach
     * the default store.
     */
    private RNMMKVHelper(String mmkvId) {
        if (TextUtils.isEmpty(mmkvId)) {
            mmkv = MMKV.defaultMMKV();
        } else {
            mmkv = MMKV.mmkvWithID(mmkvId);
        }
    }

    /**
     * Not a singleton: each call returns a fresh wrapper object.
     */
    public static RNMMKVHelper getInstance() {
        return new RNMMKVHelper("");
    }

    public static RNMMKVHelper getInstance(String mmkvID) {
        return new RNMMKVHelper(mmkvID);
    }

    public void setString(String key, String value) {
        // Silently drops the write when no store was opened, so callers get no error.
        if (mmkv != null) mmkv.encode(key, value);
    }

    public void setInt(String key, int value) {
        if (mmkv != null) mmkv.encode(key, value);
    }

    public void setLong(String key, long value) {
        if (mmkv != null) mmkv.encode(key, value);
    }

    public void setBool(String key, boolean value) {
        if (mmkv != null) mmkv.encode(key, value);
    }

    public void setStringSet(String key, Set<String> value) {
        if (mmkv != null) mmkv.encode(key, value);
    }

    public String getString(String key, String defaultValue) {
        if (mmkv == null) return defaultValue;

        // Checking contains first makes an absent key return defaultValue without asking the
        // decoder.
        if (!mmkv.contains(key)) return defaultValue;

        return mmkv.decodeString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        if (mmkv == null) return defaultValue;

        if (!mmkv.contains(key)) return defaultValue;

        return mmkv.decodeInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        if (mmkv == null) return defaultValue;

        if (!mmkv.contains(key)) return defaultValue;

        return mmkv.decodeLong(key, defaultValue);
    }

    public boolean getBool(String key, boolean defaultValue) {
        if (mmkv == null) return defaultValue;

        if (!mmkv.contains(key)) return defaultValue;

        return mmkv.decodeBool(key, defaultValue);
    }

    /**
     * A missing key returns the caller's own defaultValue object, which may be null.
     */
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        if (mmkv == null) return defaultValue;

        if (!mmkv.contains(key)) return defaultValue;

        return mmkv.decodeStringSet(key, defaultValue);
    }

    public String[] getKeys() {
        // Returns an empty array rather than null when there is no store, so callers can loop over
        // it.
        if (mmkv == null) return new String[0];

        return mmkv.allKeys();
    }

    public void removeForKey(String key) {
        if (mmkv == null) return;

        mmkv.removeValueForKey(key);
    }

    /**
     * Removes the whole array of keys in one call rather than one removeForKey per key.
     */
    public void removeForKeys(String[] keys) {
        if (mmkv == null) return;

        mmkv.removeValuesForKeys(keys);
    }

    /**
     * Wipes every key in this store, the version keys above included, not only those written
     * through this wrapper.
     */
    public void clearAll() {
        if (mmkv == null) return;

        mmkv.clearAll();
    }
}
