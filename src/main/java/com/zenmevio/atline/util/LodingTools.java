package com.zenmevio.atline.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Builds the loading dialog of the base screens: a spinner over the page.
 */
public class LodingTools {
    private static final LodingTools TOOLS = new LodingTools();

    public static LodingTools getTools() {
        return TOOLS;
    }

    /**
     * cancelable: whether Back closes the dialog; a tap outside never does.
     */
    public Dialog createLoadingDialog(Activity activity, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
