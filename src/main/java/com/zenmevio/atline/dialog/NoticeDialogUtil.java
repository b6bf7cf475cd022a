package com.zenmevio.atline.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Title, message and two buttons. Each button runs its listener; the listeners close the dialog
 * themselves.
 */
public class NoticeDialogUtil extends AlertDialog {

    public NoticeDialogUtil(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Set before show: the button text is fixed once the dialog is shown.
     */
    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        setButton(BUTTON_POSITIVE, text, (dialog, which) -> listener.onYesClick());
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        setButton(BUTTON_NEGATIVE, text, (dialog, which) -> listener.onNoClick());
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
