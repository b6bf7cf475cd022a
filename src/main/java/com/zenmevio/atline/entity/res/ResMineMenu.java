/*
 * Mutable Lombok data holder for an icon id, text, colour and hide flag.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ResMineMenu {

    private int menuIconRes;
    private String menuText;
    private String menuMsg;
    private int menuIdd;
    private String menuColor;
    private boolean hide;


}
