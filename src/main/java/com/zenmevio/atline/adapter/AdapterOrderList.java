/*
 * Fills order-list rows whose layout depends on the item type. convert first sets the fields
 * common to every type. It then either fills the transfer fields or walks a chain of order-prefix
 * branches, which decide whether the pay, change-date, return-flight and overtime views are shown.
 * Last, it picks the prefix icon and text colours from the order status. Because rows are
 * recycled, every view a branch can change is reset to a default earlier in the same call; moving
 * a step can leave stale state from another order.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResOrderList;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AdapterOrderList extends BaseMultiItemQuickAdapter<ResOrderList, BaseViewHolder> {
    /**
     * Activity passed to the image loader that draws the order icon.
     */
    private Context context;

    public AdapterOrderList(FragmentActivity context) {
        super(new ArrayList<>());
        this.context = context;
        // Types 0 to 2 share the default layout and type 3 uses the transfer layout. Both layouts
        // need the ids that convert reads for every type: pay button, icon, status, prefix, name,
        // price and ry_coupons.
        addItemType(0, R.layout.item_order_default);
        addItemType(1, R.layout.item_order_default);
        addItemType(2, R.layout.item_order_default);
        addItemType(3, R.layout.item_order_transfer);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResOrderList item) {
        // Initial pay-button state: visible and clickable only when payStatus is 1, orderStatus is
        // not 100 and orderPrefix is not 50. The prefix 17/18 and 13/14 branches below can
        // override this.
        if (item.getPayStatus() == 1 && item.getOrderStatus() != 100 && item.getOrderPrefix() != 50) {
            helper.getView(R.id.tvPayMoney).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tvPayMoney);
        } else {
            helper.getView(R.id.tvPayMoney).setVisibility(View.GONE);
        }
        ImageView ivPrefix = helper.getView(R.id.ivPrefix);
        // Null or empty names become empty strings, so a recycled row never keeps the previous
        // order's text. The price gets a ¥ prefix only when present, e.g. "25.00" shows as
        // "¥25.00".
        helper.setText(R.id.tvStatus, StrUtil.isEmpty(item.getDisplayOrderStatusName()) ? "" : item.getDisplayOrderStatusName())
                .setText(R.id.tvPrefix, StrUtil.isEmpty(item.getOrderPrefixName()) ? "" : item.getOrderPrefixName())
                .setText(R.id.tvName, StrUtil.isEmpty(item.getProductName()) ? "" : item.getProductName())
                .setText(R.id.tvMoney, StrUtil.isEmpty(item.getPaymentPrice()) ? "" : "¥" + item.getPaymentPrice())
                .addOnClickListener(R.id.ry_coupons);
        // Transfer rows set their three contents as given, without the blank checks used for the
        // other types.
        if (item.getItemType() == 3) {
            helper
                    .setText(R.id.tvUpAddress, item.getDisplayContent1())
                    .setText(R.id.tvDownAddress, item.getDisplayContent2())
                    .setText(R.id.tvTime, item.getDisplayContent3());
        } else {
            // Each of the four display contents is shown only when non-blank, since setGone with
            // true makes the view visible; for example, a blank displayContent4 hides
            // tv_over_time.
            helper
                    .setText(R.id.tvAddress, StrUtil.isBlank(item.getDisplayContent1()) ? "" : item.getDisplayContent1())
                    .setGone(R.id.tvAddress, !StrUtil.isBlank(item.getDisplayContent1()))
                    .setText(R.id.tvTime, StrUtil.isBlank(item.getDisplayContent2()) ? "" : item.getDisplayContent2())
                    .setGone(R.id.tvTime, !StrUtil.isBlank(item.getDisplayContent2()))
                    .setText(R.id.tv_strret, StrUtil.isBlank(item.getDisplayContent3()) ? "" : item.getDisplayContent3())
                    .setGone(R.id.tv_strret, !StrUtil.isBlank(item.getDisplayContent3()))
                    .setText(R.id.tv_over_time, StrUtil.isBlank(item.getDisplayContent4()) ? "" : item.getDisplayContent4())
                    .setGone(R.id.tv_over_time, !StrUtil.isBlank(item.getDisplayContent4()));

            // Resets the views that the prefix branches change: the pay text goes back to 立即支付,
            // the return block is hidden, and the overtime label becomes visible but empty.
            helper.setText(R.id.tvPayMoney, "立即支付")
                    .setGone(R.id.ll_fight_back, false)
                    .setGone(R.id.tv_overtime_pay, true)
                    .setText(R.id.tv_overtime_pay, "");
            // Prefix 50 never offers a date change.
            if (item.getOrderPrefix() == 50) {
                helper.setGone(R.id.tv_change_date, false);
                // The return block appears only when a back-flight order is attached; its name is
                // grey when orderStatus is 100 and dark otherwise.
                if (item.getBackFlightOrder() != null) {
                    //机票返程
                    ((TextView) helper.getView(R.id.tv_back_Name)).setTextColor(item.getOrderStatus() == 100 ? Color.parseColor("#ffcccccc") : Color.parseColor("#ff222222"));
                    // The second and third contents are joined with " |". For example, "08:00" and
                    // "2h" give "08:00 |2h", and a blank third part gives "08:00 |".
                    helper.setGone(R.id.ll_fight_back, true)
                            .setText(R.id.tv_back_Name, item.getBackFlightOrder().getProductName())
                            .setText(R.id.displayContent1, item.getBackFlightOrder().getDisplayContent1())
                            .setGone(R.id.displayContent1, !StrUtil.isBlank(item.getBackFlightOrder().getDisplayContent1()))
                            .setText(R.id.displayContent2, item.getBackFlightOrder().getDisplayContent2() + " |" + (!StrUtil.isBlank(item.getBackFlightOrder().getDisplayContent3()) ? item.getBackFlightOrder().getDisplayContent3() : ""))
                            .setGone(R.id.displayContent3, false)
                    ;
                } else {
                    helper.setGone(R.id.ll_fight_back, false);
                }

            } else if (item.getOrderPrefix() == 17 || item.getOrderPrefix() == 18) {
                // A date change needs isShowUpdateDate plus remaining quota, computed as
                // allowUpdateTimes minus alreadyUpdateTimes. For example, 3 − 1 = 2 shows 预约改期,
                // while 2 − 2 = 0 hides it.
                if (item.isShowUpdateDate()) {
                    Integer allowUpdateTimes = item.getAllowUpdateTimes();
                    Integer alreadyUpdateTimes = item.getAlreadyUpdateTimes();
                    int edit = allowUpdateTimes - alreadyUpdateTimes;
                    if (edit > 0) {
                        helper.setGone(R.id.tv_change_date, true)
                                .setText(R.id.tv_change_date, "预约改期")
                                .addOnClickListener(R.id.tv_change_date);
                    } else {
                        helper.setGone(R.id.tv_change_date, false);
                    }
                } else {
                    helper.setGone(R.id.tv_change_date, false);
                }
                // The extend option reuses the pay button, showing it as 延长时长 even where the first
                // check hid it. Otherwise only the label is reset, and visibility stays as that
                // check left it.
                if (item.isShowExtendDate()) {
                    helper.setGone(R.id.tvPayMoney, true).setText(R.id.tvPayMoney, "延长时长")
                            .addOnClickListener(R.id.tvPayMoney);
                } else {
                    helper.setText(R.id.tvPayMoney, "立即支付");
                }
            } else if (item.getOrderPrefix() == 13 || item.getOrderPrefix() == 14) {
                // A blank overtime price counts as "0", so blank and zero both mean nothing is
                // owed; "12.5" gives 12.5.
                BigDecimal overTimePayPrice = new BigDecimal(StrUtil.isBlank(item.getOverTimePayPrice()) ? "0" : item.getOverTimePayPrice());
                // Since && binds tighter than ||, the button shows in two cases. The first is
                // prefix 13 with orderStatus 50, overPayStatus 0 and a positive overtime price;
                // the second is payStatus 1 with orderStatus not 100. Prefix 14 can reach only the
                // second case.
                helper.setGone(R.id.tvPayMoney, item.getOrderPrefix() == 13 && item.getOrderStatus() == 50 && item.getOverPayStatus() == 0 && overTimePayPrice.doubleValue() > 0 || item.getPayStatus() == 1 && item.getOrderStatus() != 100);
                // The overtime label shows displayContent4 only while overPayStatus is 0 and the
                // price is positive; otherwise it is hidden and emptied.
                helper.setGone(R.id.tv_overtime_pay, item.getOverPayStatus() == 0 && overTimePayPrice.doubleValue() > 0)
                        .addOnClickListener(R.id.tvPayMoney)
                        .setText(R.id.tv_overtime_pay, item.getOverPayStatus() == 0 && overTimePayPrice.doubleValue() > 0 ? item.getDisplayContent4() : "");
                // The entry date change requires webOrderStatus 20 first, then the same quota
                // check as above, labelled 入场改期.
                if (item.getWebOrderStatus() != 20) {
                    helper.setGone(R.id.tv_change_date, false);
                } else if (item.isShowUpdateDate()) {
                    Integer allowUpdateTimes = item.getAllowUpdateTimes();
                    Integer alreadyUpdateTimes = item.getAlreadyUpdateTimes();
                    int edit = allowUpdateTimes - alreadyUpdateTimes;
                    if (edit > 0) {
                        helper.setGone(R.id.tv_change_date, true)
                                .setText(R.id.tv_change_date, "入场改期")
                                .addOnClickListener(R.id.tv_change_date);
                    } else {
                        helper.setGone(R.id.tv_change_date, false);
                    }
                } else {
                    helper.setGone(R.id.tv_change_date, false);
                }
            } else {
                // Other prefixes never show the date-change button.
                helper.setGone(R.id.tv_change_date, false);

            }

        }
        LogUtil.e("getOrderStatus=" + item.getOrderStatus() + "getOrderPrefix=" + item.getOrderPrefix());
        // Status 100 greys out name, price and status, and also address and time on transfer rows.
        // The icon name gains a _cancel suffix.
        if (item.getOrderStatus() == 100) {
            // Prefix 14 reuses the icon of 13, e.g. ic_order_prefix_13_cancel.png; any other
            // prefix uses its own number.
            ImageUtil.showOrderImage(context, "https://static.travelapp.example/icon/order/ic_order_prefix_" + (item.getOrderPrefix() == 14 ? 13 : item.getOrderPrefix()) + "_cancel.png", ivPrefix);
            LogUtil.e("showOrderImage=" + "https://static.travelapp.example/icon/order/ic_order_prefix_" + item.getOrderPrefix() + "_cancel.png");
            ((TextView) helper.getView(R.id.tvName)).setTextColor(Color.parseColor("#ffcccccc"));
            ((TextView) helper.getView(R.id.tvMoney)).setTextColor(Color.parseColor("#ffcccccc"));
            ((TextView) helper.getView(R.id.tvStatus)).setTextColor(Color.parseColor("#ffcccccc"));
            if (item.getItemType() == 3) {
                helper.setTextColor(R.id.tvUpAddress, Color.parseColor("#ffcccccc"));
                helper.setTextColor(R.id.tvDownAddress, Color.parseColor("#ffcccccc"));
                helper.setTextColor(R.id.tvTime, Color.parseColor("#ffcccccc"));
            }
        } else {
            // Same icon rule without the suffix; name and price switch back to near-black.
            ImageUtil.showOrderImage(context, "https://static.travelapp.example/icon/order/ic_order_prefix_" + (item.getOrderPrefix() == 14 ? 13 : item.getOrderPrefix()) + ".png", ivPrefix);
            LogUtil.e("showOrderImage=" + "https://static.travelapp.example/icon/order/ic_order_prefix_" + item.getOrderPrefix() + ".png");
            ((TextView) helper.getView(R.id.tvName)).setTextColor(Color.parseColor("#ff222222"));
            ((TextView) helper.getView(R.id.tvMoney)).setTextColor(Color.parseColor("#ff222222"));
            // Status text is red when payStatus is 1 or webOrderStatus is 80, and grey otherwise.
            if (item.getPayStatus() == 1 || item.getWebOrderStatus() == 80) {
                ((TextView) helper.getView(R.id.tvStatus)).setTextColor(Color.parseColor("#FF6060"));
            } else {
                ((TextView) helper.getView(R.id.tvStatus)).setTextColor(Color.parseColor("#ffcccccc"));
            }

            // Transfer rows restore their colours here, because a recycled row may have been
            // greyed by a cancelled order.
            if (item.getItemType() == 3) {
                helper.setTextColor(R.id.tvUpAddress, Color.parseColor("#40000000"));
                helper.setTextColor(R.id.tvDownAddress, Color.parseColor("#40000000"));
                helper.setTextColor(R.id.tvTime, Color.parseColor("#999999"));
            }
        }
    }
}
