/*
 * Binds VIP product cards: text fields, visibility switches for optional parts, a cover image with
 * rounded top corners, and a nested horizontal row of campaign tabs. When the item has campaigns,
 * the tab row gets a new FavorTabsAdapter and layout manager on each bind. Otherwise its adapter
 * is cleared, so a recycled card shows no tabs from an earlier item.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResProductVip;
import com.zenmevio.atline.view.flexbox.FlexboxLayoutManager;

import java.util.List;

public class AdapterVipProduct extends BaseQuickAdapter<ResProductVip.ListBean,BaseViewHolder> {

    public AdapterVipProduct(int layoutResId, List<ResProductVip.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResProductVip.ListBean item) {
        // Blank text fields show as empty text. In setGone the flag means visible: the badge and
        // address show only when present, cl_desc only for single-column products, and ll_vip
        // only for member purchases. The member price gets a ¥ prefix only when present, e.g. 88
        // becomes ¥88.
        helper.setText(R.id.tv_product_name,StrUtil.isBlank(item.getTitle())?"":item.getTitle())
                .setText(R.id.tv_price,StrUtil.isBlank(item.getMinPrice())?"":item.getMinPrice())
                .setText(R.id.tv_address,StrUtil.isBlank(item.getRegionAreaAddress())?"":item.getRegionAreaAddress())
                .setText(R.id.tv_time,StrUtil.isBlank(item.getBusinessHours())?"":item.getBusinessHours())
                .setText(R.id.tv_avtivitystr,StrUtil.isBlank(item.getActivityBadgeStr())?"":item.getActivityBadgeStr())
                .setGone(R.id.tv_avtivitystr,StrUtil.isBlank(item.getActivityBadgeStr())?false:true)
                .setGone(R.id.cl_desc,item.isMultiResourceProduct()?false:true)
                .setGone(R.id.tv_address,StrUtil.isBlank(item.getRegionAreaAddress())?false:true)
                .setGone(R.id.ll_vip,item.isMemberBuy()?true:false)
                .setText(R.id.tv_vipprice,StrUtil.isBlank(item.getMemberPrice())?"":"¥"+item.getMemberPrice());///会员价

        ImageView view = helper.getView(R.id.iv_product);
        // Requires the list's context to be a FragmentActivity, or the cast throws.
        ImageUtil.showTopRoundImage((FragmentActivity) mContext, item.getBgImage(),view,8, 2);

        RecyclerView mRyFavor = helper.getView(R.id.ry_tabs);
        // CollUtil.isNotEmpty is false for both null and empty lists, so either case clears the
        // tab row.
        if(CollUtil.isNotEmpty(item.getCampaignList())){
            // A new adapter on each bind means the tabs always show this item's campaign list,
            // never an earlier one's.
            FavorTabsAdapter adapter = new FavorTabsAdapter(R.layout.item_tabs,item.getCampaignList());
            LinearLayoutManager managerFavor = new LinearLayoutManager(mContext);
            managerFavor.setOrientation(RecyclerView.HORIZONTAL);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
            manager.setFlexDirection(0);
            manager.setFlexWrap(1);
            // The tabs are laid out in one horizontally scrolling line.
            mRyFavor.setLayoutManager(managerFavor);
            mRyFavor.setAdapter(adapter);
        } else {
            mRyFavor.setAdapter(null);
        }
    }
}
