/*
 * Inflates the placeholder views shown when a list or page has nothing to display, through one
 * shared instance reached by getInstance. Each method inflates a layout with no parent, may fill
 * in a message, move a block down or wire a button, and returns the root view for the caller to
 * attach. Some buttons open the card list screen, while the share button builds a share request
 * carrying the stored user id and reports the outcome through toasts. Most methods return null for
 * a null context.
 */
package com.zenmevio.atline.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.req.ReqShareEntity;
import com.zenmevio.atline.page.mine.ListCardsAct;
import com.zenmevio.atline.util.ServiceUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 类描述: 视图提供者
 */
public class ViewProvider {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final ViewProvider ourInstance = new ViewProvider();

    public static ViewProvider getInstance() {
        return ourInstance;
    }

    private ViewProvider() {
    }

    public View getEmptyPark(Context context){
        if (context==null)return null;
        // Inflating with a null root ignores the layout_* attributes on the layout's root, so the
        // parent the caller adds the view to decides its layout params.
        return LayoutInflater.from(context).inflate(R.layout.item_no_park_order,null);
    }


    public View getEmptyOrder(Context context){
        if (context==null)return null;
        return LayoutInflater.from(context).inflate(R.layout.item_no_order,null);
    }

    /**
     * Unlike most methods here there is no null guard, so the caller must pass a non-null context.
     */
    public View getEmptyData(Context context){
        return LayoutInflater.from(context).inflate(R.layout.item_no_data,null);
    }

    /**
     * Uses the caller's inflater, so the view takes that inflater's context and theme.
     */
    public View getEmptyData(LayoutInflater inflater){
        return inflater.inflate(R.layout.item_no_data,null);
    }

    public View getEmptyShopData(Context context){
        return LayoutInflater.from(context).inflate(R.layout.item_noshop_data,null);
    }

    public View getEmptyMsg(Context context){
        if (context==null)return null;
        return LayoutInflater.from(context).inflate(R.layout.item_no_msg,null);
    }
    /**
     * Shows the given message in the layout's tv_msg text view.
     */
    public View getEmptyCoupons(Context context,String msg){
        if (context==null)return null;
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_no_coupons_msg, null);
        TextView tvMsg =inflate.findViewById(R.id.tv_msg) ;
        tvMsg.setText(msg);
        return inflate;
    }
    /**
     * Follows the same pattern as getEmptyCoupons, using the bank-flow layout.
     */
    public View getEmptyNotBankFlow(Context context,String msg){
        if (context==null)return null;
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_no_bankflow_msg, null);
        TextView tvMsg =inflate.findViewById(R.id.tv_msg) ;
        tvMsg.setText(msg);
        return inflate;
    }

    public View  getMyEmptyFastsec(FragmentActivity context, int position) {
        if (context==null)return null;
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_myno_fastsec_msg, null);
        LinearLayout llError =inflate.findViewById(R.id.ll_error) ;
        // Only position 1 pushes the error block down by 150dp; any other value keeps the margin
        // from the layout.
        if (position==1){
            // The cast assumes ll_error sits inside a LinearLayout, whose params carry margins.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llError.getLayoutParams();
            params.setMargins(0, AndroidUtil.dp2px(150), 0, 0);
            llError.setLayoutParams(params);
        }
        return inflate;
    }
    /**
     * Uses the same margin rule as getMyEmptyFastsec, plus a tv_go button that opens ListCardsAct.
     */
    public View  getMyEmptyGoods(FragmentActivity context, int position) {
        if (context==null)return null;
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_myno_goodcoupons_msg, null);
        LinearLayout llError =inflate.findViewById(R.id.ll_error) ;
        if (position==1){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llError.getLayoutParams();
            params.setMargins(0, AndroidUtil.dp2px(150), 0, 0);
            llError.setLayoutParams(params);
        }
        TextView tvGo =inflate.findViewById(R.id.tv_go) ;
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the GrowingIO tracking agent before handling it.
                VdsAgent.onClick(this, v);
                AndroidUtil.intentAct(context, ListCardsAct.class);
            }
        });
        return inflate;
    }
    public View  getEmptyFastsec(FragmentActivity context) {
        if (context==null)return null;
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_no_fastsec_msg, null);
        TextView tvShare =inflate.findViewById(R.id.tv_share) ;
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A fresh request is built on each tap, tagged with the page category
                // securityDetail.
                ReqShareEntity reqShareEntity = new ReqShareEntity();
                reqShareEntity.setSharePageCategory("securityDetail");
                // The user id is added only when a non-blank value is stored; Long.parseLong then
                // needs it to be numeric, so "12345" parses but "abc" throws
                // NumberFormatException.
                if (!StrUtil.isBlank(SpUtil.get("userId"))){
                    reqShareEntity.setUserId(Long.parseLong(SpUtil.get("userId")));
                }
                // shareUi receives this listener and the request; most callbacks only log, and a
                // successful result calls shareDimiss and shows a success toast.
                ServiceUtil.shareUi(context, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtil.e("onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtil.e("onResult");
                        ServiceUtil.shareDimiss();
                        AndroidUtil.toast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtil.e("onError=" + throwable.getMessage());
                        // Errors reach the user only for WeChat and WeChat Moments; for other
                        // platforms they are only logged.
                        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            String msg = throwable.getMessage();
                            // A message saying the app is not installed is replaced with a prompt
                            // to install WeChat; any other message is shown as is.
                            if (msg.contains("没有安装")){
                                msg = "您还没有安装微信,请安装微信后分享!";
                            }
                            AndroidUtil.toast(msg);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtil.e("onCancel");
                    }
                },reqShareEntity);


            }
        });
        return inflate;
    }

    /**
     * When isAvaliable is true, the tv_togo button is shown with the no-usable-cards text; when
     * false, it is hidden and the no-expired-cards text is shown.
     */
    public View getEmptyMycards(FragmentActivity context, boolean isAvaliable){
        if (context==null)return null;
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_notice_mycards, null);
        TextView tvMsg= inflate.findViewById(R.id.tv_msg);
        TextView tvToGo= inflate.findViewById(R.id.tv_togo);
        if (isAvaliable){
            tvToGo.setVisibility(View.VISIBLE);
            // Each visibility change is mirrored to the tracking agent.
            VdsAgent.onSetViewVisibility(tvToGo, View.VISIBLE);
            tvMsg.setText("您暂无可使用或可转赠的权益卡");
        }else {
            tvMsg.setText("暂无失效权益卡");
            tvToGo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvToGo, View.GONE);
        }
        // The listener is set in both cases, but a GONE button cannot be tapped, so it only acts
        // when isAvaliable is true.
        tvToGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AndroidUtil.intentAct(context, ListCardsAct.class);

            }
        });
        return inflate;

    }

}
