/*
 * Rewrites an EditText after each edit: it strips spaces, puts one back before every groupSize-th
 * digit and writes the result back only if it differs. The formatting flag keeps the replace call
 * from entering afterTextChanged again. After each rewrite the cursor moves to the end.
 */
package com.zenmevio.atline.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入格式化：groups the digits with a space every groupSize digits ("6222 0212 3456").
 * Read the number with the spaces removed.
 */
public class BankCardTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int groupSize;
    private boolean formatting;

    public BankCardTextWatcher(EditText editText, int groupSize) {
        this.editText = editText;
        this.groupSize = groupSize;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // With groupSize 4, "62220212" becomes "6222 0212"; groupSize must be above zero for
            // the modulo to work.
            if (i > 0 && i % groupSize == 0) formatted.append(' ');
            formatted.append(digits.charAt(i));
        }
        // Returning on equal text ends the chain of edits and leaves the cursor where the user put
        // it.
        if (formatted.toString().equals(s.toString())) return;
        formatting = true;
        // replace fires the watchers again; the flag makes that nested call return at once.
        s.replace(0, s.length(), formatted);
        editText.setSelection(s.length());
        formatting = false;
    }
}
