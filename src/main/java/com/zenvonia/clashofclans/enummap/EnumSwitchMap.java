/*
 * Declares a package-private class with no fields or methods, usable only inside this package.
 */
package com.zenvonia.clashofclans.enummap;

class EnumSwitchMap {

}
