/*
 * An enum with three constants, UNLOCK, NOT_JOIN and JOIN, declared in that order.
 */
package com.zenvonia.clashofclans.clan;

public enum ClanJoinState { UNLOCK, NOT_JOIN, JOIN }
