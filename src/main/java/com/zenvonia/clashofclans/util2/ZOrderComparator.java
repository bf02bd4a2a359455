/*
 * Orders actors by u(), larger first, then by ascending o_3 on ties; a null on either side
 * compares as equal. MathUtils keeps one instance as zOrderComparator.
 */
package com.zenvonia.clashofclans.util2;

import com.badlogic.gdx.f.a.b_2;

import java.util.Comparator;

final class ZOrderComparator implements Comparator
{
	@Override
	public int compare(Object arg0,Object arg1)
	{
		return compareActors((b_2)arg0,(b_2)arg1);
	}

	public int compareActors(b_2 actor1,b_2 actor2)
	{
		if (actor1 != null && actor2 != null)
		{
			float z1 = actor1.u();
			float z2 = actor2.u();

			if (z1 > z2)
			{
				return -1;
			}
			else if (z1 < z2)
			{
				return 1;
			}
			else
			{
				return actor1.o_3 - actor2.o_3;
			}
		}

		return 0;
	}

}
