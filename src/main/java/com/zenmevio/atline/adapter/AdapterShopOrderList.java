/*
 * Binds one order row in one of two layouts inside the same item view. An order with exactly one
 * SPU uses the single-product block (ll_single), with product name, SKU and image. An order with
 * more than one SPU uses the multi-product block (ll_more), with a horizontal strip of products.
 * Both blocks share the same rules for the action button, for the status-100 styling and for the
 * order-prefix icon. Clicks on the action button are only registered as child clicks; the host's
 * child-click listener decides what happens. An order with an empty SPU list matches neither
 * branch, so none of the row's views are touched.
 */
package com.zenmevio.atline.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResShopOrderEntity;
import com.zenmevio.atline.util.ServiceUtil;

import java.util.List;

public class AdapterShopOrderList extends BaseQuickAdapter<ResShopOrderEntity.ListBean, BaseViewHolder> {

    public AdapterShopOrderList(int layoutResId, List<ResShopOrderEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResShopOrderEntity.ListBean item) {

        LogUtil.e(item.getPayStatus() + "$$$$$$$$$" + item.getOrderStatus());


        // Only the SPU list's size picks the layout. Each branch shows its own block and hides the
        // other, because the row may be recycled from an order of the other kind.
        if (item.getMallOrderSpuList().size() == 1) {

            // In BaseViewHolder, setGone(id, true) makes the view VISIBLE and setGone(id, false)
            // makes it GONE.
            helper.setGone(R.id.ll_single, true);
            helper.setGone(R.id.ll_more, false);
            // Registers tvPayMoney as a child view, so its clicks reach the adapter's item-child
            // click listener with this row's position.
            helper.addOnClickListener(R.id.tvPayMoney);

            // The evaluate check comes first. An order with evaluateStatus 1 and payStatus 1 shows
            // 去评价, not 立即支付. The pay label also needs an order status other than 100. In every
            // other case the button is hidden.
            if (item.getEvaluateStatus() == 1) {
                helper.setGone(R.id.tvPayMoney, true);
                helper.setText(R.id.tvPayMoney, "去评价");
            } else if (item.getPayStatus() == 1 && item.getOrderStatus() != 100) {
                helper.setGone(R.id.tvPayMoney, true);
                helper.setText(R.id.tvPayMoney, "立即支付");
            } else {
                helper.setGone(R.id.tvPayMoney, false);
            }

            // StrUtil.isBlank treats null, empty and whitespace-only strings as blank. So each
            // text view gets either the value or "", never null.
            helper.setText(R.id.tv_shop_name, StrUtil.isBlank(item.getStoreName()) ? "" : item.getStoreName());
            helper.setText(R.id.tv_status, StrUtil.isBlank(item.getOrderStatusDisplayName()) ? "" : item.getOrderStatusDisplayName());
            helper.setText(R.id.tv_product_name, StrUtil.isBlank(item.getMallOrderSpuList().get(0).getSpuName()) ? "" : item.getMallOrderSpuList().get(0).getSpuName());
            helper.setText(R.id.tv_skuname, StrUtil.isBlank(item.getMallOrderSpuList().get(0).getSkuName()) ? "" : item.getMallOrderSpuList().get(0).getSkuName());
            helper.setText(R.id.tv_displayTotal, StrUtil.isBlank(item.getDisplayTotal()) ? "" : item.getDisplayTotal());
            helper.setText(R.id.tv_displayNum, StrUtil.isBlank(item.getDisplayNum()) ? "" : item.getDisplayNum());
            helper.setText(R.id.tv_displayContent1, StrUtil.isBlank(item.getDisplayContent1()) ? "" : item.getDisplayContent1());
            // The extra content line is hidden entirely when it is blank, not shown as an empty
            // line.
            helper.setGone(R.id.tv_displayContent1, StrUtil.isBlank(item.getDisplayContent1()) ? false : true);

            ImageView iv_image = helper.getView(R.id.im_producet);
            // Casts the adapter's context to FragmentActivity. The adapter must therefore be used
            // from a FragmentActivity context, or this line throws ClassCastException.
            ImageUtil.showOrderShopImage((FragmentActivity) mContext, item.getMallOrderSpuList().get(0).getHeadImageUrl(), iv_image, 2);

            ImageView im_left = helper.getView(R.id.im_left);

            // Status 100 selects the _cancel variant of the prefix icon. With prefix 71, the file
            // name is ic_order_prefix_71_cancel.png. Every text in the block is also set to
            // #CCCCCC.
            if (item.getOrderStatus() == 100) {
                ImageUtil.showOrderImage(mContext, "https://static.skymall.example/icon/order/ic_order_prefix_" + item.getOrderPrefix() + "_cancel.png", im_left);
                helper.setTextColor(R.id.tv_shop_name, Color.parseColor("#CCCCCC"));
                helper.setTextColor(R.id.tv_status, Color.parseColor("#CCCCCC"));
                helper.setTextColor(R.id.tv_displayTotal, Color.parseColor("#CCCCCC"));
                helper.setTextColor(R.id.tv_displayNum, Color.parseColor("#CCCCCC"));
                helper.setTextColor(R.id.tv_displayContent1, Color.parseColor("#CCCCCC"));
                helper.setTextColor(R.id.tv_displayContent2, Color.parseColor("#CCCCCC"));
                helper.setTextColor(R.id.tv_product_name, Color.parseColor("#CCCCCC"));
                helper.setTextColor(R.id.tv_skuname, Color.parseColor("#CCCCCC"));

            } else {
                // The normal branch sets every color that the status-100 branch greys out. Without
                // this, a recycled row that once showed a status-100 order would keep grey text
                // for an ordinary order.
                ImageUtil.showOrderImage(mContext, "https://static.skymall.example/icon/order/ic_order_prefix_" + item.getOrderPrefix() + ".png", im_left);

                helper.setTextColor(R.id.tv_shop_name, Color.parseColor("#ff222222"));
                // The status text is red (#FF6060) when payStatus is 1, and grey (#999999)
                // otherwise.
                int status_color = item.getPayStatus() == 1 ? Color.parseColor("#FF6060") : Color.parseColor("#999999");
                helper.setTextColor(R.id.tv_status, status_color);
                helper.setTextColor(R.id.tv_displayTotal, Color.parseColor("#ff222222"));
                helper.setTextColor(R.id.tv_displayNum, Color.parseColor("#ff666666"));
                helper.setTextColor(R.id.tv_displayContent1, Color.parseColor("#ff999999"));
                helper.setTextColor(R.id.tv_displayContent2, Color.parseColor("#ff222222"));
                helper.setTextColor(R.id.tv_product_name, Color.parseColor("#ff222222"));
                helper.setTextColor(R.id.tv_skuname, Color.parseColor("#ff999999"));
            }
        } else if (item.getMallOrderSpuList().size() > 1) {
            helper.setGone(R.id.ll_more, true);
            helper.setGone(R.id.ll_single, false);
            // Registers tv_Money for child clicks, in the same way as tvPayMoney in the single
            // layout.
            helper.addOnClickListener(R.id.tv_Money);

            // The button rules are the same as in the single layout: evaluate first, then pay
            // unless the status is 100, otherwise hidden.
            if (item.getEvaluateStatus() == 1) {
                helper.setGone(R.id.tv_Money, true);
                helper.setText(R.id.tv_Money, "去评价");
            } else if (item.getPayStatus() == 1 && item.getOrderStatus() != 100) {
                helper.setGone(R.id.tv_Money, true);
                helper.setText(R.id.tv_Money, "立即支付");
            } else {
                helper.setGone(R.id.tv_Money, false);
            }

            helper.setText(R.id.tv_shop_name_two, StrUtil.isBlank(item.getStoreName()) ? "" : item.getStoreName());
            helper.setText(R.id.tv_status_two, StrUtil.isBlank(item.getOrderStatusDisplayName()) ? "" : item.getOrderStatusDisplayName());
            helper.setText(R.id.tv_displayTotal_two, StrUtil.isBlank(item.getDisplayTotal()) ? "" : item.getDisplayTotal());
            helper.setText(R.id.tv_displayNum_two, StrUtil.isBlank(item.getDisplayNum()) ? "" : item.getDisplayNum());
            helper.setText(R.id.tv_displayContent1_two, StrUtil.isBlank(item.getDisplayContent1()) ? "" : item.getDisplayContent1());
            helper.setGone(R.id.tv_displayContent1_two, StrUtil.isBlank(item.getDisplayContent1()) ? false : true);

            RecyclerView ry_shop_im = helper.getView(R.id.ry_shop_im);

            // A new layout manager and AdapterProductim are created on every bind. They receive
            // the whole SPU list with the item_product layout.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ry_shop_im.setLayoutManager(layoutManager);

            AdapterProductim productim = new AdapterProductim(R.layout.item_product, item.getMallOrderSpuList());
            ry_shop_im.setAdapter(productim);
            // Tapping any product in the strip opens the order, not that product, because the
            // tapped position is ignored. A non-blank markData string is passed to
            // ServiceUtil.gotoRn as is. Otherwise an RN config path to OrderDetail is built from
            // the order number.
            productim.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!StrUtil.isBlank(item.getMarkData())) {
                        ServiceUtil.gotoRn(mContext, item.getMarkData());
                    } else {

                        // Prefix 71 picks routeName food; any other prefix picks goods. For order
                        // number A1 with prefix 71, the path ends with routeName=food&orderNo=A1.
                        if (item.getOrderPrefix() == 71) {
                            String rnPath = "/_rn_config?RNModuleName=zenmevio-rn-mall&" + "initialPage=OrderDetail&" + "routeName=food&orderNo=" + item.getOrderNo();
                            ServiceUtil.gotoRn(mContext, rnPath);
                        } else {
                            String rnPath = "/_rn_config?RNModuleName=zenmevio-rn-mall&" + "initialPage=OrderDetail&" + "routeName=goods&orderNo=" + item.getOrderNo();
                            ServiceUtil.gotoRn(mContext, rnPath);
                        }
                    }


                }
            });
            ImageView im_orderleft = helper.getView(R.id.im_orderleft);
            // Same status-100 rule as the single layout: the _cancel icon and grey text, or the
            // normal icon and colors. Every color is set in both branches so recycled rows reset.
            if (item.getOrderStatus() == 100) {

                ImageUtil.showOrderImage(mContext, "https://static.skymall.example/icon/order/ic_order_prefix_" + item.getOrderPrefix() + "_cancel.png", im_orderleft);

                helper.setTextColor(R.id.tv_shop_name_two, Color.parseColor("#CCCCCC"));
                helper.setTextColor(R.id.tv_status_two, Color.parseColor("#CCCCCC"));
                helper.setTextColor(R.id.tv_displayTotal_two, Color.parseColor("#CCCCCC"));
                helper.setTextColor(R.id.tv_displayNum_two, Color.parseColor("#CCCCCC"));
                helper.setTextColor(R.id.tv_displayContent1_two, Color.parseColor("#CCCCCC"));
                helper.setTextColor(R.id.tv_displayContent2_two, Color.parseColor("#CCCCCC"));
            } else {
                ImageUtil.showOrderImage(mContext, "https://static.skymall.example/icon/order/ic_order_prefix_" + item.getOrderPrefix() + ".png", im_orderleft);
                helper.setTextColor(R.id.tv_shop_name_two, Color.parseColor("#ff222222"));
                int status_color = item.getPayStatus() == 1 ? Color.parseColor("#FF6060") : Color.parseColor("#999999");
                helper.setTextColor(R.id.tv_status_two, status_color);
                helper.setTextColor(R.id.tv_displayTotal_two, Color.parseColor("#ff222222"));
                helper.setTextColor(R.id.tv_displayNum_two, Color.parseColor("#ff666666"));
                helper.setTextColor(R.id.tv_displayContent1_two, Color.parseColor("#ff999999"));
                helper.setTextColor(R.id.tv_displayContent2_two, Color.parseColor("#ff222222"));
            }
        }

    }
}
