/*
 * Describes one tool entry as Lombok data: display fields, a nested page-link detail, and its
 * channel ids.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class MyToolsEntity {

    private int toolId;
    private String toolIcon;
    private String toolName;
    private String checkMark;
    private String description;
    private String toolMark;
    private PageMarkDetailBean pageMarkDetail;
    /**
     * Holds boxed Integer values and stays null until set.
     */
    private List<Integer> channelIds;

    @Data
    public static class PageMarkDetailBean {

        private String mark;
        private String url;
        private int urlType;
    }
}
