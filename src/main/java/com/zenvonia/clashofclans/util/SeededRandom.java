package com.zenvonia.clashofclans.util;

import java.util.Random;

/**
 * A random sequence whose whole state is its seed, so it can be saved and continued: the linear
 * congruential step of java.util.Random, with the seed readable.
 */
public class SeededRandom extends Random {
    private long seed;

    public SeededRandom(long seed) {
        super(seed);
    }

    public long getSeed() {
        return seed;
    }

    @Override
    public void setSeed(long seed) {
        this.seed = seed;
    }

    @Override
    protected int next(int bits) {
        seed = (seed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
        return (int) (seed >>> (48 - bits));
    }
}
