/*
 * Lets the user type or pick a shop search term and opens SearchShopNoAct with it. Hot terms are
 * fetched once from the server in onCreate; history terms are a JSON list of strings stored in
 * SpUtil under "shop_search_key", reloaded on every onResume, extended when a new typed term is
 * searched and cleared by the delete icon. A non-blank typed term, a tapped hot term and a tapped
 * history term all lead to toActivityno, which passes the term as "searchkey". On resume a Timer
 * shows the keyboard after a delay, and onPause cancels it.
 */
package com.zenmevio.atline.page.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterHistorySearch;
import com.zenmevio.atline.adapter.AdapterHotSearch;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.view.AutoLineFeedLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 店铺搜索页面
 */

public class SearchShopAct extends BaseAct implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.im_delete)
    ImageView imDelete;
    @BindView(R.id.ry_historytserach)
    RecyclerView ryHistorytserach;
    @BindView(R.id.ry_hotserach)
    RecyclerView ryHotserach;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    /**
     * In-memory copy of the stored history; getHistoyData runs on every resume and leaves it at
     * least an empty list, so checkTrue and the delete action can use it.
     */
    private List<String> historylist;
    /**
     * Only the initial backing list; searchData swaps in the server's list with setNewData.
     */
    private List<String> hotlist;
    private AdapterHistorySearch adapterHistorySearch;
    private AdapterHotSearch adapterHotSearch;
    /**
     * Pending delayed keyboard show; null when none is scheduled.
     */
    private Timer timer;

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

    }

    /**
     * Plays the slide-to-bottom exit animation on every finish, including the one from the cancel
     * button.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.slide_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchshop);
        // Binding must follow setContentView so the ids exist in the inflated layout.
        ButterKnife.bind(this);
        init(this);
        // initView comes before initData because searchData's callback calls
        // adapterHotSearch.setNewData, so the adapter must already exist.
        initView();
        initData();
    }

    /**
     * 进行数据的请求
     */
    private void initData() {
        searchData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the history from storage on each resume, so a term saved before opening the
        // result page shows up when the user comes back.
        getHistoyData();
        showSoftInputFromWindow(etSearch);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 历史搜索设置
     */
    private void getHistoyData() {
        if (historylist == null) {
            historylist = new ArrayList<>();
        }
        String history = SpUtil.get("shop_search_key");
        // Blank covers both a missing value and the "" written by the delete action, so after
        // clearing, the section stays hidden.
        if (!StrUtil.isBlank(history)) {
            llHistory.setVisibility(View.VISIBLE);
            // Reports the same visibility change to the GrowingIO agent; each setVisibility in
            // this class is paired this way.
            VdsAgent.onSetViewVisibility(llHistory, View.VISIBLE);
            // The stored list replaces the in-memory one, and a new layout manager and adapter are
            // built on every load rather than updating the old adapter.
            historylist = JsonUtil.json2List(history, String.class);
            AutoLineFeedLayoutManager manager = new AutoLineFeedLayoutManager(getActivity(), true);
            adapterHistorySearch = new AdapterHistorySearch(R.layout.item_hotkey, historylist);
            adapterHistorySearch.setOnItemClickListener(this);
            ryHistorytserach.setLayoutManager(manager);
            ryHistorytserach.setAdapter(adapterHistorySearch);
        } else {
            llHistory.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llHistory, View.GONE);
        }
    }

    /**
     * 进行数据的绑定
     */
    private void initView() {
        AutoLineFeedLayoutManager manager = new AutoLineFeedLayoutManager(getActivity(), true);
        ryHotserach.setLayoutManager(manager);
        hotlist = new ArrayList<>();
        adapterHotSearch = new AdapterHotSearch(R.layout.item_hotkey, hotlist);
        ryHotserach.setAdapter(adapterHotSearch);
        adapterHotSearch.setOnItemClickListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //按下搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed before the blank check: "  " shows the toast, while "
                    // tea " searches for "tea".
                    String content = etSearch.getText().toString().trim();
                    if (!StrUtil.isBlank(content)) {
                        // The term is saved to history before the result page opens.
                        checkTrue(content);
                        hideKeyboard(etSearch);
                        toActivityno(content);
                    } else {
                        AndroidUtil.toast("请输入搜索内容");
                    }

                    // The search action is consumed whether or not a term was entered; any other
                    // action returns false and keeps its default handling.
                    return true;
                }


                return false;
            }
        });
    }

    /**
     * 跳转搜索结果页面
     *
     * @param key
     */
    private void toActivityno(String key) {
        // SearchShopNoAct reads the term back under the same "searchkey" key.
        Map<String, String> obj = new HashMap<>();
        obj.put("searchkey", key);
        AndroidUtil.intentAct(this, SearchShopNoAct.class, obj);
    }

    /**
     * 判断历史列表是否已经有改条目
     *
     * @param key
     */
    private void checkTrue(String key) {
        // Entries are compared exactly with equals, so "Tea" and "tea" count as different terms;
        // an existing term keeps its position.
        boolean flag = false;
        for (int i = 0; i < historylist.size(); i++) {
            if (historylist.get(i).equals(key)) {
                flag = true;
            }
        }
        if (!flag) {
            // New terms go to the front, so the list stays newest first, and the whole list is
            // rewritten as JSON; for example ["a","b"] plus "c" is stored as ["c","a","b"].
            historylist.add(0, key);
            SpUtil.put("shop_search_key", JsonUtil.toJsonPretty(historylist));
        }
    }

    /**
     * 搜索页面的搜索内容显示
     */
    private void searchData() {

        // The hot-term request is sent with an empty parameter map.
        HashMap<String, String> hashMap = new HashMap<>();
        HttpSender.getInstance().setContext(getActivity()).setObj(hashMap).setUrl(Api.getApiUrl(Const.queryShopSearchKeyList)).
                setCallback(new StringCallback() {
                    @Override
                    public void onResponse(String entries) {
                        List<String> searchs = JsonUtil.json2List(entries, String.class);
                        // A null or empty result hides the hot section instead of showing an empty
                        // list.
                        if (searchs != null && searchs.size() > 0) {
                            llHot.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llHot, View.VISIBLE);
                            adapterHotSearch.setNewData(searchs);
                        } else {
                            llHot.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(llHot, View.GONE);
                        }
                    }
                }).send();

    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the given view, so any view in this window works; flag 0 means
        // no special hide conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public void showSoftInputFromWindow(final EditText editText) {
        // Focus is taken at once, while showSoftInput runs 800 ms later on the Timer's own thread,
        // after the window has had time to take that focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Cancelling the earlier timer first keeps at most one delayed show pending across
        // repeated resumes.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }

        }, 800);
    }

    @OnClick({R.id.im_delete, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_delete:
                // The in-memory list and the stored value are cleared together, so the next
                // getHistoyData finds a blank value and keeps the section hidden.
                historylist.clear();
                llHistory.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llHistory, View.GONE);
                SpUtil.put("shop_search_key", "");
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's type shows which list was tapped, and position indexes that adapter's
        // data.
        if (adapter instanceof AdapterHotSearch) {
            toActivityno(adapterHotSearch.getData().get(position));
            etSearch.setText(adapterHotSearch.getData().get(position));
            // Places the cursor after the last character of the filled-in term.
            Selection.setSelection(etSearch.getText(), etSearch.getText().toString().length());
        } else {
            toActivityno(adapterHistorySearch.getData().get(position));
            etSearch.setText(adapterHistorySearch.getData().get(position));
            Selection.setSelection(etSearch.getText(), etSearch.getText().toString().length());
        }
    }
}
