/*
 * Covers the app-update flow: UpdateDialog shows release notes, downloads an APK through
 * UpdateDownloader and hands it to an installer through a FileProvider URI, opens the
 * unknown-sources settings without install permission, and shows nothing for invalid URLs. A
 * MockWebServer serves the file, and ShadowPackageManager supplies the install permission and an
 * activity that accepts APKs. Since the download runs off the main thread, tests either poll the
 * main looper or wait on a latch.
 */
package com.midenix.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packageManager = shadowOf(app.getPackageManager());

    /**
     * A bare FragmentActivity is enough as host for showUpdateDialog.
     */
    private FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void downloadsWithProgressThenInstallsThroughFileProvider() throws Exception {
        // A known 40000-byte body lets the saved file be compared byte for byte.
        byte[] apk = new byte[40000];
        Arrays.fill(apk, (byte) 7);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        server.start();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Install permission plus an activity matching ACTION_VIEW for the APK MIME type give the
        // install intent somewhere to resolve.
        packageManager.setCanRequestPackageInstalls(true);
        ComponentName installer = new ComponentName("test.installer", "test.installer.Install");
        packageManager.addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/vnd.android.package-archive");
        packageManager.addIntentFilterForActivity(installer, filter);

        UpdateDialog.showUpdateDialog(activity(), server.url("/pkg/new.apk").toString(), "修复了计步问题");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复了计步问题", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        ProgressBar progress = dialog.findViewById(R.id.update_dialog_progress);
        dialog.findViewById(R.id.update_dialog_yes).performClick();
        // The progress bar must appear on click, before any bytes arrive.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The download runs on OkHttp's thread; the dialog closes after the install intent.
        for (int i = 0; i < 1000 && dialog.isShowing(); i++) {
            // Up to 1000 rounds of 10 ms, about 10 s, idling so callbacks posted from the download
            // thread run.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.shutdown();

        assertFalse(dialog.isShowing());
        assertEquals(100, progress.getProgress());
        // The saved name is the URL's last path segment, under stepFile in the app's files
        // directory.
        File file = new File(app.getFilesDir(), "stepFile/new.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets a content URI under the com.midenix.main.FileProvider authority
        // rather than a file path.
        assertEquals("content://com.midenix.main.FileProvider/stepFile/new.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void errorStatusIsAFailureAndSavesNothing() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 404 that still carries a body must count as failure, not be saved as the APK.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        server.start();
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous listener set a flag, since captured locals must
        // be effectively final; the latch makes the write visible to the test thread.
        boolean[] failed = new boolean[1];
        UpdateDownloader.getInstance().download(server.url("/pkg/gone.apk").toString(), "stepFile",
                new UpdateDownloader.DownloadListener() {
                    @Override
                    public void onSuccess(String path) {
                        done.countDown();
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFailed() {
                        failed[0] = true;
                        done.countDown();
                    }
                });
        // onSuccess counts down too, so the flag, not the latch, tells which outcome arrived.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        server.shutdown();
        assertTrue(failed[0]);
        assertFalse(new File(app.getFilesDir(), "stepFile/gone.apk").exists());
    }

    @Test
    public void withoutInstallPermissionOpensUnknownSourcesSettings() {
        packageManager.setCanRequestPackageInstalls(false);
        UpdateDialog.showUpdateDialog(activity(), "https://example.com/new.apk", null);
        ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_yes).performClick();

        // Without install permission the yes button opens the per-app unknown-sources screen for
        // this package instead.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.midenix.main", settings.getDataString());
    }

    @Test
    public void forcedUpdateHidesCancelAndIgnoresBack() {
        UpdateDialog.showForceUpdate(activity(), "https://example.com/new.apk", "x");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cancel button, id spelled cancle, is hidden so the user cannot dismiss a forced
        // update.
        assertEquals(View.GONE, dialog.findViewById(R.id.update_dialog_cancle).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void invalidUrlShowsNoDialog() {
        FragmentActivity activity = activity();
        // An empty string, a non-http scheme and a URL ending in a slash with no file name each
        // show no dialog.
        UpdateDialog.showUpdateDialog(activity, "", "x");
        UpdateDialog.showUpdateDialog(activity, "ftp://example.com/new.apk", "x");
        UpdateDialog.showUpdateDialog(activity, "https://example.com/pkg/", "x");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
