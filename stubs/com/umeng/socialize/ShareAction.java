/*
 * Builds a share from chained setters, then sends it as one ACTION_SEND intent to the chosen
 * platform's app package and reports start, result or error to the listener; open() lists the
 * display platforms and hands a tap to the board listener.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize is not served here).
 * A share hands the content to the platform's app with an ACTION_SEND intent; the panel is a plain
 * list dialog.
 */
public class ShareAction {
    private final Activity activity;
    private BaseMediaObject media;
    private String text;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private SHARE_MEDIA[] displayList;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.getPackageName()).setType("text/plain");
        List<String> lines = media == null ? new ArrayList<>() : media.lines();
        if (!TextUtils.isEmpty(text)) {
            lines.add(text);
        }
        if (media instanceof UMImage) {
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, ((UMImage) media).toUri());
        } else if (media != null && !TextUtils.isEmpty(media.getTitle())) {
            intent.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        }
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", lines));
        try {
            activity.startActivity(intent);
            // onResult fires as soon as the target app accepts the intent, not when the share is
            // done there, and onCancel is never called, unlike Umeng's SDK.
            listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            listener.onError(platform, e);
        }
    }

    public void open(ShareBoardConfig config) {
        String[] words = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            words[i] = displayList[i].getShowWord();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(config.getTitleText())
                .setItems(words, (d, which) ->
                        boardListener.onclick(new SnsPlatform(displayList[which]), displayList[which]))
                .setNegativeButton(config.getCancelButtonText(), null)
                .show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(config.getShareboardBackgroundColor()));
    }
}
