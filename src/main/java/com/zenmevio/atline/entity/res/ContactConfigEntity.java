/*
 * Holds one flag, useNew, as a Boolean that stays null until set.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class ContactConfigEntity {

    private Boolean useNew;
}
