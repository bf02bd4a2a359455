/*
 * Turns a scheduled reminder broadcast into a notification: it reads the type extra, plus the name
 * and level extras that the type calls for, lets PushMessages.sendPushMessage fill two ap holders,
 * and hands both to NotificationHelper to show; any exception is printed and swallowed.
 */
package com.zenvonia.clashofclans.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.PushMessages;
import com.zenvonia.clashofclans.notification.NotificationHelper;

public class AlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.v("woem", "on receive");
		
		if (intent == null)
		{
			return;
		}
		
		try
		{
			String type = intent.getStringExtra("type");
			
			ap pushMessage = new ap();
			ap symbol = new ap();
			
			String objectName = null;
			int objectLevel = 0;
			
			// A missing type extra makes this call throw, so the catch ends the broadcast with no
			// notification; types other than these two keep name null and level 0.
			if (type.equals("objectUpgradeCompleted"))
			{
				objectName = intent.getStringExtra("name");
				objectLevel = intent.getIntExtra("level", 0);
			}
			else if (type.equals("buildingBuildCompleted"))
			{
				objectName = intent.getStringExtra("name");
			}
			
			PushMessages.sendPushMessage(context, type, objectName, objectLevel, pushMessage, symbol);
			NotificationHelper.getInstance().showNotification(context, pushMessage, symbol); 
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
