/*
 * Binds recommendation module images with rounded corners. When the module has exactly two items,
 * each image is sized so the two share the screen width; any other count keeps the size from the
 * item layout.
 */
package com.zenmevio.atline.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.AirportCustomModules;

import java.util.List;

/**
 * 推荐模块
 **/
public class RecMoudleAdapter extends BaseQuickAdapter<AirportCustomModules.NavItemListDTO,BaseViewHolder> {
    private List<AirportCustomModules.NavItemListDTO> data;

    public RecMoudleAdapter(int layoutResId, List<AirportCustomModules.NavItemListDTO> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AirportCustomModules.NavItemListDTO item) {
        ImageView view = helper.getView(R.id.iv_rec_banner);
        ImageUtil.showModleRoundImage((FragmentActivity) mContext,item.getNavImage(),view,8);
        if(data.size()==2){
            //正好2个时设置图片的宽度
            int px2dp = AndroidUtil.px2dp(AndroidUtil.getScreenWidth((Activity) mContext));
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int width = px2dp - 15 -15;
            params.width = AndroidUtil.dp2px(width/2);
            params.height = AndroidUtil.dp2px(110);
            view.setLayoutParams(params);
        }
    }
}
