package com.zenmevio.atline.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Asks whether to switch the home page to the airport the user was located at. The listener
 * gets the dialog and closes it.
 */
public class DialogAirPortnoticeFragment extends DialogFragment {

    private String airportName;
    private AirportClickListener listener;

    public DialogAirPortnoticeFragment() {
    }

    public DialogAirPortnoticeFragment(String airportName, AirportClickListener listener) {
        Bundle args = new Bundle();
        args.putString("airportName", airportName);
        setArguments(args);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy that the system rebuilt through the no-argument constructor has no listener, and
        // the asking screen has already recorded today's question, so the copy closes.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        airportName = requireArguments().getString("airportName");
        return new AlertDialog.Builder(requireActivity())
                .setTitle("切换机场")
                .setMessage("定位到您在" + airportName + "，是否切换到该机场？")
                .setPositiveButton("切换", (dialog, which) -> listener.isOk((Dialog) dialog))
                .setNegativeButton("取消", (dialog, which) -> listener.isCancel((Dialog) dialog))
                .create();
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // shown after a network answer, possibly once the host has saved its state
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public interface AirportClickListener {
        void isOk(Dialog dialog);

        void isCancel(Dialog dialog);
    }
}
