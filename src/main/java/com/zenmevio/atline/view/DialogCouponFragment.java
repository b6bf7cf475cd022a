/*
 * Builds an AlertDialog around a plain EditText. The positive button passes the trimmed text to
 * the callback as one string and does not split it at ";", so splitting the codes is left to the
 * receiver. Either button closes the dialog.
 */
package com.zenmevio.atline.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Entry of redeem codes; several codes are separated by ";". The codes go to the DialogCouponClick
 * set with setClick.
 */
public class DialogCouponFragment extends DialogFragment {

    private DialogCouponClick click;

    public void setClick(DialogCouponClick click) {
        this.click = click;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText etCode = new EditText(requireActivity());
        etCode.setHint("请输入兑换码，多个兑换码用;隔开");
        return new AlertDialog.Builder(requireActivity())
                .setTitle("兑换码兑换")
                .setView(etCode)
                .setPositiveButton("兑换", (dialog, which) -> {
                    // Without setClick, or in a copy the system rebuilt, which does not restore
                    // this field, click is null and the text entered is dropped.
                    if (click != null) {
                        click.toClick(etCode.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public interface DialogCouponClick {
        void toClick(String codeText);
    }
}
