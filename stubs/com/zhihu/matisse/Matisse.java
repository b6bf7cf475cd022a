// Stand-in for Matisse (not served by any registry here): picks images through the system picker and gives their file paths.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private static Context appContext;
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> types) {
        return new SelectionCreator(activity, types);
    }

    /**
     * The paths of the picked images. A file URI gives its path; a content URI is copied into the
     * cache directory, since the picker only lends read access to it.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
                continue;
            }
            File dir = new File(appContext.getCacheDir(), "matisse");
            File file = new File(dir, System.currentTimeMillis() + "_" + paths.size() + ".img");
            try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                if (in == null || !(dir.isDirectory() || dir.mkdirs())) {
                    throw new IOException("cannot read " + uri);
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                paths.add(file.getPath());
            } catch (IOException e) {
                Log.w("Matisse", "skipped " + uri, e);
            }
        }
        return paths;
    }
}
