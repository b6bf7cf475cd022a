package com.zenmevio.atlib.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.zenmevio.atlib.view.DialogNoUseFragment;

/**
 * 加载框和应用不可用提示框
 */
public class DialogUtil {
    private static final DialogUtil INSTANCE = new DialogUtil();
    private Dialog loadingDialog;

    public static DialogUtil getInstance() {
        return INSTANCE;
    }

    public void showLoadingDialog(Activity activity) {
        dismissLoadingDialog();
        if (activity == null || activity.isFinishing()) return;
        loadingDialog = new Dialog(activity);
        loadingDialog.setContentView(new ProgressBar(activity));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog = null;
    }

    public void showDialog(Activity activity) {
        showLoadingDialog(activity);
    }

    public void dismissDialog() {
        dismissLoadingDialog();
    }

    /**
     * May be called from a network thread, so the dialog is shown on the main thread. Shown once
     * per screen: a second "app unusable" answer while the dialog is up adds nothing.
     */
    public void showAppNouseDialog(FragmentActivity activity, String msg) {
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            String tag = DialogNoUseFragment.class.getSimpleName();
            if (activity.isFinishing() || activity.getSupportFragmentManager().findFragmentByTag(tag) != null) return;
            DialogNoUseFragment.newInstance(msg).show(activity.getSupportFragmentManager(), tag);
        });
    }
}
