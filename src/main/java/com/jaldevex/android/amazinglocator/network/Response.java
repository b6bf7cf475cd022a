/*
 * Gson model for file-service replies: a status text, a message and a numeric code.
 */
package com.jaldevex.android.amazinglocator.network;

public class Response {
    public String status;
    public String message;
    public int code;
}
