/*
 * Holds two lists of menu entries: navigation entries and function-navigation entries, each with
 * an int id plus string fields for type, name, title, icons, URL and flags. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for the outer and both nested classes.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

import lombok.Data;

@Data
public class HomeMenuList {

    /**
     * Neither list has an initializer, so both stay null until set.
     */
    private List<NavigationListBean> navigationList;
    private List<FunctionNavigationListBean> functionNavigationList;

    @Data
    public static class NavigationListBean {

        /**
         * As a primitive int, the id reads 0 when never set.
         */
        private int navigationMenuId;
        private String navigationType;
        private String navigationName;
        private String navigationFrontTitle;
        private String navigationIcon;
        private String navigationInvalidIcon;
        private String navigationUrl;
        private String openFlag;
        private String disMsg;
        private String cornerMarker;
        private String buryPoint;

    }

    /**
     * Shares its field set with NavigationListBean but is a separate type, so the generated equals
     * never treats an instance of one as equal to the other.
     */
    @Data
    public static class FunctionNavigationListBean {

        private int navigationMenuId;
        private String navigationType;
        private String navigationName;
        private String navigationFrontTitle;
        private String navigationIcon;
        private String navigationInvalidIcon;
        private String navigationUrl;
        private String openFlag;
        private String disMsg;
        private String cornerMarker;
        private String buryPoint;
    }
}
