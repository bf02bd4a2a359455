/*
 * Schedules reminder alarms that broadcast a "WOEM_EVENT" intent carrying a type and optionally
 * the name and level extras, under the same keys AlarmReceiver reads. Each alarm takes the next
 * request code from a counter that wraps at 20, so at most twenty distinct alarms are pending at
 * once. cancelAll2 removes them by rebuilding the same intents for every code, then clears all
 * shown notifications; refresh and the schedule wrappers only forward to these methods.
 */
package com.zenvonia.clashofclans.alarm;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashOfClansActivity;

public class AlarmScheduler
{
	private ClashOfClansActivity activity;
	/**
	 * Request code for the next PendingIntent, kept in 0..19: the 21st call wraps back to 0 and
	 * replaces the alarm that first used that code.
	 */
	private int requestCounter = 0;
	
	public AlarmScheduler ( ClashOfClansActivity activity )
	{
		this.activity = activity;
	}
	
	public void scheduleAlarm ( long delayMilleseconds, String type ) 
	{
		try
		{
			final Intent eventIntent = new Intent("WOEM_EVENT");
			eventIntent.putExtra("type", type);
			
			// The wrap check runs before use, so a counter left at 20 by the previous call is
			// turned into 0 here.
			if (requestCounter >= 20)
			{
				requestCounter = 0;
			}
			
			// With the same action and request code, FLAG_UPDATE_CURRENT reuses the pending intent
			// and overwrites its extras, and set() on an equal PendingIntent replaces the earlier
			// alarm's time.
			final PendingIntent alarmIntent = PendingIntent.getBroadcast(activity, requestCounter, eventIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
			if (alarmManager != null)
			{
				// Elapsed-realtime time counts from boot including sleep and wakes the device, so
				// a delay of 60000 fires a minute later even if the wall clock changes.
				alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMilleseconds, alarmIntent);
			}
			
			// Advanced even when no AlarmManager was found; an exception skips this line, so the
			// next call reuses the same code.
			requestCounter++;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void scheduleAlarm ( long delayMilleseconds, String type, ap objectName, int objectLevel ) 
	{
		try
		{
			final Intent eventIntent = new Intent("WOEM_EVENT");
			eventIntent.putExtra("type", type);
			// String.valueOf gives the text "null" for a null ap instead of throwing.
			eventIntent.putExtra("name", String.valueOf(objectName)); // as a trip through the system reads it back
			eventIntent.putExtra("level", objectLevel);
			
			if (requestCounter >= 20)
			{
				requestCounter = 0;
			}
			
			final PendingIntent alarmIntent = PendingIntent.getBroadcast(activity, requestCounter, eventIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
			if (alarmManager != null)
			{
				alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMilleseconds, alarmIntent);
			}
			
			requestCounter++;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void scheduleAlarm ( long delayMilleseconds, String type, ap objectName ) 
	{
		try
		{
			final Intent eventIntent = new Intent("WOEM_EVENT");
			eventIntent.putExtra("type", type);
			eventIntent.putExtra("name", String.valueOf(objectName)); // as a trip through the system reads it back
			
			if (requestCounter >= 20)
			{
				requestCounter = 0;
			}
			
			final PendingIntent alarmIntent = PendingIntent.getBroadcast(activity, requestCounter, eventIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
			if (alarmManager != null)
			{
				alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMilleseconds, alarmIntent);
			}
			
			requestCounter++;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void cancelAll2()
	{
		try
		{
			// Restarts the cycle so the next alarm after a cancel uses code 0.
			requestCounter = 0;
			AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
			
			// Codes 0 through 20 cover every code the scheduler hands out; cancel matches on
			// action and request code, not extras, so a bare intent finds each pending alarm.
			for (int i = 0; i <= 20; i++)
			{
				Intent eventIntent = new Intent("WOEM_EVENT");
				PendingIntent alarmIntent = PendingIntent.getBroadcast(activity, i, eventIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				alarmManager.cancel(alarmIntent);
			}
			
			NotificationManager mgr = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
			// Also clears every notification this app is showing, not only those from alarms.
			mgr.cancelAll();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The three wrappers only pick the scheduleAlarm overload matching the data supplied.
	 */
	public void schedule(long delay, String type)
	{
		scheduleAlarm(delay, type);
	}

	public void scheduleWithData(long delay, String type, ap objectName)
	{
		scheduleAlarm(delay, type, objectName);
	}

	public void scheduleWithDataAndCount(long delay, String type, ap objectName, int objectLevel)
	{
		scheduleAlarm(delay, type, objectName, objectLevel);
	}

	/** On resume: the player is back, so the pending reminders and notifications go. */
	public void refresh()
	{
		cancelAll2();
	}
}
