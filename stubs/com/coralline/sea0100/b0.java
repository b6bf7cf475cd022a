// Stand-in for the coralline risk SDK's hidden class (not served by any registry here): its encoder is native and hidden; here nothing is encoded (null), so nothing is written.
package com.coralline.sea0100;

public class b0 {

    public static String b(String value) {
        return null;
    }
}
