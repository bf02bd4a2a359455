/*
 * Adds no members of its own and behaves exactly as ModelActor.
 */
package com.zenvonia.clashofclans.army.ui;

public class EmptyWidget extends ModelActor {
}
