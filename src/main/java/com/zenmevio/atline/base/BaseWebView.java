/*
 * An empty subclass of BaseAct that inherits all of its behaviour unchanged.
 */
package com.zenmevio.atline.base;

public class BaseWebView extends BaseAct {
}
