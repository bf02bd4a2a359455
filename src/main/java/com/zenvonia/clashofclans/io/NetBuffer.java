/*
 * A MessageBuffer under this package's name, adding nothing to it.
 */
package com.zenvonia.clashofclans.io;

import com.zenvonia.clashofclans.network.MessageBuffer;

public class NetBuffer extends MessageBuffer {
}
