/*
 * Builds one ongoing notification from a NotifyTemplate, then posts it or attaches it to a
 * foreground service. prepare must run first: it fills the static manager, notification and id
 * that show, startForeground and updateNotification read. The template's notify id also serves, as
 * a string, as the channel id. Later calls replace only the big content view on the stored
 * notification before posting it again.
 */
package com.midenix.lib_notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotifyHelper {
    private static NotificationManagerCompat notificationManager;
    private static Notification notification;
    private static int notifyId;
    private Context context;

    /**
     * Created on the first getInstance call; the state it uses lives in static fields.
     */
    private static NotifyHelper instance;

    public static NotifyHelper getInstance() {
        if (instance == null) {
            instance = new NotifyHelper();
        }
        return instance;
    }

    public NotifyHelper prepare(NotifyTemplate notifyTemplate) {
        context = notifyTemplate.getContext();
        // The big and small binders write into the same RemoteViews, which becomes only the big
        // content view.
        RemoteViews remoteViews = new RemoteViews(notifyTemplate.getContext().getPackageName(), notifyTemplate.getLayoutId());
        notifyTemplate.bindBigView(remoteViews);
        notifyTemplate.bindSmallView(remoteViews);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(notifyTemplate.getContext(), String.valueOf(notifyTemplate.getNotifyId()));
        notificationBuilder
                .setSmallIcon(notifyTemplate.getIconRes())
                .setCustomBigContentView(remoteViews)
                .setTicker(notifyTemplate.getTicker())
                .setWhen(System.currentTimeMillis())
                .setOnlyAlertOnce(true)
                .setContentIntent(notifyTemplate.createPendingIntent())
                .setOngoing(true)
                .setAutoCancel(false);
        notificationManager = NotificationManagerCompat.from(notifyTemplate.getContext());
        // Channels exist from Android 8.0 (API 26); earlier versions show the notification without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(notifyTemplate.getNotifyId()), "NotifyWaterHelper", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(String.valueOf(notifyTemplate.getNotifyId()));
        }
        notifyId = notifyTemplate.getNotifyId();
        notification = notificationBuilder.build();
        return this;
    }

    public void show() {
        // Requires an earlier prepare; before that the static manager is null.
        notificationManager.notify(notifyId, notification);
    }

    public void updateNotification(NotifyTemplate notifyTemplate) {
        RemoteViews remoteViews = new RemoteViews(notifyTemplate.getContext().getPackageName(), notifyTemplate.getLayoutId());
        notifyTemplate.bindBigView(remoteViews);
        notifyTemplate.bindSmallView(remoteViews);
        // Only the big view is swapped; icon, ticker and intent stay as prepare set them. The id
        // posted is the template's, which can differ from the one prepare stored.
        notification.bigContentView = remoteViews;
        notificationManager.notify(notifyTemplate.getNotifyId(), notification);
    }

    public void startForeground(Service service) {
        // Uses the id and notification from the last prepare.
        service.startForeground(notifyId, notification);
    }

    public void startForeground(Service service, NotifyTemplate notifyTemplate) {
        RemoteViews remoteViews = new RemoteViews(notifyTemplate.getContext().getPackageName(), notifyTemplate.getLayoutId());
        notifyTemplate.bindBigView(remoteViews);
        notifyTemplate.bindSmallView(remoteViews);
        notification.bigContentView = remoteViews;
        service.startForeground(notifyTemplate.getNotifyId(), notification);
    }

    public NotificationManagerCompat getNotificationManager() {
        return notificationManager;
    }

    public void cancel(int id) {
        // Does nothing before prepare has set the manager.
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
    }

}
