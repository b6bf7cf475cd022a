// Stand-in for the UnionPay control (not served by any registry here): the payment page it opens (uppay.PayActivity) cannot pay, so every payment comes back as cancelled in the app's onActivityResult (request code 10, pay_result "cancel").
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    // The request code the app reads the payment result under.
    private static final int PAY_REQUEST_CODE = 10;

    public static void startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class), PAY_REQUEST_CODE);
    }
}
