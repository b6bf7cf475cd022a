package com.zenmevio.atlib.util.http;

/**
 * @类名:HttpMode
 * @类的用途:常量类(防止魔鬼数字)
 */
public interface HttpMode {
    /**
     * HttpSender.send switches on these values, and JSON is its default mode.
     */
    int GET = 0;// get请求
    int POST = 1;// post请求
    int JSON = 2;// 请求格式是json
    int UPLOAD = 3;// 上传
}
