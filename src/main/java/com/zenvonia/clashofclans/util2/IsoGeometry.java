/*
 * Maps points between screen and tile space through IsoMath and passes the results to two shared
 * static holders; getBaseCircle lowers y by 15 first, and getIsoPoint adds z to screen y.
 */
package com.zenvonia.clashofclans.util2;

import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.math.ah;
import com.zenvonia.clashofclans.util.IsoMath;

public class IsoGeometry
{
	public static ag tmpVector = new ag();
	public static ah tmpCircle = new ah();

	public static ah getBaseCircle(float x, float y)
	{
		float y2 = y - 15.0f;
		return tmpCircle.a(IsoMath.screenToTileX(x, y2), IsoMath.screenToTileY(x, y2), 15.0f);
	}

	public static ag getIsoPoint(float x,float y,float z)
	{
		return tmpVector.a(IsoMath.tileToScreenX(x,y),IsoMath.tileToScreenY(x, y)+z);
	}
}
