// Stand-in for BToast (not served by any registry here): holds the application its toasts are shown with.
package com.bravin.btoast;

import android.app.Application;

public final class BToast {

    private BToast() {
    }

    public static final class Config {

        private static final Config INSTANCE = new Config();
        private Application application;

        public static Config getInstance() {
            return INSTANCE;
        }

        /** Toasts are made from this application's context. */
        public void apply(Application application) {
            this.application = application;
        }
    }
}
