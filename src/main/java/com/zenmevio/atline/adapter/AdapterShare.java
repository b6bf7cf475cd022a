/*
 * Shows one share target per item, mapping a platform key to its icon and Chinese label. Only two
 * keys are recognized.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.other.ShareListEntity;

import java.util.List;

public class AdapterShare extends BaseQuickAdapter<ShareListEntity.ListBean, BaseViewHolder> {
    public AdapterShare(int layoutResId, List<ShareListEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareListEntity.ListBean item) {

        ImageView im_share = helper.getView(R.id.im_share);
        TextView tv_share_name=helper.getView(R.id.tv_share_name);

        // Matching uses exact, case-sensitive strings. Any other key, such as "QQ", falls to
        // default and leaves the icon and label untouched.
        switch (item.getPlatformKey()){
            case "WXFriend"://微信
                im_share.setImageResource(R.mipmap.ic_share_wechat);
                tv_share_name.setText("微信");
                break;
            case "WXFriendCircle"://朋友圈
                im_share.setImageResource(R.mipmap.ic_share_wechat_cicle);
                tv_share_name.setText("朋友圈");
                break;
            default:
                break;

        }
    }
}
