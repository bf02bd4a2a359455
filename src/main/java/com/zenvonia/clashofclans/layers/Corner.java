/*
 * Four corners, each mapped by GridHighlighter to velocity signs for kicked cells.
 */
package com.zenvonia.clashofclans.layers;

public enum Corner {
    LEFT_TOP,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_BOTTOM;
}
