package com.umeng.socialize.media;

import java.util.List;

/** Stand-in for the Umeng share SDK (com.umeng.socialize is not served here). A QQ mini program: its id, page path and fallback URL. */
public class UMQQMini extends BaseMediaObject {
    private String path;
    private String miniAppId;

    public UMQQMini(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }

    @Override
    public List<String> lines() {
        List<String> lines = super.lines();
        add(lines, miniAppId);
        add(lines, path);
        return lines;
    }
}
