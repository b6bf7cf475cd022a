/*
 * Binds rows for expired or used gift cards. Each row shows the title, the validity text, the
 * status label and the gift button label, a package image, a stamp image, and a nested list of the
 * card's items built with AdapterMyCardList. Touches on that nested list are forwarded to the
 * background image, so the list and the image handle touches as one surface.
 */
package com.zenmevio.atline.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.MyGiftCardEntity;

import java.util.List;

public class AdapterExireMycards extends BaseQuickAdapter<MyGiftCardEntity.ListBean, BaseViewHolder> {

    private int invalid;


    public AdapterExireMycards(int layoutResId, @Nullable List<MyGiftCardEntity.ListBean> data, int invalid) {
        super(layoutResId, data);
        this.invalid = invalid;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGiftCardEntity.ListBean item) {

        // A null entry binds nothing and leaves the holder as it was.
        if (item == null) {
            return;
        }
        // Each text uses "" for a blank value, and setGone hides that view, so blank fields take
        // no space. tv_bnd_user and tv_share_code also report their taps to the child click
        // listener.
        helper.setText(R.id.tv_card_name, StrUtil.isBlank(item.getPackageTitle()) ? "" : item.getPackageTitle())
                .setText(R.id.tv_validTimeDesc, StrUtil.isBlank(item.getValidTimeDesc()) ? "" : item.getValidTimeDesc())
                .setGone(R.id.tv_validTimeDesc, !StrUtil.isBlank(item.getValidTimeDesc()))
                .setText(R.id.tv_bnd_user, StrUtil.isBlank(item.getStatusName()) ? "" : item.getStatusName())
                .setGone(R.id.tv_bnd_user, !StrUtil.isBlank(item.getStatusName()))
                .setText(R.id.tv_share_code, !StrUtil.isBlank(item.getGiftTypeBtnText()) ? item.getGiftTypeBtnText() : "")
                .setGone(R.id.tv_share_code, !StrUtil.isBlank(item.getGiftTypeBtnText()))
                .addOnClickListener(R.id.tv_bnd_user)
                .addOnClickListener(R.id.tv_share_code);

        LogUtil.e("getStatus="+item.getStatus());

        // Both image loaders cast mContext, so this adapter needs a FragmentActivity context.
        ImageUtil.showOrderShopImage((FragmentActivity) mContext, item.getPackageImage(), (ImageView) helper.getView(R.id.im_bg), 4);

        ImageUtil.showAtportImage((FragmentActivity) mContext, item.getStampImg(), (ImageView) helper.getView(R.id.im_expire_right));


        RecyclerView recyclerView = helper.getView(R.id.ry_coupons);
        // A new layout manager is set on every bind. The nested adapter is set for a
        // non-empty item list; otherwise it is cleared.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Setting a null adapter for an empty item list stops a reused holder from still showing
        // the previous card's items.
        if (CollUtil.isNotEmpty(item.getItemList())) {
            recyclerView.setAdapter(new AdapterMyCardList(R.layout.item_mycard_expriecoupon, item.getItemList()));
        } else {
            recyclerView.setAdapter(null);
        }

        //将列表的触摸事件交给背景图处理
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener returns whatever im_bg's onTouchEvent returns. So the nested list
                // consumes a touch exactly when the background image does, and touches over the
                // list reach the image's own handling.
                return helper.getView(R.id.im_bg).onTouchEvent(event);
            }
        });

    }
}
