/*
 * Shows one member-level icon per item. A blank memberIcon falls back to the bundled
 * ic_item_member image; otherwise the icon is loaded through ImageUtil with mContext cast to
 * FragmentActivity.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.newinfo.ResUserAuth;

import java.util.List;

public class AdapterMembers extends BaseQuickAdapter<ResUserAuth.MemberInfoListBean, BaseViewHolder> {
    public AdapterMembers(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResUserAuth.MemberInfoListBean item) {
        ImageView iv_leavel = helper.getView(R.id.iv_leavel);
        // Blank covers null, empty and whitespace-only values. The cast in the other branch throws
        // ClassCastException if mContext is not a FragmentActivity.
        if (StrUtil.isBlank(item.getMemberIcon())) {
            iv_leavel.setImageResource(R.mipmap.ic_item_member);
        } else {
            ImageUtil.showMyRoundImage((FragmentActivity) mContext, item.getMemberIcon(), iv_leavel, 2);
        }
    }
}
