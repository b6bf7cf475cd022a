/*
 * Fills each message row with the message title, the message body and the creation date formatted
 * as a calendar day, using the fixed item_msg layout and an initially empty list that callers fill
 * later.
 */
package com.zenmevio.atline.adapter;

import androidx.annotation.NonNull;

import cn.hutool.core.date.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResMsg;

import java.util.ArrayList;
import java.util.Date;

public class AdapterMsg extends BaseQuickAdapter<ResMsg.ListBean, BaseViewHolder> {
    public AdapterMsg() {
        super(R.layout.item_msg,new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResMsg.ListBean item) {
        helper.setText(R.id.tvTitle, item.getMsgTitle());
        helper.setText(R.id.tvMsg, item.getMsgContent());
        // createTime must be a decimal string of epoch milliseconds, because it goes through
        // Long.parseLong and then new Date. For example, "0" becomes 1970-01-01 in UTC, and the
        // exact day shown depends on the device time zone.
        helper.setText(R.id.tvTime, DateUtil.format(new Date(Long.parseLong(item.getCreateTime())), "yyyy-MM-dd"));
    }
}
