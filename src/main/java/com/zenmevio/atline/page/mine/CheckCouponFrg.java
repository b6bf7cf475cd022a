/*
 * Shows the user's coupons in two lists under a pull-to-refresh layout: usable entries in rySec
 * and unusable ones in ryNoSec. A refresh clears the usable list, then runs three requests
 * strictly one after another: reserve records with status 1, then user equities, then reserve
 * records with status 0. Each request starts the next whether it succeeded, failed or errored. The
 * first two append to the usable adapter, while the last replaces the unusable one and picks the
 * empty view. Tapping a child view of a usable item opens FastSecAct, shows a QR-code bottom
 * sheet, or starts a share, depending on the item's flag type and which child view was tapped.
 */
package com.zenmevio.atline.page.mine;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.QRCodeUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterFaseSec;
import com.zenmevio.atline.adapter.AdapterNoFastSec;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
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

import okhttp3.Request;

/**
 * The fragment is both the refresh listener and the item-child click listener for both adapters,
 * so onItemChildClick has to tell the adapters apart by their type.
 */
public class CheckCouponFrg extends BaseFry implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ry_sec)
    RecyclerView rySec;
    @BindView(R.id.tv_nosec)
    TextView tvNosec;
    @BindView(R.id.ry_no_sec)
    RecyclerView ryNoSec;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Backs the usable list and is filled by two requests, reserve records first and then
     * equities, each appended with addData.
     */
    private AdapterFaseSec adapterFaseSec;
    /**
     * listBeans is the list handed to adapterFaseSec and nolistBeans the one handed to
     * adapterunFaseSec; getunList later swaps the latter's data through setNewData.
     */
    private List<ResMineFastSec.ListBean> listBeans, nolistBeans;
    private AdapterNoFastSec adapterunFaseSec;
    /**
     * Created on the first showBottomView call and reused by every later one.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_coupon, container, false);
        // initView dereferences the @BindView fields, so they must be bound to this view before it
        // runs.
        init(this, view, "CheckCouponFrg");
        initView();
        initData();
        return view;
    }

    private void initView() {
        refresh.setOnRefreshListener(this);
        //有效优惠券
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listBeans = new ArrayList<>();
        adapterFaseSec = new AdapterFaseSec(R.layout.item_user_fastsec, listBeans);
        adapterFaseSec.setOnItemChildClickListener(this);
        rySec.setLayoutManager(linearLayoutManager);
        rySec.setAdapter(adapterFaseSec);
        //不可用优惠券
        LinearLayoutManager nolinearLayoutManager = new LinearLayoutManager(getActivity());
        nolistBeans = new ArrayList<>();
        adapterunFaseSec = new AdapterNoFastSec(R.layout.item_user_nofastsec, nolistBeans);
        // Clicks from this adapter do reach onItemChildClick but fall outside its AdapterFaseSec
        // check, so they change nothing.
        adapterunFaseSec.setOnItemChildClickListener(this);
        ryNoSec.setLayoutManager(nolinearLayoutManager);
        ryNoSec.setAdapter(adapterunFaseSec);
    }

    private void initData() {
        // The list requests are started from onRefresh; here the refresh layout and this listener
        // are passed to the base class's refreshList.
        refreshList(refresh, this);
    }

    /**
     * Takes no parameters and sets an empty Bundle as the fragment arguments.
     */
    public static CheckCouponFrg newInstance() {
        Bundle args = new Bundle();
        CheckCouponFrg fragment = new CheckCouponFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // Only the usable list is cleared because the next two requests append to it; the unusable
        // list needs no clearing since getunList replaces it outright.
        listBeans.clear();
        adapterFaseSec.notifyDataSetChanged();
        getList();
    }

    private void getList() {
        // Page 1 with a page size of Integer.MAX_VALUE asks for every record in one page; the
        // stored userId is added as a string only when it is not blank.
        Map map = new HashMap();
        map.put("status", 1);
        map.put("pageIndex", 1);
        map.put("pageCount", Integer.MAX_VALUE);
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            map.put("userId", SpUtil.get("userId"));
        }
        HttpSender.getInstance().setRefresh(refresh)
                .setObj(map)
                .setUrl(Api.getApiUrl(Const.queryReserveRecordList))
                .setCallback(new CommonCallback(getActivity()) {
                    // A failed first request still moves on to the equities request, so the rest
                    // of the chain loads.
                    @Override
                    public void onFailure(HttpResObj resObj) {
                        getUserEquList();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        getUserEquList();
                    }

                    @Override
                    public void onResponse(String response) {
                        ResMineFastSec resFastSecEntity = JsonUtil.json2Bean(response, ResMineFastSec.class);
                        // The null check is repeated on each pass, and every record from this
                        // request gets flag type 2. For example, three records are all flagged 2,
                        // appended, and later open the QR bottom sheet when tv_touse is tapped.
                        for (int i = 0; resFastSecEntity != null && i < resFastSecEntity.getList().size(); i++) {
                            resFastSecEntity.getList().get(i).setFlagType(2);
                        }
                        if (resFastSecEntity != null && resFastSecEntity.getList().size() != 0) {
                            adapterFaseSec.addData(resFastSecEntity.getList());
                        }
                        // Calling the next request here and in both error paths keeps the three
                        // requests in sequence instead of running them in parallel.
                        getUserEquList();
                    }
                }).send();
    }

    /**
     * Fetches the user's equities with type "1010" and status 1, in a single page ordered by
     * endValidTime, and appends them to the usable adapter after the reserve records.
     */
    private void getUserEquList() {
        ReqUserEquEntity reqUserEquEntity = new ReqUserEquEntity();
        reqUserEquEntity.setPageCount(Integer.MAX_VALUE);
        reqUserEquEntity.setPageIndex(1);
        reqUserEquEntity.setStatus(1);
        reqUserEquEntity.setEquitiesType("1010");
        reqUserEquEntity.setOrderColumn("endValidTime");
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            // Unlike the map-based requests, userId is sent as an int here. If the stored value is
            // not a decimal int, Integer.parseInt throws before any request is sent.
            reqUserEquEntity.setUserId(Integer.parseInt(SpUtil.get("userId")));
        }
        HttpSender.getInstance().setRefresh(refresh)
                .setObj(reqUserEquEntity)
                .setUrl(Api.getApiUrl(Const.queryUserEquitiesList))
                .setCallback(new CommonCallback(getActivity()) {

                    @Override
                    public void onFailure(HttpResObj resObj) {
                        super.onFailure(resObj);
                        getunList();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        getunList();
                    }

                    @Override
                    public void onResponse(String response) {
                        ResMineFastSec resFastSecEntity = JsonUtil.json2Bean(response, ResMineFastSec.class);
                        for (int i = 0; resFastSecEntity != null && i < resFastSecEntity.getList().size(); i++) {
                            // Flag type 1 makes a tap on tv_touse open FastSecAct with the item's
                            // userEquitiesId instead of showing the QR sheet.
                            resFastSecEntity.getList().get(i).setFlagType(1);
                        }
                        if (resFastSecEntity != null && resFastSecEntity.getList().size() != 0) {
                            adapterFaseSec.addData(resFastSecEntity.getList());
                        }
                        getunList();
                    }
                }).send();

    }

    /**
     * Final step of the chain: it loads the status-0 reserve records into the unusable adapter and
     * is the only request that also calls setContext.
     */
    private void getunList() {
        Map map = new HashMap();
        map.put("status", 0);
        map.put("pageIndex", 1);
        map.put("pageCount", Integer.MAX_VALUE);
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            map.put("userId", SpUtil.get("userId"));
        }
        HttpSender.getInstance().setContext(getActivity()).setRefresh(refresh)
                .setObj(map)
                .setUrl(Api.getApiUrl(Const.queryReserveRecordList))
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onFailure(HttpResObj resObj) {
                        super.onFailure(resObj);
                        // When both adapters are empty, empty-view variant 1 is shown; when only
                        // the usable one is empty, variant 0 is shown. On failure the unusable
                        // adapter keeps whatever data it already held.
                        if (adapterFaseSec.getData().size() == 0 && adapterunFaseSec.getData().size() == 0) {
                            adapterFaseSec.setEmptyView(ViewProvider.getInstance().getMyEmptyFastsec(getActivity(), 1));
                        }
                        if (adapterFaseSec.getData().size() == 0 && adapterunFaseSec.getData().size() > 0) {
                            adapterFaseSec.setEmptyView(ViewProvider.getInstance().getMyEmptyFastsec(getActivity(), 0));
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        if (adapterFaseSec.getData().size() == 0 && adapterunFaseSec.getData().size() == 0) {
                            adapterFaseSec.setEmptyView(ViewProvider.getInstance().getMyEmptyFastsec(getActivity(), 1));
                        }
                        if (adapterFaseSec.getData().size() == 0 && adapterunFaseSec.getData().size() > 0) {
                            adapterFaseSec.setEmptyView(ViewProvider.getInstance().getMyEmptyFastsec(getActivity(), 0));
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        ResMineFastSec resFastSecEntity = JsonUtil.json2Bean(response, ResMineFastSec.class);
                        // On a null or empty response, the unusable list and its header are
                        // hidden, and a fresh empty list replaces any items left from an earlier
                        // refresh.
                        if (resFastSecEntity == null || resFastSecEntity.getList().size() == 0) {
                            ryNoSec.setVisibility(View.GONE);
                            tvNosec.setVisibility(View.GONE);
                            adapterunFaseSec.setNewData(new ArrayList<ResMineFastSec.ListBean>());
                        } else {
                            ryNoSec.setVisibility(View.VISIBLE);
                            tvNosec.setVisibility(View.VISIBLE);
                            adapterunFaseSec.setNewData(resFastSecEntity.getList());
                        }
                        // These checks run after setNewData, so the unusable count reflects this
                        // response. For example, 0 usable and 2 unusable items give empty-view
                        // variant 0, while 1 usable item sets no empty view.
                        if (adapterFaseSec.getData().size() == 0 && adapterunFaseSec.getData().size() == 0) {
                            adapterFaseSec.setEmptyView(ViewProvider.getInstance().getMyEmptyFastsec(getActivity(), 1));
                        }
                        if (adapterFaseSec.getData().size() == 0 && adapterunFaseSec.getData().size() > 0) {
                            adapterFaseSec.setEmptyView(ViewProvider.getInstance().getMyEmptyFastsec(getActivity(), 0));
                        }
                    }
                }).send();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof AdapterFaseSec) {
            switch (view.getId()) {
                case R.id.tv_touse:
                    // Flag type 1 marks items from the equities request. Every other item, which
                    // in this fragment means flag 2 from the reserve records, opens the bottom
                    // sheet.
                    if (((AdapterFaseSec) adapter).getData().get(position).getFlagType() == 1) {
                        Map map = new HashMap();
                        // The id is converted to a string and passed to FastSecAct under the key
                        // userEquitiesId.
                        map.put("userEquitiesId", ((AdapterFaseSec) adapter).getData().get(position).getUserEquitiesId() + "");
                        AndroidUtil.intentAct(getActivity(), FastSecAct.class,map);
                    } else {
                        showBottomView(((AdapterFaseSec) adapter).getData().get(position));

                    }
                    break;
                case R.id.tv_toshare:
                    goShare(((AdapterFaseSec) adapter).getData().get(position));
                    break;
            }
        }
    }

    /**
     * Builds a share request with one Product parameter keyed productId, taken from the item's
     * product details, and the page category securityDetail. The userId is added only when stored,
     * and Long.parseLong throws if it is not numeric.
     */
    private void goShare(ResMineFastSec.ListBean listBean) {
        ReqShareEntity reqShareEntity = new ReqShareEntity();
        List<ReqShareEntity.ParamsReqListBean> listBeans = new ArrayList<>();
        ReqShareEntity.ParamsReqListBean paramsReqListBean = new ReqShareEntity.ParamsReqListBean();
        paramsReqListBean.setObjectType("Product");
        paramsReqListBean.setObjectKey("productId");
        paramsReqListBean.setObjectValue(listBean.getProductDetails().getProductId() + "");
        listBeans.add(paramsReqListBean);
        reqShareEntity.setParamsReqList(listBeans);
        reqShareEntity.setSharePageCategory("securityDetail");
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            reqShareEntity.setUserId(Long.parseLong(SpUtil.get("userId")));
        }
        // On success the share UI is closed and a success toast is shown. Errors from WeChat
        // targets are toasted, and errors from every other platform, like starts and cancels, are
        // only logged.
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
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    // If the message contains the "not installed" text, the user is asked to
                    // install WeChat; otherwise the raw error message is shown.
                    AndroidUtil.toast(throwable.getMessage().contains("没有安装") ? "您还没有安装微信,请安装微信后分享!" : throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtil.e("onCancel");
            }
        }, reqShareEntity);
    }

    /**
     * Fills the reused sheet's views from the tapped item on every call. It needs a non-empty
     * passenger list and a product snapshot whose details JSON parses to a non-null entity.
     */
    public void showBottomView(ResMineFastSec.ListBean bean) {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(getActivity());
            bottomSheetDialog.setContentView(R.layout.layout_coupon_use);
        }
        TextView tvTitle = (TextView) bottomSheetDialog.findViewById(R.id.tv_title);
        TextView tvCouponNumber = (TextView) bottomSheetDialog.findViewById(R.id.tv_coupon_number);
        TextView tvUsageDate = (TextView) bottomSheetDialog.findViewById(R.id.tv_usage_date);
        TextView tvUsageRange = (TextView) bottomSheetDialog.findViewById(R.id.tv_usage_range);
        TextView tvUsageRule = (TextView) bottomSheetDialog.findViewById(R.id.tv_usage_rule);
        TextView tvRulename = (TextView) bottomSheetDialog.findViewById(R.id.tv_rulename);
        ImageView imCode = (ImageView) bottomSheetDialog.findViewById(R.id.im_code);
        tvRulename.setText("营业时间");
        // Encodes the first passenger's code as a 400-pixel QR image with the app logo overlaid;
        // the same code is shown as text beneath it.
        imCode.setImageBitmap(QRCodeUtil.createQRCodeWithLogo(bean.getPasgerList().get(0).getCode(), 400, BitmapFactory.decodeResource(getResources(), R.mipmap.logo144)));
        tvTitle.setText(bean.getProductDetails().getProductName());
        tvUsageDate.setText(bean.getStartValidTime() + " 至 " + bean.getEndValidTime());
        tvCouponNumber.setText(bean.getPasgerList().get(0).getCode());
        // The snapshot's product details arrive as a JSON string and are parsed only to read the
        // opening times, which fill the line labelled as business hours.
        ResFastSecDetailsEntity resFastSecDetailsEntity = JsonUtil.json2Bean(bean.getProductSnapshotDTO().getProductDetails(), ResFastSecDetailsEntity.class);
        tvUsageRule.setText(resFastSecDetailsEntity.getStartOpenTime() + " - " + resFastSecDetailsEntity.getEndOpenTime());
        // The close listener is set again on each call, replacing the one set for the previous
        // item.
        bottomSheetDialog.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        //底部弹窗背景设为透明
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
    }

}
