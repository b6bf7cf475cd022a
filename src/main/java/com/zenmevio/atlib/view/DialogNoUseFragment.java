/*
 * Builds a non-cancelable alert whose text comes from the fragment arguments. Instances must come
 * from newInstance, because onCreateDialog reads the message with requireArguments. Confirming
 * calls ActUtil's AppExit on the host activity.
 */
package com.zenmevio.atlib.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zenmevio.atlib.util.ActUtil;

/**
 * 应用不可用提示：shows the server's message and closes the app when confirmed; it can't be
 * dismissed otherwise.
 */
public class DialogNoUseFragment extends DialogFragment {
    private static final String MSG = "msg";

    public static DialogNoUseFragment newInstance(String msg) {
        DialogNoUseFragment fragment = new DialogNoUseFragment();
        Bundle args = new Bundle();
        args.putString(MSG, msg);
        // Arguments are kept when the fragment is recreated, so the message survives a rotation.
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Calling setCancelable on the fragment, not on the dialog, is what blocks both the back
        // key and taps outside the dialog.
        setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setMessage(requireArguments().getString(MSG))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ActUtil.getInstance().AppExit(getActivity()))
                .create();
    }
}
