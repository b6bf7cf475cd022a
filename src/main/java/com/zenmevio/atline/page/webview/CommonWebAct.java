package com.zenmevio.atline.page.webview;

/**
 * Titled web page (agreements, "web" pages of the JS bridge): callers pass "url" and "title".
 * ServiceWebAct is the same screen under another name, so this one is that screen; its own
 * CommonWebAct_ViewBinding binds the same two fields.
 */
public class CommonWebAct extends ServiceWebAct {
}
