/*
 * Describes a native page to open: its page name, animation, URL, phone number and a nested
 * parameter object, all read and set through Lombok accessors.
 */
package com.zenmevio.atline.entity.rncallback;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class NativePageEntity {
    /**
     * Stays null until it is set, because no constructor fills it.
     */
    private ParamsBean params;
    private String     pageName;
    private String     animationType;
    private String     url;
    private String     phoneNum;

    @NoArgsConstructor
    @Data
    public static class ParamsBean {
        /**
         * The coordinates are kept as strings, not parsed numbers.
         */
        private String   latitude;

        private String   address;

        private String   longitude;

        private String   floor;

        private String  jumpUrl;

        private String  requestStr;
    }
}
