package com.zenvonia.clashofclans.util2;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.utils.ap;

import java.util.Comparator;

public class MathUtils
{
	public static Comparator<b_2> zOrderComparator;

	static
	{
		initComparator();
	}

	public static void initComparator()
	{
		zOrderComparator = new ZOrderComparator();
	}

	// Reads a big-endian int from the first four bytes.
	public static int bytesToInt(byte[] b)
	{
		// Needs at least four bytes. The 0xFF masks stop sign extension: {0, 0, 0, (byte) 0x80}
		// gives 128, not -128.
		return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
	}

	protected static char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Appends the bytes as lowercase hex digits.
	 * @param b the bytes
	 * @param sb the builder to append to
	 * @return the argument sb, or null if either argument is null
	 */
	public static ap appendHex(byte[] b, ap sb)
	{
		if (sb == null || b == null)
		{
			sb = null;
		}
		else
		{
			for (byte element : b)
			{
				// The byte is widened before masking, so both indexes stay in 0..15: (byte) 0xAB
				// gives "ab".
				char high = HEX_DIGITS[(element & 0xf0) >> 4], low = HEX_DIGITS[element & 0x0f];
				sb.b(high);
				sb.b(low);
			}
		}
		return sb;
	}

	// Direction of the vector (sx, sy) in degrees, counterclockwise from the positive x axis.
	public static float angleDegrees(float sx, float sy)
	{
		// Results lie in (0, 360]. (1, 0) gives 360 because atan(-0.0) is -0.0. (0, 0) gives 270.
		if (sx > 0)
		{
			if (sy > 0)
			{
				return (float) (Math.atan(sy / sx) * 180.0 / Math.PI);
			}
			else
			{
				return 360.0f - (float) (Math.atan(-sy / sx) * 180.0 / Math.PI);
			}
		}
		else
		{
			if (sy > 0)
			{
				if (sx == 0)
				{
					return 90;
				}
				else
				{
					return 180.0f - (float) (Math.atan(sy / (-sx)) * 180.0 / Math.PI);
				}
			}
			else
			{
				if (sx == 0)
				{
					return 270;
				}
				else
				{
					return (float) (Math.atan(sy / sx) * 180.0 / Math.PI) + 180.0f;
				}
			}
		}
	}
}
