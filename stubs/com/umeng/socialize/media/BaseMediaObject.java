package com.umeng.socialize.media;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Umeng share SDK (com.umeng.socialize is not served here). What every shared medium carries. */
public abstract class BaseMediaObject {
    protected final String url;
    protected String title;
    protected String description;
    protected UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    /** The lines of text the receiving app is handed. */
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        add(lines, description);
        add(lines, url);
        return lines;
    }

    static void add(List<String> lines, String value) {
        if (value != null && !value.isEmpty()) {
            lines.add(value);
        }
    }
}
