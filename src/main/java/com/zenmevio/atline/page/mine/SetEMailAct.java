/*
 * Edits one e-mail address in a text field and returns it to the caller as the activity result;
 * nothing is sent to a server or validated here.
 */
package com.zenmevio.atline.page.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseAct;

/**
 * 邮箱: shows the caller's "mail" extra and returns the edited address under "email" with
 * RESULT_OK; the caller saves it.
 */
public class SetEMailAct extends BaseAct {
    @BindView(R.id.edt_mail)
    EditText edtMail;
    @BindView(R.id.im_delete)
    ImageView imDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_email);
        init(this);
        initView();
    }

    private void initView() {
        // The save action builds the result from whatever the field holds when it is tapped, an
        // empty string included, with no format check.
        initBar("邮箱", "保存", Color.parseColor("#FFC300"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("email", AndroidUtil.getText(edtMail));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Pre-fills the field with the caller's "mail" extra; if the extra is absent the field
        // starts empty.
        edtMail.setText(getIntent().getStringExtra("mail"));
    }

    @OnClick(R.id.im_delete)
    void clear() {
        // Clears only the field. No result is set until save is tapped, so leaving with back
        // returns no RESULT_OK to the caller.
        edtMail.setText("");
    }
}
