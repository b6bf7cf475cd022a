/*
 * Shows the coupons a user can claim, split into tabs by business type, with pull-to-refresh and
 * load-more paging. onCreate sets up the list and adapter, then getShopTypeList fetches the type
 * dictionary. On success it prepends a "全部" entry, adds one tab per entry and calls refreshList,
 * and onRefresh loads the first page through getList. The fields typeList, businessType and
 * pageIndex carry the chosen filter and the paging position between these callbacks. Tapping a row
 * opens a web detail page, while its buttons toggle the rule text, claim the coupon through
 * getCoupon or open its use link through gotoCouponDetail.
 */
package com.zenmevio.atline.page.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.QRCodeUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterCouponList;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResBoundUserCouponEntity;
import com.zenmevio.atline.entity.res.ResCouponList;
import com.zenmevio.atline.entity.res.ResCouponUseEntity;
import com.zenmevio.atline.entity.res.ResProductByCouponIdEntity;
import com.zenmevio.atline.entity.res.ResSysDict;
import com.zenmevio.atline.entity.res.ResUserCouponDetail;
import com.zenmevio.atline.page.mine.ListCardsAct;
import com.zenmevio.atline.page.mine.coupon.ProductsListAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The activity is its own listener for refresh, tab selection, load-more, row and child clicks and
 * empty-view clicks, so all of these events come into the methods below.
 */
public class CouponAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener, TabLayout.BaseOnTabSelectedListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.ry_coupon)
    RecyclerView ry_coupon;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    private AdapterCouponList adapterCoupon;
    /**
     * Rows on screen: at first the same list handed to the adapter, and later reassigned from
     * adapterCoupon.getData() before child clicks, because setNewData can swap in a different
     * list.
     */
    private List<ResCouponList.ListBean> mlist;
    /**
     * Last page loaded, as returned by setResponseList: a refresh asks for page 1 and a load-more
     * asks for pageIndex + 1, so after the first page the next load-more requests page 2.
     */
    private int pageIndex = 1;
    /**
     * Dict code of the selected tab; getList sends no businessType filter while this is blank.
     */
    private String businessType;
    /**
     * Type entries in tab order, so tab position i maps to typeList.get(i) in onTabSelected.
     */
    private List<ResSysDict> typeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        init(this);
        initView();
        // Must follow initView, because the type request's callback adds tabs and refreshes the
        // adapter that initView creates and wires.
        initData();
    }

    private void initData() {
        getShopTypeList();
    }

    private void initView() {
        initBar("优惠券");
        ry_coupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setOnRefreshListener(this);
        tab_layout.addOnTabSelectedListener(this);
        mlist = new ArrayList<>();
        adapterCoupon = new AdapterCouponList(R.layout.item_coupon, mlist);
        ry_coupon.setAdapter(adapterCoupon);
        adapterCoupon.setOnItemChildClickListener(this);
        adapterCoupon.setOnItemClickListener(this);
        // Load-more requests from the adapter arrive at onLoadMoreRequested, which calls
        // getList(true).
        adapterCoupon.setOnLoadMoreListener(this, ry_coupon);
    }

    /**
     * Requests one page of 10 claimable coupons, filtered by businessType when it is set and tied
     * to the stored userId when there is one. isLoadMore picks the page: false asks for page 1 and
     * replaces the rows, true asks for the page after pageIndex.
     */
    private void getList(boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        if (!StrUtil.isBlank(businessType)) {
            map.put("businessType", businessType);//优惠券业务类型
        }
        map.put("pageCount", 10);
        map.put("pageIndex", isLoadMore ? pageIndex + 1 : 1);
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            map.put("userId", SpUtil.get("userId"));
        }

        HttpSender.getInstance()
                .setContext(getActivity())
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.queryAllowGainCouponList))
                .setObj(map)
                .setRefresh(refresh)
                .setCallback(new AdapterCallback(adapterCoupon, getActivity(), this, true) {
                    @Override
                    public void onResponse(String result) {
                        // A blank body on refresh clears the list and shows the empty view; on
                        // load-more it leaves the existing rows as they are.
                        if (StrUtil.isBlank(result)) {
                            if (!isLoadMore) {
                                adapterCoupon.setNewData(new ArrayList<>());
                                adapterCoupon.setEmptyView(ViewProvider.getInstance().getEmptyCoupons(getActivity(), "暂无优惠券"));
                                // Tapping the empty view reaches onClick, which refreshes again.
                                adapterCoupon.getEmptyView().setOnClickListener(CouponAct.this);
                            }
                            return;
                        }
                        ResCouponList res = JsonUtil.json2Bean(result, ResCouponList.class);
                        if (res != null && CollUtil.isNotEmpty(res.getList())) {
                            // Page data and the server's page totals go to the base-class helper,
                            // and its return value is stored as pageIndex for the next load-more.
                            pageIndex = setResponseList(adapterCoupon, isLoadMore, res.getList(), res.getPages(), res.getPageIndex());
                        } else {
                            // An empty or unparsable list is handled the same way as a blank body.
                            if (!isLoadMore) {
                                adapterCoupon.setNewData(new ArrayList<>());
                                adapterCoupon.setEmptyView(ViewProvider.getInstance().getEmptyCoupons(getActivity(), "暂无优惠券"));
                                adapterCoupon.getEmptyView().setOnClickListener(CouponAct.this);
                            }
                        }
                    }
                }).send();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        refreshList(refresh, this);
    }

    //获取可领取优惠券所属业务类型，用于优惠券的类型提供
    private void getShopTypeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryType", "coupon_business_type");
        HttpSender.getInstance()
                .setContext(getActivity())
                .setShowDialog(true)
                .setUrl(Api.getApiUrl(Const.querySysDictList))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        // On failure the data area is hidden and the error area shown, and tapping
                        // the error area runs this request again, as many times as needed.
                        llError.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llError, View.VISIBLE);
                        llData.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(llData, View.GONE);
                        llError.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                getShopTypeList();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String result) {
                        // On success the data area comes back before the tabs are built.
                        llData.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llData, View.VISIBLE);
                        llError.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(llError, View.GONE);
                        // typeList must be set before addTab: TabLayout selects the first tab
                        // added to an empty layout, which calls onTabSelected, and that reads
                        // typeList.
                        typeList = new ArrayList<>();
                        typeList = JsonUtil.json2List(result, ResSysDict.class);
                        // The prepended entry sets only a display value and no dict code; getList
                        // drops the filter whenever businessType is blank.
                        ResSysDict resSysDict = new ResSysDict();
                        resSysDict.setDictValue("全部");
                        typeList.add(0, resSysDict);
                        // Tabs are added in list order, which keeps tab positions aligned with
                        // typeList indices.
                        for (ResSysDict mlist : typeList) {
                            tab_layout.addTab(tab_layout.newTab().setText(mlist.getDictValue()));
                        }
                        refreshList(refresh, CouponAct.this);
                    }
                }).send();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        getList(false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Example: with types [全部, A, B], selecting tab 2 sets businessType to B's dict code and
        // reloads the list.
        businessType = typeList.get(tab.getPosition()).getDictCode();
        refreshList(refresh, this);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Re-read so that position indexes the adapter's current data.
        mlist = adapterCoupon.getData();
        switch (view.getId()) {
            case R.id.tv_rule:
                // Flips the row's rule-text visibility and redraws only that row.
                if (mlist.get(position).isShowDesc()) {
                    mlist.get(position).setShowDesc(false);
                } else {
                    mlist.get(position).setShowDesc(true);
                }
                adapterCoupon.notifyItemChanged(position);
                break;
            case R.id.tv_use:
                // Status 2 is the value getCoupon sets after a successful claim, so it opens the
                // use link. Status 0 logs the claim event with the amount text, for example 10 and
                // 元 give 10元, and then claims. Other statuses do nothing.
                if (mlist.get(position).getDisplayStatus() == 2) {
                    gotoCouponDetail(position);
                } else if (mlist.get(position).getDisplayStatus() == 0) {
                    BurUMentity burUMentity = new BurUMentity();
                    burUMentity.setAmount(mlist.get(position).getDisplayDiscountValue() + mlist.get(position).getDisplayUnitName());
                    BurUtil.UMburData(getActivity(), EventId.__receive_coupon, JsonUtil.obj2Map(burUMentity));
                    getCoupon(position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取优惠券使用的跳转地址并跳转
     */

    private void gotoCouponDetail(final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", mlist.get(position).getCouponId());//优惠券id
        map.put("relationId", mlist.get(position).getRelationId());//用户优惠券id
        HttpSender.getInstance()
                .setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.getCouponUseJumpUrl))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String result) {
                        if (StrUtil.isBlank(result)) {
                            return;
                        }
                        ResCouponUseEntity res = JsonUtil.json2Bean(result, ResCouponUseEntity.class);
                        if (res != null) {
                            if (!StrUtil.isBlank(res.getJumpUrl())) {
                                ServiceUtil.jumpPublicPages(getActivity(), res.getJumpUrl());
                            }
                        }
                    }
                }).send();
    }


    /**
     * 根据优惠券的id判断产品是单个产品还是一个产品集合
     */


    private void checkIntoDetails(final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", mlist.get(position).getCouponId());
        HttpSender.getInstance()
                .setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.queryProductsByCouponId))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String result) {
                        if (StrUtil.isBlank(result)) {
                            return;
                        }
                        List<ResProductByCouponIdEntity> resProductByCouponIdEntity = JsonUtil.json2List(result, ResProductByCouponIdEntity.class);
                        if (resProductByCouponIdEntity.size() == 0) {
                            AndroidUtil.toast("暂不能使用该券，可联系客服进行反馈!");
                        } else if (resProductByCouponIdEntity.size() == 1) {
                            // If markData is "NO", the server's displayMsg is shown instead of
                            // navigating. Any other non-null markData that contains "http" is
                            // opened in the web view, otherwise a toast asks for a newer app
                            // version.
                            if (resProductByCouponIdEntity.get(0).getMarkData() != null && resProductByCouponIdEntity.get(0).getMarkData().equals("NO")) {
                                AndroidUtil.toast(resProductByCouponIdEntity.get(0).getDisplayMsg());
                                return;
                            }
                            if (resProductByCouponIdEntity.get(0).getMarkData() != null) {
                                if (resProductByCouponIdEntity.get(0).getMarkData().contains("http")) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("url", resProductByCouponIdEntity.get(0).getMarkData());
                                    AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, params);
                                } else {
                                    AndroidUtil.toast("请安装最新版");
                                }
                                return;
                            }
                            // With no markData, the product type picks the web path, and each path
                            // ends in the product id. 1010 also passes the row's relationId as
                            // userEquitiesId and sets showBar to 0, 6010 opens ListCardsAct
                            // directly, and any other type falls back to the coupon detail page.
                            Map<String, String> params = new HashMap<>();
                            int type = resProductByCouponIdEntity.get(0).getProductType();
                            String url = null;
                            switch (type) {
                                case 1:
                                    url = Api.getWebUrl(Const.bizDetail + resProductByCouponIdEntity.get(0).getProductId());
                                    break;
                                case 1021:
                                    url = Api.getWebUrl(Const.vipRoomDetail + resProductByCouponIdEntity.get(0).getProductId());
                                    break;
                                case 4031:
                                    url = Api.getWebUrl(Const.pickUpDetail + resProductByCouponIdEntity.get(0).getProductId());
                                    break;
                                case 1010:
                                    url = Api.getWebUrl(Const.securityDetail + resProductByCouponIdEntity.get(0).getProductId() + "&userEquitiesId=" + mlist.get(position).getRelationId());
                                    params.put("showBar", "0");
                                    break;
                                case 6010:
                                    AndroidUtil.intentAct(getActivity(), ListCardsAct.class);
                                    return;
                                default:
                                    url = Api.getWebUrl("/couponsDetail?couponId=" + mlist.get(position).getCouponId() + "&relationId=" + mlist.get(position).getRelationId());
                                    break;
                            }
                            params.put("url", url);
                            AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, params);
                        } else {
                            // If couponId ≤ 0, the multi-product case does nothing.
                            if (mlist.get(position).getCouponId() > 0) {
                                Map<String, String> params = new HashMap<>();
                                params.put("couponId", mlist.get(position).getCouponId() + "");
                                params.put("isCoupons", "1");
                                params.put("orderNo", "");
                                params.put("userEquitiesId", "");
                                AndroidUtil.intentAct(getActivity(), ProductsListAct.class, params);
                            }
                        }
                    }
                }).send();
    }

    /**
     * 根据优惠券id绑定优惠券
     */

    private void getCoupon(final int position) {
        if (!ServiceUtil.checkLogin(getActivity())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", mlist.get(position).getCouponId());
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            map.put("userId", SpUtil.get("userId"));
        }
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.boundUserCouponRelationId))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String result) {
                        if (StrUtil.isBlank(result)) {
                            return;
                        }
                        ResBoundUserCouponEntity res = JsonUtil.json2Bean(result, ResBoundUserCouponEntity.class);
                        if (res.getRelationId() > 0) {
                            mlist.get(position).setDisplayStatus(2);
                            mlist.get(position).setRelationId(res.getRelationId());
                            adapterCoupon.notifyItemChanged(position);
                            AndroidUtil.toast("领取成功");
                        }
                    }
                }).send();
    }

    /**
     * 根据优惠券id获取用户优惠券详情
     */
    private void getCouponDetail(final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", mlist.get(position).getCouponId());
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            map.put("userId", SpUtil.get("userId"));
        }
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.getUserCouponDetail))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String result) {
                        if (StrUtil.isBlank(result)) {
                            return;
                        }
                        ResUserCouponDetail res = JsonUtil.json2Bean(result, ResUserCouponDetail.class);
                        if (res != null) {
                            showBottomView(res);
                        }
                    }
                }).send();
    }

    /**
     * Created on first use and reused; showBottomView fills its views again on each call.
     */
    private BottomSheetDialog bottomSheetDialog;

    public void showBottomView(ResUserCouponDetail res) {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(getActivity());
            bottomSheetDialog.setContentView(R.layout.layout_coupon_use);
        }

        TextView tv_title = bottomSheetDialog.findViewById(R.id.tv_title);
        TextView tv_coupon_number = bottomSheetDialog.findViewById(R.id.tv_coupon_number);
        TextView tv_usage_date = bottomSheetDialog.findViewById(R.id.tv_usage_date);
        TextView tv_usage_range = bottomSheetDialog.findViewById(R.id.tv_usage_range);
        TextView tv_usage_rule = bottomSheetDialog.findViewById(R.id.tv_usage_rule);
        ImageView im_code = bottomSheetDialog.findViewById(R.id.im_code);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo144);
        // The QR code encodes the coupon code at size 400, with the app logo laid over it.
        Bitmap code = QRCodeUtil.createQRCodeWithLogo(res.getCouponCode(), 400, logo);
        im_code.setImageBitmap(code);
        tv_title.setText(res.getCouponName());
        // Bound and expiry values go through Date's millisecond constructor and are shown as a
        // yyyy-MM-dd range joined by 至.
        tv_usage_date.setText(cn.hutool.core.date.DateUtil.format(new Date(res.getBoundDate()), "yyyy-MM-dd") + " 至 " + cn.hutool.core.date.DateUtil.format(new Date(res.getExpireDate()), "yyyy-MM-dd"));
        tv_coupon_number.setText(res.getCouponCode());
        tv_usage_rule.setText(res.getDescription());
        // The close listener is set again on each show and replaces the previous one.
        bottomSheetDialog.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                bottomSheetDialog.dismiss();
            }
        });
        // Clears the sheet container's background so that only the layout's own background shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
        VdsAgent.showDialog(bottomSheetDialog);
    }

    @Override
    public void onLoadMoreRequested() {
        getList(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, String> params = new HashMap<>();
        String url = Api.getUrl(2, "/couponsDetail?couponId=" + (adapterCoupon.getData().get(position).getCouponId() > 0 ? adapterCoupon.getData().get(position).getCouponId() : "") + "&relationId=" + (adapterCoupon.getData().get(position).getRelationId() > 0 ? adapterCoupon.getData().get(position).getRelationId() : ""));
        params.put("url", url);
        AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, params);
    }
}
