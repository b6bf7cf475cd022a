/*
 * Holder for the server's standard reply envelope, filled by JSON parsing in HttpSender; Lombok
 * generates its accessors.
 */
package com.zenmevio.atlib.util.http;

import lombok.Data;
import lombok.ToString;

/**
 * 对整体返回的对象,做标准封装
 */
@Data
@ToString
public class HttpResObj {
    private String errMsg;
    private int resultCode;
    private String requestId;
    private Object resultData;
}
