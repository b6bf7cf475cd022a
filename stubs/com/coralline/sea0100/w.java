// Stand-in for the coralline risk SDK's hidden class (not served by any registry here): nothing collected risks, so its report is empty.
package com.coralline.sea0100;

import org.json.JSONObject;

public class w {
    public static final w d = new w();

    public JSONObject a() {
        return new JSONObject();
    }
}
