package com.zenmevio.atline.view;

/**
 * 加载更多，无失败提示：a failed page shows nothing at the bottom (AdapterCallback resets it to
 * loadable on the next scroll).
 */
public class CustomLoadMoreNofaView extends CustomLoadMoreView {

    @Override
    protected int getLoadFailViewId() {
        return 0;
    }
}
