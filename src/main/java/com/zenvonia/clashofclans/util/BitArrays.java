/*
 * Static helpers for a bit set stored as a long array, with bit i kept in word i >> 6.
 */
package com.zenvonia.clashofclans.util;

public class BitArrays {

    public static long[] createBits(int size) {
        // Rounds up to whole words: 65 bits need (65 + 63) >> 6 = 2 longs.
        return new long[size + 63 >> 6];
    }

    public static boolean getBit(long[] bits, int index) {
        // Java masks a long shift count to its low six bits, so 1L << index picks bit index % 64
        // inside the word.
        return (bits[index >> 6] & 1L << index) != 0;
    }

    public static void setBit(long[] bits, int index) {
        bits[index >> 6] |= 1L << index;
    }

    public static void clearBit(long[] bits, int index) {
        bits[index >> 6] &= ~(1L << index);
    }

    public static void clearAll(long[] bits) {
        int i = bits.length;
        while (--i >= 0) {
            bits[i] = 0;
        }
    }

    // 返回从startIndex起第一个为0的位
    public static int nextSetBit(long[] bits, int startIndex) {
        int wordIndex = startIndex >> 6;
        int wordCount = bits.length;
        if (wordIndex >= wordCount) {
            return startIndex;
        }
        // Inverting turns clear bits into ones, and the shifted mask drops those below startIndex
        // in the first word. If every later word is full, the result is wordCount * 64. Example:
        // word 0b0111 searched from 0 gives 3.
        long word = ~bits[wordIndex] & -1L << startIndex;
        while (word == 0) {
            if (++wordIndex == wordCount) {
                return wordCount * 64;
            }
            word = ~bits[wordIndex];
        }
        return wordIndex * 64 + Long.numberOfTrailingZeros(word);
    }
}
