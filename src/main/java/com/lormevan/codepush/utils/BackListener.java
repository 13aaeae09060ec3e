/*
 * Callback that reports through one flag whether a backup step succeeded.
 */
package com.lormevan.codepush.utils;

public interface BackListener {
    void onBackup(boolean success);
}
