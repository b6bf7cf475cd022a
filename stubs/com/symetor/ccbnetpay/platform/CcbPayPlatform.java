// Stand-in for the China Construction Bank pay SDK (renamed package; not served by any registry here): the bank's pay service is not available, so every payment ends unpaid through the listener's onFailed.
package com.symetor.ccbnetpay.platform;

import android.app.Activity;

import com.symetor.ccbnetpay.message.CcbPayResultListener;

public class CcbPayPlatform {
    private final Builder builder;

    private CcbPayPlatform(Builder builder) {
        this.builder = builder;
    }

    public void pay() {
        if (builder.listener != null) {
            builder.listener.onFailed("CCB pay is not available");
        }
    }

    public static class Builder {
        private Activity activity;
        private CcbPayResultListener listener;
        private String params;
        private Platform.PayStyle payStyle;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setPayStyle(Platform.PayStyle payStyle) {
            this.payStyle = payStyle;
            return this;
        }

        public CcbPayPlatform build() {
            return new CcbPayPlatform(this);
        }
    }
}
