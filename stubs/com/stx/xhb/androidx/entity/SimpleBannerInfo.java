// Stand-in for XBanner (not served by any registry here): the base of an item a banner shows.
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo {

    /** What the slide shows (an image URL, or whatever the item's loader reads). */
    public abstract Object getXBannerUrl();
}
