/*
 * Collects a bank card number, a phone number and an SMS code to open a cash account for the
 * identity saved earlier under "open_card_id". initView reads the device location into
 * `coordinates` and attaches a card-number formatter to the card field. initData loads the saved
 * identity and locks the name field. Tapping get-code checks the phone number, requests an SMS,
 * stores the reply in `codeEntity` and starts a 60-second countdown that blocks resends. Tapping
 * next checks the fields, then submits them with device details and opens OpenCardLoadingActivity
 * with the raw reply. The activity listens on EventBus from onCreate to onDestroy and closes
 * itself when a set-over event with value 2 arrives.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LocationUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.event.EventSetOverEntity;
import com.zenmevio.atline.entity.req.ReqOpenBankCardEntity;
import com.zenmevio.atline.entity.res.ResBankCardCodeEntity;
import com.zenmevio.atline.entity.res.ResIdResultEntity;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.BankCardTextWatcher;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开户
 */
public class OpenBankCardActivity extends BaseAct {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_bank_card);
        // Registering before init means a set-over event sent while this screen exists can close
        // it.
        EventBusUtil.register(this);
        init(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The countdown is disposed so its callbacks stop updating tvGetCode after the screen is
        // gone.
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (countDisposable != null) {
            countDisposable.dispose();
        }
    }

    /**
     * 设置结束
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openOver(EventSetOverEntity over) {
        // Only the value 2 closes this screen; any other set-over value is ignored.
        if (over.getSetPossWordover() == 2) {
          finish();
        }
    }
    private void initData() {
        // The same identity object is sent as walletIdCard on submit. The name shown comes from it
        // and cannot be edited.
        entity = JsonUtil.json2Bean(SpUtil.get("open_card_id", ""), ResIdResultEntity.class);
        etName.setText(entity.getIdName());
        etName.setFocusable(false);
        etName.setFocusableInTouchMode(false);
    }

    private void initView() {
        initBar("开通现金账户");
        llTopBar.setBackgroundResource(R.color.white);
        initLocation();
        // The submit step strips spaces from this field's text before sending it.
        etCard.addTextChangedListener(new BankCardTextWatcher(etCard,4));
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // canSend is true while the countdown runs, so a tap during that time is ignored.
                if (!canSend) {
                    getCode();
                }
                break;
            case R.id.tv_next:
                postOpencardData();
                break;
        }
    }
    private ResIdResultEntity entity;

    private void postOpencardData() {
        // The checks run in this order and stop at the first failure with a toast. The code step
        // passes once a code request has succeeded; the typed code is not checked here.
        if (StrUtil.isBlank(etName.getText().toString())) {
            AndroidUtil.toast("请输入姓名");
            return;
        }
        if (StrUtil.isBlank(etCard.getText().toString())) {
            AndroidUtil.toast("请输入银行卡号");
            return;
        }
        if (StrUtil.isBlank(etPhone.getText().toString())) {
            AndroidUtil.toast("请输入手机号");
            return;
        }
        if(codeEntity==null){
            AndroidUtil.toast("请输入验证码");
            return;
        }
        ReqOpenBankCardEntity reqOpenBankCardEntity = new ReqOpenBankCardEntity();
        ReqOpenBankCardEntity.WalletBankCardBean walletBankCardBean = new ReqOpenBankCardEntity.WalletBankCardBean();
        // Spaces are removed, so "1234 5678 9012" is sent as "123456789012".
        walletBankCardBean.setBankNo(etCard.getText().toString().replace(" ",""));

        // The mobile number comes from the SMS reply, not from etPhone. Editing the phone field
        // after requesting a code does not change what is sent.
        reqOpenBankCardEntity.setMobile(codeEntity.getMobile());
        reqOpenBankCardEntity.setSms(etCode.getText().toString().trim());
        // Brand and model are joined with no separator between them.
        reqOpenBankCardEntity.setDeviceTypes(Build.BRAND + Build.MODEL);
        reqOpenBankCardEntity.setOprlSys("Android");
        reqOpenBankCardEntity.setMacadr(ServiceUtil.getMacAddressFromIp(getActivity()));
        reqOpenBankCardEntity.setTerminalInfo(ServiceUtil.getPhoneStateManifest(getActivity()));
        // The value is "latitude,longitude", or empty when the location status was not 200.
        reqOpenBankCardEntity.setCoordinates(coordinates.toString().trim());
        reqOpenBankCardEntity.setSmsSecret(codeEntity.getSmsSecret());
        reqOpenBankCardEntity.setWalletBankCard(walletBankCardBean);
        reqOpenBankCardEntity.setWalletIdCard(entity);

        // The sender's own dialog is turned off because this screen shows its own loading
        // indicator and hides it in each callback.
        showLongding(true);
        HttpSender.getInstance()
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.submit))
                .setObj(reqOpenBankCardEntity)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onFailure(HttpResObj httpResObj) {
                        super.onFailure(httpResObj);
                        hideLongding();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        hideLongding();
                    }

                    @Override
                    public void onResponse(String response) {
                        AndroidUtil.toast("提交成功");
                        hideLongding();
                        Map<String, String> map = new HashMap<>();
                        // The raw reply string is passed on unparsed under the key "key".
                        map.put("key", response);
                        AndroidUtil.intentAct(getActivity(), OpenCardLoadingActivity.class,map);
                    }
                })
                .send();
    }

    private ResBankCardCodeEntity codeEntity;

    private void getCode() {
        // The trimmed number must be exactly 11 characters. For example, "1380000000" has 10
        // characters, so it is rejected before any request.
        if (StrUtil.isBlank(etPhone.getText().toString().trim()) || etPhone.getText().toString().trim().length() != 11) {
            AndroidUtil.toast("请输入正确的手机号");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("category", "105306");
        map.put("mobile", etPhone.getText().toString().trim());

        showLongding(true);
        HttpSender.getInstance()
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.sms))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onFailure(HttpResObj httpResObj) {
                        super.onFailure(httpResObj);
                        hideLongding();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        hideLongding();
                    }

                    @Override
                    public void onResponse(String response) {
                        hideLongding();
                        // The whole reply is kept, because submit later needs both its mobile
                        // number and its smsSecret.
                        codeEntity = JsonUtil.json2Bean(response, ResBankCardCodeEntity.class);
                        // When the server returns the code itself, it is shown in a toast.
                        if (!StrUtil.isBlank(codeEntity.getSms()))
                            AndroidUtil.toast("验证码：" + codeEntity.getSms());
                        // The countdown starts only after a successful reply. A failed request
                        // leaves tvGetCode ready to be tapped again.
                        countSecond();
                    }
                })
                .send();
    }

    private boolean canSend = false;

    private int time;

    private Disposable countDisposable;

    /**
     * 倒计时
     */
    private void countSecond() {
        // interval starts at once and emits 0, 1, 2 and so on each second. The map turns these
        // into 60, 59 … 1, and take(60) ends the sequence after the value 1.
        time = 60;
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return time - aLong;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // This runs before the first tick. It greys the button and sets canSend,
                        // so the button is blocked from the start.
                        tvGetCode.setTextColor(getResources().getColor(R.color.text_gray));
                        canSend = true;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is kept so onDestroy can stop the countdown early.
                        countDisposable = d;
                    }

                    @Override
                    public void onNext(Long item) {
                        tvGetCode.setText(item + "秒后可重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // On completion the flag is cleared and the button is restored, so a new
                        // code can be requested.
                        canSend = false;
                        tvGetCode.setTextColor(getResources().getColor(R.color.appColor));
                        tvGetCode.setText("重新发送");
                    }
                });
    }

    private StringBuffer coordinates = new StringBuffer();
    private void initLocation() {
        ResLocationSp resLocationSp = LocationUtil.getInstance().getLocation();
        // Location is read once, when the view is set up. A status other than 200 leaves
        // `coordinates` empty for the submit.
        if (resLocationSp.getStatus() == 200) {
            coordinates.append(resLocationSp.getBdLocation().getLatitude() + "," + resLocationSp.getBdLocation().getLongitude());
        }
    }
}
