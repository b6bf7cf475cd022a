/*
 * Shows a payment error message with one confirm button. The constructor stores the error text
 * from the HttpResObj in the arguments, and initView reads it back into msg and the text view.
 * onStart makes the dialog non-cancelable, so tapping tv_yes is the only way to close it. The show
 * override adds the fragment through the VdsAgent hook and commits allowing state loss.
 */
package com.zenmevio.atline.view;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atline.R;

public class DialogPayErrorFragment extends DialogFragment {

	/**
	 * Filled from the arguments in initView, so it is set only once the view exists.
	 */
	private String msg;
	private DialogCouponClick click;

	public interface DialogCouponClick {
		void toClick(String name);
	}

	/**
	 * Stores the callback in click; nothing shown here calls it.
	 */
	public void setClick(DialogCouponClick click) {
		this.click = click;
	}

	public DialogPayErrorFragment() {
	}

	// The message is kept in the arguments, so the system can rebuild the dialog through the
	// no-argument constructor.
	public DialogPayErrorFragment(HttpResObj resObj) {
		Bundle args = new Bundle();
		args.putString("msg", resObj.getErrMsg());
		setArguments(args);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.dialog_pay_error, container, false);
		initView(inflate);
		return inflate;
	}

	private void initView(View inflate) {
		TextView tv_yes = inflate.findViewById(R.id.tv_yes);
		TextView tv_mag = inflate.findViewById(R.id.tv_mag);
		// requireArguments throws if the no-argument constructor was used and no arguments were
		// set.
		msg = requireArguments().getString("msg");
		tv_mag.setText(msg);
		tv_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				DialogPayErrorFragment.this.dismiss();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Both outside taps and the back key are disabled, so only tv_yes dismisses the dialog.
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().setCancelable(false);
	}

	@Override
	public void show(FragmentManager fm, String tag) {
		FragmentTransaction ft = fm.beginTransaction();
		// commitAllowingStateLoss avoids the exception a plain commit raises after the host's
		// state is saved.
		VdsAgent.onFragmentTransactionAdd(ft, this, tag, ft.add(this, tag));
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);
	}

}
