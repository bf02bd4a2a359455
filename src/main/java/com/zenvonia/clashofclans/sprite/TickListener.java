package com.zenvonia.clashofclans.sprite;

/** What a collected-amount label counts; the kinds are CollectibleType's constants. */
public interface TickListener {
}
