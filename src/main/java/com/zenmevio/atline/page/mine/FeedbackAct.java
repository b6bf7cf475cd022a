/*
 * Collects a written suggestion, an optional contact number and up to three photos, then sends
 * them to the server as one feedback entry. Photos live in uriList as file paths followed by a
 * blank entry that the adapter shows as the add slot; the picker result inserts paths ahead of
 * that slot and drops it once three photos are held. On submit, commitPhotos compresses and
 * Base64-encodes each photo, uploads the batch, and hands the returned URLs to doSuggest, which
 * posts the request and closes the screen on success. The storage permission result, kept in isTo,
 * gates opening the picker.
 */
package com.zenmevio.atline.page.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.codec.Base64Encoder;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmevio.atlib.listener.ImageCompressListener;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.DialogUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterFeedback;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.req.ReqAddSuggest;
import com.zenmevio.atline.entity.res.ResImage;
import com.zenmevio.atline.util.ServiceUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

/**
 * @description:意见反馈
 */
public class FeedbackAct extends BaseAct implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.et_feedmore)
    EditText etFeedmore;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.et_phonenumber)
    EditText etPhonenumber;
    @BindView(R.id.im_delete)
    ImageView imDelete;
    @BindView(R.id.ry_photo)
    RecyclerView ryPhoto;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Paths of chosen photos in display order; a blank string marks the add slot and is kept last
     * while fewer than three photos are held.
     */
    private List<String> uriList;
    private AdapterFeedback adapterFeedback;
    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 9;
    //本次最多可选择的图片数量
    private int total = 3;
    /**
     * Whether both storage permissions were granted; it stays false until the permission request
     * reports back, so the picker cannot open before then.
     */
    private boolean isTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding has to come before initView, which reads the bound views.
        ButterKnife.bind(this);
        init(this);
        initView();
        initData();
    }

    //初始化权限控制
    private void initData() {
        // Asks for storage read and write at once; the subscriber gets a single boolean that is
        // true only when both are granted, and a refusal just shows a prompt.
        new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(isTo -> {
                    this.isTo = isTo;
                    if (!isTo) {
                        AndroidUtil.toast("请同意文件读取权限操作");
                    }
                });

    }

    private void initView() {
        initBar("服务反馈");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryPhoto.setLayoutManager(linearLayoutManager);
        uriList = new ArrayList<>();
        // Starts with only the blank add slot, so an empty form shows one tile for picking photos.
        uriList.add("");
        adapterFeedback = new AdapterFeedback(R.layout.item_feedback, uriList);
        adapterFeedback.setOnItemChildClickListener(this);
        ryPhoto.setAdapter(adapterFeedback);
        etFeedmore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.d("feedbackact count: " + etFeedmore.getText().toString().trim().length());
                // The counter tracks trimmed length and only refreshes below 500; at 500 or more
                // it keeps its last value and a toast is shown instead, as nothing here cuts the
                // text.
                if (etFeedmore.getText().toString().trim().length() < 500) {

                    tvLength.setText(etFeedmore.getText().toString().trim().length() + "/500" + "字");
                } else {
                    AndroidUtil.toast("最多只能输入500字");
                }
            }
        });
        etPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon shows only while the contact field holds non-blank text.
                if (StrUtil.isBlank(etPhonenumber.getText().toString().trim())) {
                    imDelete.setVisibility(View.GONE);
                } else {
                    imDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.im_delete, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_delete:
                // Emptying the field makes the text watcher hide this icon again.
                etPhonenumber.setText("");
                break;
            case R.id.tv_commit:
                // Blank feedback stops here, before any dialog or upload starts; the contact field
                // is not checked.
                if (StrUtil.isBlank(AndroidUtil.getText(etFeedmore))) {
                    AndroidUtil.toast("请输入意见内容");
                    return;
                }
                commitPhotos();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            //删除当前条目
            case R.id.im_delete:
                // With three photos and no blank slot the add tile was dropped, so a blank entry
                // is appended before removing the photo, leaving [a, b, ""] after deleting c from
                // [a, b, c].
                if (uriList.size() == 3 && !getIshace()) {
                    adapterFeedback.addData(Collections.singletonList(""));
                }
                adapterFeedback.remove(position);
                break;
            //调用选择图片
            case R.id.im_photo:
                // Only the blank add slot opens the picker; tapping a photo with permission
                // granted does nothing.
                if (StrUtil.isBlank(uriList.get(position)) && isTo) {
                    // Allows as many picks as there are free places: size counts the blank slot,
                    // so [a, ""] gives 4 - 2 = 2 and an empty form gives 3.
                    total = 4 - uriList.size();
                    Matisse.from(getActivity())
                            .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                            .countable(true)
                            .maxSelectable(total)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.zenmevio.atline.fileprovider"))
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                } else if (!isTo) {
                    AndroidUtil.toast("请同意文件读取权限操作");
                }
                break;
        }
    }

    //判断是否有空位置
    private boolean getIshace() {
        // Reports whether any entry is blank, that is, whether an add slot is currently in the
        // list.
        boolean ishave = false;
        for (int i = 0; i < uriList.size(); i++) {
            if (StrUtil.isBlank(uriList.get(i))) {
                ishave = true;
            }
        }
        return ishave;
    }

    private void commitPhotos() {
        // The loading dialog opened here is closed by the compression error, the upload failure
        // callbacks or doSuggest's callbacks.
        DialogUtil.getInstance().showDialog(getActivity());
        List<String> base64List = new ArrayList<>();
        List<String> filePathList = new ArrayList<>();
        //遍历把需要压缩的图片集合筛选出来
        for (int i = 0; i < uriList.size(); i++) {
            // Skips the blank add slot so only real photo paths are compressed.
            if (!StrUtil.isBlank(uriList.get(i))) {
                filePathList.add(uriList.get(i));
            }
        }
        // Without photos the suggestion goes out at once with no image URLs.
        if (filePathList.size() == 0) {
            doSuggest(null);
            return;
        }
        ImageUtil.imageCompress(getActivity(), filePathList, new ImageCompressListener() {
            @Override
            public void onError(String errorMsg) {
                DialogUtil.getInstance().dismissDialog();
                AndroidUtil.toast("图片压缩失败");
            }

            @Override
            public void onResult(File compressedFile) {
                LogUtil.d("onSuccess: " + compressedFile.length());
                base64List.add(Base64Encoder.encode(FileUtil.readBytes(compressedFile)));
                // Compression reports one file at a time; the upload starts only once there is one
                // encoded string per path, for example on the third result when three photos were
                // chosen.
                if (base64List.size() == filePathList.size()) {
                    // Sends all encoded images in one call under the suggest/ folder; failures
                    // close the dialog, success continues into doSuggest.
                    ServiceUtil.uploadImage(base64List, "suggest/", new CommonCallback(getActivity()) {
                        @Override
                        public void onFailure(HttpResObj HResObj) {
                            super.onFailure(HResObj);
                            DialogUtil.getInstance().dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            super.onError(request, e);
                            DialogUtil.getInstance().dismissLoadingDialog();
                        }

                        @Override
                        public void onResponse(String response) {
                            // The response body is parsed for the stored file URLs, which become
                            // the suggestion's image list.
                            ResImage resImage = JsonUtil.json2Bean(response, ResImage.class);
                            //图片上传成功后提交意见
                            doSuggest(resImage.getFileUrls());
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> selectedUris = Matisse.obtainPathResult(data);
            // Paths are inserted just ahead of the last entry so the blank add slot stays at the
            // end.
            if (uriList.size() < 5) {
                for (int i = 0; i < selectedUris.size(); i++) {
                    uriList.add(uriList.size() - 1, selectedUris.get(i));
                    // Four entries means three photos plus the add slot, so index 3, the blank
                    // slot, is dropped: [a, b, ""] plus c becomes [a, b, c, ""] and then [a, b,
                    // c].
                    if (uriList.size() == 4) {
                        uriList.remove(3);
                    }
                }
                // Hands the updated list back to the adapter so the tiles redraw.
                adapterFeedback.setNewData(uriList);
            }
        }

    }

    //提交意见
    private void doSuggest(List<String> urlList) {
        ReqAddSuggest params = new ReqAddSuggest();
        // The user id comes from stored preferences under the key userId.
        params.setUserId(SpUtil.get("userId"));
        params.setContactInfo(AndroidUtil.getText(etPhonenumber));
        params.setSuggestions(AndroidUtil.getText(etFeedmore));
        // Image URLs are set only after an upload; a submit without photos leaves them unset.
        if (urlList != null) {
            params.setImageUrls(urlList);
        }
        // The loading dialog is already showing from commitPhotos, so the sender is told not to
        // show its own, and each callback closes the shared one.
        HttpSender.getInstance()
                .setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.addSuggestion))
                .setObj(params)
                .setShowDialog(false)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onFailure(HttpResObj HResObj) {
                        super.onFailure(HResObj);
                        DialogUtil.getInstance().dismissDialog();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        DialogUtil.getInstance().dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        DialogUtil.getInstance().dismissDialog();
                        AndroidUtil.toast("提交成功");
                        // Closes the form only after the server accepted the suggestion.
                        FeedbackAct.this.finish();
                    }
                })
                .send();
    }
}
