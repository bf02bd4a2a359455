/*
 * Lists the four resource kinds that ResourceLabelSprite maps to label colours.
 */
package com.zenvonia.clashofclans.effect;

public enum ResourceType implements com.zenvonia.clashofclans.sprite.CollectibleType
{
  Gold, Elixir, Gem, Exp;
}
