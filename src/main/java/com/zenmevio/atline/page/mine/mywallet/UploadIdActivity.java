/*
 * Collects photos of both ID card sides, Base64-encodes each and uploads them together. Tapping
 * either image opens a picker with its own request code; onActivityResult compresses the pick,
 * stores the encoded bytes as front or back, and shows a preview. The next button sends both
 * strings only once both are set; on success the response is saved under "open_card_id" and the
 * bank card screen opens. The activity listens on the event bus while created and finishes when an
 * event carries value 2.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.codec.Base64Encoder;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.listener.ImageCompressListener;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.event.EventSetOverEntity;
import com.zenmevio.atline.util.ServiceUtil;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadIdActivity extends BaseAct {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.im_un_right)
    ImageView imUnRight;

    /**
     * Request codes tell onActivityResult which side a picked image belongs to.
     */
    private static final int RESULT_CHOSE_ID_RIGHT = 90;
    private static final int RESULT_CHOSE_ID_UNRIGHT = 91;
    /**
     * Null until the matching pick succeeds; a later pick for the same side overwrites it.
     */
    private String base64IdCardFace;
    private String base64IdCardBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_id);
        // Registered here and unregistered in onDestroy, so events arrive only between the two.
        EventBusUtil.register(this);
        ButterKnife.bind(this);
        init(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openOver(EventSetOverEntity eventSetOverEntity) {
        // Only value 2 closes this screen; value 1 from SetPasswordTwoActivity is ignored here.
        if (eventSetOverEntity.getSetPossWordover() == 2)
            finish();
    }

    private void initView() {
        initBar("上传身份证");
        llTopBar.setBackgroundResource(R.color.white);
    }

    @OnClick({R.id.tv_next, R.id.im_right, R.id.im_un_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                uploadId();
                break;
            case R.id.im_right:
                // Both images open the same picker and differ only in the request code.
                ServiceUtil.choseIcon(getActivity(), 1, RESULT_CHOSE_ID_RIGHT);
                break;
            case R.id.im_un_right:
                ServiceUtil.choseIcon(getActivity(), 1, RESULT_CHOSE_ID_UNRIGHT);
                break;
        }

    }

    private void uploadId() {
        // Blank covers null and empty, so a missing side shows a toast and sends no request.
        if (StrUtil.isBlank(base64IdCardBack) || StrUtil.isBlank(base64IdCardFace)) {
            AndroidUtil.toast("请上传身份证照片");
            return;
        }
        Map<String, String> reqObj = new HashMap<>();
        reqObj.put("base64IdCardBack", base64IdCardBack);
        reqObj.put("base64IdCardFace", base64IdCardFace);
        showLongding(true);
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.idCard))
              .setObj(reqObj)
              .setCallback(new CommonCallback(getActivity()) {

                  @Override
                  public void onFailure(HttpResObj httpResObj) {
                      super.onFailure(httpResObj);
                      hideLongding();
                      AndroidUtil.toast("图片上传失败，请重新上传");
                  }

                  @Override
                  public void onError(Request request, Exception e) {
                      super.onError(request, e);
                      hideLongding();
                  }

                  @Override
                  public void onResponse(String response) {
                      hideLongding();
                      // The raw response body is stored as is; this screen stays open under the
                      // next one until a value-2 event arrives.
                      SpUtil.put("open_card_id", response);
                      AndroidUtil.intentAct(getActivity(), OpenBankCardActivity.class);
                      AndroidUtil.toast("上传成功");
                  }
              }).send();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave both encoded fields unchanged.
        if (resultCode == RESULT_OK) {
            try {
                List<String> list = Matisse.obtainPathResult(data);
                LogUtil.e(list.toString());
                // Compresses only for a non-empty result and a live activity; the preview uses the
                // first picked path, not the compressed file.
                if (CollUtil.isNotEmpty(list) && getActivity() != null) {
                    ImageUtil.imageCompress(getActivity(), list, new ImageCompressListener() {
                        @Override
                        public void onResult(File file) {
                            LogUtil.e("onSuccess: " + file.length());
                            // RESULT_CHOSE_ID_RIGHT means the front side. Every other code is
                            // treated as the back side.
                            if (requestCode == RESULT_CHOSE_ID_RIGHT) {
                                base64IdCardFace = Base64Encoder.encode(FileUtil.readBytes(file));
                                ImageUtil.showIdImage(getActivity(), list.get(0), imRight, 4);
                            } else {
                                base64IdCardBack = Base64Encoder.encode(FileUtil.readBytes(file));
                                ImageUtil.showIdImage(getActivity(), list.get(0), imUnRight, 4);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // On failure the side keeps whatever earlier value it had.
                            AndroidUtil.toast("获取失败");
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception from reading the result is only printed, and the fields stay as
                // they were.
                e.printStackTrace();
            }
        }
    }
}
