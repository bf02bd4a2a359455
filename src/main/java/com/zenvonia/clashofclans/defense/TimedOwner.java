/*
 * Exposes a Cooldown and a Schedule for implementers to return.
 */
package com.zenvonia.clashofclans.defense;

import com.zenvonia.clashofclans.actor.base.Schedule;

public interface TimedOwner {
	Cooldown getCooldown();

	Schedule getSchedule();
}
