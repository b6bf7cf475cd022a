/*
 * Gson envelope for server replies, carrying an error number, an error message, a retcode and a
 * typed data payload.
 */
package com.jaldevex.android.amazinglocator.network;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    @SerializedName("error_no")
    public int errorNo;

    @SerializedName("error_msg")
    public String errorMsg;

    public int retcode;

    public T data;
}
