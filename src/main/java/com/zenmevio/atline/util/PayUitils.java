/*
 * Shows a bottom-sheet PIN pad whose ten on-screen digit keys fill six input boxes left to right,
 * while a delete key clears the rightmost filled box. When a key press fills the sixth box, the
 * six box texts are joined and passed to the caller's backPasswordListener. The system keyboard is
 * suppressed, so input arrives only through these keys. The open dialog is kept in a static field
 * so disMiss can close it from elsewhere, and that field is cleared when the dialog's window
 * detaches.
 */
package com.zenmevio.atline.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.page.mine.setting.GetPasswordCodeAct;

import java.util.ArrayList;
import java.util.List;

public class PayUitils {

    /**
     * Latest pad opened by showPayKeyBord; null before the first call and after that dialog's
     * window detaches, in which case disMiss does nothing.
     */
    private static BottomSheetDialog bottomSheetDialog;

    public static void disMiss() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * 秘钥盘
     *
     * @param c
     * @param payMoney
     * @param backPasswordListener
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void showPayKeyBord(Context c, String payMoney, backPasswordListener backPasswordListener) {
        // Each call overwrites the shared field, so disMiss and the detach check below refer to
        // this newest dialog.
        bottomSheetDialog = new BottomSheetDialog(c);
        bottomSheetDialog.setContentView(R.layout.layout_pay_key_bord);

        // These lookups depend on the ids existing in layout_pay_key_bord; a missing one yields
        // null and fails at its first use below.
        LinearLayout llBack = ((LinearLayout) bottomSheetDialog.findViewById(R.id.ll_back));
        EditText edt0 = bottomSheetDialog.findViewById(R.id.edt_0);
        EditText edt1 = bottomSheetDialog.findViewById(R.id.edt_1);
        EditText edt2 = bottomSheetDialog.findViewById(R.id.edt_2);
        EditText edt3 = bottomSheetDialog.findViewById(R.id.edt_3);
        EditText edt4 = bottomSheetDialog.findViewById(R.id.edt_4);
        EditText edt5 = bottomSheetDialog.findViewById(R.id.edt_5);

        /**
         * 忘记密码
         */
        bottomSheetDialog.findViewById(R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Stores an empty string under set_pay_pwd before the reset screen opens; the pad
                // itself is not dismissed here.
                SpUtil.put("set_pay_pwd","");
                AndroidUtil.intentAct(c, GetPasswordCodeAct.class);
            }
        });

        // With the soft keyboard off on focus, the boxes change only through intNumber and
        // deleteNumber.
        edt0.setShowSoftInputOnFocus(false);
        edt1.setShowSoftInputOnFocus(false);
        edt2.setShowSoftInputOnFocus(false);
        edt3.setShowSoftInputOnFocus(false);
        edt4.setShowSoftInputOnFocus(false);
        edt5.setShowSoftInputOnFocus(false);

        // List order is the fill order: intNumber writes one past the last filled index and
        // deleteNumber clears the last filled index, both within indices 0 to 5.
        List<EditText> editTexts = new ArrayList<>();
        editTexts.add(edt0);
        editTexts.add(edt1);
        editTexts.add(edt2);
        editTexts.add(edt3);
        editTexts.add(edt4);
        editTexts.add(edt5);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Closing here sends nothing to the listener, so a partly typed code is discarded
                // with the dialog.
                bottomSheetDialog.dismiss();
            }
        });
        // Each key passes its own TextView, so the digit written is whatever text the key
        // displays.
        TextView tv_one = bottomSheetDialog.findViewById(R.id.tv_one);
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                intNumber(tv_one, editTexts, backPasswordListener);
            }
        });
        TextView tv_two = bottomSheetDialog.findViewById(R.id.tv_two);
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                intNumber(tv_two, editTexts, backPasswordListener);
            }
        });
        TextView tv_three = bottomSheetDialog.findViewById(R.id.tv_three);
        tv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                intNumber(tv_three, editTexts, backPasswordListener);
            }
        });
        TextView tv_four = bottomSheetDialog.findViewById(R.id.tv_four);
        tv_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                intNumber(tv_four, editTexts, backPasswordListener);
            }
        });
        TextView tv_five = bottomSheetDialog.findViewById(R.id.tv_five);
        tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                intNumber(tv_five, editTexts, backPasswordListener);

            }
        });
        TextView tv_six = bottomSheetDialog.findViewById(R.id.tv_six);
        tv_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                intNumber(tv_six, editTexts, backPasswordListener);
            }
        });
        TextView tv_seven = bottomSheetDialog.findViewById(R.id.tv_seven);
        tv_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                intNumber(tv_seven, editTexts, backPasswordListener);
            }
        });
        TextView tv_eight = bottomSheetDialog.findViewById(R.id.tv_eight);
        tv_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                intNumber(tv_eight, editTexts, backPasswordListener);
            }
        });
        TextView tv_nine = bottomSheetDialog.findViewById(R.id.tv_nine);
        tv_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                intNumber(tv_nine, editTexts, backPasswordListener);
            }
        });
        TextView tv_zero = bottomSheetDialog.findViewById(R.id.tv_zero);
        tv_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                intNumber(tv_zero, editTexts, backPasswordListener);
            }
        });

        // Each press removes a single digit, the rightmost filled box.
        bottomSheetDialog.findViewById(R.id.ll_pay_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                deleteNumber(editTexts);
            }
        });
        // Clears the bottom sheet container's background so only the layout's own background
        // shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.setCancelable(false);//禁用返回键
        // In Android's Dialog, setCanceledOnTouchOutside(true) turns cancelable back on, so a tap
        // outside still cancels the pad.
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // Returning true for KEYCODE_BACK consumes back presses, which is what keeps the back key
        // from closing the pad once the line above re-enables cancelling; other keys return false
        // and get default handling.
        bottomSheetDialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        final BottomSheetDialog dialog = bottomSheetDialog;
        dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // A later showPayKeyBord call may already have stored a newer dialog; comparing
                // against the captured instance keeps that newer reference intact.
                if (bottomSheetDialog == dialog) {
                    bottomSheetDialog = null;
                }
            }
        });
        bottomSheetDialog.show();
        VdsAgent.showDialog((Dialog) bottomSheetDialog);
    }

    /**
     * Clears the last non-blank box. Example: boxes "1","2","3" then three empty give editPos 2,
     * so box 2 is cleared; when all are blank editPos stays 0 and the empty first box is set empty
     * again.
     */
    private static void deleteNumber(List<EditText> editTexts) {
        int editPos = 0;
        for (int i = 0; i < editTexts.size(); i++) {
            if (!StrUtil.isBlank(editTexts.get(i).getText())) {
                editPos = i;
            }
        }
        editTexts.get(editPos).setText("");
    }

    /**
     * Writes the key's text into the box after the last non-blank one. Example: no digits gives
     * editPos -1, so box 0 is written; digits in boxes 0 to 4 give editPos 4, so box 5 is written
     * and the six texts, e.g. "123456", go to backData; with all six filled editPos is 5 and the
     * press does nothing.
     */
    @SuppressLint("SetTextI18n")
    private static void intNumber(TextView tvNumber, List<EditText> editTexts, backPasswordListener backPasswordListener) {
        int editPos = -1;
        for (int i = 0; i < editTexts.size(); i++) {
            // Only the last non-blank index is kept, so this relies on boxes being filled
            // contiguously from index 0, which the write and delete rules here preserve.
            if (!StrUtil.isBlank(editTexts.get(i).getText().toString())) {
                editPos = i;
            }
        }
        if (editPos < 5) {
            editTexts.get(editPos == -1 ? 0 : editPos + 1).setText(tvNumber.getText());
        }
        // editPos was measured before the write, so 4 means this press just filled the sixth box;
        // the callback fires each time the code is completed.
        if (editPos == 4) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < editTexts.size(); i++) {
                stringBuilder.append(editTexts.get(i).getText().toString());
            }
            backPasswordListener.backData(stringBuilder.toString());
        }
    }

    /**
     * Receives the joined six-character code, called from a key's click handler on the main
     * thread.
     */
    public interface backPasswordListener {
        void backData(String code);
    }
}
