/*
 * Builds a mandatory update whose URL has a leading and an inner blank, opens the update prompt
 * with it and taps confirm twice, draining the main looper after each tap. It checks that the
 * download manager received exactly one request, that the request's URI has the blanks removed,
 * and that the button switched to the in-progress label. The request is looked up by App.id.
 */
package com.zenmevio.atline.page.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zenmevio.atline.R;
import com.zenmevio.atline.base.App;
import com.zenmevio.atline.entity.res.ResAppUpdateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * Confirming a mandatory update hands the APK (its URL without blanks) to the system download
 * manager through DownloadManagerUtil, once, however often the button is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateActTest {

    @Test
    public void confirmingAMandatoryUpdateDownloadsTheApkOnce() {
        ResAppUpdateEntity update = new ResAppUpdateEntity();
        update.setAppUpdateType(2);
        update.setAppUpdateTitle("2.6.0");
        update.setUpdateUrl(" https://download.example/app .apk");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AppUpdateAct.class).putExtra("updateEntity", update);
        AppUpdateAct prompt = Robolectric.buildActivity(AppUpdateAct.class, open).setup().get();

        TextView confirm = prompt.findViewById(R.id.tv_confirm_button);
        // Before any tap the button reads Update.
        assertEquals("Update", confirm.getText().toString());
        confirm.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes taps again once the main looper ran
        // The second tap comes after clicks are taken again, so it really reaches the button, and
        // it must not queue a second download.
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) prompt.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request, however many taps.
        assertEquals(1, downloads.getRequestCount());
        assertEquals("https://download.example/app.apk", shadowOf(downloads.getRequest(App.id)).getUri().toString());
        assertEquals("更新中......", confirm.getText().toString());
    }
}
