/*
 * Declares no members of its own beyond what it inherits.
 */
package com.zenvonia.clashofclans.protocol;

import com.google.b.s;

public interface PointOrBuilderBase extends s {

}
