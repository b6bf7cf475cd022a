/*
 * Lists the user's coupons page by page, and lets the user claim ones waiting to be claimed,
 * singly or all at once, and redeem typed codes. onCreateView calls init, builds the adapter with
 * a header that opens DutyFreeAct, then starts a refresh through refreshList. getList asks for
 * page 1 on refresh or for the next page on load-more, and stores setResponseList's result as
 * pageIndex. Claims and redemptions fire one request per item and share counters that are reset
 * when a batch starts. A redemption batch reloads page 1 once every code has answered.
 * showBottomView fills a reused bottom sheet with a coupon's QR code and its details.
 */
package com.zenmevio.atline.page.mine.coupon;

import android.app.Dialog;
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
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.QRCodeUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterPublicCoupons;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.CouponlistE;
import com.zenmevio.atline.entity.res.ResUserCouponDetail;
import com.zenmevio.atline.page.login.LoginAct;
import com.zenmevio.atline.page.sunrise.DutyFreeAct;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.DialogCouponFragment;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 名  称：优惠券
 */

public class PublicCouponsFry extends BaseFry implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, DialogCouponFragment.DialogCouponClick {
    @BindView(R.id.ry_coupons)
    RecyclerView ryCoupons;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private AdapterPublicCoupons adapterPublicCoupons;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Index of the last page loaded, starting at 1; load-more requests the one after it.
     */
    private int pageIndex = 1;
    private List<CouponlistE.EquitiesItemResDTOListBean> mlist;
    private DialogCouponFragment couponFragment;
    /**
     * Codes of the current redemption batch. onAfter compares answeredCount with its length to
     * detect the end of the batch.
     */
    String[] couponCodes;

    public static PublicCouponsFry newInstance() {
        Bundle args = new Bundle();
        PublicCouponsFry fragment = new PublicCouponsFry();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_public_coupons, container, false);
        init(this, view, "NoTravelOrdersFragment");//关键库-初始化
        initView();
        initData();
        return view;
    }

    private void initData() {
        refreshList(refresh, this);
    }

    private void initView() {
        refresh.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ryCoupons.setLayoutManager(linearLayoutManager);
        mlist = new ArrayList<>();
        // mlist is the adapter's initial backing list; onItemChildClick later points mlist at
        // adapter.getData().
        adapterPublicCoupons = new AdapterPublicCoupons(R.layout.item_my_coupon, (ArrayList) mlist);
        adapterPublicCoupons.addHeaderView(getHeadView());
        ryCoupons.setAdapter(adapterPublicCoupons);
        adapterPublicCoupons.setOnItemChildClickListener(this);
        adapterPublicCoupons.setOnItemClickListener(this);
        adapterPublicCoupons.setOnLoadMoreListener(this, ryCoupons);
    }

    private View getHeadView() {
        // Inflated without a parent. Tapping anywhere on the header opens DutyFreeAct.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_coupons_top, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AndroidUtil.intentAct(getActivity(), DutyFreeAct.class);
            }
        });
        return view;
    }

    /**
     * Fixed filter arrays sent unchanged with every list request.
     */
    int[] equitiesTypeList={50};
    int[] statusList={0};
    private void getList(final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderType", "");
        map.put("startValidTime", "");
        map.put("endValidTime", "");
        map.put("issueTime", "");
        map.put("equitiesTypeList",equitiesTypeList);
        map.put("statusList",statusList);
        map.put("pageCount", 10);
        // Refresh always asks for page 1. With pageIndex at 3, load-more asks for page 4.
        map.put("pageIndex", isLoadMore ? pageIndex + 1 : 1);
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            //如果用户登录了  才会传参数
            map.put("userId", SpUtil.get("userId"));
        }
        HttpSender.getInstance()
                .setContext(getActivity())
                .setRefresh(refresh)
                .setUrl(Api.getApiUrl(Const.queryUserValidEquityListPage))
                .setObj(map)
                .setCallback(new AdapterCallback(adapterPublicCoupons, getActivity(), this, true) {
                    @Override
                    public void onResponse(String response) {
                        CouponlistE couponlistE = JsonUtil.json2Bean(response, CouponlistE.class);
                        // A null bean or an empty item list replaces the data with an empty list
                        // and shows the empty-coupons view.
                        if (couponlistE == null || !CollUtil.isNotEmpty(couponlistE.getEquitiesItemResDTOList())) {
                            adapterPublicCoupons.replaceData(new ArrayList<>());
                            adapterPublicCoupons.setEmptyView(ViewProvider.getInstance().getEmptyCoupons(PublicCouponsFry.this.getActivity(), "暂无优惠券"));
                        } else {
                            // setResponseList receives the items, the load-more flag, the total
                            // pages and the server's page index. Its return value becomes
                            // pageIndex for the next load-more.
                            pageIndex = setResponseList(adapterPublicCoupons, isLoadMore, couponlistE.getEquitiesItemResDTOList(), couponlistE.getPages(), couponlistE.getPageIndex());
                        }

                    }
                }).send();
    }

    @Override
    public void onRefresh() {
        getList(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        mlist = adapterPublicCoupons.getData();
        switch (view.getId()) {
            case R.id.tv_use:
                CouponlistE.EquitiesItemResDTOListBean equitiesItemResDTOListBean = adapterPublicCoupons.getData().get(i);
                // gainedCount is reset so that a single claim's toast counts from 1.
                if (equitiesItemResDTOListBean.getButtonOperation() == 2) {
                    //待领取 代表是需要领取的优惠券
                    gainedCount = 0;
                    getCoupon(equitiesItemResDTOListBean);
                }
                break;
        }
    }

    int gainedCount;

    /**
     * Sends equityType 60 with four ids; each id is sent as an empty string when it is not
     * positive. Both memberEquityId and userMemberId come from getUserMemberId, so a userMemberId
     * of 0 sends "" for both.
     */
    private void getCoupon(CouponlistE.EquitiesItemResDTOListBean equitiesItemResDTOListBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("equityType", 60);
        map.put("memberEquityId", equitiesItemResDTOListBean.getUserMemberId() > 0 ? equitiesItemResDTOListBean.getUserMemberId() : "");
        map.put("relationId", equitiesItemResDTOListBean.getEquityId() > 0 ? equitiesItemResDTOListBean.getEquityId() : "");
        map.put("userEquitiesId", equitiesItemResDTOListBean.getUserEquityId() > 0 ? equitiesItemResDTOListBean.getUserEquityId() : "");
        map.put("userMemberId", equitiesItemResDTOListBean.getUserMemberId() > 0 ? equitiesItemResDTOListBean.getUserMemberId() : "");
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.gainEquity))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        // Counts successes only, in the order responses arrive: claiming three
                        // items at once shows 1, 2, then 3.
                        gainedCount++;
                        AndroidUtil.toast("领取成功" + gainedCount);
                    }
                }).send();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, including returns from the pages this fragment opens.
        ServiceUtil.shareDimiss();
    }

    public void showBottomView(ResUserCouponDetail userCouponDetail) {
        // The dialog and its layout are created on the first call only; later calls refill the
        // same views.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(getActivity());
            bottomSheetDialog.setContentView(R.layout.layout_coupon_use);
        }
        TextView tv_title = bottomSheetDialog.findViewById(R.id.tv_title);//标题
        TextView tv_coupon_number = bottomSheetDialog.findViewById(R.id.tv_coupon_number);//兑换码
        TextView tv_usage_date = bottomSheetDialog.findViewById(R.id.tv_usage_date);//使用日期
        TextView tv_usage_range = bottomSheetDialog.findViewById(R.id.tv_usage_range);//使用范围
        TextView tv_usage_rule = bottomSheetDialog.findViewById(R.id.tv_usage_rule);//使用规则
        ImageView im_code = bottomSheetDialog.findViewById(R.id.im_code);//二维码
        // Encodes the coupon code as a 400-pixel QR image with the app logo drawn over it.
        im_code.setImageBitmap(QRCodeUtil.createQRCodeWithLogo(userCouponDetail.getCouponCode(), 400, BitmapFactory.decodeResource(getResources(), R.mipmap.logo144)));
        tv_title.setText(userCouponDetail.getCouponName());
        // boundDate and expireDate are turned into Dates and shown as "yyyy-MM-dd 至 yyyy-MM-dd".
        tv_usage_date.setText(DateUtil.format(new Date(userCouponDetail.getBoundDate()), "yyyy-MM-dd") + " 至 " + DateUtil.format(new Date(userCouponDetail.getExpireDate()), "yyyy-MM-dd"));
        tv_coupon_number.setText(userCouponDetail.getCouponCode());
        tv_usage_rule.setText(userCouponDetail.getDescription());

        // A new close listener is set on each call, replacing the previous one.
        bottomSheetDialog.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                bottomSheetDialog.dismiss();
            }
        });
        // Clears the design_bottom_sheet container's background so that only the inflated layout's
        // own background shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
        // Reports the shown dialog to the VdsAgent tracking SDK after show.
        VdsAgent.showDialog((Dialog) bottomSheetDialog);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Reruns the same refresh flow that initData uses.
        refreshList(refresh, this);
    }

    @Override
    public void onLoadMoreRequested() {
        getList(true);
    }

    @OnClick({R.id.tv_coupon_center, R.id.tv_coupon_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_coupon_center://一键领取
                gainedCount = 0;
                // Only the pages already loaded into the adapter are scanned. One gainEquity
                // request goes out for each item whose buttonOperation is 2.
                if (adapterPublicCoupons != null && CollUtil.isNotEmpty(adapterPublicCoupons.getData())) {
                    List<CouponlistE.EquitiesItemResDTOListBean> datas = adapterPublicCoupons.getData();
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getButtonOperation() == 2) {
                            getCoupon(datas.get(i));
                        }
                    }
                }
                break;
            case R.id.tv_coupon_exchange://兑换码兑换
                // A new dialog is created for each tap. setClick registers this fragment, so the
                // dialog's toClick calls back here.
                couponFragment = new DialogCouponFragment();
                couponFragment.show(getFragmentManager(), null);
                couponFragment.setClick(this);
                break;
        }
    }

    @Override
    public void toClick(String codeText) {
        // Codes are separated by ";", so "A;B;C" gives three requests. When no token is stored the
        // user goes to login first; more than ten codes are rejected before any request is sent.
        couponCodes = codeText.split(";");
        if (StrUtil.isBlank(SpUtil.get("token"))) {
            AndroidUtil.intentAct(getActivity(), LoginAct.class);
            return;
        }
        if (couponCodes.length > 10) {
            AndroidUtil.toast("最多支持10张");
            return;
        }

        // Both counters reset before any request fires, so onAfter compares answeredCount against
        // this batch's size only.
        redeemedCount = 0;
        answeredCount = 0;
        for (int i = 0; i < couponCodes.length; i++) {
            redeemCoupon(couponCodes[i]);
        }
    }

    /**
     * Only successful redeems count. It resets when a batch starts, and again, with the list
     * reloading from page 1, once every code in the batch has been answered.
     */
    int redeemedCount;
    /**
     * The codes of this batch answered so far, whether they were redeemed or not.
     */
    int answeredCount;

    private void redeemCoupon(String couponCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("couponRedeemCode", couponCode);
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.redeemCoupon))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        redeemedCount++;
                        AndroidUtil.toast("兑换成功" + redeemedCount + "个");
                    }

                    // A failed code is not counted as redeemed. The inherited onFailure shows the
                    // server's message; a network error shows nothing, as in the app's other
                    // requests.
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    // Runs after every outcome, so the batch ends once each code has an answer.
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // With three codes, the third answer reloads page 1 and zeroes
                        // redeemedCount, whatever the order or success of the answers.
                        answeredCount++;
                        if (answeredCount == couponCodes.length) {
                            getList(false);
                            redeemedCount = 0;
                        }
                    }
                }).send();
    }

}
