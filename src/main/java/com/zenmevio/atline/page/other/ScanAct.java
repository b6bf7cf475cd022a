/*
 * Runs a camera QR scanner and hands the first non-blank decoded text to ServiceUtil.gotoRn. The
 * camera starts in onResume and stops in onPause. onResume also clears the disable flag, so each
 * return to the screen accepts one new scan; later reads are dropped until the next resume.
 */
package com.zenmevio.atline.page.other;

import android.graphics.PointF;
import android.os.Bundle;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;

import java.util.HashMap;
import java.util.Map;

public class ScanAct extends BaseAct implements QRCodeReaderView.OnQRCodeReadListener {

    @BindView(R.id.qr_scan)
    QRCodeReaderView qr_scan;

    /**
     * Set after the first accepted code and cleared in onResume; it blocks handling of any later
     * read callbacks.
     */
    private boolean disable = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        init(getActivity());
        initBar("扫码");
        initView();
    }

    private void initView() {
        qr_scan.setOnQRCodeReadListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        disable = false;
        qr_scan.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        qr_scan.stopCamera();
    }

    @Override
    public void onQRCodeRead(String text, PointF[] pointFS) {
        if (disable || StrUtil.isBlank(text))
            return;
        LogUtil.d("-------------------------------------------------------->>>" + text);
        disable = true;

        Map<String, String> params = new HashMap<>();
        params.put("url", text);


        ServiceUtil.gotoRn(getActivity(), text);

    }


    /**
     * Returns the text after "name=" in the first query segment that contains name, or an empty
     * string when none matches; a blank url shows a toast and returns empty. Without a "?",
     * indexOf gives -1, so the whole url is split. Example: url "a?x=1&y=2" with name "y" gives
     * segments x=1 and y=2; the second matches and yields 2.
     */
    private String getValueByName(String url, String name) {
        String reslut = "";
        if (StrUtil.isBlank(url)) {
            AndroidUtil.toast("url错误");
            return "";
        } else {
            String params = url.substring(url.indexOf("?") + 1);
            String[] split = params.split("&");
            for (String param : split) {
                if (param.contains(name)) {
                    reslut = param.replace(name + "=", "");
                    break;
                }
            }
        }
        return reslut;
    }

    private void toWeb(String webUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("url", webUrl);
        AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, params);
        finish();
    }

}
