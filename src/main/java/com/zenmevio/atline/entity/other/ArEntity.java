package com.zenmevio.atline.entity.other;

import lombok.Data;

/**
 * Parameters of a Unity call. The same object goes back with height filled in when Unity asks
 * for the status bar height.
 */
@Data
public class ArEntity {
    private String url;
    private String pageName;
    private String msg;
    /**
     * Toast duration, Toast.LENGTH_SHORT or LENGTH_LONG.
     */
    private int msgTime;
    private String hash;
    private int height;
}
