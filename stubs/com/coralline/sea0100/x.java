// Stand-in for the coralline risk SDK's hidden class (not served by any registry here): nothing is reported, so report addresses are not kept.
package com.coralline.sea0100;

public class x {

    public static void a(String url, int type) {
    }

    public static void b(String url, int type) {
    }
}
