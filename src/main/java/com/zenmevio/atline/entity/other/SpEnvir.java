/*
 * Bundles an isPro flag with five base URLs; the constructor fills development defaults and isPro
 * starts false. With chained accessors each setter returns this, and Lombok names the flag's
 * accessors isPro() and setPro().
 */
package com.zenmevio.atline.entity.other;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SpEnvir {
    private boolean isPro;
    private String  apiUrl;
    private String  webUrl;
    private String  hotelUrl;
    private String  transferUrl;
    private String  flightUrl;

    public SpEnvir() {
        apiUrl = "https://dev-gateway.example/api";
        webUrl = "http://192.168.1.127:60108";
        hotelUrl = "http://192.168.1.121:8080/webapp/guolv";
        transferUrl = "http://192.168.1.121:8080/webapp/guolv";
        flightUrl = "http://192.168.1.121:8080/webapp/guolv";
    }

}
