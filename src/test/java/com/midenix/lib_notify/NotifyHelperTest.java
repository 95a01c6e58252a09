/*
 * Exercises NotifyHelper with a minimal NotifyTemplate whose payload is a step text, checking that
 * a template posts an ongoing notification on its own channel, that an update replaces its
 * content, that the same notification can put a service in the foreground, and that cancel removes
 * it. StepsTemplate borrows the update module's dialog layout and ids so the big view can be
 * inflated and read back. StepsService is an empty service that serves only as the foreground
 * target.
 */
package com.midenix.lib_notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.midenix.update.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyHelperTest {

    /**
     * Its fixed id 7 is expected to double as the channel id "7".
     */
    static class StepsTemplate extends NotifyTemplate<String> {
        StepsTemplate(Context context, String steps) {
            super(context, steps);
        }

        @NonNull
        @Override
        protected String getAction() {
            return "test.notify.CLICK";
        }

        @Override
        public void bindSmallView(RemoteViews remoteViews) {
            remoteViews.setTextViewText(R.id.update_dialog_yes, payload);
        }

        @Override
        public void bindBigView(RemoteViews remoteViews) {
            // dialog_content is the view bigText reads back, so the big view carries the payload
            // under test.
            remoteViews.setTextViewText(R.id.dialog_content, payload);
        }

        @Override
        public int getLayoutId() {
            return R.layout.update_dialog;
        }

        @Override
        public int getNotifyId() {
            return 7;
        }

        @Override
        public int getIconRes() {
            return android.R.drawable.stat_sys_download;
        }

        @Override
        public String getTicker() {
            return "steps";
        }
    }

    public static class StepsService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private String bigText(Notification notification) {
        // Inflates the big RemoteViews into a throwaway parent so the text can be read as the user
        // would see it.
        FrameLayout parent = new FrameLayout(app);
        return ((TextView) notification.bigContentView.apply(app, parent).findViewById(R.id.dialog_content))
                .getText().toString();
    }

    @Test
    public void postsUpdatesPromotesAndCancels() {
        NotificationManager system = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = shadowOf(system);
        NotifyHelper helper = NotifyHelper.getInstance();

        // Posted under the template's id 7, which the shadow manager is then queried with.
        helper.prepare(new StepsTemplate(app, "1000 步")).show();
        Notification posted = manager.getNotification(7);
        assertNotNull(system.getNotificationChannel("7"));
        assertEquals("7", posted.getChannelId());
        assertEquals("1000 步", bigText(posted));
        // Masking keeps only the ongoing bit, so other flags may be set without failing the check.
        assertEquals(Notification.FLAG_ONGOING_EVENT, posted.flags & Notification.FLAG_ONGOING_EVENT);
        // Android 12 and later refuse a PendingIntent without a mutability flag.
        assertTrue(shadowOf(posted.contentIntent).isImmutable());

        helper.updateNotification(new StepsTemplate(app, "2000 步"));
        // The update reuses id 7, so the one entry shows the new text instead of a second
        // notification appearing.
        assertEquals("2000 步", bigText(manager.getNotification(7)));

        StepsService service = Robolectric.setupService(StepsService.class);
        helper.startForeground(service);
        assertEquals(7, shadowOf(service).getLastForegroundNotificationId());
        // assertSame demands the very object posted first, not an equal rebuilt notification.
        assertSame(posted, shadowOf(service).getLastForegroundNotification());

        helper.cancel(7);
        assertNull(manager.getNotification(7));
    }
}
