/*
 * Lombok data holder pairing a text with an icon, given both as a string and an int; the all-args
 * constructor takes icon, iconRes, text.
 */
package com.zenmevio.atline.entity.res;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResIndexMenu1 {
    private String icon;
    private int iconRes;
    private String text;
}
