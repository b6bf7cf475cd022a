/*
 * Provides a DialogFragment base that records a page name through init and logs a page-in and
 * page-out pair through UmUtil whenever the dialog is un-hidden. show is overridden to add the
 * fragment in its own transaction, which is reported to the GrowingIO agent.
 */
package com.zenmevio.atline.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.UmUtil;

/**
 * Description 弹窗基类
 */
public class BaseDialogFrg extends DialogFragment {

    private String pageName;

    public void init(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //显示fragment
        if (!hidden && !StrUtil.isBlank(pageName)) {
            // pageIn and pageOut are called back to back, so each reveal logs one in/out pair
            // under pageName. Nothing is logged until init has set a non-blank name.
            UmUtil.pageIn(pageName);
            UmUtil.pageOut(pageName);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        VdsAgent.onFragmentTransactionAdd(transaction, this, tag, transaction.add(this, tag));
        // A plain commit throws IllegalStateException if the host's state has already been saved.
        transaction.commit();
    }
}
