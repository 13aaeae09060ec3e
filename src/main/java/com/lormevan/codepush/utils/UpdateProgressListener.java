/*
 * Callback for an update run that reports progress as a percent, a failure reason as text, and
 * completion with a flag for whether it was the first package.
 */
package com.lormevan.codepush.utils;

public interface UpdateProgressListener {

    void complete(boolean isFirstPackage);

    void reportReason(String reason);

    void updateProgressChange(int percent);

}
