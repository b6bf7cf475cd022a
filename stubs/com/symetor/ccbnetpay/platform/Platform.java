// Stand-in for the China Construction Bank pay SDK (renamed package; not served by any registry here): pay styles.
package com.symetor.ccbnetpay.platform;

public class Platform {
    public enum PayStyle {
        APP_OR_H5_PAY
    }
}
