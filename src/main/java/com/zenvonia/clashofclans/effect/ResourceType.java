package com.zenvonia.clashofclans.effect;

/**
 * Each constant selects its own label colour in ResourceLabelSprite.
 */
public enum ResourceType
{
  Gold, Elixir, Gem, Exp;
}
