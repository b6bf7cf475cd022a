/*
 * Declares an empty class in the same package as RnActivity.
 */
package com.zenmevio.atline.page.rnmode;

public class RnActivity2 {}
