// Stand-in for Baidu AIP auth (not served by any registry here): a refused token request.
package com.baidu.aip.auth;

public class AuthException extends Exception {

    public AuthException(String message) {
        super(message);
    }
}
