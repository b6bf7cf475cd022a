/*
 * Lists purchasable card products. Each row shows the name, a summary of included benefits and
 * savings, the lowest price, a background image and a nested list of resources. The nested list
 * collapses to three rows and expands on a tap, in the same way as the gift-card list, using
 * isClose flags stored on the product's resource list. Tapping a non-toggle resource opens the
 * product's detail URL, and the pay button reports through the adapter's child-click listener.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResCardsEntity;
import com.zenmevio.atline.util.ServiceUtil;

import java.util.List;

public class AdapterNewListCards extends BaseQuickAdapter<ResCardsEntity.ListBean, BaseViewHolder> {

    public AdapterNewListCards(int layoutResId, @Nullable List<ResCardsEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResCardsEntity.ListBean item) {
        // The summary joins the benefit-count phrase, used when equityCnt is non-blank, and the
        // saving phrase, used when highestSaveFee parses to a value above zero. A non-empty fee
        // must parse as a double. With equityCnt blank and a fee of "0", the text is empty.
        helper.setText(R.id.tv_card_name, item.getProductName())
                .setText(R.id.tv_content, (StrUtil.isNotBlank(item.getEquityCnt())?"包含"+item.getEquityCnt()+"项权益":"")+(StrUtil.isNotEmpty(item.getHighestSaveFee())&&Double.parseDouble(item.getHighestSaveFee())>0 ?",最多可省"+ item.getHighestSaveFee()+"元":""))
                .setText(R.id.tv_money, item.getLowestPrice() + "")
                .addOnClickListener(R.id.tv_topay);
        ImageView imageView = helper.getView(R.id.im_bg);
        ImageUtil.showOrderShopImage((FragmentActivity) mContext, item.getFontImg(), imageView,4);
        RecyclerView ry_coupons = helper.getView(R.id.ry_coupons);
        ry_coupons.setLayoutManager(new LinearLayoutManager(mContext));
        // More than three resources means the third one gets flag 1, which makes it the expand
        // toggle.
        if (CollUtil.isNotEmpty(item.getResourceList()) && item.getResourceList().size() > 3) {
            item.getResourceList().get(2).setIsClose(1);/*设置为可收缩状态*/
        }
        // The first three rows come from a subList view of resourceList, so later flag changes on
        // resourceList show up in what the nested adapter holds.
        AdapterCoupons adapterCoupons = new AdapterCoupons(R.layout.item_mycard_coupon, CollUtil.isNotEmpty(item.getResourceList()) && item.getResourceList().size() > 3 ? item.getResourceList().subList(0, 3) : item.getResourceList());
        ry_coupons.setAdapter(adapterCoupons);
        adapterCoupons.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A positive flag means the tapped row is the toggle. Flag 1 expands the list and
                // flag 2 collapses it.
                if (adapterCoupons.getData().get(position).getIsClose() > 0) {
                    /*可伸缩列表*/
                    if (item.getResourceList().size() > 3 && adapterCoupons.getData().get(position).getIsClose() == 1) {
                        /*当前状态为收缩 点击展开*/
                        item.getResourceList().get(2).setIsClose(0);  /*前三个是消失状态*/
                        // Expanding moves the toggle to the last resource with flag 2 and shows
                        // the whole list.
                        item.getResourceList().get(item.getResourceList().size() - 1).setIsClose(2); //倒数第一个改成橘上伸缩
                        adapterCoupons.setNewData(item.getResourceList());
                    } else if (item.getResourceList().size() > 3 && adapterCoupons.getData().get(position).getIsClose() == 2) {
                        /*当前状态为展开  点击关闭*/
                        item.getResourceList().get(2).setIsClose(1);
                        // Collapsing restores flag 1 on index 2, clears the last resource, and
                        // shows the first three again.
                        item.getResourceList().get(item.getResourceList().size() - 1).setIsClose(0);
                        adapterCoupons.setNewData(item.getResourceList().subList(0, 3));
                    }
                } else {
                    /*不可伸缩*/
                    ServiceUtil.jumpPublicPages(mContext,item.getDetailUrl());
                }
            }
        });
    }
}
