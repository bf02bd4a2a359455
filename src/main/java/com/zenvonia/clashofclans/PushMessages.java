/*
 * Builds a push notification title and body in the language stored in the "setting" preferences.
 * sendPushMessage reloads every row of message_push_string.csv into twelve shared slot objects
 * keyed by message key. It then hands the "title" entry to title and the entry for key to content.
 * Three keys go through templates that insert a name, and for upgrades also a count; every other
 * key is passed on as stored. All of this state is static and rewritten on each send, so every
 * call shares the same slots.
 */
package com.zenvonia.clashofclans;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.util.CsvLoader;
import com.zenvonia.clashofclans.util2.TextTemplates;

import java.util.HashMap;
import java.util.List;

public class PushMessages {

	/**
	 * Maps each key to a slot object; the entries point into messageSlots and hold no text of
	 * their own.
	 */
	private static HashMap<String, ap> messageMap = new HashMap<String, ap>();
	public static ap messageSlot0 = new ap();
	public static ap messageSlot1 = new ap();
	public static ap messageSlot2 = new ap();
	public static ap messageSlot3 = new ap();
	public static ap messageSlot4 = new ap();
	public static ap messageSlot5 = new ap();
	public static ap messageSlot6 = new ap();
	public static ap messageSlot7 = new ap();
	public static ap messageSlot8 = new ap();
	public static ap messageSlot9 = new ap();
	public static ap messageSlot10 = new ap();
	public static ap messageSlot11 = new ap();
	/**
	 * CSV row i uses slot i. A thirteenth row raises an index exception, which the catch in
	 * loadPushStrings absorbs, leaving the first twelve rows loaded.
	 */
	public static ap[] messageSlots = {messageSlot0, messageSlot1, messageSlot2, messageSlot3, messageSlot4, messageSlot5, messageSlot6, messageSlot7, messageSlot8, messageSlot9, messageSlot10, messageSlot11};
	
	public static void sendPushMessage(Context context, String key, String name, int val, ap title, ap content)
	{
		if(messageMap == null)
		{
			Log.d("woem","map is null");
			messageMap = new HashMap<String, ap>();
		}
		
		Language language = PushMessages.readLanguage(context);
		// Reloaded on every send, so a language change in the preferences takes effect on the next
		// message.
		loadPushStrings(language);

		ap t = messageMap.get("title");
		// s is null when the CSV has no row for key.
		ap s = messageMap.get(key);
	
		if(title != null)
		{
			title.b(0);
			title.a(t);
		}
		
		if(!fillPushMessage(language, s, key, name, val, content))
		{
			applyMessage(s, content);
		}
	}
	
	// Returns false only when the key has no template; a null target counts as handled.
	public static boolean fillPushMessage(Language language, ap base, String key, String name, int val, ap message)
	{
		if(message != null)
		{
			message.b(0);
		
			// A null message returns true before key is read; with a non-null message, a null key
			// throws here.
			if(key.equals("objectUpgradeCompleted"))
			{				
				// Only the upgrade template takes val; the other two insert just the name.
				message.a(TextTemplates.fillNameCount(base, name, val));
				return true;
			}
			else if(key.equals("buildingBuildCompleted"))
			{
				message.a(TextTemplates.fillName(base, name));
				return true;
			}
			else if(key.equals("underAttackType"))
			{
				message.a(TextTemplates.fillName(base, name));
				return true;
			}
			else
			{
				return false;
			}
		}
		return true;
	}
	
	public static void applyMessage(ap string, ap message)
	{
		if(message != null)
		{
			message.b(0);
			message.a(string);
		}
	}
	
	public static void loadPushStrings(Language language)
	{
		try {
			List list = CsvLoader.readObjects("assets/csv/message_push_string.csv", PushMessageString.class);
			
			// The file is read before this clear, so if readObjects throws, the catch runs first
			// and the previous map is kept.
			messageMap.clear();			
			for (int i = 0; i < list.size(); i ++) {
				PushMessageString pmg = (PushMessageString)list.get(i);
									
				String key = pmg.key;
				messageSlots[i].b(0);
				
				// Any language other than these four falls back to the English column.
				if(language == Language.English)
				{
					messageSlots[i].c(pmg.english);
				}
				else if(language == Language.Chinese)
				{
					messageSlots[i].c(pmg.chinese);
				}
				else if(language == Language.Japanese)
				{
					messageSlots[i].c(pmg.japanese);
				}
				else if(language == Language.Korean)
				{
					messageSlots[i].c(pmg.korean);
				}
				else
				{
					messageSlots[i].c(pmg.english);
				}
				
				// With duplicate keys, the later row wins in the map, but each row still takes up
				// its own slot.
				messageMap.put(key, messageSlots[i]);
			}
	    }
	    catch (Exception e) 
	    {
	    	e.printStackTrace();
	    }
	}
	
	public static Language readLanguage(Context context)
	{
		// A missing preference passes null to Language.fromCode, whose result is returned as is;
		// only an exception falls back to English.
		Language language = Language.English;
		try {
			SharedPreferences mPrefs = context.getSharedPreferences("setting", Activity.MODE_PRIVATE);
			String languageCode = mPrefs.getString("language", null);
			language = Language.fromCode(languageCode);
		} catch (Exception e) {
			e.printStackTrace();	
			language = Language.English;
		} 
				
		return language;
	}
}
