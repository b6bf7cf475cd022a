/*
 * Lists shop orders for one status and type in a paged RecyclerView, and handles paying, reviewing
 * and opening orders through routes into React Native screens. The list loads through
 * getOrderList: a pull refresh asks for page 1, and reaching the end of the list asks for the next
 * page. A pay tap stores the row's order number and opens the pay activity. A successful
 * PayResultEvent then starts getPayResult, which polls the trade status using the JSON kept under
 * "pay_data" until it reports paid or a time window ends. On success it opens the detail of the
 * row, found again by its order number.
 */
package com.zenmevio.atline.page.mine.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.entity.event.PayResultEvent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterShopOrderList;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.entity.req.PayParam;
import com.zenmevio.atline.entity.res.ResPayDataEntity;
import com.zenmevio.atline.entity.res.ResPayResuleEntity;
import com.zenmevio.atline.entity.res.ResShopOrderEntity;
import com.zenmevio.atline.entity.res.ResSysConfig;
import com.zenmevio.atline.page.other.AtlinPayActivity;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.ViewProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllShopOrdersFragment extends BaseFry implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private AdapterShopOrderList adapterOrderList;
    @BindView(R.id.ry_allorder)
    RecyclerView ryAllorder;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Holds the last page index the list has loaded, as returned by setResponseList; load-more
     * requests the page after it.
     */
    private int pageIndex = 1;
    private String orderType;
    /**
     * Holds the row whose pay button was tapped; -1 means none, and the value is reset after every
     * payment event.
     */
    private int payPosition = -1;
    /**
     * Holds the order number of the tapped row, which findPayRow uses because the row's position
     * can change once the list reloads on resume.
     */
    private String payOrderNo;
    private int orderStatus;
    private int OrderPrefix;
    private Disposable mDisposable;
    @BindView(R.id.lavLoading)
    LottieAnimationView lavLoading;
    /**
     * Lets a paid result open the order detail only once; it is cleared on each successful payment
     * event.
     */
    private boolean isLoad;
private boolean isok;
    /**
     * Marks the start of the window in which getPayResult keeps querying the trade status.
     */
    private long payTime;

    public AllShopOrdersFragment() {

    }

    /**
     * The arguments carry status and type, so a fragment recreated through the empty constructor
     * still gets them; onCreateView reads both and needs this Bundle to be present.
     */
    public static AllShopOrdersFragment newInstance(int orderStatus, String orderType) {
        Bundle args = new Bundle();
        args.putInt("orderStatus", orderStatus);
        args.putString("orderType", orderType);
        AllShopOrdersFragment fragment = new AllShopOrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frg_all_orders, container, false);
        orderStatus = getArguments().getInt("orderStatus");
        orderType = getArguments().getString("orderType");
        // The name passed here comes from the status; for example, status 2 gives "orderList2".
        init(this, view, "orderList" + orderStatus);
        initView();
        initData();

        return view;
    }

    private void initData() {
        // An empty "pay_data" value means no payment is waiting, so onResume and getPayResult
        // treat nothing as pending.
        SpUtil.put("pay_data", "");
    }


    private void initView() {
        refresh.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ryAllorder.setLayoutManager(linearLayoutManager);
        adapterOrderList = new AdapterShopOrderList(R.layout.item_shop_order, new ArrayList<>());
        ryAllorder.setAdapter(adapterOrderList);
        adapterOrderList.setOnItemChildClickListener(this);
        adapterOrderList.setOnItemClickListener(this);
        // Load-more is tied to the RecyclerView, so the adapter calls onLoadMoreRequested when the
        // end of the list is reached.
        adapterOrderList.setOnLoadMoreListener(this, ryAllorder);
    }


    private void getOrderList(boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageCount", 10);
        // Pages hold 10 rows. A refresh always asks for page 1, and load-more asks for pageIndex +
        // 1; for example, it asks for page 3 after two pages have loaded.
        map.put("pageIndex", isLoadMore ? 1 + pageIndex : 1);
        map.put("orderStatus", orderStatus);
        map.put("orderType", orderType);
        LogUtil.e("url=" + Api.getMallUrl(Const.queryMallOrderList));
        HttpSender.getInstance()
                .setRefresh(refresh)
                .setUrl(Api.getApiUrl(Const.queryOrderAllList))
                .setObj(map)
                .setCallback(new AdapterCallback(adapterOrderList, getActivity(), this) {
                    @Override
                    public void onResponse(String result) {
                        // A blank body shows the empty-order view, and tapping that view goes to
                        // onClick, which reloads the list.
                        if (StrUtil.isBlank(result)) {
                            View nullView = ViewProvider.getInstance().getEmptyOrder(getActivity());
                            if (nullView != null) {
                                adapterOrderList.setEmptyView(nullView);
                                adapterOrderList.getEmptyView().setOnClickListener(AllShopOrdersFragment.this);
                            }
                            return;
                        }

                        ResShopOrderEntity resShopOrderEntity = JsonUtil.json2Bean(result, ResShopOrderEntity.class);
                        LogUtil.e("onResponse" + result);
                        if (CollUtil.isNotEmpty(resShopOrderEntity.getList())) {
                            // The page number returned by setResponseList becomes the base for the
                            // next load-more. An empty load-more page leaves the rows as they are.
                            pageIndex = setResponseList(adapterOrderList, isLoadMore, resShopOrderEntity.getList(), resShopOrderEntity.getPages(), resShopOrderEntity.getPageIndex());
                        } else if (!isLoadMore) {
                            // An empty first page clears the rows, so none stays from before.
                            adapterOrderList.setNewData(null);
                            View nullView = ViewProvider.getInstance().getEmptyOrder(getActivity());
                            if (nullView != null) {
                                adapterOrderList.setEmptyView(nullView);
                                adapterOrderList.getEmptyView().setOnClickListener(AllShopOrdersFragment.this);
                            }
                        }

                    }
                })
                .send();
    }


    @Override
    public void onRefresh() {
        getOrderList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        getOrderList(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Pay status 1 starts the payment flow; any other status opens an evaluation screen.
            case R.id.tvPayMoney:
            case R.id.tv_Money:
                if (adapterOrderList.getData().get(position).getPayStatus() == 1) {
                    // Records the pay click for analytics, then keeps the row's position, order
                    // number and prefix for handling the payment result.
                    BurUtil.UMburData(getActivity(), EventId.MallBlock_Clicked_OrderList_Pay, JsonUtil.obj2Map(new BurUMentity(adapterOrderList.getData().get(position).getOrderNo(), 9)));
                    payPosition = position;
                    payOrderNo = adapterOrderList.getData().get(position).getOrderNo();
                    OrderPrefix = adapterOrderList.getData().get(position).getOrderPrefix();
                    // The pay screen receives the time limit, amount and order number as JSON
                    // under "data", marked as a mall payment.
                    PayParam payParam = new PayParam();
                    payParam.setLimitPayTime(adapterOrderList.getData().get(position).getTimeLimit());
                    payParam.setOrderAmount(adapterOrderList.getData().get(position).getPaymentPrice());
                    payParam.setOrderNum(adapterOrderList.getData().get(position).getOrderNo());
                    payParam.setMallPay(true);
                    Map<String, String> bundle = new HashMap<>();
                    bundle.put("data", JsonUtil.toJson(payParam));
                    AndroidUtil.intentAct(getActivity(), AtlinPayActivity.class, bundle);
                } else {
                    // A server-given evaluation route is used as it is when it contains the route
                    // prefix. Otherwise, prefix 71 gets the food review page. Other orders get the
                    // online evaluation page when the biz type contains "online", and the goods
                    // review page when it does not.
                    if (adapterOrderList.getData().get(position).getEvaluateMarkData().contains("/_rn_config?")) {
                        ServiceUtil.gotoRn(getActivity(), adapterOrderList.getData().get(position).getEvaluateMarkData());
                    } else if (adapterOrderList.getData().get(position).getOrderPrefix() == 71) {
                        String route = "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=AppraiseFillIN&routeName=food&orderNo=" + adapterOrderList.getData().get(position).getOrderNo();
                        ServiceUtil.gotoRn(getActivity(), route);

                    } else {
                        String route = adapterOrderList.getData().get(position).getBizType().contains("online") ? "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=OnlineEvaluation&valuation_state=1&orderNo=" + adapterOrderList.getData().get(position).getOrderNo()
                                : "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=AppraiseFillIN&routeName=goods&orderNo=" + adapterOrderList.getData().get(position).getOrderNo();
                        ServiceUtil.gotoRn(getActivity(), route);

                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // A non-blank mark data string is opened directly as the route; otherwise the detail page
        // is chosen by prefix, food for 71 and goods for every other prefix.
        if (!StrUtil.isBlank(adapterOrderList.getData().get(position).getMarkData())) {
            ServiceUtil.gotoRn(getActivity(), adapterOrderList.getData().get(position).getMarkData());
            return;
        }

        if (adapterOrderList.getData().get(position).getOrderPrefix() == 71) {
            String route = "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=OrderDetail&routeName=food&orderNo=" + adapterOrderList.getData().get(position).getOrderNo();
            ServiceUtil.gotoRn(getActivity(), route);
        } else {
            String route = "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=OrderDetail&routeName=goods&orderNo=" + adapterOrderList.getData().get(position).getOrderNo();
            ServiceUtil.gotoRn(getActivity(), route);
        }
    }


    @Override
    public void onClick(View v) {
        // Handles clicks on the empty view; besides the VdsAgent click report, it reloads the
        // list.
        VdsAgent.onClick(this, v);
        refreshList(refresh, this);
    }

    /**
     * Registered here and unregistered in onDestroyView, so a payment event posted while the
     * cashier covers the list still arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBusUtil.register(this);
        // Pending pay data of pay type 1 returns early with no reload. Any other pending type
        // restarts the query window before the reload, and a resume with no pending data just
        // reloads the list.
        if (!StrUtil.isBlank(SpUtil.get("pay_data", ""))) {
            ResPayDataEntity resPayDataEntity = JsonUtil.json2Bean(SpUtil.get("pay_data", ""), ResPayDataEntity.class);
            if (resPayDataEntity.getPaytype() == 1) {
                return;
            }
            payTime = System.currentTimeMillis();

        }
        refreshList(refresh, this);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayResultEvent payResultEvent) {
        LogUtil.e("支付回调: " + payResultEvent.toString());
        // Result 1 restarts the window, re-arms the single navigation and polls with the position
        // saved at the pay tap; any other result is only logged. Either way payPosition is then
        // reset, so a later event without a new tap passes -1.
        if (payResultEvent.getResult() == 1) {
            payTime = System.currentTimeMillis();
            isLoad = false;
            LogUtil.e(String.valueOf(JsonUtil.json2Bean(SpUtil.get("pay_data", ""), ResPayDataEntity.class)));
            getPayResult(payPosition, 1, "");
        } else {
            LogUtil.e("支付失败");
        }

        payPosition = -1;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
        // Disposes mDisposable only when it is set and still active.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void getPayResult(int position, int payType, String payUrl) {

        // The animation shows first; each failure, each timeout and the first paid result hide it
        // again.
        startLoading();
        // With no stored pay data, there is nothing to check.
        if (StrUtil.isBlank(SpUtil.get("pay_data", ""))) {
            stopLoading();
            return;
        }

        LogUtil.e("queryThirdPayTradeInfo" + (System.currentTimeMillis() - payTime));
        ResSysConfig configEntity = ServiceUtil.getConfig();
        // The window is in seconds; config values of 0 or less fall back to 10. Example: with
        // time 10, a query 8 s after payTime still runs, and one 11 s after gives up.
        int time = configEntity.getQueryTradeTime() > 0 ? configEntity.getQueryTradeTime() : 10;
        if ((System.currentTimeMillis() - payTime) / 1000 > time) {
            // A timeout also clears the stored data, so later resumes just reload the list.
            SpUtil.put("pay_data", "");
            stopLoading();
            return;
        }
        ResPayDataEntity resPayDataEntity = JsonUtil.json2Bean(SpUtil.get("pay_data", ""), ResPayDataEntity.class);

        // The stored order and trade numbers identify the trade to query.
        Map<String, Object> payMap = new HashMap<>();
        payMap.put("orderNo", resPayDataEntity.getOrderNo());
        payMap.put("tradeNo", resPayDataEntity.getTradeNo());

        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryThirdPayTradeInfo))
                .setObj(payMap)
                .setCallback(new StringCallback() {
                    @Override
                    public void onFailure(HttpResObj httpResObj) {
                        stopLoading();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String result) {
                        if (StrUtil.isBlank(result)) {
                            stopLoading();
                            return;
                        }
                        ResPayResuleEntity resPayResuleEntity = JsonUtil.json2Bean(result, ResPayResuleEntity.class);

                        // Trade status 1 means paid. Any other status queries again at once with
                        // the same position, so polling ends only on status 1, a failure, a blank
                        // reply, or the window check above.
                        if (resPayResuleEntity.getTradeStatus() == 1) {
                            if (!isLoad) {
                                isLoad = true;
                                // The row is looked up by order number because onResume may have
                                // reloaded the list; the stored data is cleared so that the result
                                // is handled once.
                                intentDetail(findPayRow(position), payType, payUrl);
                                SpUtil.put("pay_data", "");
                                stopLoading();
                            }

                        } else {
                            getPayResult(position, 1, "");
                        }
                    }
                }).send();
    }

    private void intentDetail(int position, int payType, String payUrl) {


        // findPayRow returns -1 when the paid order is not in the list, and then nothing opens.
        if (position < 0) {
            return;
        }

        if (adapterOrderList.getData().get(position).getOrderPrefix() == 71) {
            String route = "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=OrderDetail&routeName=food&orderNo=" + adapterOrderList.getData().get(position).getOrderNo();
            ServiceUtil.gotoRn(getActivity(), route);
        } else {
            String route = "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=OrderDetail&routeName=goods&orderNo=" + adapterOrderList.getData().get(position).getOrderNo();
            ServiceUtil.gotoRn(getActivity(), route);
        }
    }

    /**
     * Returns the index of the first row whose order number equals payOrderNo; for example, rows
     * [A1, A2] with payOrderNo A2 give 1. It returns -1 when the position is negative, no order
     * number is stored, or no row matches.
     */
    private int findPayRow(int position) {
        if (position < 0 || payOrderNo == null) {
            return -1;
        }
        List<ResShopOrderEntity.ListBean> data = adapterOrderList.getData();
        for (int i = 0; i < data.size(); i++) {
            if (payOrderNo.equals(data.get(i).getOrderNo())) {
                return i;
            }
        }
        return -1;
    }

    private void startLoading() {
        lavLoading.playAnimation();
        lavLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loading view and cancels its playback, undoing startLoading.
     */
    private void stopLoading() {
        lavLoading.setVisibility(View.GONE);
        lavLoading.cancelAnimation();
    }
}
