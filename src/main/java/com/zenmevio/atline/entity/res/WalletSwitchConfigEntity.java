/*
 * Pairs two int switches with their texts; unset switches read as 0.
 */
package com.zenmevio.atline.entity.res;

import lombok.Data;

@Data
public class WalletSwitchConfigEntity {

    private int chargeSwitch;
    private String chargeSwitchText;

    private int openSwitch;
    private String openSwitchText;
}
