// Stand-in for Umeng Share's platform list (not served by any registry here): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ;

    public String getName() {
        return name().toLowerCase();
    }
}
