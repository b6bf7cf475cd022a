// Stand-in for the coralline risk SDK's hidden class (not served by any registry here): nothing collected the environment, so its report is empty.
package com.coralline.sea0100;

import org.json.JSONObject;

public class v {
    public static final v c = new v();

    public JSONObject a() {
        return new JSONObject();
    }
}
