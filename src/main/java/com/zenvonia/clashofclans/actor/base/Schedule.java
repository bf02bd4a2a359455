package com.zenvonia.clashofclans.actor.base;

import com.zenvonia.clashofclans.defense.Cooldown;

/** A unit's second countdown (the one its placement dust waits on): a Cooldown under the name its owners give it. */
public class Schedule extends Cooldown {
}
