/*
 * Shows member banner images, loading each auth item's banner into im_member through
 * ImageUtil.showRoundImage.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResMineInfo;
import com.zenmevio.atline.entity.res.newinfo.ResUserAuth;

import java.util.List;

//设置会员banner图
public class AdpterMemberBanner extends BaseQuickAdapter<ResUserAuth.AuthListBean, BaseViewHolder> {
    private List<ResMineInfo.MemberInfoListBean> mlist;

    /**
     * The raw list goes to the base adapter and is also kept in mlist. Its elements must be
     * ResUserAuth.AuthListBean, because convert receives them as that type.
     */
    public AdpterMemberBanner(int layoutResId, List mlist) {
        super(layoutResId, mlist);
        this.mlist = mlist;
    }


    @Override
    protected void convert(BaseViewHolder helper, ResUserAuth.AuthListBean item) {
        ImageView view = helper.getView(R.id.im_member);
        // The cast requires a FragmentActivity context.
        ImageUtil.showRoundImage((FragmentActivity) mContext, item.getAuthBanner(), view,8);
        LinearLayout linearLayout = helper.getView(R.id.ll_member);

    }
}
