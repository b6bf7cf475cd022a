// Stand-in for the CCB SDK's web page activity (not served by any registry here): a plain activity; the bank's pages are not here, so its error page is an empty layout.
package com.ccbsdk.ui.activity;

import android.app.Activity;
import android.widget.RelativeLayout;

public class CCBBaseWebViewActivity extends Activity {

    public RelativeLayout getErrorPageLayout() {
        return new RelativeLayout(this);
    }
}
