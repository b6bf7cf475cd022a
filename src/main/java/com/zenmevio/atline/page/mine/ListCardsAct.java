/*
 * Lists the user's rights cards from getProductPackageList in one RecyclerView with
 * pull-to-refresh. When getBizCop says to show it, a promotional image footer is added. onCreate
 * starts both requests, and the card list reloads on swipe and on any click routed to onClick.
 * Tapping a card opens its detail URL either in DSBridgeWeb or through ServiceUtil.gotoRn,
 * depending on the URL's form.
 */
package com.zenmevio.atline.page.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterNewListCards;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResCardsEntity;
import com.zenmevio.atline.entity.res.sunrise.PersionRightsEntity;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权益卡
 */
@SuppressWarnings("All")
public class ListCardsAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener
{

    /**
     * Page index returned by setResponseList after each non-empty response; a load-more request
     * asks for this value plus one.
     */
    private int pageIndex = 1;
    private List<ResCardsEntity.ListBean> mycardsEntities;
    private AdapterNewListCards adapterNewListCards;
    /**
     * Kept as a field because the footer's click listener reads its page mark when the image is
     * tapped, not when the footer is built.
     */
    private PersionRightsEntity rightsEntity;

    @BindView(R.id.ry_cards_list)
    RecyclerView ryCardsList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses the @BindView fields, so it runs after setContentView and init.
        setContentView(R.layout.activity_minecards);
        init(this);
        initView();
        initData();
    }

    private void initData() {
        refreshList(refresh, this);
        getRights();

    }

    private void getRights() {
        Map<String, Object> mapObj = new HashMap<>();
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.getBizCop))
                .setObj(mapObj).setCallback(new CommonCallback(getActivity()) {

            @Override
            public void onResponse(String response) {
                rightsEntity = JsonUtil.json2Bean(response, PersionRightsEntity.class);
                if(rightsEntity!=null){
                    // A show value other than 1 adds nothing and leaves any earlier footer in
                    // place.
                    if (rightsEntity.getShow()==1){
                        View header = getLayoutInflater().inflate(R.layout.item_persion_right, null);
                        ImageView imageView=header.findViewById(R.id.im_right);
                        ImageUtil.showRoundImage(getActivity(), rightsEntity.getImage(), imageView,4);
                        // Removing every footer first stops repeated getRights calls from stacking
                        // extra images.
                        adapterNewListCards.removeAllFooterView();
                        adapterNewListCards.addFooterView(header);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap does nothing when the page mark or its URL is missing or
                                // blank.
                                if(rightsEntity.getPageMarkDetail()!=null&&!StrUtil.isBlank(rightsEntity.getPageMarkDetail().getUrl())){
                                    ServiceUtil.gotoRn(getActivity(),rightsEntity.getPageMarkDetail().getUrl());
                                }
                            }
                        });
                    }
                }

            }
        }).send();
    }


    /**
     * Asks for page 1 on a refresh or pageIndex + 1 on load-more, with up to 999 cards per page.
     */
    private void getMyCardsList(final boolean isLoadMore) {
        HashMap map = new HashMap();
        map.put("pageCount", 999);
        map.put("pageIndex", (isLoadMore) ? pageIndex + 1 : 1);//pageIndex从1开始，不是0

        String rqUrl = Api.getApiUrl(Const.getProductPackageList);
        HttpSender.getInstance()
                .setContext(getActivity())
                .setRefresh(refresh)
                .setUrl(rqUrl).setObj(map)
                .setCallback(new AdapterCallback(adapterNewListCards, getActivity(), this, true) {

                    @Override
                    public void onResponse(String response) {

                        // A blank body returns early, leaving the rows and the empty view
                        // untouched.
                        if (StrUtil.isBlank(response)) {
                            return;
                        }

                        ResCardsEntity cardsEntity = JsonUtil.json2Bean(response, ResCardsEntity.class);

                        if (cardsEntity != null && CollUtil.isNotEmpty(cardsEntity.getList())) {

                            // setResponseList receives the server's total pages and page index,
                            // and its return value becomes pageIndex.
                            pageIndex = setResponseList(
                                    adapterNewListCards,
                                    isLoadMore,
                                    cardsEntity.getList(),
                                    cardsEntity.getPages(),
                                    cardsEntity.getPageIndex());
                        } else {
                            // An empty result clears the old cards on a refresh but keeps them on
                            // load-more. The no-cards empty view is set in both cases.
                            if (!isLoadMore) {
                                adapterNewListCards.setNewData(new ArrayList<ResCardsEntity.ListBean>());
                            }
                            adapterNewListCards.setEmptyView(ViewProvider.getInstance().getEmptyCoupons(getActivity(),"暂无卡包"));

                        }


                    }
                }).send();
    }

    private void initView() {
        initBar("权益卡");
        refresh.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ryCardsList.setLayoutManager(manager);
        mycardsEntities = new ArrayList<>();
        adapterNewListCards = new AdapterNewListCards(R.layout.item_newcards, mycardsEntities);
        ryCardsList.setAdapter(adapterNewListCards);
        adapterNewListCards.setOnLoadMoreListener(this, ryCardsList);
        adapterNewListCards.setOnItemClickListener(this);
        adapterNewListCards.setOnItemChildClickListener(this);
    }

    @Override
    public void onRefresh() {

        getMyCardsList(false);
    }

    @Override
    public void onLoadMoreRequested() {


    }

    /**
     * Whichever view was clicked, the card list reloads the same way it does on creation.
     */
    @Override
    public void onClick(View v) {


        refreshList(refresh, ListCardsAct.this);
    }

    /**
     * A blank detail URL is ignored. A URL containing "http" opens in DSBridgeWeb. Otherwise, one
     * containing "/_rn_config?" goes to ServiceUtil.gotoRn, and any other form does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (StrUtil.isBlank(adapterNewListCards.getData().get(position).getDetailUrl())) {
            return;
        }

        if (adapterNewListCards.getData().get(position).getDetailUrl().contains("http")) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("url", adapterNewListCards.getData().get(position).getDetailUrl());
            AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
        } else {
            if (adapterNewListCards.getData().get(position).getDetailUrl().contains("/_rn_config?")) {
                ServiceUtil.gotoRn(getActivity(), adapterNewListCards.getData().get(position).getDetailUrl());

            }


        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // The ry_coupons case has no body and no break, so it falls through. A tap on either
            // ry_coupons or tv_topay opens the row's detail URL in DSBridgeWeb.
            case R.id.ry_coupons: {
            }
            case R.id.tv_topay: {
                Map<String, String> map = new HashMap<String, String>();
                map.put("url", adapterNewListCards.getData().get(position).getDetailUrl());
                AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
            }
        }
    }


}
