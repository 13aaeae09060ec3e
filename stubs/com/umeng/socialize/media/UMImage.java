package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Umeng share SDK (com.umeng.socialize is not served here). An image, by URL or file path. */
public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String image) {
        super(image);
    }

    public Uri toUri() {
        return url.contains("://") ? Uri.parse(url) : Uri.fromFile(new File(url));
    }

    @Override
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        add(lines, description);
        return lines;
    }
}
