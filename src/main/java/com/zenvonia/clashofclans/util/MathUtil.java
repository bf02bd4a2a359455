/*
 * A shared Random, reachable as both random and RANDOM, plus floor and ceiling division; a zero
 * divisor throws ArithmeticException.
 */
package com.zenvonia.clashofclans.util;

import java.util.Random;

public class MathUtil {
    public static final Random random = new Random();
    public static final Random RANDOM = random;

    /** Division rounding towards negative infinity. */
    public static long divFloor(long a, long b) {
        return Math.floorDiv(a, b);
    }

    public static int divide(int a, int b) {
        return Math.floorDiv(a, b);
    }

    /** Division rounding towards positive infinity. */
    public static long divCeil(long a, long b) {
        // Example: a 7, b 2 gives -floorDiv(-7, 2) = -(-4) = 4, and a -7 gives -floorDiv(7, 2) =
        // -3.
        return -Math.floorDiv(-a, b);
    }
}
