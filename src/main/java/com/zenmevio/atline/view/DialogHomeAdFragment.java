/*
 * Shows a dialog with an ad image and a close button. onCreateView copies the image URL and jump
 * path from the arguments into fields, then initView lays out the image and wires both buttons,
 * whose listeners read those fields. onStart then stretches the window to the full display with a
 * transparent background. The show override adds the fragment through the VdsAgent hook and
 * commits allowing state loss.
 */
package com.zenmevio.atline.view;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.util.ServiceUtil;

/**
 * Full-screen ad dialog: an image that opens jumpPath when tapped, plus a close button. Built
 * through the two-argument constructor, which keeps both in the arguments, so the system can
 * rebuild the dialog through the no-argument one.
 */
public class DialogHomeAdFragment extends DialogFragment {

	private String imgUrl = "";
	private String jumpPath = "";

	public DialogHomeAdFragment() {
	}

	public DialogHomeAdFragment(String imgUrl, String jumpPath) {
		Bundle args = new Bundle();
		args.putString("imgUrl", imgUrl);
		args.putString("jumpPath", jumpPath);
		setArguments(args);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.dialog_home_ad, container, false);
		// Reading the fields here, before initView, matters because the click listener reads
		// jumpPath when tapped; a rebuilt dialog gets the same values again.
		imgUrl = requireArguments().getString("imgUrl");
		jumpPath = requireArguments().getString("jumpPath");
		initView(inflate);
		return inflate;
	}

	private void initView(View inflate) {
		ImageView content_view = (ImageView) inflate.findViewById(R.id.content_view);
		int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
		// The image is 80% of the screen width; for example, a 1080 px screen gives 864 px.
		content_view.getLayoutParams().width = (int) (mScreenWidth * 0.8);
		content_view.requestLayout();
		// With a blank URL no image is loaded and the view keeps whatever the layout shows.
		if (!StrUtil.isBlank(imgUrl)) {
			ImageUtil.showModleRoundImage(getActivity(), imgUrl, content_view, 8);
		}
		content_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				// With a blank jumpPath a tap does nothing and the dialog stays open; a non-blank
				// path both navigates and dismisses.
				if (!StrUtil.isBlank(jumpPath)) {
					ServiceUtil.jumpPublicPages(getActivity(), jumpPath);
					dismiss();
				}
			}
		});
		ImageView close_btn = (ImageView) inflate.findViewById(R.id.close_btn);
		close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				DialogHomeAdFragment.this.dismiss();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		Window window = getDialog().getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		//设置边缘背景为透明
		window.setBackgroundDrawable(new ColorDrawable(0));
		WindowManager.LayoutParams params = window.getAttributes();
		// Sizing the window to the full display lets the transparent background cover the whole
		// screen around the 80%-wide image.
		params.width = getResources().getDisplayMetrics().widthPixels;
		params.height = getResources().getDisplayMetrics().heightPixels;
		// Taps outside the image do not dismiss the dialog.
		getDialog().setCanceledOnTouchOutside(false);
		window.setAttributes(params);
	}

	@Override
	public void show(FragmentManager fm, String tag) {
		FragmentTransaction ft = fm.beginTransaction();
		// commitAllowingStateLoss lets show run even after the host has saved its state, where a
		// plain commit would throw.
		VdsAgent.onFragmentTransactionAdd(ft, this, tag, ft.add(this, tag));
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);
	}

}
