/*
 * An online message shown by a marquee view, with its jump target and name kept alongside.
 */
package com.zenmevio.atline.entity.req;

import com.sunfusheng.marqueeview.IMarqueeItem;

import lombok.Data;

@Data
public class OnlineMessagesEntity implements IMarqueeItem {
    private String content;
    private String jumpUrl;
    private String name;
    private boolean isNew;

    @Override
    public CharSequence marqueeMessage() {
        // Concatenating with an empty string turns a null content into the text "null" instead of
        // returning null.
        return "" + content;
    }

    public OnlineMessagesEntity() {
    }

    public OnlineMessagesEntity(String content, String jumpUrl, String name) {
        this.content = content;
        this.jumpUrl = jumpUrl;
        this.name = name;
    }
}
