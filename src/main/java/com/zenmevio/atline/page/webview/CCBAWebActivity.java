/*
 * Extends CCBBaseWebViewActivity and changes only its error page: the layout built by the base
 * class is returned with its close button hidden, and everything else is left to the base class.
 */
package com.zenmevio.atline.page.webview;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ccbsdk.ui.activity.CCBBaseWebViewActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;

public class CCBAWebActivity extends CCBBaseWebViewActivity {

    @Override
    public void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        super.onCreate(bundle, persistableBundle);
    }


    //隐藏按钮
    @Override
    public RelativeLayout getErrorPageLayout() {
        RelativeLayout normalLayout = super.getErrorPageLayout();

        // If the lookup or cast fails, the error is printed and the layout is still returned, with
        // the button left visible.
        try {
            Button closBtn = (Button) normalLayout.findViewById(R.id.cobp_error_page_btn_cls);
            closBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(closBtn, View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return normalLayout;
    }

}
