package com.zenvonia.clashofclans.sprite;

public enum CollectibleType {
  Gold, Elixir, Gem
}
