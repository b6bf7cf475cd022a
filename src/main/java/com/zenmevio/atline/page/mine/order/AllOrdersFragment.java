/*
 * Shows one page-by-page list of the user's orders for a single status and type, loaded from the
 * server on pull-to-refresh, on resume and on load-more. A row tap opens either a web page or the
 * native order detail. The pay button starts one of three payment paths: picking extension days in
 * a bottom sheet, booking a fee for an overstay already recorded on the order, or opening the pay
 * screen directly. The change-date button shows a count notice, then a wheel picker whose choice
 * is checked against the booking window before it is sent. After a successful PayResultEvent, the
 * trade status is polled using the "pay_data" preference until it succeeds or a time limit passes,
 * then the paid row's detail opens; payPosition, payOrderNo, payTime and isLoad carry that state
 * between the steps.
 */
package com.zenmevio.atline.page.mine.order;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import com.zenmevio.atline.adapter.AdapterDate;
import com.zenmevio.atline.adapter.AdapterOrderList;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.dialog.NoticeDialogUtil;
import com.zenmevio.atline.dialog.PayDia;
import com.zenmevio.atline.entity.other.NoticeDateEntity;
import com.zenmevio.atline.entity.other.OverTimePayEntity;
import com.zenmevio.atline.entity.req.PayParam;
import com.zenmevio.atline.entity.res.AllTravelOrderEntity;
import com.zenmevio.atline.entity.res.GetDateMoney;
import com.zenmevio.atline.entity.res.OverTimeEntity;
import com.zenmevio.atline.entity.res.ResOrderList;
import com.zenmevio.atline.entity.res.ResPayDataEntity;
import com.zenmevio.atline.entity.res.ResPayResuleEntity;
import com.zenmevio.atline.entity.res.ResSysConfig;
import com.zenmevio.atline.page.other.AtlinPayActivity;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.ViewProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for pull-to-refresh, row taps, child-view taps, empty-view taps and
 * load-more, and receives PayResultEvent through EventBus while registered between onStart and
 * onDestroyView.
 */
public class AllOrdersFragment extends BaseFry implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ry_allorder)
    RecyclerView ryAllorder;
    /**
     * Read from the arguments in onCreateView and sent with every list query; it also forms the
     * tag passed to init.
     */
    private int orderStatus;
    private AdapterOrderList adapterOrderList;
    private String orderType;
    /**
     * Index of the row whose pay button was tapped last; -1 means none, and onMessageEvent resets
     * it to -1 after every event, whatever the result.
     */
    private int payPosition = -1;
    /**
     * Order number of that row as a string, kept so findPayRow can find the row again after a
     * refresh may have moved it.
     */
    private String payOrderNo;
    /**
     * Start of the trade-status polling window in milliseconds, set by a successful pay event and
     * by onResume when pay data is stored.
     */
    private long payTime;
    /**
     * Guards against opening the paid order's detail more than once per pay event; onMessageEvent
     * clears it and the first successful poll sets it.
     */
    private boolean isLoad;
    /**
     * Last page number reported by the server; a load-more asks for this plus one.
     */
    private int pageIndex = 1;
    @BindView(R.id.lavLoading)
    LottieAnimationView lavLoading;
    private PayDia payDia;

    /**
     * Puts status and type into the argument bundle, so the values are restored with the fragment
     * when the system recreates it.
     */
    public static AllOrdersFragment newInstance(int orderStatus, String orderType) {
        Bundle args = new Bundle();
        args.putInt("orderStatus", orderStatus);
        args.putString("orderType", orderType);
        AllOrdersFragment fragment = new AllOrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public AllOrdersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_all_orders, container, false);
        // Needs the arguments set by newInstance; a fragment built only with the empty constructor
        // has no arguments here.
        orderStatus = getArguments().getInt("orderStatus");
        orderType = getArguments().getString("orderType");
        // The tag joins a fixed prefix with the status, so status 2 gives "orderList2".
        init(this, view, "orderList" + orderStatus);
        initView();
        initData();
        return view;
    }

    private void initData() {
        // Empties the stored pay data whenever the view is created, so getPayResult returns at
        // once and onResume leaves payTime alone until new pay data is stored.
        SpUtil.put("pay_data", "");
    }

    private void initView() {
        refresh.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        ryAllorder.setLayoutManager(manager);
        adapterOrderList = new AdapterOrderList(getActivity());
        ryAllorder.setAdapter(adapterOrderList);
        adapterOrderList.setOnItemChildClickListener(this);
        adapterOrderList.setOnItemClickListener(this);
        // Load-more is bound to the same RecyclerView so the adapter can detect when the list end
        // is reached.
        adapterOrderList.setOnLoadMoreListener(this, ryAllorder);
    }

    /**
     * Builds the query for ten orders a page; a refresh always asks for page 1, and a load-more
     * after page 3 asks for page 4.
     */
    private void getOrderList(boolean isLoadMore) {
        Map map = new HashMap();
        map.put("pageCount", 10);

        int page = 1;
        if (isLoadMore) {
            page = pageIndex + 1;
        }
        map.put("pageIndex", page);
        map.put("orderStatus", orderStatus);
        map.put("orderType", orderType);
        HttpSender.getInstance().setRefresh(refresh).setUrl(Api.getApiUrl(Const.queryOrderAllList)).setObj(map).setCallback(new AdapterCallback(adapterOrderList, getActivity(), this) {
            @Override
            public void onResponse(String result) {
                // A blank body shows the empty view but leaves any rows already loaded in place.
                if (StrUtil.isBlank(result)) {
                    View emptyOrder = ViewProvider.getInstance().getEmptyOrder(getActivity());
                    if (emptyOrder != null) {
                        adapterOrderList.setEmptyView(emptyOrder);
                        // A tap on the empty view reaches onClick, which reloads the list.
                        adapterOrderList.getEmptyView().setOnClickListener(AllOrdersFragment.this);
                    }
                    return;
                }
                AllTravelOrderEntity allTravelOrderEntity = JsonUtil.json2Bean(result, AllTravelOrderEntity.class);
                if (allTravelOrderEntity != null && CollUtil.isNotEmpty(allTravelOrderEntity.getList())) {
                    // pageIndex becomes whatever setResponseList returns, given the rows, the
                    // total page count and the page index from the response.
                    pageIndex = setResponseList(adapterOrderList, isLoadMore, allTravelOrderEntity.getList(), allTravelOrderEntity.getPages(), allTravelOrderEntity.getPageIndex());
                } else {
                    // An empty page during load-more keeps the rows already shown; on a refresh it
                    // clears them and shows the empty view.
                    if (!isLoadMore) {
                        adapterOrderList.setNewData(null);
                        View emptyOrder = ViewProvider.getInstance().getEmptyOrder(getActivity());
                        if (emptyOrder != null) {
                            adapterOrderList.setEmptyView(emptyOrder);
                            adapterOrderList.getEmptyView().setOnClickListener(AllOrdersFragment.this);
                        }
                    }
                }

            }
        }).send();
    }

    @Override
    public void onRefresh() {
        getOrderList(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tvPayMoney:
                // Position and order number are saved before any branch, so a later pay event can
                // find this row whichever path is taken.
                payPosition = position;
                payOrderNo = String.valueOf(adapterOrderList.getData().get(position).getOrderNo());
                LogUtil.d("点击支付: " + payPosition);

                // The branches are tried in order: extension-day selection first, then an unpaid
                // overstay (prefix 13, status 50, overPayStatus 0), and otherwise the pay screen
                // with the row's time limit, amount and order number sent as JSON under "data".
                if (adapterOrderList.getData().get(position).isShowExtendDate()) {
                    getExtendDate(position);

                } else if (adapterOrderList.getData().get(position).getOrderPrefix() == 13
                        && adapterOrderList.getData().get(position).getOrderStatus() == 50
                        && adapterOrderList.getData().get(position).getOverPayStatus() == 0) {        // 停留超时


                    overTimePay(adapterOrderList.getData().get(position));
                } else {
                    PayParam payParam = new PayParam();
                    payParam.setLimitPayTime(adapterOrderList.getData().get(position).getLimitPayTime());
                    payParam.setOrderAmount(adapterOrderList.getData().get(position).getPaymentPrice());
                    payParam.setOrderNum(adapterOrderList.getData().get(position).getOrderNo());
                    Map map = new HashMap();
                    map.put("data", JsonUtil.toJson(payParam));
                    AndroidUtil.intentAct(getActivity(), AtlinPayActivity.class, map);
                }
                break;
            case R.id.tv_change_date:
                // The date picker opens only after the user confirms the change-count notice.
                timesNotice(position);

                break;
        }
    }

    /**
     * 停留超时延长天数
     */
    private void getExtendDate(final int position) {
        // Fetches the day options for extending this order, showing the loader until onAfter; the
        // resulting list goes to showOverimeDialog, which asks for a quote on its first entry
        // straight away.
        Map map = new HashMap();
        map.put("orderNo", adapterOrderList.getData().get(position).getOrderNo());
        showLongding(false);
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryOvertimeUpdateDayNum)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLongding();
            }

            @Override
            public void onResponse(String result) {
                List<OverTimeEntity> list = JsonUtil.json2List(result, OverTimeEntity.class);
                showOverimeDialog(list, position);
            }
        }).send();

    }

    /**
     * 停留超时弹框
     */
    BottomSheetDialog dateDialog;
    /**
     * State shared by showOverimeDialog and the getDateMoney callback: timeEntity holds the latest
     * price quote, and null means no quote so confirm is refused; day is the day count of that
     * quote; datePosition is the index of the highlighted option.
     */
    TextView tv_data_money;
    AdapterDate adapterDate;
    GetDateMoney timeEntity;
    int day;
    int datePosition = 0;

    /**
     * The sheet is created once and reused, but its adapter is rebuilt for each order; the quote
     * and price text are cleared so a quote for an earlier order cannot be confirmed here.
     * datePosition keeps its old value across openings, and getDateMoney bounds-checks it before
     * using it.
     */
    private void showOverimeDialog(final List<OverTimeEntity> list, int pos) {
        if (dateDialog == null) {
            dateDialog = new BottomSheetDialog(getActivity());
            dateDialog.setContentView(R.layout.layout_notice_overdate);
        }
        dateDialog.setCancelable(false);
        dateDialog.setCanceledOnTouchOutside(true);
        RecyclerView date_ry = dateDialog.findViewById(R.id.date_ry);
        tv_data_money = dateDialog.findViewById(R.id.tv_data_money);
        date_ry.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapterDate = new AdapterDate(R.layout.item_date, list);

        date_ry.setAdapter(adapterDate);
        tv_data_money.setText("");
        timeEntity = null;
        // Quotes the first option at once, so the sheet opens with index 0 selected once the price
        // arrives.
        getDateMoney(adapterDate.getData().get(0), pos, 0);

        dateDialog.findViewById(R.id.im_date_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dateDialog.dismiss();
            }
        });


        adapterDate.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only requests a quote; the highlight moves when that quote arrives.
                getDateMoney(adapterDate.getData().get(position), pos, position);
            }
        });

        dateDialog.findViewById(R.id.tv_data_true).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Confirm stays blocked until at least one quote has parsed.
                if (timeEntity == null) {
                    AndroidUtil.toast("请选择延长天数");
                    return;
                } else {
                    dateDialog.dismiss();
                    payOrderMoney(timeEntity, pos);
                }
            }
        });

        // Makes the Material bottom-sheet container transparent so the background of the sheet's
        // own layout shows.
        dateDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        dateDialog.show();
        // The VdsAgent calls report clicks, view visibility and dialog shows to the GrowingIO
        // analytics SDK.
        VdsAgent.showDialog((Dialog) dateDialog);
    }

    /**
     * 下单支付超时订单
     */
    private void payOrderMoney(GetDateMoney entity, final int position) {
        // Books a renewal order for the order's renewal product; the quantity comes from the day
        // field and the unit price from the quote, and both are set together in getDateMoney. A
        // response that parses opens the pay screen with the new order's expiry, amount and
        // number; otherwise nothing happens.
        Map map = new HashMap();
        map.put("productId", adapterOrderList.getData().get(position).getRenewPid());  // 停留超时产品ID
        map.put("orderNo", adapterOrderList.getData().get(position).getOrderNo());  //  订单号
        map.put("quantity", day);  //  天数
        map.put("unitPrice", entity.getProductSalePrice());  //  初始单价
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.orderBooking)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String result) {
                OverTimePayEntity payEntity = JsonUtil.json2Bean(result, OverTimePayEntity.class);
                if (payEntity != null) {
                    PayParam payParam = new PayParam();
                    payParam.setLimitPayTime(payEntity.getExpireTime());
                    payParam.setOrderAmount(payEntity.getOrderAmount());
                    payParam.setOrderNum(payEntity.getOrderNo());
                    Map map = new HashMap();
                    map.put("data", JsonUtil.toJson(payParam));
                    AndroidUtil.intentAct(getActivity(), AtlinPayActivity.class, map);
                }
            }
        }).send();

    }

    /**
     * 计算获取金额
     */
    private void getDateMoney(final OverTimeEntity entity, final int position, int postionone) {
        // Asks the server to price the chosen day count for the order's renewal product. On a
        // parsed reply it stores the quote and days, shows the amount and moves the highlight:
        // with 0 highlighted, tapping option 2 clears 0, sets 2 and stores 2. A reply that does
        // not parse sets timeEntity to null, which blocks confirm even if an earlier quote
        // existed. When taps overlap, the last reply to arrive decides.
        Map map = new HashMap();
        map.put("productId", adapterOrderList.getData().get(position).getRenewPid());
        map.put("quantity", entity.getDay());
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.calculateOrderAmount)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onResponse(String result) {
                timeEntity = JsonUtil.json2Bean(result, GetDateMoney.class);
                if (timeEntity != null) {
                    day = entity.getDay();
                    tv_data_money.setText(timeEntity.getOrderPayAmount());

                    if (datePosition >= 0 && datePosition < adapterDate.getData().size()) {
                        adapterDate.getData().get(datePosition).setSelect(false);
                        adapterDate.notifyItemChanged(datePosition);
                    }
                    adapterDate.getData().get(postionone).setSelect(true);
                    adapterDate.notifyItemChanged(postionone);
                    datePosition = postionone;


                }

            }
        }).send();

    }

    /**
     * 超时停留订单支付
     */
    private void overTimePay(ResOrderList orderList) {
        // Books the fee for an overstay the row already records, sending its flow id and price,
        // then opens the pay screen with the booked order's expiry, amount and number.
        Map map = new HashMap();
        map.put("overTimeFlowId", orderList.getOverTimeFlowId());
        map.put("payPrice", orderList.getOverTimePayPrice());  //  延长费用
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.stopWayOverTimeBooking)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String result) {
                OverTimePayEntity payEntity = JsonUtil.json2Bean(result, OverTimePayEntity.class);
                if (payEntity != null) {
                    PayParam payParam = new PayParam();
                    payParam.setLimitPayTime(payEntity.getExpireTime());
                    payParam.setOrderAmount(payEntity.getOrderAmount());
                    payParam.setOrderNum(payEntity.getOrderNo());
                    Map map = new HashMap();
                    map.put("data", JsonUtil.toJson(payParam));
                    AndroidUtil.intentAct(getActivity(), AtlinPayActivity.class, map);
                }
            }
        }).send();
    }


    /**
     * 改期弹框
     */
    BottomSheetDialog bottomSheetDialog;

    List<String> datathree;
    List<String> datatwo;
    List<String> sone;
    String dateone;
    String datethree;
    String datetwo;
    /**
     * Fills three wheels with every date from the start to the end of the booking window, hours 0
     * to 23 and minutes in steps of ten. Prefix 13 gets the appointment title and first notice;
     * other prefixes get the entry title and second notice.
     */
    public void showBottomView(final int pos) {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(getActivity());
            bottomSheetDialog.setContentView(R.layout.layout_notice_changedate);
        }
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        final WheelView wellview_one = bottomSheetDialog.findViewById(R.id.wellview_one);
        final WheelView wellview_two = bottomSheetDialog.findViewById(R.id.wellview_two);
        final WheelView wellview_three = bottomSheetDialog.findViewById(R.id.wellview_three);
        TextView tv_ok = bottomSheetDialog.findViewById(R.id.tv_ok);
        TextView tvTitle = bottomSheetDialog.findViewById(R.id.tv_title);
        TextView tv_notice_one = bottomSheetDialog.findViewById(R.id.tv_notice_one);
        TextView tv_notice_two = bottomSheetDialog.findViewById(R.id.tv_notice_two);

        tvTitle.setText(adapterOrderList.getData().get(pos).getOrderPrefix() == 13 ? "选择预约时间" : "选择入场时间");
        int noticeOneVisibility = adapterOrderList.getData().get(pos).getOrderPrefix() == 13 ? View.VISIBLE : View.GONE;
        tv_notice_one.setVisibility(noticeOneVisibility);
        VdsAgent.onSetViewVisibility((View) tv_notice_one, noticeOneVisibility);
        int noticeTwoVisibility = adapterOrderList.getData().get(pos).getOrderPrefix() == 13 ? View.GONE : View.VISIBLE;
        tv_notice_two.setVisibility(noticeTwoVisibility);
        VdsAgent.onSetViewVisibility((View) tv_notice_two, noticeTwoVisibility);
        wellview_one.setCyclic(false);
        wellview_one.setItemsVisibleCount(3);// 设置显示的数量
        wellview_one.setLineSpacingMultiplier(3);//设置间距

        wellview_two.setCyclic(false);
        wellview_two.setItemsVisibleCount(3);// 设置显示的数量
        wellview_two.setLineSpacingMultiplier(3);//设置间距

        wellview_three.setCyclic(false);
        wellview_three.setItemsVisibleCount(3);// 设置显示的数量
        wellview_three.setLineSpacingMultiplier(3);//设置间距
        String curHour;
        String curM = "";


        Calendar calendar = Calendar.getInstance();

        // The previous booking is preselected only if it lies strictly inside the window. Its
        // minute is used as it stands, so 25 gives "25分", which matches no wheel entry and leaves
        // the minute wheel at 0.
        if (adapterOrderList.getData().get(pos).getLastBookTime() > adapterOrderList.getData().get(pos).getStartBookTime()

                && adapterOrderList.getData().get(pos).getLastBookTime() < adapterOrderList.getData().get(pos).getEndBookTime()
        ) {
            calendar.setTime(new Date(adapterOrderList.getData().get(pos).getLastBookTime()));
            curM = calendar.get(Calendar.MINUTE) + "分";
        } else {
            calendar.setTime(new Date(adapterOrderList.getData().get(pos).getStartBookTime()));
            // Otherwise the window start is rounded up to the next ten minutes: 37 becomes 40, 43
            // becomes 50, and 0 becomes 10. At 50 or later m is 60, so the minute becomes 0 and
            // the hour moves on; at 23:55 this also moves the date to the next day.
            int m = (calendar.get(Calendar.MINUTE) / 10 + 1) * 10;
            curM = (m > 50 ? 0 : (calendar.get(Calendar.MINUTE) / 10 + 1) * 10) + "分";
            if (m > 50) {
                calendar.add(Calendar.HOUR, +1);
            }
        }

        LogUtil.e("getStartBookTime=" + DateUtil.format(new Date(adapterOrderList.getData().get(pos).getStartBookTime()), "yyyy-MM-dd HH:mm") + "getEndBookTime=" + DateUtil.format(new Date(adapterOrderList.getData().get(pos).getEndBookTime()), "yyyy-MM-dd HH:mm"));
        curHour = calendar.get(Calendar.HOUR_OF_DAY) + "点";
        Date date = calendar.getTime();
        String curY = DateUtil.format(date, "yyyy-MM-dd");
        LogUtil.e("curHour=" + curHour + "curM=" + curM + "curYmd=" + curY);

        LogUtil.e("curHour" + DateUtil.format(date, "yyyy-MM-dd HH:mm"));

        // The date list includes both end dates. The last entry matching the preselected date
        // wins, and if none matches the wheel stays at index 0.
        sone = getTwoDaysDay(DateUtil.format(new Date(adapterOrderList.getData().get(pos).getStartBookTime()), "yyyy-MM-dd"), DateUtil.format(new Date(adapterOrderList.getData().get(pos).getEndBookTime()), "yyyy-MM-dd"));
        int curHouryearposition = 0;
        for (int i = 0; i < sone.size(); i++) {
            if (sone.get(i).contains(curY)) {
                curHouryearposition = i;
            }
        }

        wellview_one.setAdapter(new ArrayWheelAdapter<>(sone));
        wellview_one.setCurrentItem(curHouryearposition);

        datatwo = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            datatwo.add(i + "点");
        }

        int hourPosition = 0;
        for (int i = 0; i < datatwo.size(); i++) {
            // Hour labels are unpadded, such as "9点", matching the HOUR_OF_DAY label built above.
            if (datatwo.get(i).equals(curHour)) {
                hourPosition = i;
            }
        }


        wellview_two.setAdapter(new ArrayWheelAdapter<>(datatwo));
        wellview_two.setCurrentItem(hourPosition);


        datathree = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            datathree.add(i * 10 + "分");
        }
        int muPosition = 0;
        for (int i = 0; i < datathree.size(); i++) {
            if (datathree.get(i).equals(curM)) {
                muPosition = i;
            }
        }

        wellview_three.setAdapter(new ArrayWheelAdapter<>(datathree));
        wellview_three.setCurrentItem(muPosition);
        LogUtil.e("curHouryearposition=" + curHouryearposition + "hourposition=" + hourPosition + "muPosition=" + muPosition);


        bottomSheetDialog.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                bottomSheetDialog.dismiss();
            }
        });

        // The wheel indices become the time directly: hour index 9 and minute index 3 give "9:30".
        // Neither part is zero-padded, so 9 and 0 give "9:0". The string is then parsed in the
        // device's time zone.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                int position = wellview_one.getCurrentItem();
                dateone = sone.get(position);

                int positiontwo = wellview_two.getCurrentItem();
                datetwo = positiontwo + "";

                int positionthree = wellview_three.getCurrentItem();
                datethree = positionthree * 10 + "";

                String newTime = dateone + " " + datetwo + ":" + datethree;
                long l = DateUtil.parse(newTime, "yyyy-MM-dd HH:mm").getTime();


                LogUtil.e("curHour" + dateone + " " + datetwo + ":" + datethree);
                // Range checking is left to updateReserveTime, so the sheet stays open when a
                // choice is rejected.
                updateReserveTime(pos, l);
            }
        });
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
        VdsAgent.showDialog((Dialog) bottomSheetDialog);
    }


    /**
     * 更新入场/预约时间
     */
    private void updateReserveTime(final int postion, final long newTime) {
        // Both ends of the window count as valid: with the window ending at 18:00, 18:00 is
        // accepted and 18:10 is refused with a toast.
        if (newTime < adapterOrderList.getData().get(postion).getStartBookTime() || newTime > adapterOrderList.getData().get(postion).getEndBookTime()) {
            AndroidUtil.toast("该日期不可选择");
            return;
        }
        Map map = new HashMap();
        map.put("orderNo", adapterOrderList.getData().get(postion).getOrderNo());
        // Prefix 13 orders send the key "startTime" to the stop-way endpoint; all other orders
        // send "reserveInTime" to the reschedule endpoint.
        map.put(adapterOrderList.getData().get(postion).getOrderPrefix() == 13 ? "startTime" : "reserveInTime", newTime);
        HttpSender.getInstance().setUrl(Api.getApiUrl(adapterOrderList.getData().get(postion).getOrderPrefix() == 13 ? Const.stopWayUpdateReserveTime : Const.reschedule)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String result) {
                // On success the sheet closes, the list reloads and a NoticeDateEntity(true) goes
                // to any other EventBus subscribers.
                bottomSheetDialog.dismiss();
                AndroidUtil.toast("入场改期成功");
                onRefresh();
                EventBus.getDefault().post(new NoticeDateEntity(true));
            }
        }).send();

    }

    // 列出起止日期之间（含两端）的每一天
    private List<String> getTwoDaysDay(String beginTime, String endTime) {
        // The begin string is added as given and each later day is added until the end date is
        // reached, so equal dates give one entry and a three-day span gives three. If the begin
        // date is after the end date, only the begin date is returned. If parsing fails, the list
        // holds only what was added before the failure.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<String> datesTime = new ArrayList<>();
        Date beginDate = null;
        try {
            beginDate = format.parse(beginTime);
            Date endDate = format.parse(endTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(beginDate);
            datesTime.add(beginTime);
            while (calendar.getTime().before(endDate)) {
                // 天数加1
                calendar.add(Calendar.DATE, 1);
                datesTime.add(format.format(calendar.getTime()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return datesTime;
    }

    /**
     * 改期次数提示
     */
    private void timesNotice(final int position) {
        final NoticeDialogUtil customDialog = new NoticeDialogUtil(getActivity());
        customDialog.setTitle("提示");
        // Remaining changes are the allowed count minus the used count: allowed 3 and used 1 shows
        // 3 in total and 2 left.
        customDialog.setMessage("每笔订单最多可改期" + adapterOrderList.getData().get(position).getAllowUpdateTimes() + "次，还可改期" + (adapterOrderList.getData().get(position).getAllowUpdateTimes() - adapterOrderList.getData().get(position).getAlreadyUpdateTimes()) + "次，是否确定要改期");
        customDialog.setYesOnclickListener("去改期", new NoticeDialogUtil.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Opening the picker before dismissing keeps the row position from the tap, which
                // the picker and updateReserveTime use.
                showBottomView(position);
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener("取消", new NoticeDialogUtil.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Paid orders, where payStatus is 2, open their detail with payResult 1; all other orders
        // open it with 0.
        if (adapterOrderList.getData().get(position).getPayStatus() == 2) {
            intentDetail(position, 1, "");
        } else {
            intentDetail(position, 0, "");
        }
    }


    @Override
    public void onClick(View v) {
        // In this class the listener is registered only on the empty view, so a tap there reloads
        // the list through refreshList.
        VdsAgent.onClick(this, v);
        refreshList(refresh, this);
    }

    /**
     * Runs on the main thread. A result of 1 restarts the polling window and starts polling with
     * the current payPosition; the reset to -1 happens after that, and getPayResult has already
     * taken the index as its argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayResultEvent event) {
        LogUtil.e("支付回调: " + event.toString());
        if (event.getResult() == 1) {
            payTime = System.currentTimeMillis();
            isLoad = false;
            LogUtil.e("payDataEntity=" + JsonUtil.json2Bean(SpUtil.get("pay_data", ""), ResPayDataEntity.class));
            getPayResult(payPosition, 1, "");
        }
        payPosition = -1;
    }


    /**
     * 查询支付对账结果
     */
    private void getPayResult(final int postition, final int payResult, final String datePay) {
        // Polls the trade status one request at a time: the loader shows, and polling stops if no
        // pay data is stored. The limit is 10 seconds unless the config gives a positive value.
        // Elapsed time is divided down to whole seconds, so 10.9 s counts as 10 and polling
        // continues, while 11 s ends it and clears the pay data.
        startLoading();
        if (StrUtil.isBlank(SpUtil.get("pay_data", ""))) {
            stopLoading();
            return;
        }
        LogUtil.e("queryThirdPayTradeInfo" + (System.currentTimeMillis() - payTime));
        ResSysConfig config = ServiceUtil.getConfig();
        int qtime = 10;
        if (config.getQueryTradeTime() > 0) {
            qtime = config.getQueryTradeTime();
        }

        if ((System.currentTimeMillis() - payTime) / 1000 > qtime) {
            SpUtil.put("pay_data", "");
            stopLoading();
            return;
        }
        final ResPayDataEntity payDataEntity = JsonUtil.json2Bean(SpUtil.get("pay_data", ""), ResPayDataEntity.class);

        Map map = new HashMap();
        map.put("orderNo", payDataEntity.getOrderNo());
        map.put("tradeNo", payDataEntity.getTradeNo());
        // Failures and errors only hide the loader and end polling; the stored pay data is kept.
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryThirdPayTradeInfo)).setObj(map).setCallback(new StringCallback() {
            @Override
            public void onFailure(HttpResObj res) {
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
                // A status of 1 means paid. Any other status sends the next query as soon as this
                // reply arrives, with no delay, until the time limit above stops it.
                if (resPayResuleEntity.getTradeStatus() == 1) {
                    if (!isLoad) {
                        isLoad = true;
                        // The row is found again by order number; if it is no longer in the list,
                        // findPayRow returns -1 and intentDetail does nothing, but the pay data is
                        // still cleared.
                        intentDetail(findPayRow(postition), payResult, datePay);
                        SpUtil.put("pay_data", "");
                        stopLoading();
                    }
                } else {
                    getPayResult(postition, 1, "");
                }
            }
        }).send();
    }


    /**
     * 跳转订单详情
     */
    private void intentDetail(int postion, int payResult, String datePay) {
        // A negative index means there is no row to open.
        if (postion < 0) {
            return;
        }
        ResOrderList itemData = adapterOrderList.getData().get(postion);

        // A markData of "NO" shows the row's message instead of opening anything. Any markData
        // containing "http" opens in the web view, and prefixes 40 and 51 get "&payResult=1"
        // appended after a payment. Everything else goes to the native detail with string extras.
        if (itemData.getMarkData() != null && itemData.getMarkData().equals("NO")) {
            AndroidUtil.toast(itemData.getDisplayMsg());
        } else if (itemData.getMarkData() != null && itemData.getMarkData().contains("http")) {
            Map map = new HashMap();
            String url;
            if (itemData.getOrderPrefix() == 40 || itemData.getOrderPrefix() == 51) {
                url = itemData.getMarkData() + "&payResult=" + payResult;
            } else {
                url = itemData.getMarkData();
            }
            map.put("url", url);
            AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
            LogUtil.e("888888888888111111");
        } else {
            LogUtil.e("888888888888222222");
            Map map = new HashMap();
            map.put("orderPrefix", itemData.getOrderPrefix() + "");
            map.put("orderNo", itemData.getOrderNo());
            map.put("changeDate", datePay);
            if (itemData.getThirdOrderNo() != null) {
                map.put("thirdOrderNo", itemData.getThirdOrderNo());
            }
            map.put("payResult", payResult + "");

            ServiceUtil.intentOrder(getActivity(), map);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until onDestroyView rather than onStop, so pay events still arrive
        // while the fragment is stopped but its view exists.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list. When pay data is stored and its pay type is not 1, the
        // polling window restarts, but no query is sent from here.
        refreshList(refresh, this);
        if (!StrUtil.isBlank(SpUtil.get("pay_data", ""))) {
            ResPayDataEntity payDataEntity = JsonUtil.json2Bean(SpUtil.get("pay_data", ""), ResPayDataEntity.class);
            LogUtil.e(payDataEntity.toString());
            if (payDataEntity.getPaytype() == 1) {
                return;
            }
            payTime = System.currentTimeMillis();
        }

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 函数StartLoading: 开始 ==>
     */
    private void startLoading() {
        // The loader is shared by all polling rounds; every exit path of getPayResult calls
        // stopLoading.
        lavLoading.playAnimation();
        lavLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 函数StopLoading: 结束 ==>
     */
    private void stopLoading() {
        lavLoading.setVisibility(View.GONE);
        lavLoading.cancelAnimation();

    }

    /**
     * Returns -1 when no pay tap is recorded; otherwise it compares string forms of the order
     * numbers and returns the first matching row, or -1 if none matches.
     */
    private int findPayRow(int postition) {
        if (postition < 0 || payOrderNo == null) {
            return -1;
        }
        List<ResOrderList> data = adapterOrderList.getData();
        for (int i = 0; i < data.size(); i++) {
            if (payOrderNo.equals(String.valueOf(data.get(i).getOrderNo()))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onLoadMoreRequested() {

        // Requests the page after the last one the server reported.
        getOrderList(true);

    }

}
