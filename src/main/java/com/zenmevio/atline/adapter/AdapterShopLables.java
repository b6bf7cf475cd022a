/*
 * Shows shop labels, each with an icon fetched from a fixed remote path keyed by a font value and
 * the label id. The label name is shown in a color that depends on the font value.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.onlineshop.ShopLableEntity;

import java.util.List;

public class AdapterShopLables extends BaseQuickAdapter<ShopLableEntity, BaseViewHolder> {

    /**
     * Picks both the image folder and the text color, and a value of 0 or below picks folder 10.
     */
    private int font;

    public AdapterShopLables(int layoutResId, List<ShopLableEntity> data, int font) {
        super(layoutResId, data);
        this.font = font;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopLableEntity item) {
        ImageView im_lable = helper.getView(R.id.im_lable);
        // For example, font 0 with label id 7 gives folder 10 and file 7.png, while font 20 uses
        // folder 20.
        String imgUrl = "https://static.airmall.example/inAirport/mall/home/" + (font <= 0 ? 10 : font) + "/" + item.getLabelId() + ".png";
        ImageUtil.showImage((FragmentActivity) mContext, imgUrl, im_lable);
        TextView tv_lable_title = helper.getView(R.id.tv_lable_title);
        tv_lable_title.setText(StrUtil.isBlank(item.getLabelName()) ? "" : item.getLabelName());
        try {
            // Only font 20 gives white text. Every other value, including 10 and a raw 0, gives
            // #222222.
            tv_lable_title.setTextColor(Color.parseColor(font == 10 ? "#222222" : (font == 20 ? "#FFFFFF" : "#222222")));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
