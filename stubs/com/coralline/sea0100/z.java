// Stand-in for the coralline risk SDK's hidden class (not served by any registry here): no collection runs, so it asks for no permissions.
package com.coralline.sea0100;

import android.app.Activity;

public class z {

    public static void a(Activity activity, String[] permissions) {
    }

    public static void a(Activity activity, Boolean always) {
    }
}
