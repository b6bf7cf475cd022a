/*
 * Shows the user's active fast security-check reservations and equities in one swipe-to-refresh
 * list and handles taps on each row. onResume and onRefresh clear the shared list first. getList
 * then fetches reservation records and tags them with flag 2. In its callback it calls
 * getUserEquList, which fetches equities of type "1010" and tags them with flag 1. Both sets are
 * appended to the same adapter, and an empty view is set when nothing arrives. A row's use button
 * opens FastSecAct for flag 1 or a QR-code bottom sheet otherwise, and its share button starts a
 * share of the row's product.
 */
package com.zenmevio.atline.page.mine;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.QRCodeUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterFaseSec;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.req.ReqShareEntity;
import com.zenmevio.atline.entity.req.ReqUserEquEntity;
import com.zenmevio.atline.entity.res.ResFastSecDetailsEntity;
import com.zenmevio.atline.entity.res.ResMineFastSec;
import com.zenmevio.atline.page.home.security.FastSecAct;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.ViewProvider;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as refresh listener for the swipe layout, as plain click listener and as the adapter's
 * child-click listener.
 */
public class UserFastSecAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ry_fastsec)
    RecyclerView ryFastsec;
    private AdapterFaseSec adapterFaseSec;
    /**
     * The list handed to the adapter as its data. addData appends to it, and click handlers read
     * rows from it by position.
     */
    private List<ResMineFastSec.ListBean> listBeans;
    /**
     * Created on first use and reused afterwards; showBottomView refills its views on each call.
     */
    private BottomSheetDialog bottomSheetDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_fastsec);
        init(this);
        initView();
    }

    private void initView() {
        // The listener given to the bar opens MyExpireFastSecAct, the list of expired items.
        initBar("预约安检", "已失效", Color.parseColor("#222222"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 已失效
                AndroidUtil.intentAct(getActivity(), MyExpireFastSecAct.class);
            }
        });
        refresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listBeans = new ArrayList<>();
        adapterFaseSec = new AdapterFaseSec(R.layout.item_user_fastsec, listBeans);
        adapterFaseSec.setOnItemChildClickListener(this);
        ryFastsec.setLayoutManager(layoutManager);
        ryFastsec.setAdapter(adapterFaseSec);
    }

    private void initData() {
        // Starts a load through refreshList with the swipe layout and this activity as its
        // listener.
        refreshList(refresh,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same call the share-success callback makes, run here each time the screen returns to
        // the foreground.
        ServiceUtil.shareDimiss();
        // Both loaders append with addData, so the list is emptied and the adapter notified before
        // reloading; otherwise rows would repeat on each resume.
        listBeans.clear();
        adapterFaseSec.notifyDataSetChanged();
        initData();
    }

    private void getList() {

        Map<String, Object> request = new HashMap<>();
        // Asks for status 1 records, page 1, with a page size of Integer.MAX_VALUE so every record
        // arrives in one response.
        request.put("status",1);
        request.put("pageIndex",1);
        request.put("pageCount",Integer.MAX_VALUE);
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            request.put("userId", SpUtil.get("userId"));
        }
        HttpSender.getInstance()
                .setRefresh(refresh)
                .setObj(request)
                .setUrl(Api.getApiUrl(Const.queryReserveRecordList))
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        // A blank response still chains to getUserEquList so equities load without
                        // any records.
                        if (StrUtil.isBlank(response)) {
                            getUserEquList();
                            return;
                        }
                        ResMineFastSec resMineFastSec = JsonUtil.json2Bean(response, ResMineFastSec.class);
                        if (resMineFastSec != null) {
                            if (CollUtil.isNotEmpty(resMineFastSec.getList())) {
                                for (int i = 0; i < resMineFastSec.getList().size(); i++) {
                                    // Flag 2 marks reservation records; onItemChildClick uses the
                                    // flag to choose the bottom sheet for these rows.
                                    resMineFastSec.getList().get(i).setFlagType(2);
                                }
                                adapterFaseSec.addData(resMineFastSec.getList());
                            }
                        }

                        // The equity request is sent only after the record response is handled, so
                        // records always come before equities in the list.
                        getUserEquList();
                    }
                })
                .send();

    }

    @Override
    public void onRefresh() {
        listBeans.clear();
        adapterFaseSec.notifyDataSetChanged();
        getList();
    }

    private void getUserEquList() {
        final ReqUserEquEntity entity = new ReqUserEquEntity();
        entity.setPageCount(Integer.MAX_VALUE);
        entity.setPageIndex(1);
        entity.setStatus(1);
        entity.setEquitiesType("1010");
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            // The stored userId must parse as a decimal int; Integer.parseInt throws
            // NumberFormatException otherwise.
            entity.setUserId(Integer.parseInt(SpUtil.get("userId")));
        }
        HttpSender.getInstance()
                .setRefresh(refresh)
                .setObj(entity)
                .setUrl(Api.getApiUrl(Const.queryUserEquitiesList))
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String bizData) {
                        // A blank response sets the empty view and skips the size check below.
                        if (StrUtil.isBlank(bizData)) {
                            adapterFaseSec.setEmptyView(ViewProvider.getInstance().getEmptyFastsec(getActivity()));
                            return;
                        }
                        ResMineFastSec resMineFastSec = JsonUtil.json2Bean(bizData, ResMineFastSec.class);
                        if (resMineFastSec != null) {
                            if (CollUtil.isNotEmpty(resMineFastSec.getList())) {
                                for (int i = 0; i < resMineFastSec.getList().size(); i++) {
                                    // Flag 1 marks equities; tapping use on these rows opens
                                    // FastSecAct.
                                    resMineFastSec.getList().get(i).setFlagType(1);
                                }
                                adapterFaseSec.addData(resMineFastSec.getList());

                            }
                        }
                        // This runs after both loaders, so the empty view is set only when neither
                        // call added a row.
                        if (adapterFaseSec.getData().size() == 0){
                            adapterFaseSec.setEmptyView(ViewProvider.getInstance().getEmptyFastsec(getActivity()));
                        }
                    }
                })
                .send();
    }

    /**
     * Any view that has this activity as its click listener triggers the same load as initData.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        refreshList(refresh,this);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_touse://使用
                // Flag 1 rows pass their userEquitiesId as a string extra to FastSecAct; flag 2
                // rows open the code sheet instead.
                if (listBeans.get(position).getFlagType() == 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userEquitiesId", listBeans.get(position).getUserEquitiesId() + "");
                    AndroidUtil.intentAct(getActivity(), FastSecAct.class, map);
                } else {
                    showBottomView(listBeans.get(position));
                }


                break;
            case R.id.tv_toshare://分享
                goShare(listBeans.get(position));
                break;
            default:
                break;
        }
    }

    private void goShare(ResMineFastSec.ListBean listBean) {

        // The share request carries one parameter (object type "Product", key "productId", the
        // row's product id) and the page category "securityDetail".
        ReqShareEntity shareEntity = new ReqShareEntity();
        List<ReqShareEntity.ParamsReqListBean> paramsReqListBeans = new ArrayList<>();
        ReqShareEntity.ParamsReqListBean paramsReqListBean = new ReqShareEntity.ParamsReqListBean();
        paramsReqListBean.setObjectType("Product");
        paramsReqListBean.setObjectKey("productId");
        paramsReqListBean.setObjectValue(listBean.getProductDetails().getProductId()+"");

        paramsReqListBeans.add(paramsReqListBean);

        shareEntity.setParamsReqList(paramsReqListBeans);
        shareEntity.setSharePageCategory("securityDetail");

        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            // Parsed with Long.parseLong, so a non-numeric stored id throws NumberFormatException.
            shareEntity.setUserId(Long.parseLong(SpUtil.get("userId")));
        }

        ServiceUtil.shareUi(getActivity(), new UMShareListener() {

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
                // Errors are shown only for WeChat and WeChat Moments. A message containing "没有安装"
                // ("not installed") becomes an install prompt; any other message is shown as is.
                // Other platforms only log.
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    AndroidUtil.toast(throwable.getMessage().contains("没有安装") ? "您还没有安装微信,请安装微信后分享!" : throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtil.e("onCancel");
            }
        }, shareEntity);

    }

    /**
     * Fills the reused sheet with one row's data and shows it. The row must have at least one
     * passenger entry and a product snapshot whose details JSON parses into
     * ResFastSecDetailsEntity, since both are dereferenced directly.
     */
    public void showBottomView(final ResMineFastSec.ListBean listBean) {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(getActivity());
            bottomSheetDialog.setContentView(R.layout.layout_coupon_use);
        }

        TextView tvTitle = bottomSheetDialog.findViewById(R.id.tv_title);
        TextView tvCouponNumber = bottomSheetDialog.findViewById(R.id.tv_coupon_number);
        TextView tvUsageDate = bottomSheetDialog.findViewById(R.id.tv_usage_date);
        TextView tvUsageRange = bottomSheetDialog.findViewById(R.id.tv_usage_range);
        TextView tvUsageRule = bottomSheetDialog.findViewById(R.id.tv_usage_rule);
        TextView tv_rulename = bottomSheetDialog.findViewById(R.id.tv_rulename);
        ImageView imCode = bottomSheetDialog.findViewById(R.id.im_code);

        // The rule label is replaced with "营业时间" ("business hours"), because the rule text below
        // shows opening times.
        tv_rulename.setText("营业时间");

        // The QR code encodes the first passenger's code at 400 pixels with the app logo in the
        // centre; the same code is shown as text below.
        imCode.setImageBitmap(QRCodeUtil.createQRCodeWithLogo(listBean.getPasgerList().get(0).getCode(), 400, BitmapFactory.decodeResource(getResources(), R.mipmap.logo144)));

        tvTitle.setText(listBean.getProductDetails().getProductName());
        tvUsageDate.setText(listBean.getStartValidTime() + " 至 " + listBean.getEndValidTime());
        tvCouponNumber.setText(listBean.getPasgerList().get(0).getCode());

        ResFastSecDetailsEntity resFastSecDetailsEntity = JsonUtil.json2Bean(listBean.getProductSnapshotDTO().getProductDetails(), ResFastSecDetailsEntity.class);
        // Opening hours come from the snapshot's product details JSON, shown as start and end time
        // joined by " - ".
        tvUsageRule.setText(resFastSecDetailsEntity.getStartOpenTime()+" - "+resFastSecDetailsEntity.getEndOpenTime());

        // The close listener is set again on each call; it only dismisses the shared dialog.
        bottomSheetDialog.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                bottomSheetDialog.dismiss();
            }
        });

        // Makes the Material bottom-sheet container transparent, so only the inflated layout's own
        // background is drawn.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        bottomSheetDialog.show();
        // Reports the shown dialog to the VdsAgent tracker, as the click handlers here report
        // clicks.
        VdsAgent.showDialog((Dialog) bottomSheetDialog);
    }
}
