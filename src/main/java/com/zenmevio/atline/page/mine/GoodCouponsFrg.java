/*
 * Shows the user's coupons in two lists: usable ones in ryGood, and unusable ones in ryNoGood
 * under the tvNogood label. One queryCouponList request fills both lists, and it runs on
 * swipe-refresh. Tapping a usable coupon's status either claims it through ApplyVipCode or offers
 * to open a mini app in a confirm dialog, and tapping the row opens its web detail page. A claim
 * can also start from an EventRIghtEntity on the EventBus, received only while the view exists. A
 * successful claim reloads the lists and then shows the dialog.
 */
package com.zenmevio.atline.page.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterGoodCoupons;
import com.zenmevio.atline.adapter.AdapterNoGoodCoupons;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.dialog.NoticeDialogUtil;
import com.zenmevio.atline.entity.event.EventRIghtEntity;
import com.zenmevio.atline.entity.res.GoodCouponsEntity;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("All")
public class GoodCouponsFrg extends BaseFry implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.ry_good)
    RecyclerView ryGood;
    @BindView(R.id.tv_nogood)
    TextView tvNogood;
    @BindView(R.id.ry_no_good)
    RecyclerView ryNoGood;
    @BindView(R.id.refreshs)
    SwipeRefreshLayout refreshs;
    /**
     * Initial backing list for adapterGoodCoupons. After a response, setNewData swaps in the
     * response's list, so the click handlers read rows through adapterGoodCoupons.getData() rather
     * than this field.
     */
    private List<GoodCouponsEntity.EnableListBean> listBeans;
    private AdapterGoodCoupons adapterGoodCoupons;

    /**
     * Same role for adapterNoGoodCoupons, which holds the coupons that can no longer be used.
     */
    private List<GoodCouponsEntity.DisableListBean> nolistBeans;
    private AdapterNoGoodCoupons adapterNoGoodCoupons;
    /**
     * Created on the first call to goMiniappNotice and reused afterwards, so its title, message
     * and listeners are set only once.
     */
    NoticeDialogUtil customDialog;

    public GoodCouponsFrg() {
    }

    /**
     * Attaches an empty Bundle as arguments; nothing in this class reads them back.
     */
    public static GoodCouponsFrg newInstance() {
        Bundle args = new Bundle();
        GoodCouponsFrg fragment = new GoodCouponsFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the swipe layout and this fragment, which is the layout's refresh listener, to
        // the base class's refreshList on every resume, not only the first.
        refreshList(refreshs,this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_good_coupon, container, false);
       LogUtil.e("6666666666664444");
        // Registered here and unregistered in onDestroyView, so EventBus events reach this
        // fragment only while its view exists.
        EventBusUtil.register(this);
        init(this, v, "GoodCouponsFrg");
        // initView dereferences the @BindView fields and registers listeners on them, so it must
        // run after init, which is handed the inflated view.
        initView();
        initData();
        return v;
    }

    /**
     * Both adapters send item and child clicks to this fragment, so the handlers tell them apart
     * with instanceof. Each RecyclerView gets its own LinearLayoutManager because one layout
     * manager cannot be attached to two RecyclerViews.
     */
    private void initView() {
        refreshs.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listBeans = new ArrayList<>();
        adapterGoodCoupons = new AdapterGoodCoupons(R.layout.item_user_goodcoupons, listBeans);
        adapterGoodCoupons.setOnItemChildClickListener(this);
        adapterGoodCoupons.setOnItemClickListener(this);
        ryGood.setLayoutManager(layoutManager);
        ryGood.setAdapter(adapterGoodCoupons);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        nolistBeans = new ArrayList<>();
        adapterNoGoodCoupons = new AdapterNoGoodCoupons(R.layout.item_user_nogoodcoupons, nolistBeans);
        adapterNoGoodCoupons.setOnItemChildClickListener(this);
        adapterNoGoodCoupons.setOnItemClickListener(this);
        ryNoGood.setLayoutManager(layoutManager1);
        ryNoGood.setAdapter(adapterNoGoodCoupons);

    }

    @Override
    public void onRefresh() {
        getGoodList();
    }

    /**
     * Sends no parameters. If the enabled list comes back empty, the adapter is cleared.
     */
    private void getGoodList() {
        Map<String, Object> mapObj = new HashMap<>();

        HttpSender.getInstance()
                .setContext(getActivity())
                .setRefresh(refreshs)
                .setObj(mapObj).setUrl(Api.getApiUrl(Const.queryCouponList))
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        GoodCouponsEntity goodCouponsEntity = JsonUtil.json2Bean(response, GoodCouponsEntity.class);
                        if (goodCouponsEntity != null) {
                            // Without this branch, a response with no usable coupons would leave
                            // the previous rows on screen.
                            if (goodCouponsEntity.getEnableList() != null && goodCouponsEntity.getEnableList().size() > 0) {
                                adapterGoodCoupons.setNewData(goodCouponsEntity.getEnableList());
                            } else {
                                adapterGoodCoupons.setNewData(new ArrayList<>());
                            }

                            // With no disabled coupons, the label and list are only hidden;
                            // adapterNoGoodCoupons keeps its old rows until a later non-empty
                            // response replaces them.
                            if (goodCouponsEntity.getDisableList() != null && goodCouponsEntity.getDisableList().size() > 0) {
                                tvNogood.setVisibility(View.VISIBLE);
                                ryNoGood.setVisibility(View.VISIBLE);
                                adapterNoGoodCoupons.setNewData(goodCouponsEntity.getDisableList());
                            } else {
                                tvNogood.setVisibility(View.GONE);
                                ryNoGood.setVisibility(View.GONE);
                            }

                            // The empty view goes on the enabled adapter only. Both lists empty
                            // selects style 1. Enabled empty but disabled present selects style 0,
                            // with the disabled list still shown below. When the enabled list has
                            // rows, neither branch runs.
                            boolean enableEmpty = goodCouponsEntity.getEnableList() == null || goodCouponsEntity.getEnableList().size() == 0;
                            boolean disableEmpty = goodCouponsEntity.getDisableList() == null || goodCouponsEntity.getDisableList().size() == 0;
                            if(enableEmpty&&disableEmpty){
                                adapterGoodCoupons.setEmptyView(ViewProvider.getInstance().getMyEmptyGoods(getActivity(), 1));

                            }
                            if(enableEmpty&&!disableEmpty){
                                adapterGoodCoupons.setEmptyView(ViewProvider.getInstance().getMyEmptyGoods(getActivity(), 0));

                            }
                        } else{
                            // An unparsable response leaves both lists as they were and only sets
                            // the style-1 empty view.
                            adapterGoodCoupons.setEmptyView(ViewProvider.getInstance().getMyEmptyGoods(getActivity(),1));
                        }
                    }

                }).send();
    }


    /**
     * Status comes from the tapped enabled row. Status 0 shows the loading indicator and claims by
     * userEquitiesId turned into text; status 1 opens the mini-app dialog; other values do
     * nothing. A tap on tv_over_status in the disabled list opens mini apps with argument 2, with
     * no dialog.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


        if(adapter instanceof AdapterGoodCoupons){
            switch (view.getId()) {
                case R.id.tv_status:
                    if(adapterGoodCoupons.getData().get(position).getStatus()==0){
                        showLongding(false);
                        getApplyVipCode(adapterGoodCoupons.getData().get(position).getUserEquitiesId()+"");
                    }else  if(adapterGoodCoupons.getData().get(position).getStatus()==1){
                        goMiniappNotice();
                    }

                    break;
                default:
                    break;
            }
        }
        if(adapter instanceof AdapterNoGoodCoupons){
            switch (view.getId()) {
                case R.id.tv_over_status:
                    ServiceUtil.goMiniApps(getActivity(),2);
                    break;
                default:
                    break;
            }
        }

    }



    /**
     * Called both from a status tap and from onSunLonEvent. Every outcome hides the loading
     * indicator. Unlike getGoodList, this request is given no context or refresh layout.
     */
    public void getApplyVipCode(String userEquitiesId) {

        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("userEquitiesId", userEquitiesId);



        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.ApplyVipCode))
                .setObj(mapObj)
                .setCallback(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        hideLongding();
                    }

                    @Override
                    public void onFailure(HttpResObj result) {
                        hideLongding();
                        // Result code 20001 passes the same id to ServiceUtil.getCode; other
                        // failure codes only hide the indicator.
                        if(result.getResultCode()==20001){
                            ServiceUtil.getCode(getActivity(),userEquitiesId);
                        }
                    }

                    @Override
                    public void onResponse(String response) {

                        AndroidUtil.toast("领取成功");
                        hideLongding();

                        // Reloading first lets the claimed coupon's new status appear behind the
                        // mini-app dialog that follows.
                        onRefresh();
                        goMiniappNotice();

                    }
                }).send();

    }

    /**
     * The isShowing check stops a second call from showing the dialog again while it is open.
     * Confirm opens mini apps with argument 1 and then dismisses; cancel only dismisses.
     */
    public void goMiniappNotice(){
        LogUtil.e("66666666666666666");
        if (customDialog==null){
            customDialog = new NoticeDialogUtil(getActivity());
            customDialog.setTitle("提示");
            customDialog.setMessage("是否打开【玩转旅购】小程序？选择确定将直接进入【玩转旅购】小程序");
            customDialog.setYesOnclickListener("确定", new NoticeDialogUtil.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    ServiceUtil.goMiniApps(getActivity(),1);
                    customDialog.dismiss();
                }
            });
            customDialog.setNoOnclickListener("取消", new NoticeDialogUtil.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    customDialog.dismiss();
                }
            });
        }
        if(!customDialog.isShowing()){
            customDialog.show();
        }


    }
    /**
     * Delivered on the main thread. Claims only when the flag is "1" and the id is not blank.
     * After the request starts, the flag on this same event object is set to "0", so rechecking
     * that object does not claim again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSunLonEvent(EventRIghtEntity event){
        LogUtil.e("onMessageEvent="+event.getCodeflag());
        if(event.getCodeflag().equals("1")){
            if(!StrUtil.isBlank(event.getUserEquitiesId())){
                getApplyVipCode(event.getUserEquitiesId());
                event.setCodeflag("0");
               LogUtil.e("66666666666622222");
            }

        }

    }
    @Override
    public void onStart() {
        super.onStart();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
       LogUtil.e("666666666666555");
        EventBusUtil.unregister(this);
    }

    private void initData() {


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Only rows in the enabled list open a page. For example, userEquitiesId 42 with status 1
        // builds "/sunriseCoupon?userEquitiesId=42&status=1". Api.getWebUrl turns that into the
        // address passed to DSBridgeWeb under the key "url".
        if(adapter instanceof AdapterGoodCoupons) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("url", Api.getWebUrl("/sunriseCoupon?userEquitiesId="+adapterGoodCoupons.getData().get(position).getUserEquitiesId()+"&status="+adapterGoodCoupons.getData().get(position).getStatus()));
            AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
        }
    }
}
