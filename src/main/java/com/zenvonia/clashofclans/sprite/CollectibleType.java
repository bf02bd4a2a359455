package com.zenvonia.clashofclans.sprite;

import com.zenvonia.clashofclans.effect.ResourceType;

/** The resource a collect effect shows, as ResourceType's constants. */
public interface CollectibleType extends TickListener {
	ResourceType Gold = ResourceType.Gold;
	ResourceType Elixir = ResourceType.Elixir;
	ResourceType Gem = ResourceType.Gem;
}
