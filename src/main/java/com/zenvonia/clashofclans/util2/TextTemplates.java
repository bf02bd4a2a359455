/*
 * Fills text templates by putting strings, other ap values or numbers in place of the keywords
 * <NAME>, <NAME1>, <COUNT> and <COUNT1>. Each fill method calls b(0) on a shared static builder
 * and hands it the template. It then finds each keyword with one b(keyword) call, passes that
 * keyword's start and end offsets along with the value, and returns the shared builder itself.
 * Numbers are first built in countBuilder, and so are names in the three-value fills. A null or
 * zero-length template, or any exception on the way, ends with b(0) on that builder instead. The
 * overloads at the end only forward to these.
 */
package com.zenvonia.clashofclans.util2;

import com.badlogic.gdx.utils.ap;

public class TextTemplates
{
	public static boolean isNullOrEmpty(String text)
	{
		// Null counts as empty; a string made only of spaces does not.
		return (text == null || text.length() <= 0);
	}

	public static boolean isShorterThan(String text,int length)
	{
		// Null counts as shorter than any length; "abc" gives true with length 4 and false with
		// length 3.
		return (text == null || text.length() < length);
	}

	/**
	 * Only the character ' ' counts as blank, so a tab or newline makes this true. An empty string
	 * gives false, and a null text throws NullPointerException at text.length().
	 */
	public static boolean containsNonSpace(String text)
	{
		boolean bExists = false;
		for (int i = 0, len = text.length(); i < len; i++)
		{
			if (text.charAt(i) != ' ')
			{
				bExists = true;
				break;
			}
		}
		
		return bExists;
	}

	/**
	 * Shared result object for formatInt and every fill method except fillTwoNames; each calls
	 * b(0) on it first and returns it, so all their results are this one object.
	 */
	public static ap outBuilder = new ap();
	/**
	 * Scratch object in which a number, or in the three-value fills a name, is built before being
	 * passed at the keyword's position.
	 */
	public static ap countBuilder = new ap();
	/**
	 * Several methods below take a parameter with this same name, which shadows this field inside
	 * them.
	 */
	public static ap paramBuilder = new ap();

	public static ap formatInt(int value)
	{
		// Returns outBuilder itself, so the next fill call reuses the object this call returned.
		outBuilder.b(0);
		outBuilder.c(value);
		return outBuilder;
	}

	public static ap fillName(final ap template,final String name)
	{
		ap value;
		// A null or zero-length template never reaches the lookup and goes straight to the else
		// branch.
		if (template != null && template.length() > 0)
		{
			try
			{
				outBuilder.b(0);
				outBuilder.a(template);
				// Each keyword gets one lookup and one call with its offsets, so only one
				// occurrence of it is handled.
				String keyword = "<NAME>";
				int pos = outBuilder.b(keyword);
				// With a String value, the span and the name go in a single call; the methods that
				// take ap values call c on the span and then b at its start instead.
				outBuilder.b(pos,pos + keyword.length(),name);
				value = outBuilder;
			}
			catch (Exception e)
			{
				// Any exception from the lookup or the span calls is printed and then handled like
				// an empty template, so callers get outBuilder back rather than the exception.
				e.printStackTrace();
				outBuilder.b(0);
				value = outBuilder;
			}
		}
		else
		{
			outBuilder.b(0);
			value = outBuilder;
		}

		return value;
	}

	public static ap fillNameBuilder(final ap template,final ap paramBuilder)
	{
		ap value;
		if (template != null && template.length() > 0)
		{
			try
			{
				outBuilder.b(0);
				outBuilder.a(template);
				String keyword = "<NAME>";
				int pos = outBuilder.b(keyword);
				// c takes the keyword's span and b then takes the value at the same start offset;
				// both calls use pos from the one lookup.
				outBuilder.c(pos,pos + keyword.length());
				outBuilder.b(pos,paramBuilder);
				value = outBuilder;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				outBuilder.b(0);
				value = outBuilder;
			}
		}
		else
		{
			outBuilder.b(0);
			value = outBuilder;
		}

		return value;
	}
	
	
	public static ap fillNameAndName1(final ap template,final ap paramBuilder,final ap paramBuilder1) 
	{
		ap value;
		if(template != null && template.length() >0)
		{
			try
			{
				outBuilder.b(0);
				outBuilder.a(template);
				String keyword = "<NAME>";
				int pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, paramBuilder);
				
				
				// "<NAME>" is not a substring of "<NAME1>" because '>' and '1' differ, so the
				// first lookup cannot land on <NAME1>.
				keyword = "<NAME1>";
				pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, paramBuilder1);
				value = outBuilder;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				outBuilder.b(0);
				value = outBuilder;
			}
		}
		else
		{
			outBuilder.b(0);
			value = outBuilder;
		}
		
		return value;
	}
	
	
	
	/**
	 * Kept apart from outBuilder, so the result of fillTwoNames is not the object the other fill
	 * methods return, and those methods never call anything on it.
	 */
	public static ap namedBuilder = new ap();

	public static ap fillTwoNames(final ap template,final String name,final String name1)
	{
		ap value;
		if (template != null && template.length() > 0)
		{
			try
			{
				namedBuilder.b(0);
				namedBuilder.a(template);
				String keyword = "<NAME>";
				int pos = namedBuilder.b(keyword);
				namedBuilder.b(pos,pos + keyword.length(),name);

				keyword = "<NAME1>";
				pos = namedBuilder.b(keyword);
				namedBuilder.b(pos,pos + keyword.length(),name1);

				value = namedBuilder;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				namedBuilder.b(0);
				value = namedBuilder;
			}
		}
		else
		{
			namedBuilder.b(0);
			value = namedBuilder;
		}

		return value;
	}

	public static ap fillCount(final ap template,final int count)
	{
		ap value;
		if (template != null && template.length() > 0)
		{
			try
			{
				outBuilder.b(0);
				outBuilder.a(template);
				// The number is built in countBuilder with c(int), and that object is what gets
				// passed at the <COUNT> position.
				countBuilder.b(0);
				countBuilder.c(count);
				String keyword = "<COUNT>";
				int pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos + keyword.length());
				outBuilder.b(pos,countBuilder);
				value = outBuilder;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				outBuilder.b(0);
				value = outBuilder;
			}
		}
		else
		{
			outBuilder.b(0);
			value = outBuilder;
		}

		return value;
	}
	
	
	public static ap fillCountFloat(final ap template,final float count)
	{
		ap value;
		if (template != null && template.length() > 0)
		{
			try
			{
				outBuilder.b(0);
				outBuilder.a(template);
				countBuilder.b(0);
				// The float and long variants differ from fillCount only in calling a(...) on
				// countBuilder instead of c(int).
				countBuilder.a(count);
				String keyword = "<COUNT>";
				int pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos + keyword.length());
				outBuilder.b(pos,countBuilder);
				value = outBuilder;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				outBuilder.b(0);
				value = outBuilder;
			}
		}
		else
		{
			outBuilder.b(0);
			value = outBuilder;
		}

		return value;
	}
	
	public static ap fillCountLong(final ap template,final long count)
	{
		ap value;
		if (template != null && template.length() > 0)
		{
			try
			{
				outBuilder.b(0);
				outBuilder.a(template);
				countBuilder.b(0);
				countBuilder.a(count);
				String keyword = "<COUNT>";
				int pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos + keyword.length());
				outBuilder.b(pos,countBuilder);
				value = outBuilder;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				outBuilder.b(0);
				value = outBuilder;
			}
		}
		else
		{
			outBuilder.b(0);
			value = outBuilder;
		}

		return value;
	}

	public static ap fillNameCount(final ap template,final String name,final int count)
	{
		ap value;
		if (template != null && template.length() > 0)
		{
			try
			{
				outBuilder.b(0);
				outBuilder.a(template);
				countBuilder.b(0);
				countBuilder.c(count);
				String keyword = "<NAME>";
				int pos = outBuilder.b(keyword);
				outBuilder.b(pos,pos + keyword.length(),name);
				keyword = "<COUNT>";
				pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos + keyword.length());
				outBuilder.b(pos,countBuilder);
				value = outBuilder;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				outBuilder.b(0);
				value = outBuilder;
			}
		}
		else
		{
			outBuilder.b(0);
			value = outBuilder;
		}

		return value;
	}
	
	
	public static ap fillNameBuilderCount(final ap template,final ap paramBuilder,final int count) 
	{
		ap value;
		if(template != null && template.length() >0)
		{
			try
			{
				outBuilder.b(0);
				outBuilder.a(template);
				countBuilder.b(0);
				countBuilder.c(count);
				String keyword = "<NAME>";
				int pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, paramBuilder);
				keyword = "<COUNT>";
				pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, countBuilder);
				value = outBuilder;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				outBuilder.b(0);
				value = outBuilder;
			}
		}
		else
		{
			outBuilder.b(0);
			value = outBuilder;
		}
		
		return value;
	}
	
	public static ap fillTwoCounts(final ap template,final int count,final int count1)
	{
		ap value;
		if(template != null && template.length() >0)
		{
			try
			{
				outBuilder.b(0);
				outBuilder.a(template);
				countBuilder.b(0);
				countBuilder.c(count);
				String keyword = "<COUNT>";
				int pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, countBuilder);
				// countBuilder is reused for the second number, so the first must already be
				// passed in at <COUNT> before b(0) runs on it here.
				countBuilder.b(0);
				countBuilder.c(count1);
				keyword = "<COUNT1>";
				pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, countBuilder);
				value = outBuilder;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				outBuilder.b(0);
				value = outBuilder;
			}
		}
		else
		{
			outBuilder.b(0);
			value = outBuilder;
		}
		
		return value;
	}
	
	
	public static ap fillNameNameCount(final ap template, final ap paramBuilder,final ap paramBuilder1,final int count) 
	{
		ap value;
		if(template != null && template.length() >0)
		{
			try
			{
				outBuilder.b(0);
				outBuilder.a(template);
				countBuilder.b(0);
				// Names are copied into countBuilder first and passed from there, the same way as
				// the count.
				countBuilder.a(paramBuilder);
				String keyword = "<NAME>";
				int pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, countBuilder);
				
				countBuilder.b(0);
				countBuilder.a(paramBuilder1);
				keyword = "<NAME1>";
				pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, countBuilder);
				
				countBuilder.b(0);
				countBuilder.c(count);
				keyword = "<COUNT>";
				pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, countBuilder);
				
				value = outBuilder;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				outBuilder.b(0);
				value = outBuilder;
			}
		}
		else
		{
			outBuilder.b(0);
			value = outBuilder;
		}
		
		return value;
	}
	
	public static ap fillNameStrNameCount(final ap template, final String paramBuilder,final ap paramBuilder1,final int count) 
	{
		ap value;
		if(template != null && template.length() >0)
		{
			try
			{
				outBuilder.b(0);
				outBuilder.a(template);
				countBuilder.b(0);
				// The String name takes the same countBuilder path as the other two values,
				// through c.
				countBuilder.c(paramBuilder);
				String keyword = "<NAME>";
				int pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, countBuilder);
				
				countBuilder.b(0);
				countBuilder.a(paramBuilder1);
				keyword = "<NAME1>";
				pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, countBuilder);
				
				countBuilder.b(0);
				countBuilder.c(count);
				keyword = "<COUNT>";
				pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, countBuilder);
				
				value = outBuilder;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				outBuilder.b(0);
				value = outBuilder;
			}
		}
		else
		{
			outBuilder.b(0);
			value = outBuilder;
		}
		
		return value;
	}
	
	public static ap fillTwoLongCounts(final ap template,final long count,final long count1)
	{
		ap value;
		if(template != null && template.length() >0)
		{
			try
			{
				outBuilder.b(0);
				outBuilder.a(template);
				countBuilder.b(0);
				countBuilder.a(count);
				String keyword = "<COUNT>";
				int pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, countBuilder);
				countBuilder.b(0);
				countBuilder.a(count1);
				keyword = "<COUNT1>";
				pos = outBuilder.b(keyword);
				outBuilder.c(pos,pos+keyword.length());
				outBuilder.b(pos, countBuilder);
				value = outBuilder;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				outBuilder.b(0);
				value = outBuilder;
			}
		}
		else
		{
			outBuilder.b(0);
			value = outBuilder;
		}
		
		return value;
	}
	
	

	/**
	 * From here on, the overloads forward their arguments unchanged, except those that take an int
	 * name or a String template, which convert it first.
	 */
	public static ap a(int value) { return formatInt(value); }
	public static ap formatNumber(int value) { return formatInt(value); }
	public static ap formatAmount(int value) { return formatInt(value); }
	public static ap a(ap template, int count) { return fillCount(template, count); }
	public static ap format(ap template, int count) { return fillCount(template, count); }
	public static ap a(ap template, int count, int count1) { return fillTwoCounts(template, count, count1); }

	/**
	 * The int becomes decimal text through Integer.toString, so 42 is filled in as "42".
	 */
	public static ap fillName(ap template, int name) { return fillName(template, Integer.toString(name)); }
	/** One number: a text made for two (its <COUNT1>) gives the first alone. */
	public static ap fillCount(String template, int count) { return fillCount(new ap(template.replace(" <COUNT1>", "")), count); }
	/**
	 * Unlike the one-number String overload, this keeps <COUNT1>; both build a new ap from the
	 * String on every call.
	 */
	public static ap fillTwoCounts(String template, int count, int count1) { return fillTwoCounts(new ap(template), count, count1); }
	public static ap format(ap template, String name, String name1) { return fillTwoNames(template, name, name1); }
	public static ap format(ap template, ap name) { return fillNameBuilder(template, name); }
	public static ap format(ap template, ap name, int count) { return fillNameBuilderCount(template, name, count); }
	/**
	 * Despite its name this is no length check: it fills <COUNT> exactly like fillCount.
	 */
	public static ap isShorterThan(ap template, int count) { return fillCount(template, count); }
	public static ap fillName(final ap template,final ap name) { return fillNameBuilder(template, name); }
	public static ap fillTimeText(final ap template,final ap time) { return fillNameBuilder(template, time); }
	public static ap fillLabelCount(final ap template, final ap paramBuilder, final int count) {
		return fillNameBuilderCount(template, paramBuilder, count);
	}
	public static ap number(int value) { return formatInt(value); }
	public static ap formatNumber(ap template, int count) { return fillCount(template, count); }
	public static ap formatText(ap template, ap text) { return fillNameBuilder(template, text); }
	public static ap format(ap template, int count, int count1) { return fillTwoCounts(template, count, count1); }
}
