// Stand-in for the coralline risk SDK's hidden class (not served by any registry here): no checker ran, so its status is empty.
package com.coralline.sea0100;

import org.json.JSONObject;

public class r {
    private static final r INSTANCE = new r();
    public final JSONObject a = new JSONObject();

    public static r a() {
        return INSTANCE;
    }
}
