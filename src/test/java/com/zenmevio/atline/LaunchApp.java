package com.zenmevio.atline;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.entity.res.ResEnvir;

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

/**
 * Starts the program as the launcher would: the manifest's Application, then its MAIN/LAUNCHER
 * activity; prints the visible view tree and saves a screenshot to target/screenshots.
 * Run: mvn -q test -Dtest=LaunchApp [-Dbackend=http://127.0.0.1:8090]
 * With -Dbackend, every host of the app points at that backend stand-in (stubs/backend): the
 * environment is stored through Api.setEnvironment after the Application has started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        String backend = System.getProperty("backend");
        if (backend != null) {
            if (Config.app() == null) Config.init((Application) app);
            ResEnvir envir = new ResEnvir();
            envir.setName("backend stand-in");
            envir.setValue("standin");
            envir.setRnEnv("PROD");
            envir.setApiUrl(backend + "/api");
            envir.setMallApiUrl(backend + "/api");
            envir.setWebUrl(backend + "/web");
            envir.setHotelUrl(backend + "/web");
            envir.setTransferUrl(backend + "/web");
            envir.setFlightUrl(backend + "/web");
            envir.setH5AppUrl(backend + "/h5");
            envir.setChecked(true);
            Api.setEnvironment(JsonUtil.toJson(envir));
            System.out.println("backend:     " + backend);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        String name = found.get(0).activityInfo.name;
        System.out.println("launching:   " + name);
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("the launcher activity " + name + " is not built yet (see README: excluded files)");
            return;
        }
        Activity activity = Robolectric.buildActivity(cls, main.setClassName(app, name)).setup().get();
        ShadowLooper.idleMainLooper();
        show(activity);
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
