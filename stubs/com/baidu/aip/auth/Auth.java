// Stand-in for Baidu AIP auth (not served by any registry here): the token comes from Baidu's licence server, which is not here, so every request is refused.
package com.baidu.aip.auth;

import android.content.Context;

public class Auth {

    public String getToken(Context context) throws AuthException {
        throw new AuthException("no token: the licence server is not reachable");
    }
}
