// Stand-in for the coralline risk SDK's hidden class (not served by any registry here): nothing is kept for the context it is given.
package com.coralline.sea0100;

import android.content.Context;

public class n {

    public static void a(Context context) {
    }
}
