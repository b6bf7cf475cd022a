/*
 * Plain data holder for one rights entry and its nested page-mark detail; Lombok's @Data generates
 * their accessors, equals, hashCode and toString.
 */
package com.zenmevio.atline.entity.res.sunrise;

import java.util.List;

import lombok.Data;

@Data
public class PersionRightsEntity {

    private String image;
    private String name;
    /**
     * Typed as Object, so callers must check the runtime type before use.
     */
    private Object checkMark;
    private Object description;
    private String mark;
    private int show;
    private PageMarkDetailBean pageMarkDetail;
    private List<Integer> channelIds;

    @Data
    public static class PageMarkDetailBean {

        private String mark;
        private String url;
        private int urlType;

    }
}
