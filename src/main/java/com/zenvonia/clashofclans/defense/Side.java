/*
 * Four sides, declared as top, left, bottom, right; package-private.
 */
package com.zenvonia.clashofclans.defense;

enum Side {
	TOP, LEFT, BOTTOM, RIGHT,
}
