package com.zenvonia.clashofclans.defense;

/**
 * Implemented by anything that exposes both a Cooldown and a Schedule.
 */
public interface TimedOwner {
	Cooldown getCooldown();

	Schedule getSchedule();
}
