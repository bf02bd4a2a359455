// Stand-in for the support library's notification builder (NotificationCompat.Builder, under its
// short name): hands on to the framework's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class bg {
    private final Notification.Builder builder;

    public bg(Context context) {
        builder = new Notification.Builder(context);
    }

    /** The title (declared first, as the library declares it). */
    public bg a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** The text. */
    public bg b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** The small icon. */
    public bg a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** The large icon. */
    public bg a(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    /** Whether a tap dismisses it. */
    public bg a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** What a tap opens. */
    public bg a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
