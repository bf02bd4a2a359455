/*
 * Turns a duration in milliseconds into text built from the localized day, hour, minute and second
 * templates through TextTemplates. formatDuration picks the largest unit the value reaches and
 * shows at most the next smaller unit with it. formatDurationFull shows every nonzero unit, and
 * the short and compact forms drop seconds and always truncate; the up or roundup flag adds 999 ms
 * before dividing. Every method calls b(0) on the shared buffer, passes parts to buffer.a and
 * returns buffer itself. Each TextTemplates result, itself a shared object, goes to buffer.a
 * before the next fill call.
 */
package com.zenvonia.clashofclans.util2;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.settings.Settings;

public class TimeFormatter
{
	/**
	 * Every public format method starts with b(0) on this and returns it, so all their results are
	 * this one object.
	 */
	public static ap buffer = new ap();
	/**
	 * Used only in the zero-or-negative branch of formatDuration.
	 */
	public static ap tmpBuilder = new ap();
	/**
	 * Passed to buffer.a between parts only when the language is English.
	 */
	public static ap separator = new ap(" ");
	
	public static ap formatDuration(long millis, final boolean up)
	{
		buffer.b(0);
		// Exactly 86,400,000 ms already counts as days, 3,600,000 ms as hours and 60,000 ms as
		// minutes, since each test uses >=.
		if (millis >= 86400000L)
		{
			appendDays(millis, up);
		}
		else if (millis >= 3600000L)
		{
			appendHours(millis, up);
		}
		else if (millis >= 60000L)
		{
			appendMinutes(millis, up);
		}
		else if (millis > 0)
		{
			appendSeconds(millis, up);
		}
		else
		{ // 防止返回空值
			// Zero and negative durations both end up here, so the helpers below only ever receive
			// positive values.
			tmpBuilder.b(0);
			tmpBuilder.c(0);
			buffer.a(tmpBuilder);
		}
		return buffer;
	}

	private static void appendDays(long millis,boolean up)
	{
		if (up)
		{
			// Adding 999 ms rounds up only to the next whole second: 90,061,500 ms gives days =
			// 90,062,499 / 86,400,000 = 1 and hours = (3,661,500 + 999) / 3,600,000 = 1.
			long days = (millis + 1000L - 1L) / 86400000L;
			long hours = (millis - days * 86400000L + 1000L - 1L) / 3600000L;
			if (hours != 0)
			{
				buffer.a(TextTemplates.fillTwoLongCounts(LocalizedStrings.daysHoursFormat, days, hours));
			}
			else
			{
				buffer.a(TextTemplates.fillCountLong(LocalizedStrings.daysFormat, days));
			}
		}
		else
		{
			// Truncating: 90,061,000 ms gives 1 day and 1 hour, and the leftover minute and second
			// are dropped.
			long days = millis / 86400000L;
			long hours = (millis - days * 86400000L) / 3600000L;
			if (hours != 0)
			{
				buffer.a(TextTemplates.fillTwoLongCounts(LocalizedStrings.daysHoursFormat, days, hours));
			}
			else
			{
				buffer.a(TextTemplates.fillCountLong(LocalizedStrings.daysFormat, days));
			}
		}
	}

	private static void appendHours(long millis,boolean up)
	{
		if (up)
		{
			// within a second of a full day rounds up to one day
			if (millis > 86399000L)
			{
				appendDays(millis, up);
				return;
			}
			// Rounding can carry into the hour: 7,199,500 ms gives hours = 7,200,499 / 3,600,000 =
			// 2 and minutes = (7,199,500 - 7,200,000 + 999) / 60,000 = 0, so only the hours
			// template is used.
			long hours = (millis + 1000L - 1L) / 3600000L;
			long minutes = (millis - hours * 3600000L + 1000L - 1L) / 60000L;
			if (minutes != 0)
			{
				buffer.a(TextTemplates.fillTwoLongCounts(LocalizedStrings.hoursMinutesFormat,hours,minutes));
			}
			else
			{
				buffer.a(TextTemplates.fillCountLong(LocalizedStrings.hoursFormat, hours));
			}
		}
		else
		{
			long hours = millis / 3600000L;
			long minutes = (millis - hours * 3600000L) / 60000L;
			if (minutes != 0)
			{
				buffer.a(TextTemplates.fillTwoLongCounts(LocalizedStrings.hoursMinutesFormat,hours,minutes));
			}
			else
			{
				buffer.a(TextTemplates.fillCountLong(LocalizedStrings.hoursFormat, hours));
			}
		}
	}

	private static void appendMinutes(long millis,boolean up)
	{
		if (up)
		{
			// Near a boundary the count can reach the next unit's size: 3,599,001 ms is under an
			// hour, so it is shown as one hour instead.
			if (millis > 3599000L)
			{
				appendHours(millis, up);
				return;
			}
			// The same carry happens at the minute: 119,500 ms gives minutes = 120,499 / 60,000 =
			// 2 and seconds = (-500 + 999) / 1,000 = 0.
			long minutes = (millis + 1000L - 1L) / 60000L;
			long seconds = (millis - minutes * 60000L + 1000L - 1L) / 1000L;
			if (seconds != 0)
			{
				buffer.a(TextTemplates.fillTwoLongCounts(LocalizedStrings.minutesSecondsFormat,minutes,seconds));
			}
			else
			{
				buffer.a(TextTemplates.fillCountLong(LocalizedStrings.minutesFormat, minutes));
			}
		}
		else
		{
			// Truncating: 119,500 ms gives 1 minute and 59 seconds.
			long minutes = millis / 60000L;
			long seconds = (millis - minutes * 60000L) / 1000L;
			if (seconds != 0)
			{
				buffer.a(TextTemplates.fillTwoLongCounts(LocalizedStrings.minutesSecondsFormat,minutes,seconds));
			}
			else
			{
				buffer.a(TextTemplates.fillCountLong(LocalizedStrings.minutesFormat, minutes));
			}
		}
	}

	private static void appendSeconds(long millis,boolean up)
	{
		if (up)
		{
			// more than 59 seconds rounds up to a full minute
			if (millis > 59000L)
			{
				// From 59,001 to 59,999 ms the rounded seconds would come out as 60, so one minute
				// is shown instead.
				buffer.a(TextTemplates.fillCount(LocalizedStrings.minutesFormat, 1));
			}
			else
			{
				// 1 to 59,000 ms maps to 1 to 59 seconds; for example, 1 ms gives (1 + 999) /
				// 1,000 = 1.
				long seconds = ((millis + 1000L - 1L) / 1000L);
				buffer.a(TextTemplates.fillCountLong(LocalizedStrings.secondsFormat, seconds));
			}
		}
		else
		{
			// Truncating, so 1 to 999 ms is filled in as 0 seconds.
			long seconds = (millis / 1000L);
			buffer.a(TextTemplates.fillCountLong(LocalizedStrings.secondsFormat, seconds));
		}
	}
	
	public static ap formatDurationFull(long millis, final boolean roundup)
	{
		buffer.b(0);

		long days;
		long hours;
		long minutes;
		long seconds;
		if(roundup)
		{
			 // Each unit adds its own 999 ms, so 3,600,500 ms gives 0 days, 1 hour, 0 minutes and
			 // (500 + 999) / 1,000 = 1 second, and the zero minutes are left out below.
			 days = (millis + 1000L - 1L) / 86400000L;
			 hours = (millis - days * 86400000L + 1000L - 1L) / 3600000L;
			 minutes = (millis - days * 86400000L - hours * 3600000L + 1000L - 1L) / 60000L;
			 seconds = (millis - days * 86400000L - hours * 3600000L - minutes * 60000L + 1000L - 1L) / 1000L;
		}
		else
		{
			 days = (millis) / 86400000L;
			 hours = (millis - days * 86400000L) / 3600000L;
			 minutes = (millis - days * 86400000L - hours * 3600000L) / 60000L;
			 seconds = (millis - days * 86400000L - hours * 3600000L - minutes * 60000L) / 1000L;
		}
		// The language is read once per call through Settings; only English gets separators.
		boolean ensg = Settings.getInstance().getLanguage() == Language.English;
		// Days get no separator in front; in English, each later nonzero part gets one before it.
		if(days != 0)
		{
			buffer.a(TextTemplates.fillCountLong(LocalizedStrings.daysFormat,days));
		}
		if(hours != 0)
		{
			if(ensg)
			{
				buffer.a(separator);
			}
			buffer.a(TextTemplates.fillCountLong(LocalizedStrings.hoursFormat,hours));
		}
		if(minutes != 0)
		{
			if(ensg)
			{
				buffer.a(separator);
			}
			buffer.a(TextTemplates.fillCountLong(LocalizedStrings.minutesFormat,minutes));
		}
		if(seconds != 0)
		{
			if(ensg)
			{
				buffer.a(separator);
			}
			buffer.a(TextTemplates.fillCountLong(LocalizedStrings.secondsFormat,seconds));
		}
		return buffer;
	}
	
	public static ap formatDurationShort(long millis)
	{
		buffer.b(0);
		// Truncates and has no seconds, so anything under 60,000 ms passes no part to buffer.a.
		long days = millis / 86400000L;
		long hours = (millis - days * 86400000L) / 3600000L;
		long minutes = (millis - days * 86400000L - hours * 3600000L) / 60000L;
		boolean ensg = Settings.getInstance().getLanguage() == Language.English;
		// Unlike formatDurationFull, the separator here also goes before days.
		if(days != 0)
		{
			if(ensg)
			{
				buffer.a(separator);
			}
			buffer.a(TextTemplates.fillCountLong(LocalizedStrings.daysFormat,days));
		}
		if(hours != 0)
		{
			if(ensg)
			{
				buffer.a(separator);
			}
			buffer.a(TextTemplates.fillCountLong(LocalizedStrings.hoursFormat,hours));
		}
		if(minutes != 0)
		{
			if(ensg)
			{
				buffer.a(separator);
			}
			buffer.a(TextTemplates.fillCountLong(LocalizedStrings.minutesFormat,minutes));
		}
		return buffer;
	}
	
	public static ap formatDurationCompact(long millis)
	{
		buffer.b(0);
		long days = millis / 86400000L;
		long hours = (millis - days * 86400000L) / 3600000L;
		long minutes = (millis - days * 86400000L - hours * 3600000L) / 60000L;
		boolean ensg = Settings.getInstance().getLanguage() == Language.English;
		if(days != 0)
		{
			if(ensg)
			{
				buffer.a(separator);
			}
			// Same layout as formatDurationShort but with the compact day, hour and minute
			// templates.
			buffer.a(TextTemplates.fillCountLong(LocalizedStrings.compactDaysFormat,days));
		}
		if(hours != 0)
		{
			if(ensg)
			{
				buffer.a(separator);
			}
			buffer.a(TextTemplates.fillCountLong(LocalizedStrings.compactHoursFormat,hours));
		}
		if(minutes != 0)
		{
			if(ensg)
			{
				buffer.a(separator);
			}
			buffer.a(TextTemplates.fillCountLong(LocalizedStrings.compactMinutesFormat,minutes));
		}
		return buffer;
	}

	/**
	 * These three forward unchanged to formatDuration.
	 */
	public static ap a(long millis, boolean up) { return formatDuration(millis, up); }
	public static ap countdown(long millis, boolean up) { return formatDuration(millis, up); }
	public static ap duration(long millis, boolean up) { return formatDuration(millis, up); }
}
