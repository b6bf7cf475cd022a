/*
 * An Activity that shows one non-cancelable alert built in code and passes its input and lifecycle
 * events to JniLib1653468037. onCreate applies a translucent theme on API 21+ and calls
 * a("alertActionKey"). It then builds the dialog around an empty RelativeLayout and keeps it in
 * field a. The dialog shows b as its title and c as its message. Key presses on the activity, key
 * presses on the dialog, button clicks and onDestroy are each forwarded to native code with their
 * own constant.
 */
package com.misarel.everisk00.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misarel.andJni.JniLib1653468037;
import com.coralline.sea0100.n;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.json.JSONObject;

public class c extends Activity implements DialogInterface.OnClickListener, DialogInterface.OnKeyListener {
    // 对话框状态由本地代码读写
    public AlertDialog a = null;
    /**
     * Read once as the title text when a(View) builds the dialog, so changing it afterwards does
     * not update a dialog that is already shown.
     */
    public String b = null;
    /**
     * Read once as the dialog message when a(View) builds the dialog.
     */
    public String c = null;
    public int d = 0;

    /**
     * Passes this activity and the method name to cL with constant 23 and casts the result;
     * onCreate calls it with "alertActionKey" and ignores the returned object.
     */
    public final JSONObject a(String method) {
        return (JSONObject) JniLib1653468037.cL(this, method, 23);
    }

    /**
     * Builds and shows the alert, then restyles it. The restyling has to follow show(), because
     * the stock panels and the positive button are only laid out once the dialog has been created.
     */
    public final AlertDialog a(View view) {
        AlertDialog.Builder builder;
        // Uses the Material alert theme on API 21 and above, and a dark Holo theme below that.
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
        }
        TextView title = new TextView(this);
        title.setText(b);
        if (Build.VERSION.SDK_INT >= 21) {
            title.setPadding(10, 50, 10, 50);
        } else {
            title.setPadding(10, 10, 10, 10);
        }
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        title.setTextColor(Color.BLACK);
        builder.setCustomTitle(title)
                .setMessage(c)
                .setView(view)
                .setOnKeyListener(this)//键盘事件
                .setCancelable(false);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // This listener is the anonymous instance, not the activity, so tapping OK
                        // reaches native code with constant 22 and does not go through c.onClick
                        // with 24.
                        JniLib1653468037.cV(this, dialog, which, 22);
                    }
                });
        AlertDialog dialog = builder.create();
        int g = Gravity.CENTER;
        dialog.getWindow().setGravity(g);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);

        // Every restyling step sits in one try with an empty catch, so a missing framework id or a
        // null view skips the remaining steps and leaves the dialog styled only up to that point.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                GradientDrawable layoutbutton = new GradientDrawable();
                int layoutradius = 30;
                int layoutcolor = Color.WHITE;
                layoutbutton.setShape(GradientDrawable.RECTANGLE);
                layoutbutton.setCornerRadius(layoutradius);
                layoutbutton.setColor(layoutcolor);

                //设置当前Dialog背景色
                dialog.getWindow().setBackgroundDrawable(layoutbutton);
            }

            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The dialog width is 75% of the display width, so a 1080 px display gives 810 px.
            params.width = (int) (display.getWidth() * 0.75);
            dialog.getWindow().setAttributes(params);

            if (display.getWidth() > 800) {
                params.width = (int) (display.getWidth() * 0.75);
                dialog.getWindow().setAttributes(params);
            }
            // Finds stock AlertDialog panels by name through getIdentifier, so this depends on the
            // platform layout using these ids.
            ViewGroup uptopPanel = (ViewGroup) dialog.findViewById(dialog.getContext().getResources()
                    .getIdentifier("android:id/topPanel", null, null));
            uptopPanel.setBackgroundColor(Color.WHITE);

            int contentId = dialog.getContext().getResources()
                    .getIdentifier("android:id/contentPanel", null, null);
            int customId = dialog.getContext().getResources()
                    .getIdentifier("android:id/customPanel", null, null);
            int changeBackgroundId = dialog.getContext().getResources()
                    .getIdentifier("android:id/message", null, null);

            ViewGroup up = (ViewGroup) dialog.findViewById(contentId);
            ViewGroup up2 = (ViewGroup) dialog.findViewById(customId);

            up.setBackgroundColor(Color.WHITE);

            // Hides the custom panel, which holds the empty RelativeLayout passed in.
            up2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) up2, View.GONE);


            TextView messageTV = (TextView) dialog.findViewById(changeBackgroundId);
            messageTV.setTextColor(Color.BLACK);
            messageTV.setGravity(Gravity.CENTER);
            messageTV.setTextSize(15);

            Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            LinearLayout.LayoutParams buttonLL = (LinearLayout.LayoutParams) b.getLayoutParams();
            buttonLL.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            buttonLL.width = LinearLayout.LayoutParams.MATCH_PARENT;
            buttonLL.gravity = Gravity.CENTER;

            //按钮宽度自适应
            int main_text_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, getResources().getDisplayMetrics());

            // Each side margin of the button is half of (dialog width − 200 − that size), raised
            // to 1 if not positive and reduced by 50 if over 100. For example, 810 and 96 give
            // (810 − 296)/2 = 257, which then becomes 207.
            int pading = params.width - (200 + main_text_size);
            int margen = pading / 2;
            if (margen <= 0) {
                margen = 1;
            }
            if (margen > 100) {
                margen = margen - 50;
            }
            buttonLL.setMargins(margen, 10, margen, 20);
            b.setLayoutParams(buttonLL);
            b.setBackgroundColor(Color.WHITE);

            b.setTextColor(Color.rgb(59, 137, 255));

            b.setTextSize(16);
            // Replaces the label that android.R.string.ok supplied when the button was created.
            b.setText("确定");

            ViewGroup buttonPanel = (ViewGroup) dialog.findViewById(dialog.getContext().getResources()
                    .getIdentifier("android:id/buttonPanel", null, null));
            buttonPanel.setBackgroundColor(Color.WHITE);
        } catch (Exception e) {
        }
        return dialog;
    }

    public void a(Context context) {
        n.a(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before any content is set, which is why it precedes super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        try {
            if (Build.VERSION.SDK_INT >= 21) {
                getTheme().applyStyle(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, true);
            }
            RelativeLayout actionLayout = new RelativeLayout(this);
            actionLayout.setGravity(Gravity.CENTER);

            a("alertActionKey");
            // The dialog is kept in a, and any failure while building it is swallowed, leaving a
            // null.
            a = a(actionLayout);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // cZ's result, given constant 27, decides whether the key counts as consumed by the
        // activity.
        return JniLib1653468037.cZ(this, keyCode, event, 27);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return JniLib1653468037.cZ(this, dialog, keyCode, event, 26);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        JniLib1653468037.cV(this, dialog, which, 24);
    }

    @Override
    public void onDestroy() {
        JniLib1653468037.cV(this, 25);
    }

}
