/*
 * Objects that can be returned to a reusable state by calling reset.
 */
package com.zenvonia.clashofclans.util;

public interface Resettable {
    void reset();
}
