/*
 * Six facing directions, three on the left side and three on the right.
 */
package com.zenvonia.clashofclans.battle.animation;

public enum Direction {
	RIGHT_TOP,
	RIGHT_SIDE,
	RIGHT_BOTTOM,
	LEFT_TOP,
	LEFT_SIDE,
	LEFT_BOTTOM
}
