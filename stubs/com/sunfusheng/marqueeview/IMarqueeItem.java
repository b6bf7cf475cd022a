// Stand-in for MarqueeView (not served by any registry here): an item that a scrolling message line shows.
package com.sunfusheng.marqueeview;

public interface IMarqueeItem {

    CharSequence marqueeMessage();
}
