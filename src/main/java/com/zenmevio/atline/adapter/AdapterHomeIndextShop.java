/*
 * Binds one shop row: name, score text and color, a combined category and address line, and a
 * cover image. It also fills four nested horizontal lists: score slots, function icons, tags and
 * opening times. Each bind builds new layout managers and adapters for those nested lists. The
 * whole bind sits in one try block, so any exception is printed and the row keeps only what was
 * set before it.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResNewShopList;

import java.util.ArrayList;
import java.util.List;

public class AdapterHomeIndextShop extends BaseQuickAdapter<ResNewShopList.ListBean, BaseViewHolder> {

    public AdapterHomeIndextShop(int layoutResId, @Nullable List<ResNewShopList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResNewShopList.ListBean item) {
        try {
            String zC = "";
            String mCt = StrUtil.isBlank(item.getMainCategory()) ? "" : item.getMainCategory() + " | ";
            String add = StrUtil.isBlank(item.getAddress()) ? "" : item.getAddress();
            zC = mCt + add;
            // Builds "category | address". Example: "Cafe" and "T2" give "Cafe | T2", and a blank
            // address gives "Cafe | ", which the replace trims to "Cafe". The replace runs
            // whenever either part is blank, so it also removes any " | " inside the address
            // itself.
            if (StrUtil.isBlank(item.getMainCategory()) || StrUtil.isBlank(item.getAddress())) {
                zC = zC.replace(" | ", "");
            }
            // With bookingFlag 1 the score shows as the number plus "分", or "" if blank; any other
            // flag shows the fixed "暂无评分" text. The address line is hidden only when both category
            // and address are blank.
            helper.setText(R.id.tv_shop_name, item.getStoreName())
                    .setText(R.id.tv_score, item.getBookingFlag() == 1 ? (StrUtil.isBlank(item.getScore()) ? "" : item.getScore() + "分") : "暂无评分")
                    .setText(R.id.tv_address, zC)
                    .setGone(R.id.tv_address, !StrUtil.isBlank(item.getAddress()) || !StrUtil.isBlank(item.getMainCategory()))
            ;
            TextView tv_score = helper.getView(R.id.tv_score);
            // Orange text for bookable shops and grey otherwise; the orange string is in #AARRGGBB
            // form, which parseColor accepts.
            tv_score.setTextColor(Color.parseColor(item.getBookingFlag() == 1 ? "#ffff860d" : "#999999"));
            ImageUtil.showOrderShopImage((FragmentActivity) mContext, item.getFaceImg(), helper.getView(R.id.im_left), 8);
            RecyclerView ry_score = helper.getView(R.id.ry_score);

            // Score slots appear only for bookingFlag 1 with a non-blank score; every other case
            // hides the list.
            if (item.getBookingFlag() == 1) {

                if (!StrUtil.isBlank(item.getScore())) {
                    ry_score.setVisibility(View.VISIBLE);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ry_score.setLayoutManager(linearLayoutManager);
                    // A non-numeric score throws NumberFormatException. The outer catch then skips
                    // the score, flag, tag and opening-time lists for this row.
                    double score = Double.parseDouble(item.getScore());
                    List<Integer> list = new ArrayList<>();
                    List<Double> list2 = new ArrayList<>();
                    // 设置 商品评分
                    LogUtil.e("" + score);
                    // Adds one entry per whole point, so list.size() equals floor(score).
                    for (int i = 0; i < Math.floor(score / 1); i++) {
                        list.add(10);
                    }
                    LogUtil.e(list.toString());
                    // Always yields five values: 10 for each whole point, the fraction times 10
                    // for the next slot, and 0 for the rest. Example: score 3.5 gives [10, 10, 10,
                    // 5.0, 0]. A score of 4.0 gives [10, 10, 10, 10, 0], and any score of 5 or
                    // more gives five 10s.
                    for (int i = 0; i < 5; i++) {
                        if (i < list.size()) {
                            list2.add((double) 10);
                        } else if ((i == list.size()) && (score % 1 > 0)) {
                            list2.add((score % 1) * 10);

                        } else {
                            list2.add((double) 0);

                        }
                    }
                    LogUtil.e(list2.toString());
                    
                    // The five values go to AdapterScore with item_score rows.
                    ry_score.setAdapter(new AdapterScore(R.layout.item_score, list2));
                } else {
                    ry_score.setVisibility(View.GONE);
                }
            } else {
                ry_score.setVisibility(View.GONE);
            }

            RecyclerView ry_flag = helper.getView(R.id.ry_flag);
            // The list is shown only for a non-null, non-empty icon list, so the ternary below
            // always resolves to VISIBLE.
            if (item.getFunctionIconList() != null && item.getFunctionIconList().size() > 0) {

                ry_flag.setVisibility(item.getFunctionIconList().size() > 0 ? View.VISIBLE : View.GONE);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
                linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                ry_flag.setLayoutManager(linearLayoutManager2);
                // Each icon string becomes one AdapterFlag image row.
                AdapterFlag adapterFlag = new AdapterFlag(R.layout.item_flag, item.getFunctionIconList());
                ry_flag.setAdapter(adapterFlag);

            } else {
                ry_flag.setVisibility(View.GONE);
            }


            RecyclerView ry_label = helper.getView(R.id.ry_tag);
            // Same show-or-hide rule as the icon list, applied to the shop's tags.
            if (item.getTagList() != null && item.getTagList().size() > 0) {

                ry_label.setVisibility(item.getTagList().size() > 0 ? View.VISIBLE : View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ry_label.setLayoutManager(linearLayoutManager);
                // Tags are rendered by AdapterShopTag with item_shop_tag rows.
                AdapterShopTag adapterLable = new AdapterShopTag(R.layout.item_shop_tag, item.getTagList());
                ry_label.setAdapter(adapterLable);

            } else {
                ry_label.setVisibility(View.GONE);
            }

            RecyclerView ry_optime = helper.getView(R.id.ry_time);
            // Same rule again for opening times; a null or empty list hides ry_time.
            if (item.getOpenTime() != null && item.getOpenTime().size() > 0) {

                ry_optime.setVisibility(item.getOpenTime().size() > 0 ? View.VISIBLE : View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ry_optime.setLayoutManager(linearLayoutManager);
                AdapterShopOpentime adapterLable = new AdapterShopOpentime(R.layout.item_shop_open_time, item.getOpenTime());
                ry_optime.setAdapter(adapterLable);

            } else {
                ry_optime.setVisibility(View.GONE);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
