/*
 * Binds each order menu item as a title in tv_menu and an icon loaded through ImageUtil into
 * iv_menu.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.newinfo.ResUserOrderMenu;

import java.util.List;

public class AdapterMineOrdersMenu extends BaseQuickAdapter<ResUserOrderMenu.OrderItemsBean, BaseViewHolder> {
    public AdapterMineOrdersMenu(int layoutResId, List<ResUserOrderMenu.OrderItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResUserOrderMenu.OrderItemsBean item) {
        helper.setText(R.id.tv_menu, item.getTitle());
        // mContext must be a FragmentActivity. Any other context throws ClassCastException on this
        // cast, and nothing here catches it.
        ImageUtil.showImage((FragmentActivity) mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_menu));
    }
}
