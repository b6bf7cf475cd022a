/*
 * Shows the products that a coupon or resource applies to, and opens a web page for the product
 * the user taps. onCreate binds the views, then initView builds the list and its listeners, then
 * initData reads four intent extras and hands the swipe view and this listener to refreshList.
 * initView must run first so the adapter exists before any response arrives. getProducts uses
 * isCoupons to pick the endpoint and request keys and puts the parsed products into the adapter.
 * onItemClick reads the tapped item's markData or productTypeId to choose a URL.
 */
package com.zenmevio.atline.page.mine.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterProductByCouponId;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResProductsDetailByCouponIdEntity;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductsListAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.OnItemClickListener{
    private AdapterProductByCouponId productByCouponId;

    @BindView(R.id.ry_list)
    RecyclerView ryList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Set once from intent extras in initData. getProducts calls equals on isCoupons, so the
     * activity expects that extra to be present.
     */
    private String couponId ;
    private String isCoupons;
    private String orderNo;
    private String userEquitiesId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productslist);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        couponId = getIntent().getStringExtra("couponId") ;
        isCoupons = getIntent().getStringExtra("isCoupons");
        orderNo = getIntent().getStringExtra("orderNo");
        userEquitiesId = getIntent().getStringExtra("userEquitiesId");
        refreshList(refresh,this);
    }

    private void initView() {
        initBar("商品列表");
        refresh.setOnRefreshListener(this);
        ryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        productByCouponId = new AdapterProductByCouponId(R.layout.item_productbycouponid_list,new ArrayList<>());
        productByCouponId.setOnItemClickListener(this);
        ryList.setAdapter(productByCouponId);
    }

    @Override
    public void onRefresh() {
        getProducts();
    }

    private void getProducts() {
        Map map = new HashMap<>();
        // An isCoupons value of "0" sends resourceId plus orderNo to the detail endpoint. Any
        // other value sends only couponId to queryProductsDetailByCouponId.
        if(isCoupons.equals("0")){
            map.put("resourceId", couponId);
            map.put("orderNo",orderNo);
        }else {
            map.put("couponId", couponId);
        }
        HttpSender.getInstance()
                .setContext(getActivity())
                .setRefresh(refresh)
                .setUrl(Api.getApiUrl(isCoupons.equals("0")?Const.detail:Const.queryProductsDetailByCouponId))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                    // A blank response shows the "no data" toast and leaves whatever the list
                    // already shows.
                    if (StrUtil.isBlank(response)) {
                        AndroidUtil.toast("暂无数据");
                        return;
                    }
                        List list = JsonUtil.json2List(response, ResProductsDetailByCouponIdEntity.class);
                        // setNewData replaces the list only when the parsed list has items. An
                        // empty or unparseable result keeps the old rows and shows the toast.
                        if(CollUtil.isNotEmpty(list)) {
                            productByCouponId.setNewData(list);
                        }else{
                            AndroidUtil.toast("暂无数据");
                        }
                    }
                }).send();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A markData of "NO" blocks the item: its displayMsg is shown and nothing opens.
        if(productByCouponId.getData().get(position).getMarkData()!=null&&productByCouponId.getData().get(position).getMarkData().equals("NO")){
            AndroidUtil.toast(productByCouponId.getData().get(position).getDisplayMsg());
            return;
        }
        // Any other non-null markData takes priority over the product type. If it contains "http"
        // it is opened as the URL; otherwise the user is told to install the latest version.
        if(productByCouponId.getData().get(position).getMarkData()!=null){
            if(productByCouponId.getData().get(position).getMarkData().contains("http")){
                Map<String,String> bundle=new HashMap<>();
                bundle.put("url",productByCouponId.getData().get(position).getMarkData());
                AndroidUtil.intentAct(getActivity(),DSBridgeWeb.class,bundle);
            }else{
                AndroidUtil.toast("请安装最新版");
            }
        } else if(productByCouponId.getData().get(position).getProductTypeId()==1021){
            Map<String,String> bundle=new HashMap<>();
            bundle.put("url", Api.getWebUrl(Const.vipRoomDetail+productByCouponId.getData().get(position).getProductId()));
            AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class,bundle);
        }else  if(productByCouponId.getData().get(position).getProductTypeId()==4031){
            Map<String,String> bundle=new HashMap<>();
            bundle.put("url",Api.getWebUrl(Const.pickUpDetail+productByCouponId.getData().get(position).getProductId()));
            AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class,bundle);
        }else if(productByCouponId.getData().get(position).getProductTypeId()==1010){
            Map<String,String> bundle=new HashMap<>();
            // For type 1010, userEquitiesId is also appended as a query parameter, e.g. path +
            // "42&userEquitiesId=7". showBar is set to "0" for the web page.
            bundle.put("url",Api.getWebUrl(Const.securityDetail+productByCouponId.getData().get(position).getProductId()+"&userEquitiesId="+userEquitiesId));
            bundle.put("showBar","0");
            AndroidUtil.intentAct(this, DSBridgeWeb.class,bundle);

        }else{
            AndroidUtil.toast("请安装最新版");
        }
    }
}
