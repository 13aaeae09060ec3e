package com.umeng.socialize.media;

import java.util.List;

/** Stand-in for the Umeng share SDK (com.umeng.socialize is not served here). A WeChat mini program: its id (user name), page path and fallback URL. */
public class UMMin extends BaseMediaObject {
    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public List<String> lines() {
        List<String> lines = super.lines();
        add(lines, userName);
        add(lines, path);
        return lines;
    }
}
