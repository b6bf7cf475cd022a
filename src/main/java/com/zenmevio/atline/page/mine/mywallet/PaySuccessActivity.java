/*
 * Shows the result of a top-up as one of three panels, chosen by the "type" intent extra, and
 * closes when tv_pay_over is tapped.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseAct;

public class PaySuccessActivity extends BaseAct {
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.tv_pay_over)
    TextView tvPayOver;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_true)
    LinearLayout llTrue;
    @BindView(R.id.ll_falter)
    LinearLayout llFalter;
    /**
     * Must arrive as an intent extra; a missing extra leaves it null, and the equals calls below
     * then throw.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        init(this);
        initView();
    }

    private void initView() {
        initBar("充值结果");
        llTopBar.setBackgroundResource(R.color.white);
        type = getIntent().getStringExtra("type");
        // "1" shows the loading panel, "2" the success panel and any other value the failure
        // panel, and VdsAgent is told of each change. This code only makes the chosen panel
        // visible; the layout decides how the other two start.
        if (type.equals("1")) {
            llLoading.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llLoading, View.VISIBLE);
        } else if (type.equals("2")) {
            llTrue.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llTrue, View.VISIBLE);
        } else {
            llFalter.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llFalter, View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_pay_over)
    public void onViewClicked() {
        finish();
    }
}
