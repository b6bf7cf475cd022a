/*
 * Shows an online-mall product list that the user narrows by keyword, sort order and selectable
 * tags. Products appear in a two-column staggered grid and tags in a horizontal strip. Launch ids
 * come from a "url" intent extra. filterType, pageIndex, tagList, filterValue and the store and
 * category ids are shared state that getProFilter reads on every request. Each sort change, tag
 * tap, keyword search or clear resends page 1, and load-more asks for the page after pageIndex. On
 * resume, a logged-in user's cart count picks which cart icon is shown.
 */
package com.zenmevio.atline.page.home.onlineshop;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterFilterOnlinePro;
import com.zenmevio.atline.adapter.AdapterProTags;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.req.ReqProductsFilterEntity;
import com.zenmevio.atline.entity.res.CartCountEntity;
import com.zenmevio.atline.entity.res.onlineshop.FilterProEntiy;
import com.zenmevio.atline.entity.res.onlineshop.ProductsTagsEntity;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * @类名 ProductsFilterAct
 * @描述 网上商城分类页面
 */
public class ProductsFilterAct extends BaseAct implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.et_sc)
    EditText et_sc;
    @BindView(R.id.tv_syn)
    TextView tvSyn;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.im_chose_price)
    ImageView imChosePrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ry_flags)
    RecyclerView ryFlags;
    @BindView(R.id.ry_filter_pro)
    RecyclerView ryFilterPro;
    @BindView(R.id.tv_pro_price)
    TextView tvProPrice;
    @BindView(R.id.im_clear_key)
    ImageView imClearKey;
    @BindView(R.id.im_cart)
    ImageView im_cart;
    //筛选类型,默认为综合排序(5综合排序、6销量、3升序、4降序)
    private int filterType = 5;
    /**
     * Last page index returned by setResponseList after a non-empty result. A fresh query always
     * sends 1 and only load-more sends pageIndex+1, so with pageIndex 2 the next scroll asks for
     * page 3.
     */
    private int pageIndex = 1;
    /**
     * Page size sent as pageCount on every request.
     */
    private int pageCount = 10;
    /**
     * Holds the same tag objects as the tag adapter's data, and getProFilter sends the current
     * list as it is.
     */
    private List<ReqProductsFilterEntity.TagListBean> tagList=new ArrayList<>();//状态标签列表，可为空
    /**
     * Last parsed tag response, set only when the body is non-blank.
     */
    private ProductsTagsEntity tagsEntity;
    private AdapterFilterOnlinePro indextShop;
    private AdapterProTags adapterProTags;//标签adapter
    private String storeId;//门店ID
    private String moduleId;//品类ID
    private String thirdCateId;//第三ID
    /**
     * The text watcher updates this on each keystroke, so any request uses whatever is typed, even
     * before search is pressed. That includes a request started by a sort or tag tap.
     */
    private String filterValue;//搜索框字段
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productsfilter_shop);
        init(this);
        initView();
        initData();
    }

    /**
     * Reads launch ids from the url extra, then sets up both lists and the search box.
     */
    private void initView() {
        String url= getIntent().getStringExtra("url");
        LogUtil.e("url="+url);
        if (!StrUtil.isBlank(url)){
            // storeId is only overwritten when the url carries a non-blank value, so otherwise it
            // stays null and is sent as null.
            if (!StrUtil.isBlank(AndroidUtil.getValueByName(url,"storeId")))storeId=AndroidUtil.getValueByName(url,"storeId");
            // With flag "1" the url's thirdCateId parameter is stored as moduleId, and thirdCateId
            // stays null; any other flag stores it as thirdCateId, and moduleId stays null.
            if (getIntent().getStringExtra("flag")!=null&&getIntent().getStringExtra("flag").equals("1")){
                moduleId=AndroidUtil.getValueByName(url,"thirdCateId");
            }else {
                thirdCateId=AndroidUtil.getValueByName(url,"thirdCateId");
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryFlags.setLayoutManager(layoutManager);
        adapterProTags = new AdapterProTags(R.layout.item_pro_tag, new ArrayList<>());
        adapterProTags.setOnItemClickListener(this);
        ryFlags.setAdapter(adapterProTags);
        // Products are laid out in two vertical staggered columns.
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        ryFilterPro.setLayoutManager(layoutManager2);
        indextShop = new AdapterFilterOnlinePro(R.layout.item_index_onlineshop, new ArrayList<>());
        ryFilterPro.setAdapter(indextShop);
        indextShop.setOnItemClickListener(this);
        // Reaching the end of ryFilterPro calls onLoadMoreRequested.
        indextShop.setOnLoadMoreListener(this, ryFilterPro);
        et_sc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only keeps the trimmed text and toggles the clear icon; no request is sent here.
                filterValue=et_sc.getText().toString().trim();
                if (!StrUtil.isBlank(filterValue)){
                    imClearKey.setVisibility(View.VISIBLE);
                }else
                    imClearKey.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_sc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs the query, from page 1. Returning true
                // consumes the action; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getProFilter(false);
                    hideKeyboard(et_sc);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View v) {
        // Hides the soft keyboard for the window that holds v.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void initData() {
        // The tag list and the first product page are requested independently, so products can
        // show before tags arrive.
        getTags();
        getProFilter(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a stored token the cart check is skipped and the icon keeps its current image.
        if (StrUtil.isBlank(SpUtil.get("token"))) return;
        queryCartState();
    }

    private void queryCartState() {
        Map map = new HashMap<>();
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryShoppingCartCount)).setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        // Errors and failures fall back to the plain cart icon.
                        im_cart.setImageResource(R.mipmap.ic_online_cart);
                    }

                    @Override
                    public void onFailure(HttpResObj failure) {
                        super.onFailure(failure);
                        im_cart.setImageResource(R.mipmap.ic_online_cart);
                    }

                    @Override
                    public void onResponse(String response) {
                        CartCountEntity cartCountEntity = JsonUtil.json2Bean(response, CartCountEntity.class);
                        // The filled icon shows only when the parsed count is above zero; an
                        // unparsable body or a count of 0 shows the plain icon.
                        if (cartCountEntity != null && cartCountEntity.getCount() > 0) {
                            im_cart.setImageResource(R.mipmap.ic_online_carts);
                        } else {
                            im_cart.setImageResource(R.mipmap.ic_online_cart);
                        }
                    }
                }).send();
    }
    /**
     * 获取标签列表
     */
    private void getTags() {
        Map map = new HashMap();
        HttpSender.getInstance().setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.getProductTagList)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // A failed tag request hides the tag strip, while a blank or empty reply leaves
                // the strip visible but empty.
                ryFlags.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ryFlags, View.GONE);
            }

            @Override
            public void onFailure(HttpResObj failure) {
                super.onFailure(failure);
                ryFlags.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ryFlags, View.GONE);
            }

            @Override
            public void onResponse(String response) {
                // A blank body leaves tagsEntity unchanged.
                if (StrUtil.isBlank(response)) return;
                tagsEntity = JsonUtil.json2Bean(response, ProductsTagsEntity.class);
                if (tagsEntity != null && CollUtil.isNotEmpty(tagsEntity.getTagList())) {
                    adapterProTags.setNewData(tagsEntity.getTagList());
                }
            }
        }).send();
    }

    /**
     * Builds the filter request from the shared state and fills the product grid. With isLoadMore
     * false it replaces the list starting at page 1; with true it asks for the next page.
     */
    private void getProFilter(boolean isLoadMore) {
        Map map = new HashMap<>();
        map.put("filterType", filterType);
        map.put("pageCount", pageCount);
        map.put("pageIndex", isLoadMore?pageIndex+1:1);
        map.put("tagList", tagList);
        // Ids not set from the url go into the map as null values.
        map.put("thirdCateId", thirdCateId);//第三级品类ID
        map.put("moduleId", moduleId);//品类ID
        map.put("storeId", storeId);//门店ID
        map.put("isOnlineMallSPU", 1);//搜索类型
        map.put("filterValue", filterValue);//搜索框字段
        // Sent without a loading dialog.
        HttpSender.getInstance().setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.onlineMallSPUList)).setObj(map).setCallback(
                new AdapterCallback(indextShop,getActivity(), this,true) {

                    @Override
                    public void onResponse(String response) {
                        // On a fresh query, an empty reply clears the grid and shows an empty
                        // view; tapping it reloads page 1 through onClick. On load-more, nothing
                        // is changed here.
                        if (StrUtil.isBlank(response)) {
                            if (!isLoadMore){
                                indextShop.setNewData(new ArrayList<>());
                                indextShop.setEmptyView(ViewProvider.getInstance().getEmptyData(getActivity()));
                                indextShop.getEmptyView().setOnClickListener(ProductsFilterAct.this);
                            }
                            return;
                        }
                        FilterProEntiy entiy= JsonUtil.json2Bean(response,FilterProEntiy.class);
                         if (entiy!=null&&entiy.getSpuList()!=null&&entiy.getSpuList().size()>0){
                             // pageIndex moves only on a non-empty page, so an empty load-more
                             // reply leaves it where it was.
                             pageIndex=setResponseList(indextShop,isLoadMore,entiy.getSpuList(),entiy.getPages(),entiy.getPageIndex());
                        }else {
                             if (!isLoadMore) {
                                 indextShop.setNewData(new ArrayList<>());
                                 indextShop.setEmptyView(ViewProvider.getInstance().getEmptyData(getActivity()));
                                 indextShop.getEmptyView().setOnClickListener(ProductsFilterAct.this);
                             }
                        }
                    }
                }).send();
    }

    @OnClick({R.id.ll_back, R.id.ll_barket, R.id.tv_syn, R.id.tv_sales, R.id.ll_price,R.id.im_clear_key})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_barket:
                // The cart needs a login; when checkLogin returns false nothing else happens.
                if (!ServiceUtil.checkLogin(getActivity())) return;
                //跳转到购物车页面
                ServiceUtil.jumpPublicPages(getActivity(),
                        "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=OnlineCart");
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_syn:
                //综合
                BurUtil.UMburData(getActivity(), EventId.MallSortTab_Clicked_Category_Synthetical,JsonUtil.obj2Map(new BurUMentity(StrUtil.isBlank(storeId)?"":storeId,StrUtil.isBlank(thirdCateId)?StrUtil.isBlank(moduleId)?"":moduleId:thirdCateId)));
                setState(5);
                break;
            case R.id.tv_sales:
                //销量
                BurUtil.UMburData(getActivity(), EventId.MallSortTab_Clicked_Category_Sales,JsonUtil.obj2Map(new BurUMentity(StrUtil.isBlank(storeId)?"":storeId,StrUtil.isBlank(thirdCateId)?StrUtil.isBlank(moduleId)?"":moduleId:thirdCateId)));
                setState(6);
                break;
            case R.id.ll_price:
                //价格排序
                if (isUpPrice){
                    BurUtil.UMburData(getActivity(), EventId.MallSortTab_Clicked_Category_PriceAsc,JsonUtil.obj2Map(new BurUMentity(StrUtil.isBlank(storeId)?"":storeId,StrUtil.isBlank(thirdCateId)?StrUtil.isBlank(moduleId)?"":moduleId:thirdCateId)));
                }else {
                    BurUtil.UMburData(getActivity(), EventId.MallSortTab_Clicked_Category_PriceDes,JsonUtil.obj2Map(new BurUMentity(StrUtil.isBlank(storeId)?"":storeId,StrUtil.isBlank(thirdCateId)?StrUtil.isBlank(moduleId)?"":moduleId:thirdCateId)));
                }
                // setState for 3 and 4 leaves isUpPrice alone, so the flip after it decides what
                // the next price tap does.
                setState(isUpPrice ? 3 : 4);
                isUpPrice = !isUpPrice;
                break;
            case R.id.im_clear_key://关键字搜索清空
                // Nothing happens when the box is already blank. Otherwise clearing the text also
                // fires the watcher, which hides the clear icon, and then page 1 is reloaded
                // without a keyword.
                if (!StrUtil.isBlank(et_sc.getText())){
                    et_sc.setText("");
                    filterValue="";
                    getProFilter(false);
                }
                break;
        }
    }

    /**
     * True means the next price tap sorts ascending.
     */
    boolean isUpPrice = false;

    /**
     * 设置选择参数
     */
    private void setState(int type) {
        // Stores the code that getProFilter sends and restyles the three sort tabs so only the
        // chosen one is bold and highlighted. It always reloads page 1, and an unknown code is
        // still stored and sent but leaves the tabs unchanged.
        filterType = type;//保存状态标识
        if (type == 5) {
            tvSyn.setTextColor(Color.parseColor("#FFC300"));
            tvSyn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            tvSales.setTextColor(Color.parseColor("#222222"));
            tvSales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvProPrice.setTextColor(Color.parseColor("#222222"));
            tvProPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            imChosePrice.setImageResource(R.mipmap.ic_pro_no_price);
            // Choosing comprehensive or sales resets isUpPrice, so the next price tap starts again
            // at descending.
            isUpPrice = false;
        } else if (type == 6) {
            tvSyn.setTextColor(Color.parseColor("#222222"));
            tvSyn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvSales.setTextColor(Color.parseColor("#FFC300"));
            tvSales.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            tvProPrice.setTextColor(Color.parseColor("#222222"));
            tvProPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            imChosePrice.setImageResource(R.mipmap.ic_pro_no_price);
            isUpPrice = false;
        } else if (type == 3) {
            tvSyn.setTextColor(Color.parseColor("#222222"));
            tvSyn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvSales.setTextColor(Color.parseColor("#222222"));
            tvSales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvProPrice.setTextColor(Color.parseColor("#FFC300"));
            tvProPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The arrow shows the active price direction.
            imChosePrice.setImageResource(R.mipmap.ic_pro_price_up);
        } else if (type == 4) {
            tvSyn.setTextColor(Color.parseColor("#222222"));
            tvSyn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvSales.setTextColor(Color.parseColor("#222222"));
            tvSales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvProPrice.setTextColor(Color.parseColor("#FFC300"));
            tvProPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            imChosePrice.setImageResource(R.mipmap.ic_pro_price_down);
        }
        getProFilter(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A product tap logs the goods event with the item's spuId, then opens its jumpUrl.
        if (adapter instanceof AdapterFilterOnlinePro) {
            //跳转
            BurUtil.UMburData(getActivity(), EventId.MallFlow_Clicked_Category_Goods,JsonUtil.obj2Map(new BurUMentity(StrUtil.isBlank(storeId)?"":storeId,StrUtil.isBlank(thirdCateId)?StrUtil.isBlank(moduleId)?"":moduleId:thirdCateId,indextShop.getData().get(position).getSpuId()+"")));
                    ServiceUtil.jumpPublicPages(getActivity(),indextShop.getData().get(position).getJumpUrl());
        } else if (adapter instanceof AdapterProTags) {
            boolean flag=false;//判断重复标识
            int po=0;
            // Finds the tapped tag in tagList by tagValue; if several entries match, po ends at
            // the last one.
            for (int i=0;i<tagList.size();i++){//查找已选列表中的重复项
                if (tagList.get(i).getTagValue().equals(adapterProTags.getData().get(position).getTagValue())){
                    flag=true;
                    po=i;
                }
            }
            // An unmatched tag is added. A matched one is removed when it is currently chosen and
            // otherwise added again. For example, tapping an unselected tag adds it and marks it
            // chosen, and tapping it again removes it and unmarks it.
            if (flag==false){
                tagList.add(adapterProTags.getData().get(position));
            }else {
                if (adapterProTags.getData().get(position).isChose()){
                    tagList.remove(po);
                }else {
                    tagList.add(adapterProTags.getData().get(position));
                }
            }
            // Flips the chosen flag after tagList is updated. setNewData with the same list
            // rebinds the strip so the highlight changes.
            adapterProTags.getData().get(position).setChose(!adapterProTags.getData().get(position).isChose());
            adapterProTags.setNewData(adapterProTags.getData());
            getProFilter(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for pageIndex+1 and appends the results.
        getProFilter(true);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent, then reloads page 1; this listener is attached
        // to the empty view.
        VdsAgent.onClick(this, v);
        getProFilter(false);
    }
}
