/*
 * Shows the user's messages ten per page in a RecyclerView. onCreate binds views, sets the adapter
 * and asks for page 1. Scrolling to the end asks for the next page through the adapter's load-more
 * hook. The error view reloads page 1 through onClick. pageIndex is the state shared between
 * requests, updated only from a successful, non-empty answer.
 */
package com.zenmevio.atline.page.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterMsg;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.entity.res.ResMsg;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.ViewProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心: the user's messages page by page (queryMsgList); a message with a link opens it.
 */
public class MsgAct extends BaseAct implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ry_msg)
    RecyclerView ryMsg;
    /**
     * Also handed to the request callback, which fills it and drives its load-more state.
     */
    private AdapterMsg adapterMsg;
    /**
     * Last page loaded (pages start at 1).
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        init(this);
        initView();
        // First load starts from page 1.
        getMsgList(false);
    }

    private void initView() {
        initBar("消息中心");
        ryMsg.setLayoutManager(new LinearLayoutManager(this));
        adapterMsg = new AdapterMsg();
        ryMsg.setAdapter(adapterMsg);
        adapterMsg.setOnItemClickListener(this);
        adapterMsg.setOnLoadMoreListener(this, ryMsg);
    }

    /**
     * isLoadmore picks the page: false asks page 1, true asks pageIndex + 1. For example, after
     * page 2 has loaded, a load-more asks page 3.
     */
    private void getMsgList(boolean isLoadmore) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("pageCount", 10);
        obj.put("pageIndex", isLoadmore ? pageIndex + 1 : 1);
        HttpSender.getInstance()
                .setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.queryMsgList))
                .setObj(obj)
                .setCallback(new AdapterCallback(adapterMsg, getActivity(), this) {
                    @Override
                    public void onResponse(String res) {
                        ResMsg resMsg = JsonUtil.json2Bean(res, ResMsg.class);
                        // An answer that fails to parse or has no items shows the empty message
                        // view, whatever isLoadmore is.
                        if (resMsg == null || CollUtil.isEmpty(resMsg.getList())) {
                            adapterMsg.setEmptyView(ViewProvider.getInstance().getEmptyMsg(getActivity()));
                        } else {
                            // The page index returned here becomes pageIndex, the base the next
                            // load-more adds one to.
                            pageIndex = setResponseList(adapterMsg, isLoadmore, resMsg.getList(), resMsg.getPages(), resMsg.getPageIndex());
                        }
                    }
                }).send();
    }

    /**
     * The error view reloads the list.
     */
    @Override
    public void onClick(View v) {
        getMsgList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        getMsgList(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, and the message's toUrl is passed on as the
        // page to open.
        ServiceUtil.jumpPublicPages(getActivity(), adapterMsg.getData().get(position).getToUrl());
    }
}
