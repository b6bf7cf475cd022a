/*
 * Binds one product module row. The row has a title, a description, a "more" label whose clicks go
 * to the host as child clicks, and a horizontal strip of the module's products built by
 * AdapterTypeProducts. Tapping a product first sends an analytics event and then navigates to that
 * product's jump URL.
 */
package com.zenmevio.atline.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.entity.res.onlineshop.ShopMoldListEntity;
import com.zenmevio.atline.util.ServiceUtil;

import java.util.List;

public class AdapterShopTypes extends BaseQuickAdapter<ShopMoldListEntity.ModuleListBean, BaseViewHolder> {
    public AdapterShopTypes(int layoutResId, List<ShopMoldListEntity.ModuleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopMoldListEntity.ModuleListBean item) {

        // Only tv_more_title is registered for child clicks. Taps on the rest of the row header
        // are not forwarded this way.
        helper.setText(R.id.tv_type_title, item.getModuleName())
                .setText(R.id.tv_desc_title, item.getModuleDesc())
                .setText(R.id.tv_more_title, item.getMoreTitle())
                .addOnClickListener(R.id.tv_more_title);

        RecyclerView ry_productlist = helper.getView(R.id.ry_shop_p);

        // A new layout manager, adapter and click listener are set up on every bind. This replaces
        // those of whatever module the recycled row showed before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_productlist.setLayoutManager(layoutManager);
        AdapterTypeProducts typeProducts = new AdapterTypeProducts(R.layout.item_type_prod, item.getDataList());
        ry_productlist.setAdapter(typeProducts);

        typeProducts.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The analytics call runs before navigation. It uses the tapped product's spuId,
                // turned into a string by concatenating with "", together with the value 8.
                // typeProducts and adapter are the same instance here, so both getData calls read
                // the same list.
                BurUtil.UMburData(mContext, item.getBuryPoint(), JsonUtil.obj2Map(new BurUMentity(typeProducts.getData().get(position).getSpuId() + "", 8)));

                ShopMoldListEntity.ModuleListBean.DataListBean productBean = (ShopMoldListEntity.ModuleListBean.DataListBean) adapter.getData().get(position);
                ServiceUtil.jumpPublicPages(mContext, productBean.getJumpUrl());



            }
        });

    }
}
