/*
 * A disjoint-set forest held in a caller's int array. A negative entry marks a root, and its
 * magnitude is the set's size; any other entry is a parent index. reset must run first so every
 * element starts as its own set of size 1.
 */
package com.zenvonia.clashofclans.util;

/**
 * UnionFind数据结构,用于集合操作
 */
public class UnionFind {

    public static void reset(int[] p) {
        int n = p.length;
        for (int i = 0; i < n; i++)
            p[i] = -1;
    }

    public static boolean connected(int[] p, int i, int j) {
        return find(p, i) == find(p, j);
    }

    public static void union(int[] p, int i, int j) {
        int pi = find(p, i);
        int pj = find(p, j);
        if (pi == pj)
            return;
        int ci = p[pi];
        int cj = p[pj];
        // Union by size: ci > cj means pi's set is the smaller one, so it goes under pj. Example
        // after reset: union(0, 1) has ci = cj = -1, so p[1] = 0 and p[0] = -2.
        if (ci > cj) {
            p[pi] = pj;
            p[pj] += ci;
        } else {
            p[pj] = pi;
            p[pi] += cj;
        }
    }

    private static int find(int[] p, int i) {
        int root = i;
        while (true) {
            int j = p[root];
            if (j < 0)
                break;
            root = j;
        }
        // Path compression: a second walk points every node on the path straight at the root.
        if (i != root) {
            while (true) {
                int j = p[i];
                if (j == root)
                    break;
                p[i] = root;
                i = j;
            }
        }
        return root;
    }
}
