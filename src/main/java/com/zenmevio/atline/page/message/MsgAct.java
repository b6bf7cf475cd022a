package com.zenmevio.atline.page.message;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterMsg;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.view.ViewProvider;

/**
 * 消息中心
 */
public class MsgAct extends BaseAct {
    @BindView(R.id.ry_msg)
    RecyclerView ryMsg;
    private AdapterMsg adapterMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        init(this);
        initView();
    }

    /**
     * The message list endpoint is not among the app's constants (Const), so no list is requested
     * and the list shows its empty view.
     */
    private void initView() {
        initBar("消息中心");
        ryMsg.setLayoutManager(new LinearLayoutManager(this));
        adapterMsg = new AdapterMsg();
        ryMsg.setAdapter(adapterMsg);
        adapterMsg.setEmptyView(ViewProvider.getInstance().getEmptyMsg(this));
    }
}
