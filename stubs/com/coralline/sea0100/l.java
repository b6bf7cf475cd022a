// Stand-in for the coralline risk SDK's hidden class (not served by any registry here): the engine it starts is not here, so starting fails (false).
package com.coralline.sea0100;

import android.content.Context;

import java.util.Map;

public class l {

    public static boolean a(Context context, String key, Map<?, ?> config) {
        return false;
    }
}
