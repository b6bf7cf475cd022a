/*
 * Shows the privacy and user-agreement prompt and records the user's answer. onCreateView runs
 * initView first, which keeps tv_title and tv_content in fields, then initData, which requests the
 * protocol text. Every result path feeds the same setProtocol. setProtocol fills the title and
 * body and turns the first occurrence of each agreement name in the body into a link to a web
 * page. The Refuse and Agree buttons write the privacy_first_show preference. Refuse then finishes
 * the host activity, while Agree also posts an update event and dismisses. The show override sets
 * DialogFragment's internal shown flags by reflection before adding.
 */
package com.zenmevio.atline.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.entity.event.EvenUpdateEntity;
import com.zenmevio.atline.entity.res.UserProtocolEntiy;
import com.zenmevio.atline.page.webview.CommonWebAct;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class DialogPrivacyFragment extends DialogFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.dialog_privacy, container, false);
		initView(inflate);
		// initView must come first, because the request callbacks write into the text views it
		// stores.
		initData();
		return inflate;
	}

	private void initData() {
		Map<String, Object> params = new HashMap<>();
		// The request sends an empty parameter map and passes its result to setProtocol through
		// one of three callbacks.
		HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.getUserProtocol)).setObj(params)
				.setCallback(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
						// A transport error and a server-side failure both fall back to the same
						// built-in text, names and URLs, so the user can still read and accept.
						UserProtocolEntiy userProtocolEntiy = new UserProtocolEntiy();
						userProtocolEntiy.setContent("欢迎使用“在机场”！\n" +
								"我们非常重视用户的隐私和个人信息保护，在您使用我们的产品和服务之前，请仔细阅读\n" +
								"《在机场用户协议》及《隐私政策》。\n" +
								"我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。\n" +
								"请您务必仔细阅读，充分理解后再点击同意。");
						userProtocolEntiy.setUserProtocol("《在机场用户协议》");
						userProtocolEntiy.setPrivateProtocol("《隐私政策》");
						userProtocolEntiy.setPrivateProtocolUrl("https://static.airportapp.example/protocol/privacyPolicy.html");
						userProtocolEntiy.setUserProtocolUrl("https://static.airportapp.example/protocol/serviceAgreement.html");
						setProtocol(userProtocolEntiy);
					}

					@Override
					public void onFailure(HttpResObj resObj) {
						UserProtocolEntiy userProtocolEntiy = new UserProtocolEntiy();
						userProtocolEntiy.setContent("欢迎使用“在机场”！\n" +
								"我们非常重视用户的隐私和个人信息保护，在您使用我们的产品和服务之前，请仔细阅读\n" +
								"《在机场用户协议》及《隐私政策》。\n" +
								"我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。\n" +
								"请您务必仔细阅读，充分理解后再点击同意。");
						userProtocolEntiy.setUserProtocol("《在机场用户协议》");
						userProtocolEntiy.setPrivateProtocol("《隐私政策》");
						userProtocolEntiy.setPrivateProtocolUrl("https://static.airportapp.example/protocol/privacyPolicy.html");
						userProtocolEntiy.setUserProtocolUrl("https://static.airportapp.example/protocol/serviceAgreement.html");
						setProtocol(userProtocolEntiy);
					}

					@Override
					public void onResponse(String response) {
						UserProtocolEntiy userProtocolEntiy = JsonUtil.json2Bean(response, UserProtocolEntiy.class);
						// If parsing returns null, setProtocol is skipped and the views keep their
						// inflated content.
						if (userProtocolEntiy != null) {
							setProtocol(userProtocolEntiy);
						}
					}
				}).send();
	}

	private void setProtocol(UserProtocolEntiy protocolEntiy) {
		// A blank title falls back to the default heading.
		tv_title.setText(StrUtil.isBlank(protocolEntiy.getTitle()) ? "用户协议及隐私政策" : protocolEntiy.getTitle());
		String content = protocolEntiy.getContent();
		tv_content.setText(content);
		// LinkMovementMethod is what lets the ClickableSpans below receive taps.
		tv_content.setMovementMethod(LinkMovementMethod.getInstance());
		// The builder starts from the plain text just set; the spans are added to it and the
		// result is put back into the view further down.
		SpannableStringBuilder builder = new SpannableStringBuilder(tv_content.getText());
		// The span covers the first occurrence of the agreement name in content; without that name
		// no link is added. For example, a name at index 40 with length 10 spans 40 to 50.
		String userName = protocolEntiy.getUserProtocol();
		int userStart = userName == null || content == null ? -1 : content.indexOf(userName);
		String privateName = protocolEntiy.getPrivateProtocol();
		int privateStart = privateName == null || content == null ? -1 : content.indexOf(privateName);
		// userStart is only non-negative when userName was non-null and found, so the end index
		// userStart + userName.length() cannot hit a null.
		if (userStart >= 0) builder.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				VdsAgent.onClick(this, widget);
                Map<String, String> strMap = new HashMap<>();
                // Opens the common web activity with the url and title keys; a null URL from the
                // server is passed through unchanged.
                strMap.put("url", protocolEntiy.getUserProtocolUrl());
                strMap.put("title", "在机场用户协议");
                AndroidUtil.intentAct(getActivity(), CommonWebAct.class, strMap);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				//可以在这里设置下划线
				ds.setColor(Color.parseColor("#FF3399FF"));
				ds.setUnderlineText(false);
				ds.clearShadowLayer();
			}
		}, userStart, userStart + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Same rule for the privacy-policy name: it is linked only if it occurs in content, and only
		// its first occurrence is linked.
		if (privateStart >= 0) builder.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				VdsAgent.onClick(this, widget);
                Map<String, String> strMap = new HashMap<>();
                strMap.put("url", protocolEntiy.getPrivateProtocolUrl());
                strMap.put("title", "隐私协议");
                AndroidUtil.intentAct(getActivity(), CommonWebAct.class, strMap);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				//可以在这里设置下划线
				ds.setColor(Color.parseColor("#FF3399FF"));
				ds.setUnderlineText(false);
				ds.clearShadowLayer();
			}
		}, privateStart, privateStart + privateName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Setting the builder replaces the plain text with the spanned version.
		tv_content.setText(builder);
		LogUtil.e("Protocol=" + privateStart + "yyyyyyy" + privateStart
				+ (privateName == null ? 0 : privateName.length()));
		// A transparent highlight hides the colored block the link method would otherwise draw
		// behind a tapped span.
		tv_content.setHighlightColor(Color.TRANSPARENT);
	}

	private void initView(View view) {
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
		TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
		tv_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				BurUtil.UMburData(getActivity(), EventId.AlertButton_Clicked_Privacy_Refuse, JsonUtil.obj2Map(new BurUMentity()));
				// Refusal stores an empty string rather than removing the key, then finishes the
				// host activity, which also takes the dialog down.
				SpUtil.put("privacy_first_show", "");
				getActivity().finish();
			}
		});
		tv_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				BurUtil.UMburData(getActivity(), EventId.AlertButton_Clicked_Privacy_Agree, JsonUtil.obj2Map(new BurUMentity()));
				// Agreement sets both preferences to "true" before posting an EvenUpdateEntity
				// built with 99 and dismissing.
				SpUtil.put("privacy_first_show", "true");
				SpUtil.put("sp_new_user", "true");
				EventBusUtil.post(new EvenUpdateEntity(99));
				DialogPrivacyFragment.this.dismiss();
			}
		});
	}

	/**
	 * Set by initView and read by setProtocol, so setProtocol must not run before the view is
	 * created.
	 */
	private TextView tv_title;
	private TextView tv_content;

	@Override
	public void onStart() {
		super.onStart();
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// With both outside taps and the back key disabled, the user must pick one of the two
		// buttons.
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().setCancelable(false);
	}

	@Override
	public void show(FragmentManager fm, String tag) {
		// Calls on an instance that is already added are ignored, so repeated show calls don't add
		// it twice.
		if (!isAdded()) {
			try {
				// Sets DialogFragment's private mDismissed to false and mShownByMe to true, as the
				// library's own show does, before adding with commitAllowingStateLoss.
				Class<?> cls = Class.forName("androidx.fragment.app.DialogFragment");
				Field mDismiss = cls.getDeclaredField("mDismissed");
				mDismiss.setAccessible(true);
				mDismiss.set(this, false);
				Field mShownByMe = cls.getDeclaredField("mShownByMe");
				mShownByMe.setAccessible(true);
				mShownByMe.set(this, true);
				FragmentTransaction transaction = fm.beginTransaction();
				VdsAgent.onFragmentTransactionAdd(transaction, this, tag, transaction.add(this, tag));
				transaction.commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);
	}
}
