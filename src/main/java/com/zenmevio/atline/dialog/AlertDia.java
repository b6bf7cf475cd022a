package com.zenmevio.atline.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseDialogFrg;

/**
 * Shows one message with an OK button that only closes the dialog. The text is passed in the
 * constructor and kept in the arguments, so the system can rebuild the dialog through the
 * no-argument one.
 */
public class AlertDia extends BaseDialogFrg {
    private String msg;

    public AlertDia() {
    }

    public AlertDia(String msg) {
        Bundle args = new Bundle();
        args.putString("msg", msg);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init("alertDia");
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        msg = requireArguments().getString("msg");
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        tv_msg.setText(msg);
        return view;
    }
}
