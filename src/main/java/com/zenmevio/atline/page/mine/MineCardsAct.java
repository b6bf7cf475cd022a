/*
 * Shows the user's gift cards in a paged, pull-to-refresh list and lets each card be opened,
 * shared or bound to the account. getMyCardsList fetches pages of ten cards: onRefresh asks for
 * page 1 and onLoadMoreRequested for the page after pageIndex. The adapter and pageIndex are the
 * state those calls share. Tapping a card opens a detail page in DSBridgeWeb. Sharing runs
 * checkShare, which fetches a signature, then goShare, which opens the share UI and calls
 * giftPackage as sharing starts; binding runs unBindcardNotice, whose confirm button calls
 * BindUser.
 */
package com.zenmevio.atline.page.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.DialogUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterMycards;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.dialog.NoticeDialogUtil;
import com.zenmevio.atline.entity.req.ReqShareEntity;
import com.zenmevio.atline.entity.res.MyGiftCardEntity;
import com.zenmevio.atline.entity.res.ResGiftSignEntity;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.ViewProvider;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own refresh, click, item-click, child-click and load-more listener, so every list
 * event lands in the methods below.
 */
public class MineCardsAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Adapter bound to ryCardsList; its getData() is the source of every row that the click
     * handlers and requests read by position.
     */
    private AdapterMycards adapterMycards;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ry_cards_list)
    RecyclerView ryCardsList;
    /**
     * Initial backing list for the adapter, created in initView as an ArrayList so the cast there
     * holds.
     */
    private List<MyGiftCardEntity.ListBean> mycardsEntities ;
    /**
     * Page number returned by setResponseList after each filled response; load-more requests ask
     * for pageIndex + 1, so with pageIndex 3 the next request sends pageIndex 4.
     */
    private int pageIndex=1;
    /**
     * Sent as the invalid filter in each list request and passed to the adapter; this class keeps
     * it at 0.
     */
    private int invalid=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before initView runs, since initView dereferences refresh and
        // ryCardsList, which the view binding looks up in this layout.
        setContentView(R.layout.activity_minecards);
        init(this);
        initView();
        initData();
    }
    /**
     * Requests one page of cards, ten per page, filtered by invalid: page 1 when refreshing,
     * pageIndex + 1 when loading more.
     */
    private void getMyCardsList(boolean isLoadmore) {

        Map<String, Object> obj = new HashMap<>();
        obj.put("invalid",invalid);
        obj.put("pageCount", 10);
        obj.put("pageIndex", isLoadmore?pageIndex+1:1);
        HttpSender.getInstance()
                .setContext(getActivity())
                .setRefresh(refresh)
                .setUrl(Api.getApiUrl(Const.getPackageListByPage))
                .setObj(obj)
                .setCallback(new AdapterCallback(adapterMycards, getActivity(), this, true) {
                    @Override
                    public void onResponse(String res) {
                        // A blank body shows the empty-cards view and leaves the current rows as
                        // they are.
                        if (StrUtil.isBlank(res)) {
                            adapterMycards.setEmptyView(ViewProvider.getInstance().getEmptyMycards(getActivity(),true));
                            return;
                        }
                        MyGiftCardEntity myShareEntity = JsonUtil.json2Bean(res, MyGiftCardEntity.class);
                        // If nothing parses or there are no cards, a refresh wipes the list before
                        // the empty view is set, while a load-more keeps the rows already shown.
                        if (myShareEntity == null || CollUtil.isEmpty(myShareEntity.getList())) {
                            if (!isLoadmore) {
                                adapterMycards.setNewData(new ArrayList<MyGiftCardEntity.ListBean>());
                            }
                            adapterMycards.setEmptyView(ViewProvider.getInstance().getEmptyMycards(getActivity(),true));
                        } else {
                            // setResponseList receives the page count and the page number the
                            // server returned; its return value becomes pageIndex, which the next
                            // load-more builds on.
                            pageIndex = setResponseList(adapterMycards, isLoadmore,myShareEntity.getList(), myShareEntity.getPages(), myShareEntity.getPageIndex());
                        }
                    }
                }).send();
    }
    private void initView(){

        // Title bar with a right-hand action that opens MyExpireMycardsAct.
        initBar("礼品卡", "失效卡", Color.parseColor("#222222"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AndroidUtil.intentAct(getActivity(), MyExpireMycardsAct.class);

            }
        });
        refresh.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ryCardsList.setLayoutManager(manager);
        mycardsEntities =new ArrayList<>();
        // The cast holds because mycardsEntities was just assigned a new ArrayList; invalid is
        // passed so the adapter gets the same filter value the requests send.
        adapterMycards=new AdapterMycards(R.layout.item_mycards,(ArrayList<MyGiftCardEntity.ListBean>) mycardsEntities,invalid);
        ryCardsList.setAdapter(adapterMycards);
        adapterMycards.setOnItemClickListener(this);
        adapterMycards.setOnItemChildClickListener(this);

        // Ties load-more to ryCardsList, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapterMycards.setOnLoadMoreListener(this,ryCardsList);
        }

    private void initData(){

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from page 1.
        getMyCardsList(false);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Any click on this listener hands the swipe layout to refreshList to reload the list.
        refreshList(refresh, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, Object> map = new HashMap<>();
        // Builds the detail URL from the tapped row's userPackageId and orderNo; for example, id
        // 12 and order A1 give /myRightsPackageDetail?userPackageId=12&orderNo=A1, which is passed
        // under the url key.
        map.put("url",Api.getUrl(2,"/myRightsPackageDetail?userPackageId="+((MyGiftCardEntity.ListBean) adapterMycards.getData().get(position)).getUserPackageId()+"&orderNo="+((MyGiftCardEntity.ListBean) adapterMycards.getData().get(position)).getOrderNo()));
        AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.im_bg:
                Map<String, Object> map = new HashMap<>();
                // Tapping the card image opens the same detail page as tapping the row.
                map.put("url",Api.getUrl(2,"/myRightsPackageDetail?userPackageId="+((MyGiftCardEntity.ListBean) adapterMycards.getData().get(position)).getUserPackageId()+"&orderNo="+((MyGiftCardEntity.ListBean) adapterMycards.getData().get(position)).getOrderNo()));
                AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
                break;
            case R.id.tv_share_code:
                // Sharing is only started for rows whose status is 0 or 4; taps on other rows do
                // nothing.
                if(((MyGiftCardEntity.ListBean) adapterMycards.getData().get(position)).getStatus()==0||((MyGiftCardEntity.ListBean) adapterMycards.getData().get(position)).getStatus()==4){
                    checkShare(position);
                }
                break;
            case R.id.tv_bnd_user:
                // Binding always asks for confirmation first.
                unBindcardNotice(position);

                break;
        }

    }

    /**
     * Asks the server for a share signature for the card at Position before anything is shared.
     */
    private void checkShare(int Position){
        Map<String, Object> obj = new HashMap<>();
        obj.put("orderNo",((MyGiftCardEntity.ListBean) adapterMycards.getData().get(Position)).getOrderNo());
        obj.put("userPackageId", ((MyGiftCardEntity.ListBean) adapterMycards.getData().get(Position)).getUserPackageId());
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.giftPackageSign))
                .setObj(obj)
                .setCallback(new AdapterCallback(adapterMycards, getActivity(), this, true) {

                    @Override
                    public void onFailure(HttpResObj httpResObj) {
                        super.onFailure(httpResObj);
                        // A failed signature request reloads the list from page 1.
                        onRefresh();
                    }

                    @Override
                    public void onResponse(String res) {
                        if (StrUtil.isBlank(res)) {
                            // A blank response ends the flow without opening the share UI.
                            return;
                        }
                        ResGiftSignEntity signEntity = JsonUtil.json2Bean(res,ResGiftSignEntity.class);
                        goShare(signEntity);
                    }
                }).send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen resumes, including the first show after onCreate,
        // and closes any share UI still open.
        refreshList(refresh, this);
        ServiceUtil.shareDimiss();
    }

    /**
     * Builds the share request for a signed card and opens the share UI; the listener's callbacks
     * drive the follow-up calls.
     */
    private void goShare(ResGiftSignEntity signEntity){

        ReqShareEntity reqShareEntity=new ReqShareEntity();
        List<ReqShareEntity.ParamsReqListBean> paramsReqListBeans=new ArrayList<>();
        ReqShareEntity.ParamsReqListBean paramsReqListBean=new ReqShareEntity.ParamsReqListBean();
        paramsReqListBean.setObjectKey("userPackageId");
        // Packs three values into one parameter: with userPackageId 12, orderNo A1 and sign s the
        // value is 12&orderNo=A1&sign=s, so orderNo and sign ride along after the userPackageId
        // key.
        paramsReqListBean.setObjectValue(signEntity.getUserPackageId()+"&orderNo="+ signEntity.getOrderNo()+"&sign="+signEntity.getSign());
        paramsReqListBean.setObjectType("Product");
        paramsReqListBeans.add(paramsReqListBean);
        reqShareEntity.setParamsReqList(paramsReqListBeans);
        reqShareEntity.setSharePageCategory("giftEquity");
        reqShareEntity.setShareFlag(2);
        reqShareEntity.setHideweixincicle(true);
        // The stored userId is attached only when it is not blank, and it must then parse as a
        // long.
        if(!StrUtil.isBlank(SpUtil.get("userId"))){
            reqShareEntity.setUserId(Long.parseLong(SpUtil.get("userId")));
        }
        ServiceUtil.shareUi(getActivity(), new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param share_media 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // giftPackage is sent as soon as sharing starts, before any result is known.
                giftPackage(signEntity);
                LogUtil.e("onStart");
            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {


                LogUtil.e("onResult="+platform.getName());
                // After a successful share the list is reloaded from page 1 and the share UI is
                // closed.
                onRefresh();
                ServiceUtil.shareDimiss();
                AndroidUtil.toast("分享成功");
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
                LogUtil.e("onError="+t.getMessage());
                // Errors are toasted only for the two WEIXIN platforms; a message containing the
                // not-installed phrase is replaced with a prompt to install the app first, and any
                // other message is shown as it is.
                if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    AndroidUtil.toast(t.getMessage().contains("没有安装")?"您还没有安装微信,请安装微信后分享!":t.getMessage());
                }
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
                // Cancelling only logs; the list is not reloaded.
                LogUtil.e("onCancel");
            }
        },reqShareEntity);
    }

    /**
     * Reports the shared card's orderNo and userPackageId to the giftPackage endpoint; the
     * response body is ignored, and a failure gets only the base callback's handling.
     */
    private void giftPackage(ResGiftSignEntity signEntity){

        Map<String, Object> obj = new HashMap<>();
        obj.put("orderNo",signEntity.getOrderNo());
        obj.put("userPackageId", signEntity.getUserPackageId());
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.giftPackage))
                .setObj(obj)
                .setCallback(new AdapterCallback(adapterMycards, getActivity(), this, true) {
                    @Override
                    public void onFailure(HttpResObj httpResObj) {
                        super.onFailure(httpResObj);

                    }
                    @Override
                    public void onResponse(String res) {

                    }
                }).send();
    }
    /**
     * Shows a confirmation dialog about binding the card at position to the account; only the
     * confirm button sends the bind request.
     */
    private void unBindcardNotice(int position){
        NoticeDialogUtil customDialog = new NoticeDialogUtil(getActivity());
        customDialog.setTitle("提示");
        customDialog.setMessage("权益卡绑定到账户后，可到账户内查看并使用权益;\n "
                +"若包含第三方提供的权益，领取结果请留意短信通知;\n"
                 +" 领取到账户后不可退款");
        customDialog.setYesOnclickListener("确认绑定", new NoticeDialogUtil.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The request is sent before the dialog closes, using the position captured when
                // the row's bind button was tapped.
                BindUser(position);
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener("暂不绑定", new NoticeDialogUtil.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
    /**
     * Binds the card at position to the account and shows a loading dialog until either callback
     * dismisses it.
     */
    private void BindUser(int position){
        Map<String, Object> obj = new HashMap<>();
        obj.put("orderNo",((MyGiftCardEntity.ListBean) adapterMycards.getData().get(position)).getOrderNo());
        obj.put("userPackageId", ((MyGiftCardEntity.ListBean) adapterMycards.getData().get(position)).getUserPackageId());
        // Shown before sending, so both onFailure and onResponse have a dialog to dismiss.
        DialogUtil.getInstance().showLoadingDialog(getActivity());
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.boundPackage))
                .setObj(obj)
                .setCallback(new AdapterCallback(adapterMycards, getActivity(), this, true) {
                    @Override
                    public void onFailure(HttpResObj httpResObj) {
                        super.onFailure(httpResObj);
                        DialogUtil.getInstance().dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(String res) {
                        DialogUtil.getInstance().dismissLoadingDialog();
                        // On success the row is changed locally: its status becomes 7, its
                        // validity text is cleared and only that item is redrawn, with no new list
                        // request.
                        AndroidUtil.toast("绑定成功!");
                        ((MyGiftCardEntity.ListBean) adapterMycards.getData().get(position)).setStatus(7);
                        ((MyGiftCardEntity.ListBean) adapterMycards.getData().get(position)).setValidTimeDesc("");
                        adapterMycards.notifyItemChanged(position);
                    }
                }).send();
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the page after pageIndex and hands it to setResponseList as a load-more.
        getMyCardsList(true);
    }
}
