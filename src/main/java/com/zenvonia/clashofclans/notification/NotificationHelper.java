/*
 * Lazily created singleton that posts one system notification under the fixed id 1000, replacing
 * any earlier one. showNotification builds a PendingIntent for the activity in the Intent, passes
 * message, title, icon and the intent to a bg object, and then cancels and re-posts id 1000 with
 * the Notification it returns. Any exception is printed and swallowed.
 */
package com.zenvonia.clashofclans.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.bg;
import android.util.Log;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashOfClansActivity;
import com.zenvonia.woem.R;

public class NotificationHelper
{
  private static NotificationHelper instance = null;

  private NotificationHelper() {}

  /**
   * Creates the instance on the first call and returns the same one afterwards.
   */
  public static NotificationHelper getInstance()
  {
    if (instance == null) {
      instance = new NotificationHelper();
    }
    return instance;
  }

  public void showNotification(android.content.Context context, ap message, ap title) {
    Log.v("woem", "senderNotification");
    try {
      // The string is the system notification service name, so the result is cast to
      // NotificationManager.
      NotificationManager manager = (NotificationManager)context.getSystemService("notification");
      Intent intent = new Intent(context, ClashOfClansActivity.class);
      intent.addFlags(536870912);
      PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
      bg builder = new bg(context);
      builder.a(message);
      builder.b(title);
      builder.a(R.drawable.woem_icon);
      builder.a(BitmapFactory.decodeResource(context.getResources(), R.drawable.woem_icon));
      builder.a(true);
      builder.a(pendingIntent);
      Notification notification = builder.a();
      // Both calls use id 1000, so at most one of these notifications is shown at a time.
      manager.cancel(1000);
      manager.notify(1000, notification);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
