/*
 * Declares no members of its own; Record implements it.
 */
package com.zenvonia.clashofclans.protocol;

import com.google.b.s;

public interface RecordOrBuilder
    extends s {

}
