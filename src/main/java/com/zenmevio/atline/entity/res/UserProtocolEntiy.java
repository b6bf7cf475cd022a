/*
 * Holds a title, content, and two text-and-URL pairs for the user and private protocols as a plain
 * mutable object. Every field starts as null, and each setter stores its argument as given, with
 * no checks or trimming.
 */
package com.zenmevio.atline.entity.res;


public class UserProtocolEntiy {


    private String title;
    private String content;
    /**
     * Paired with privateProtocolUrl, as userProtocol is with userProtocolUrl; nothing here keeps
     * a pair in step, so either half may be set alone.
     */
    private String privateProtocol;
    private String privateProtocolUrl;
    private String userProtocol;
    private String userProtocolUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrivateProtocol() {
        return privateProtocol;
    }

    public void setPrivateProtocol(String privateProtocol) {
        this.privateProtocol = privateProtocol;
    }

    public String getPrivateProtocolUrl() {
        return privateProtocolUrl;
    }

    public void setPrivateProtocolUrl(String privateProtocolUrl) {
        this.privateProtocolUrl = privateProtocolUrl;
    }

    public String getUserProtocol() {
        return userProtocol;
    }

    public void setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }
}
