/*
 * Edits a nickname and hands it back to the calling screen. The current name arrives as the
 * "nickname" extra and is put in the edit box. A text watcher shows the clear button only while
 * there is text and warns whenever the trimmed text is outside 2 to 25 characters. Saving returns
 * the trimmed text under the same extra with RESULT_OK.
 */
package com.zenmevio.atline.page.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseAct;

/**
 * 昵称
 */
public class NicknameAct extends BaseAct {


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_nickname)
    EditText tvNickname;
    @BindView(R.id.im_delete)
    ImageView imDelete;

    /**
     * Starting value from the intent; may be null when the caller passes no extra.
     */
    private String nickname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        init(this);

        initView();
    }

    private void initView() {
        initBar("", "保存", Color.parseColor("#FFC300"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is counted after trimming, so "  a  " counts as 1 and is rejected, while
                // 25 characters surrounded by spaces are accepted.
                if (tvNickname.getText().toString().trim().length() < 2 || tvNickname.getText().toString().trim().length() > 25) {
                    AndroidUtil.toast("请输入2-25个字符的昵称");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("nickname", tvNickname.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The watcher is added after this setText, so the prefilled name causes no warning toast.
        nickname = getIntent().getStringExtra("nickname");
        tvNickname.setText(nickname);

        tvNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the raw length, so text made only of spaces still shows the clear button.
                if (s.length() > 0) {
                    imDelete.setVisibility(View.VISIBLE);
                } else {
                    imDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke that leaves the text invalid shows the
                // toast again, including the clear done by im_delete.
                if (tvNickname.getText().toString().trim().length() < 2 || tvNickname.getText().toString().trim().length() > 25) {
                    AndroidUtil.toast("请输入2-25个字符的昵称");
                }
            }
        });
    }

    @OnClick({R.id.tv_right, R.id.im_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Nothing happens here; the save action lives in the listener passed to initBar.
            case R.id.tv_right:

                break;
            case R.id.im_delete:
                // Clearing the text fires the watcher, which hides the clear button.
                tvNickname.setText("");
                break;
        }
    }
}
