/*
 * Declares no members of its own; Timestamp implements it.
 */
package com.zenvonia.clashofclans.protocol;

import com.google.b.s;

public interface TimestampOrBuilder
    extends s {

}
