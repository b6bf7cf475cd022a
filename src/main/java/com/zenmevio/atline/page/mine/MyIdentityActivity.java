/*
 * Loads the user's identity entries from getUserAuthList once, from onCreate, and shows them in
 * two lists: one fed by userAuthList, the other by authList. getData shows a loading indicator,
 * and each callback path (failure, error, response) hides it again. setData then shows or hides
 * each section depending on whether its list has entries. Both adapters share onItemClick, which
 * reads the tapped entry's memberUrlMark and opens it through ServiceUtil.jumpPublicPages. The
 * screen has no refresh gesture, so the data is fetched only once.
 */
package com.zenmevio.atline.page.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterMyIdentity;
import com.zenmevio.atline.adapter.AdapterNoMyIdentity;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResUserAuthEtity;
import com.zenmevio.atline.util.ServiceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

public class MyIdentityActivity extends BaseAct implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.ry_my)
    RecyclerView ryMy;
    @BindView(R.id.ry_nomy)
    RecyclerView ryNomy;
    @BindView(R.id.ll_my)
    LinearLayout llMy;
    @BindView(R.id.ll_nomy)
    LinearLayout llNomy;
    @BindView(R.id.tv_myend)
    TextView tvMyend;

    /**
     * Adapter for the userAuthList section, ryMy inside llMy.
     */
    private AdapterMyIdentity myIdentity;
    /**
     * Adapter for the authList section, ryNomy inside llNomy; it uses the same item layout as
     * myIdentity.
     */
    private AdapterNoMyIdentity noMyIdentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_identity);
        init(this);
        initView();
        initData();
    }

    private void initView() {
        initBar("身份");
        // Gives the shared top bar a white background on this screen.
        llTopBar.setBackgroundResource(R.color.white);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        ryMy.setLayoutManager(manager1);

        // Both adapters start empty and get data only through setNewData in setData.
        myIdentity = new AdapterMyIdentity(R.layout.item_my_identity, new ArrayList<>());
        myIdentity.setOnItemClickListener(this);
        ryMy.setAdapter(myIdentity);


        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        ryNomy.setLayoutManager(manager2);

        noMyIdentity = new AdapterNoMyIdentity(R.layout.item_my_identity, new ArrayList<>());
        noMyIdentity.setOnItemClickListener(this);
        ryNomy.setAdapter(noMyIdentity);
    }

    private void initData() {
        getData();
    }

    private void getData() {
        // The request carries an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        // Shown before sending; every callback below hides it, so the indicator does not stay up
        // after a failure or error.
        showLongding(true);
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.getUserAuthList))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onFailure(HttpResObj resObj) {
                        // The base callback handles the failure first, then the loading indicator
                        // is dismissed.
                        super.onFailure(resObj);
                        hideLongding();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        hideLongding();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Hidden before the blank check, so an empty body still clears the
                        // indicator.
                        hideLongding();
                        if (StrUtil.isBlank(response)) {
                            return;
                        }
                        ResUserAuthEtity etity = JsonUtil.json2Bean(response, ResUserAuthEtity.class);
                        setData(etity);
                    }
                }).send();

    }

    private void setData(ResUserAuthEtity etity) {
        // A section whose list is null or empty is set to GONE, and its adapter keeps its previous
        // data, because setNewData runs only for non-empty lists.
        if (etity.getUserAuthList() != null && etity.getUserAuthList().size() > 0) {
            llMy.setVisibility(View.VISIBLE);
            // Each visibility change is reported to VdsAgent right after it is applied.
            VdsAgent.onSetViewVisibility(llMy, View.VISIBLE);
            myIdentity.setNewData(etity.getUserAuthList());
        } else {
            llMy.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llMy, View.GONE);
        }
        if (etity.getAuthList() != null && etity.getAuthList().size() > 0) {
            llNomy.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llNomy, View.VISIBLE);
            noMyIdentity.setNewData(etity.getAuthList());
        } else {
            llNomy.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llNomy, View.GONE);
        }

        // The footer is hidden only when both lists are empty. Example: with two userAuthList
        // entries and no authList, llNomy is GONE but tvMyend is shown.
        if ((etity.getUserAuthList() == null || etity.getUserAuthList().size() == 0)
                && (etity.getAuthList() == null || etity.getAuthList().size() == 0)) {
            tvMyend.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvMyend, View.GONE);
        } else {
            tvMyend.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvMyend, View.VISIBLE);
        }
    }

    @OnClick({R.id.ry_my, R.id.ry_nomy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ry_my:
                break;
            case R.id.ry_nomy:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both RecyclerViews send taps here, so the adapter's type decides which data list the
        // position indexes into; any adapter that is not an AdapterMyIdentity is treated as the
        // authList one.
        String url = "";
        if (adapter instanceof AdapterMyIdentity) {
            url = myIdentity.getData().get(position).getMemberUrlMark();
        } else {
            url = noMyIdentity.getData().get(position).getMemberUrlMark();
        }
        // Entries with an empty memberUrlMark do nothing when tapped.
        if (StrUtil.isNotEmpty(url)) {
            ServiceUtil.jumpPublicPages(getActivity(), url);
        }
    }
}
