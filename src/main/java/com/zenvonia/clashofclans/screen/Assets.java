/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.zenvonia.clashofclans.screen;

public class Assets {
}
