// Stand-in for Umeng Share's settings (not served by any registry here): they pick the mini-program version Umeng shares, and nothing is shared through Umeng here, so both do nothing.
package com.umeng.socialize;

public class Config {

    public static void setMiniPreView() {
    }

    public static void setMiniTest() {
    }
}
