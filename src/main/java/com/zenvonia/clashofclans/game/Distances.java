/*
 * Integer distance helpers for game objects, points and buildings, all returning squared lengths
 * so that no square root is taken. A distance to a building is measured to the edge of its square
 * footprint, whose side comes from SizeTable for the building's size. Any other distance runs
 * between the two x, y positions.
 */
package com.zenvonia.clashofclans.game;

import com.zenvonia.clashofclans.game.grid.SizeTable;
import com.zenvonia.clashofclans.game.object.GameObject;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.world.unit.Placeable;

public class Distances {
	
	/**
	 * When b2 is a building the footprint gap is used, so the result is 0 while b1 stands on that
	 * building.
	 */
	public static int distanceBetween(GameObject b1, GameObject b2) {
		if (b2.getType().isBuilding()) {
			return gapToBuilding(b1, (Building) b2);
		} else {
			int x = b2.getX() - b1.getX();
			int y = b2.getY() - b1.getY();
			return squaredLength(x, y);
		}
	}
	
	public static int xGapToBuilding(GameObject unit, Building b) {
		return xGap(unit.getX(), b);
	}
	
	public static int yGapToBuilding(GameObject unit, Building b) {
		return yGap(unit.getY(), b);
	}
	
	public static int gapToBuilding(GameObject unit, Building b) {
		int xGap = xGapToBuilding(unit, b);
		int yGap = yGapToBuilding(unit, b);
		return squaredLength(xGap, yGap);
	}
	
	public static int xDistance(GameObject b1, Placeable p2) {
		return p2.getX() - b1.getX();
	}
	
	public static int yDistance(GameObject b1, Placeable p2) {
		return p2.getY() - b1.getY();
	}
	
	public static int squaredDistance(GameObject b1, Placeable p2) {
		int x = xDistance(b1, p2);
		int y = yDistance(b1, p2);
		return squaredLength(x, y);
	}
	
	// distance from x to the building's footprint, 0 when inside
	public static int xGap(int x, Building b) {
		int size = SizeTable.getCellCount(b.getData().getSize());
		// With a cell count of 3 and a building x of 10, size/2 is 1, so the span runs from 9 to
		// 12 with both ends counted; x 14 and x 7 both give a gap of 2.
		int xBegin = b.getX() - size/2, xEnd = size + xBegin;

		return x < xBegin ? xBegin - x : x > xEnd ? x - xEnd : 0;
	}
	
	public static int yGap(int y, Building b) {
		int size = SizeTable.getCellCount(b.getData().getSize());
		int yBegin = b.getY() - size/2, yEnd = size + yBegin;
		
		return y < yBegin ? yBegin - y : y > yEnd ? y - yEnd : 0;
	}
	
	public static int squaredGap(int x, int y, Building b) {
		int xGap = xGap(x, b);
		int yGap = yGap(y, b);
		return squaredLength(xGap, yGap);
	}

	public static int xDistance(int x, Placeable p) {
		return p.getX() - x;
	}

	public static int yDistance(int y, Placeable p) {
		return p.getY() - y;
	}

	public static int squaredDistance(int x, int y, Placeable p) {
		int x2 = xDistance(x, p);
		int y2 = yDistance(y, p);
		return squaredLength(x2, y2);
	}

	public static int xDelta(GameObject b, int x) {
		return x - b.getX();
	}

	public static int yDelta(GameObject b, int y) {
		return y - b.getY();
	}

	public static int squaredDelta(GameObject b, int x, int y) {
		int dx = xDelta(b, x);
		int dy = yDelta(b, y);
		return squaredLength(dx, dy);
	}
	
	/**
	 * The arithmetic is int, so a difference of 46341 on a single axis already overflows.
	 */
	private static int squaredLength(int x, int y) {
		return x*x + y*y;
	}
}
