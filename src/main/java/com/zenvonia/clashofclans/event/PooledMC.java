package com.zenvonia.clashofclans.event;

/** The battle HUDs' name for the pooled actor event. */
public class PooledMC extends ActorEvent {
}
