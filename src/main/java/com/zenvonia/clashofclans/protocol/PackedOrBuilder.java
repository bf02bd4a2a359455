/*
 * Declares no members of its own; Packed implements it.
 */
package com.zenvonia.clashofclans.protocol;

import com.google.b.s;

public interface PackedOrBuilder
    extends s {
 
}
