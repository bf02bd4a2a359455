/*
 * Declares no members of its own; Stats implements it.
 */
package com.zenvonia.clashofclans.protocol;

import com.google.b.s;

public interface StatsOrBuilder
    extends s {
  
}
