package com.zenvonia.clashofclans.util;

/**
 * A random sequence whose whole state is its seed, so it can be saved and continued: the linear
 * congruential step of java.util.Random, with the seed readable.
 */
public class SeededRandom {
    private long seed;

    public SeededRandom(long seed) {
        setSeed(seed);
    }

    public long getSeed() {
        return seed;
    }

    public void setSeed(long seed) {
        this.seed = seed;
    }

    private int next(int bits) {
        seed = (seed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
        return (int) (seed >>> (48 - bits));
    }

    /** Uniform in [0, bound); bound must be positive. */
    public int nextInt(int bound) {
        if (bound <= 0) {
            throw new IllegalArgumentException("bound must be positive");
        }
        return (int) ((bound * (long) next(31)) >> 31);
    }
}
