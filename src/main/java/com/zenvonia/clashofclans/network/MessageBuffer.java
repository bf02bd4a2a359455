/*
 * Adds nothing to Message; it has the same fields under its own type.
 */
package com.zenvonia.clashofclans.network;

public class MessageBuffer extends Message {
}
