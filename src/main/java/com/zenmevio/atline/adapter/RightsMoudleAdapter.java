/*
 * Binds member rights cards from nav items: name, price, unit, a member price line and a rounded
 * image. A "more" link appears only at the end of a long list and opens a fixed in-app page
 * through ServiceUtil.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.AirportCustomModules;
import com.zenmevio.atline.util.ServiceUtil;

import java.util.List;

/**
 * 会员权益
 **/
public class RightsMoudleAdapter extends BaseQuickAdapter<AirportCustomModules.NavItemListDTO,BaseViewHolder> {

    private List<AirportCustomModules.NavItemListDTO> data;

    public RightsMoudleAdapter(int layoutResId, List<AirportCustomModules.NavItemListDTO> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AirportCustomModules.NavItemListDTO item) {
        helper.setText(R.id.tv_right_titles,StrUtil.isEmpty(item.getNavName())?"":item.getNavName())
                .setText(R.id.tv_right_price,StrUtil.isEmpty(item.getNavDefine())?"":item.getNavDefine())
                .setText(R.id.tv_right_unit,StrUtil.isEmpty(item.getNavDefine9())?"":item.getNavDefine9())
                .setText(R.id.tv_vip_price,(StrUtil.isEmpty(item.getNavDefine9())?"":item.getNavDefine9())+(StrUtil.isEmpty(item.getNavDefine1())?"":item.getNavDefine1()))
                .setGone(R.id.ll_vip_price,StrUtil.isEmpty(item.getNavDefine1())?false:true);

        ImageView view = helper.getView(R.id.iv_right_top);
        ImageUtil.showModleRoundImage((FragmentActivity) mContext,item.getNavImage(),view,8);
        LinearLayout ll = helper.getView(R.id.ll_right_more);
        // The listener is set on every bind, replacing any earlier one, and it does the same thing
        // for every card.
        ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceUtil.jumpPublicPages(mContext,"/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=NewEquityCard");
                }
            });
        // With 9 or more items, only the last card shows the link, for example position 8 of 9;
        // lists of 8 or fewer never show it. Both branches set the visibility, so a recycled card
        // never keeps the link by accident.
        if(data.size() > 8 && helper.getLayoutPosition() == (data.size()-1)){
            ll.setVisibility(View.VISIBLE);
        }else {
            ll.setVisibility(View.GONE);
        }
    }
}
