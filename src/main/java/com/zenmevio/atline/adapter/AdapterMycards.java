/*
 * Renders the user's gift-card packages. Each row shows the title, the validity text, action
 * buttons chosen by status and gift type, an image and a nested list of contained resources. The
 * nested list starts collapsed to three rows when a package has more than three resources. Tapping
 * the toggle row swaps in the full list or the first three rows again, and tapping any other row
 * opens the package detail page in the web view. The expand state lives in isClose flags on the
 * package's own item list, which this adapter and the nested AdapterMyCardList share.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.entity.res.MyGiftCardEntity;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterMycards extends BaseQuickAdapter<MyGiftCardEntity.ListBean, BaseViewHolder> {

    private int invalid;

    public AdapterMycards(int layoutResId, @Nullable List<MyGiftCardEntity.ListBean> data,int invalid) {
        super(layoutResId, data);
        this.invalid = invalid;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyGiftCardEntity.ListBean item) {
        // A null entry is skipped, leaving the recycled row as it was.
        if (item == null) return;
        // With this library's setGone, true shows the view. The validity text shows only when it
        // is non-blank, the bind button only for status 0, and the share button only for gift type
        // 2. The parent view is shown only for status 0 or 4. The two addOnClickListener calls
        // forward taps on those buttons to the child-click listener that the host sets on this
        // adapter.
        helper.setText(R.id.tv_card_name,StrUtil.isBlank(item.getPackageTitle())?"":item.getPackageTitle())
        .setText(R.id.tv_validTimeDesc,StrUtil.isBlank(item.getValidTimeDesc())?"":item.getValidTimeDesc())
        .setGone(R.id.tv_validTimeDesc,!StrUtil.isBlank(item.getValidTimeDesc()))
        .setText(R.id.tv_bnd_user,item.getStatus()==0?"绑定我的账户":"")
        .setGone(R.id.tv_bnd_user,item.getStatus()==0)
        .setText(R.id.tv_share_code,(item.getGiftType()==2&&!StrUtil.isBlank(item.getGiftTypeBtnText()))?item.getGiftTypeBtnText():"")
        .setGone(R.id.tv_share_code,item.getGiftType()==2)
        .setGone(R.id.parent,item.getStatus()==4 ||item.getStatus()==0)
        .addOnClickListener(R.id.tv_bnd_user)
        .addOnClickListener(R.id.tv_share_code);
        LogUtil.e("getStatus="+item.getStatus());
        ImageView imageView = helper.getView(R.id.im_bg);
        ImageUtil.showOrderShopImage((FragmentActivity) mContext, item.getPackageImage(), imageView,4);
        RecyclerView ry_coupons = helper.getView(R.id.ry_coupons);
        // A new layout manager and a new nested adapter are created on every bind, so the nested
        // list always reflects the current item.
        ry_coupons.setLayoutManager(new LinearLayoutManager(mContext));
        // With more than three resources, the third entry is flagged isClose 1 so it draws the
        // expand arrow. With three or fewer resources, nothing is flagged and every row opens the
        // detail page.
        if(CollUtil.isNotEmpty(item.getItemList())&&item.getItemList().size()>3){
            item.getItemList().get(2).setIsClose(1);/*设置为可收缩状态*/
        }
        // subList(0, 3) is a view backed by the item's own list, so flag changes made through it
        // also change the full list. For five resources, indices 0 to 2 are shown at first.
        AdapterMyCardList adapterCoupons = new AdapterMyCardList(R.layout.item_mycard_coupon,CollUtil.isNotEmpty(item.getItemList())&&item.getItemList().size()>3?item.getItemList().subList(0,3):item.getItemList());
        ry_coupons.setAdapter(adapterCoupons);
        adapterCoupons.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A positive isClose marks the toggle row. All other rows fall through to opening
                // the package detail.
                if(adapterCoupons.getData().get(position).getIsClose()>0){
                    /*可伸缩列表*/
                    if(item.getItemList().size()>3&&adapterCoupons.getData().get(position).getIsClose()==1){
                        /*当前状态为收缩 点击展开*/
                        item.getItemList().get(2).setIsClose(0);  /*前三个是消失状态*/
                        // Expanding clears the flag on index 2 and puts flag 2 on the last entry,
                        // so the arrow moves to the bottom. With five resources, index 4 gets flag
                        // 2 and all five rows are shown.
                        item.getItemList().get(item.getItemList().size()-1).setIsClose(2); //倒数第一个改成橘上伸缩
                        adapterCoupons.setNewData(item.getItemList());
                    }else if(item.getItemList().size()>3&&adapterCoupons.getData().get(position).getIsClose()==2){
                        /*当前状态为展开  点击关闭*/
                        item.getItemList().get(2).setIsClose(1);
                        // Collapsing reverses the expand step: index 2 gets flag 1 again, the last
                        // entry is cleared, and the view goes back to the first three rows.
                        item.getItemList().get(item.getItemList().size()-1).setIsClose(0);
                        adapterCoupons.setNewData(item.getItemList().subList(0,3));
                    }
                }else{
                    /*不可伸缩*/
                     Map<String,Object> param = new HashMap<>();
                     // The detail page URL is built from the package's userPackageId and orderNo
                     // and passed under the "url" key to the DSBridgeWeb activity.
                     param.put("url", Api.getUrl(2,"/myRightsPackageDetail?userPackageId="+item.getUserPackageId()+"&orderNo="+item.getOrderNo()));
                     AndroidUtil.intentAct(mContext, DSBridgeWeb.class,param);
                }
            }
        });
    }
}
