/*
 * Describes one notification around a payload of type T. Subclasses supply the layout, ids, icon,
 * ticker, broadcast action and the code that fills the views, and NotifyHelper reads them.
 */
package com.midenix.lib_notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

public abstract class NotifyTemplate<T> {
    private Context context;
    protected T payload;

    public NotifyTemplate(Context context, T payload) {
        this.context = context;
        this.payload = payload;
    }

    public Context getContext() {
        return context;
    }

    @NonNull
    protected abstract String getAction();

    public abstract void bindSmallView(RemoteViews remoteViews);

    public abstract void bindBigView(RemoteViews remoteViews);

    public abstract int getLayoutId();

    public abstract int getNotifyId();

    public abstract int getIconRes();

    public abstract String getTicker();

    public PendingIntent createPendingIntent() {
        // The broadcast is limited to this app's package. The notify id is the request code, so
        // templates with different ids get separate PendingIntents. FLAG_UPDATE_CURRENT refreshes
        // an existing one, and FLAG_IMMUTABLE keeps senders from filling in the intent.
        return PendingIntent.getBroadcast(context, getNotifyId(), new Intent(getAction()).setPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
