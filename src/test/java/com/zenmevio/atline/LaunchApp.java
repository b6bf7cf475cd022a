package com.zenmevio.atline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as the launcher would: the manifest's Application, then its MAIN/LAUNCHER
 * activity; prints the visible view tree and saves a screenshot to target/screenshots.
 * Run: mvn -q test -Dtest=LaunchApp [-Dbackend=http://127.0.0.1:8090] [-Dclick=tv_init]
 * Each screen that a screen opens is started and shown in turn.
 * Every host of the app points at the backend stand-in (stubs/backend) at -Dbackend, by default
 * http://127.0.0.1:8090: the environment is stored through Api.setEnvironment after the
 * Application has started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // the app never calls the hosts its code names: without -Dbackend it points at the
        // stand-in's default address on this machine
        String backend = System.getProperty("backend", "http://127.0.0.1:8090");
        TestBackend.pointAppAt(backend);
        System.out.println("backend:     " + backend);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        String name = found.get(0).activityInfo.name;
        System.out.println("launching:   " + name);
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main.setClassName(app, name)).setup().get();
        activity = follow(activity);
        // -Dclick=id1,id2: tap these views one after the other, as the person would, following
        // the screens that each tap opens; "=text" taps the shown text's nearest clickable view
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) continue;
            View view = id.startsWith("=") ? byText(activity.getWindow().getDecorView(), id.substring(1))
                    : activity.findViewById(activity.getResources().getIdentifier(id, "id", app.getPackageName()));
            if (view == null) throw new AssertionError("no view #" + id + " on " + activity.getClass().getSimpleName());
            System.out.println("tap:         #" + id);
            view.performClick();
            activity = follow(activity);
        }
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Lets the screen run (its requests answer or fail), shows it, then starts and shows each screen
     * that it opens, as Android would.
     */
    private static Activity follow(Activity activity) throws Exception {
        while (true) {
            settle();
            show(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) return activity;
            System.out.println("opens:       " + next.getComponent().getClassName());
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
    }

    /** Runs the main looper while requests are answered (up to 3 s). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        print(root, "");
        File png = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (OutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot:  " + png.getAbsolutePath() + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
