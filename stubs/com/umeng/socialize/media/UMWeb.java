package com.umeng.socialize.media;

/** Stand-in for the Umeng share SDK (com.umeng.socialize is not served here). A web page. */
public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
