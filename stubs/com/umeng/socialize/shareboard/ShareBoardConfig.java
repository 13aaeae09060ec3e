/*
 * Holds the share panel's settings for ShareAction.open, which reads back only the values of the
 * three getters.
 */
package com.umeng.socialize.shareboard;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize is not served here).
 * The share panel's looks; the plain panel here shows the title, the background and the cancel
 * text.
 */
public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;

    String titleText;
    int titleTextColor;
    int shareboardBackgroundColor;
    int menuItemTextColor;
    int menuItemBackgroundShape;
    int menuItemBackgroundColor;
    boolean indicatorVisibility;
    int cancelButtonBackground;
    String cancelButtonText;
    int cancelButtonTextColor;

    public void setTitleText(String text) {
        titleText = text;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setShareboardBackgroundColor(int color) {
        shareboardBackgroundColor = color;
    }

    public void setMenuItemTextColor(int color) {
        menuItemTextColor = color;
    }

    public void setMenuItemBackgroundShape(int shape) {
        menuItemBackgroundShape = shape;
    }

    public void setMenuItemBackgroundColor(int color) {
        menuItemBackgroundColor = color;
    }

    public void setIndicatorVisibility(boolean visible) {
        indicatorVisibility = visible;
    }

    public void setCancelButtonBackground(int color) {
        cancelButtonBackground = color;
    }

    public void setCancelButtonText(String text) {
        cancelButtonText = text;
    }

    public void setCancelButtonTextColor(int color) {
        cancelButtonTextColor = color;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }

    public int getShareboardBackgroundColor() {
        return shareboardBackgroundColor;
    }
}
