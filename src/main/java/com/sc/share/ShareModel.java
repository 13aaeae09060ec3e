/*
 * Mutable holder for one share request, filled by RNShareModule and read by its share methods.
 */
package com.sc.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareModel {
    public String miniId;
    public String path;
    public String url;
    public String img;
    public String title;
    public String desc;
    public SHARE_MEDIA shareMedia;
}
