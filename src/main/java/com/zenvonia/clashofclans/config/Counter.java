package com.zenvonia.clashofclans.config;

/**
 * 生成递增的临时 ID，计数到 Integer.MAX_VALUE 时重新从 1 开始。
 * 非线程安全。
 */
public class Counter {
    public static int count = 1;

    /**
     * The first call returns 2. Results cycle through 1 to MAX_VALUE - 1.
     */
    public static int next() {
        count++;
        if (count == Integer.MAX_VALUE) {
            count = 1;
        }
        return count;
    }
}
