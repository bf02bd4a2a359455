package com.zenvonia.clashofclans.game.coord;

import com.zenvonia.clashofclans.game.grid.SizeTable;

/** Turns a grid x coordinate into tiles, as the views place things: one cell per tile. */
public class ScaleX {

	public static float scale(int cells) {
		return SizeTable.tiles(cells);
	}
}
