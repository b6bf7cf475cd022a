/*
 * Connects NicknameAct's three view fields to its layout and routes taps on the right-hand text
 * and the clear icon to onViewClicked. The clickable views are also kept in fields so unbind can
 * detach their listeners.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class NicknameAct_ViewBinding implements Unbinder {
    private NicknameAct target;

    /**
     * Kept only so unbind can remove the click listener from the tv_right view.
     */
    private View view7f0a0542;
    /**
     * Kept only so unbind can remove the click listener from the im_delete view.
     */
    private View view7f0a016d;

    public NicknameAct_ViewBinding(NicknameAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public NicknameAct_ViewBinding(final NicknameAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView both checks the id and keeps the plain View, which
        // is needed to attach the click listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view7f0a0542 = view;
        // The debouncing listener collapses rapid repeated taps into one doClick, which forwards
        // the tapped view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.im_delete, "field 'imDelete' and method 'onViewClicked'");
        target.imDelete = Utils.castView(view, R.id.im_delete, "field 'imDelete'", ImageView.class);
        view7f0a016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        NicknameAct target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
        target.tvNickname = null;
        target.imDelete = null;

        // Removing the listeners releases the anonymous listeners, which hold the activity as
        // target.
        view7f0a0542.setOnClickListener(null);
        view7f0a0542 = null;
        view7f0a016d.setOnClickListener(null);
        view7f0a016d = null;

    }
}
