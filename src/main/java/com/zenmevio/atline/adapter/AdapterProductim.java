/*
 * Shows a single product thumbnail for each item of a shop order, with no text bound.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResShopOrderEntity;

import java.util.List;

public class AdapterProductim extends BaseQuickAdapter<ResShopOrderEntity.ListBean.MallOrderSpuListBean, BaseViewHolder> {

    public AdapterProductim(int layoutResId, List<ResShopOrderEntity.ListBean.MallOrderSpuListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResShopOrderEntity.ListBean.MallOrderSpuListBean item) {
        //商品图片
        ImageView iv_ico = helper.getView(R.id.im_ico);
        // The cast needs the RecyclerView's context to be a FragmentActivity, or binding throws
        // ClassCastException.
        ImageUtil.showOrderShopImage((FragmentActivity) mContext, item.getHeadImageUrl(), iv_ico, 2);

    }
}
