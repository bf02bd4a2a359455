/*
 * Checks that unions on a six-element parent array merge sets transitively and keep other elements
 * apart.
 */
package com.zenvonia.clashofclans.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UnionFindTest {

	@Test
	public void unionJoinsSetsTransitivelyAndKeepsOthersApart() {
		int[] p = new int[6];
		UnionFind.reset(p);
		UnionFind.union(p, 0, 1);
		UnionFind.union(p, 2, 3);
		UnionFind.union(p, 3, 1);
		assertTrue(UnionFind.connected(p, 0, 2));
		assertFalse(UnionFind.connected(p, 0, 4));
		// the root of the joined set holds minus its size
		int roots = 0, size = 0;
		// Sets {0,1,2,3}, {4} and {5} leave three roots, and the smallest negative entry, -4, is
		// the merged set's size.
		for (int v : p) if (v < 0) { roots++; size = Math.min(size, v); }
		assertTrue(roots == 3 && size == -4);
	}
}
