/*
 * Binds ScanAct's qr_scan reader view by id and nulls it on unbind.
 */
package com.zenmevio.atline.page.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.zenmevio.atline.R;

public class ScanAct_ViewBinding implements Unbinder {
    private ScanAct target;

    @UiThread
    public ScanAct_ViewBinding(ScanAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Construction throws if the source view tree has no qr_scan of type QRCodeReaderView.
     */
    @UiThread
    public ScanAct_ViewBinding(ScanAct target, View source) {
        this.target = target;

        target.qr_scan = Utils.findRequiredViewAsType(source, R.id.qr_scan, "field 'qr_scan'", QRCodeReaderView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes any second unbind call throw.
        ScanAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qr_scan = null;
    }
}
