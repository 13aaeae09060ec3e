/*
 * Unlike MMKV, which keeps each store in a memory-mapped binary file and serves reads from memory,
 * this stub keeps each id as a JSON object in a plain file, reading the whole file on every get
 * and rewriting it on every change.
 */
package com.tencent.mmkv;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Stand-in for MMKV: the served artifact ships only Android native libraries, which cannot load on
 * the JVM. Each store is a JSON file named by its id under the root folder that initialize sets.
 */
public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static File root;

    private final File file;

    private MMKV(File file) {
        this.file = file;
    }

    public static String initialize(Context context) {
        root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (root == null) {
            throw new IllegalStateException("MMKV.initialize() has not been called");
        }
        return new MMKV(new File(root, mmapID));
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new JSONArray(value));
    }

    public String decodeString(String key, String defaultValue) {
        return read().optString(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return read().optInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return read().optLong(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return read().optBoolean(key, defaultValue);
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        JSONArray array = read().optJSONArray(key);
        if (array == null) {
            return defaultValue;
        }
        Set<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.optString(i));
        }
        return set;
    }

    public boolean contains(String key) {
        return read().has(key);
    }

    public String[] allKeys() {
        JSONObject values = read();
        String[] keys = new String[values.length()];
        Iterator<String> names = values.keys();
        for (int i = 0; names.hasNext(); i++) {
            keys[i] = names.next();
        }
        return keys;
    }

    public void removeValueForKey(String key) {
        JSONObject values = read();
        values.remove(key);
        write(values);
    }

    public void removeValuesForKeys(String[] keys) {
        JSONObject values = read();
        for (String key : keys) {
            values.remove(key);
        }
        write(values);
    }

    public void clearAll() {
        write(new JSONObject());
    }

    private boolean put(String key, Object value) {
        JSONObject values = read();
        try {
            values.put(key, value);
        } catch (JSONException e) {
            return false;
        }
        return write(values);
    }

    private JSONObject read() {
        if (!file.exists()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private boolean write(JSONObject values) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), values.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
