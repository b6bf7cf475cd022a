/*
 * Holds a title, a locator flag and a web URL, with accessors generated by Lombok's @Data.
 */
package com.zenmevio.atline.page.vrmode;

import lombok.Data;

@Data
public class JSMessage {
    private String title;
    private boolean enable_locator;
    private String web_url;
}
