// Stand-in for the Agricultural Bank of China app caller (not served by any registry here): the bank's app is never installed here, so the app takes its not-installed path.
package com.example.caller;

import android.content.Context;

public class BankABCCaller {

    public static boolean isBankABCAvaiable(Context context) {
        return false;
    }

    /**
     * There is no bank app to hand the payment to.
     */
    public static void startBankABC(Context context, String packageName, String className, String method, String tokenId) {
    }
}
