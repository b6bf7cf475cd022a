/*
 * Lets the user look up an airport by keyword and shows up to five recent picks while the field is
 * blank. The choice is returned by posting it on the event bus and then closing the activity. Each
 * edit of the field either sends a search request or, when blank, reloads the history panel and
 * empties the result list. supportProductType, read from the launching intent, picks which stored
 * history key is used and sets the flag on the chosen airport: 0 when it is blank, 1 otherwise.
 * Picking from either list first stores the city id and a display name in shared preferences.
 */
package com.zenmevio.atline.page.home.airportssearch;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterAirportChilds;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResAirport;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles taps on the search-result list; taps on history entries use a separate listener set in
 * getHistoyData.
 */
public class AirPortSearchInActivity extends BaseAct implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.et_sc)
    EditText etSc;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ry_data)
    RecyclerView ryData;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.im_clear_key)
    ImageView imClearKey;
    @BindView(R.id.im_clear_his)
    ImageView imClearHis;
    @BindView(R.id.ry_his)
    RecyclerView ryHis;
    @BindView(R.id.ll_his)
    LinearLayout llHis;
    //当前页
    private int pageIndex = 0;
    /**
     * Data of the result adapter; it is replaced by each response that is accepted.
     */
    private List<ResAirport> airportList;
    private AdapterAirportChilds adapterAirportList;
    private AdapterAirportChilds adapterHisList;
    /**
     * Recent picks, newest first, capped at five entries by checkTrue; getHistoyData replaces it
     * with the stored list.
     */
    List<ResAirport> historylist;
    /**
     * Null or blank selects the plain history key and flag 0; any other value selects the vip
     * history key and flag 1, and it is also sent with every search.
     */
    private String supportProductType;
    /**
     * Pending task that opens the keyboard; it is cancelled in onPause.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_airport);
        // Must follow setContentView, because the binder searches the window's decor view.
        ButterKnife.bind(this);
        init(this);
        initView();
        initData();
    }

    private void initView() {
        // Read here, before onResume calls getHistoyData, which picks its storage key from this
        // value.
        supportProductType=this.getIntent().getStringExtra("supportProductType");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        ryData.setLayoutManager(manager);
        airportList = new ArrayList<>();
        // At this point the adapter's data is airportList itself, so clearing that list and
        // notifying the adapter empties the visible results.
        adapterAirportList = new AdapterAirportChilds(R.layout.item_airport, airportList, "");
        ryData.setAdapter(adapterAirportList);
        adapterAirportList.setOnItemClickListener(this);
        etSc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-blank edit sends a new request. Only a response whose keyword still
                // matches the current text replaces the list.
                String keyword = etSc.getText().toString().trim();
                // Blank covers whitespace: for example, "  " trims to "" and takes the history
                // branch.
                if (!StrUtil.isBlank(keyword)) {
                    imClearKey.setVisibility(View.VISIBLE);
                    getDataList(false, keyword);
                } else {
                    imClearKey.setVisibility(View.GONE);
                    getHistoyData();
                    airportList.clear();
                    adapterAirportList.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded on each resume, and the keyboard is requested again.
        getHistoyData();
        showSoftInputFromWindow(etSc);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a pending keyboard request from firing after the activity has paused.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Reads the stored JSON for the active key. When it is non-blank, the history panel replaces
     * the result list and gets a new adapter and layout manager on each call; otherwise the panel
     * is hidden and the result list is shown.
     */
    private void getHistoyData() {
        if (historylist == null) {
            historylist = new ArrayList<>();
        }
        String hisText;
        if(StrUtil.isBlank(supportProductType)){
            hisText = SpUtil.get("airport_key", "");
        }else{
            hisText = SpUtil.get("vip_airport_key", "");
        }
        if (!StrUtil.isBlank(hisText)) {
            llHis.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) llHis, View.VISIBLE);
            ryData.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) ryData, View.GONE);
            // historylist is replaced by the parsed list, so checkTrue later compares against the
            // stored entries.
            historylist = JsonUtil.json2List(hisText, ResAirport.class);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            ryHis.setLayoutManager(manager);
            adapterHisList = new AdapterAirportChilds(R.layout.item_airport, historylist, "");
            adapterHisList.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Repeats the pick steps of saveAirportData without changing the order of the
                    // history or rewriting it.
                    ResAirport resAirport = adapterHisList.getData().get(position);
                    SpUtil.put("73", resAirport.getCityId() + "");
                    // The name is left empty when internalFlg is "D"; otherwise getEname() is
                    // used.
                    String portName = resAirport.getInternalFlg().equals("D") ? "" : resAirport.getEname();
                    SpUtil.put("default_airport_name", portName);
                    if(StrUtil.isBlank(supportProductType)){
                        resAirport.setFlag(0);
                    } else {
                        resAirport.setFlag(1);
                    }
                    EventBusUtil.post(resAirport);
                    finish();
                }
            });
            ryHis.setAdapter(adapterHisList);
        } else {
            llHis.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) llHis, View.GONE);
            ryData.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) ryData, View.VISIBLE);
        }
    }


    private void initData() {

    }

    public void showSoftInputFromWindow(EditText editText) {
        // Focus is requested at once, but the keyboard opens 800 ms later. Any earlier timer is
        // cancelled first, so only one request stays scheduled.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 1);
            }
        }, 800);
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Posts the keyword, a fixed value of 1 and supportProductType to the airport search endpoint.
     */
    private void getDataList(boolean b, String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", key);
        params.put("openZenmevio", 1);
        params.put("supportProductType",supportProductType);
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.searchAirPort)).setObj(params).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String response) {
                // For example, typing "be" and then "bei" sends two requests. If the "be" reply
                // arrives last, it is dropped, because the field now reads "bei".
                if (!key.equals(etSc.getText().toString().trim())) {
                    return;
                }
                airportList = JsonUtil.json2List(response, ResAirport.class);
                ryData.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) ryData, View.VISIBLE);
                // A non-empty result hides the history panel. An empty result shows an empty list
                // with a placeholder view and leaves the panel's visibility as it is.
                if (CollUtil.isNotEmpty(airportList)) {
                    adapterAirportList.setNewData(airportList);
                    //点击搜索  隐藏历史记录
                    llHis.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) llHis, View.GONE);
                } else {
                    adapterAirportList.setNewData(new ArrayList<ResAirport>());
                    adapterAirportList.setEmptyView(ViewProvider.getInstance().getEmptyData(getActivity()));
                }
            }
        }).send();
    }


    @OnClick({R.id.im_clear_key, R.id.im_clear_his, R.id.tv_cancel, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the search row does nothing.
            case R.id.ll_search:
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.im_clear_key:
                // Acts only when there is text. setText("") also triggers the text watcher's blank
                // branch, which repeats the history reload and list clear.
                if (!StrUtil.isBlank(etSc.getText())) {
                    etSc.setText("");
                    getHistoyData();
                    airportList.clear();
                    adapterAirportList.notifyDataSetChanged();
                }
                break;
            case R.id.im_clear_his:
                // Only the history for the active key is erased; the in-memory list is emptied
                // too, so a later pick starts a fresh history.
                if(StrUtil.isBlank(supportProductType)){
                    SpUtil.put("airport_key", "");
                }else{
                    SpUtil.put("vip_airport_key", "");
                }
                llHis.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) llHis, View.GONE);
                historylist.clear();
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data.
        ResAirport item = adapterAirportList.getData().get(position);
        saveAirportData(item);
    }

    /**
     * 保存机场搜索记录
     */
    private void saveAirportData(ResAirport data) {
        // Stores the city id and display name, records the pick in the recent history through
        // checkTrue, sets the flag, then posts the airport and closes.
        SpUtil.put("73", data.getCityId() + "");
        String portName = data.getInternalFlg().equals("D") ? "" : data.getEname();
        SpUtil.put("default_airport_name", portName);
        checkTrue(data);
        if(StrUtil.isBlank(supportProductType)){
            data.setFlag(0);
        }else{
            data.setFlag(1);
        }

        // Reads the list stored under "his_airports" and removes the entry with the same airport
        // code before appending the pick. If several entries match, the loop keeps the last index,
        // so for codes [A, B, A] a pick of A removes index 2.
        List<ResAirport> hisList = JsonUtil.json2List(SpUtil.get("his_airports", ""), ResAirport.class);
        if (CollUtil.isEmpty(hisList)) {
            hisList = new ArrayList<>();
        }
        boolean isRemove = false;
        int removeIndex = 0;
        for (int i = 0; i < hisList.size(); i++) {
            ResAirport airport = hisList.get(i);
            if (airport.getAirportCode().equals(data.getAirportCode())) {
                isRemove = true;
                removeIndex = i;
            }
        }
        if (isRemove) {
            hisList.remove(removeIndex);
        }
        hisList.add(data);
        EventBusUtil.post(data);
        finish();
    }

    /**
     * Puts the airport at the front of historylist unless an entry with the same code exists; in
     * that case nothing changes, not even the order. With five entries the last one (index 4, the
     * oldest) is dropped first: [A,B,C,D,E] plus F gives [F,A,B,C,D]. The list is then saved as
     * JSON under the active key.
     */
    private void checkTrue(ResAirport airport) {
        boolean isCheck = false;
        for (int i = 0; i < historylist.size(); i++) {
            ResAirport data = historylist.get(i);
            if (data.getAirportCode().equals(airport.getAirportCode())) {
                isCheck = true;
            }
        }
        if (!isCheck) {
            if (historylist.size() > 4) {
                historylist.remove(4);
            }
            historylist.add(0, airport);
            if(StrUtil.isBlank(supportProductType)){
                SpUtil.put("airport_key", JsonUtil.toJsonPretty(historylist));
            }else{
                SpUtil.put("vip_airport_key", JsonUtil.toJsonPretty(historylist));
            }

        }
    }
}
