/*
 * Declares two constants, ADD_SERVER and ADD_SHOP, with no behavior attached.
 */
package com.zenvonia.clashofclans.battle;

public enum AddAction {
    ADD_SERVER,
    ADD_SHOP,
}
