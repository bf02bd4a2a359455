/*
 * Declares no members of its own; Point implements it.
 */
package com.zenvonia.clashofclans.protocol;

import com.google.b.s;

public interface PointOrBuilder
    extends s {

}
