package com.zenvonia.clashofclans.sprite;

/** Told when a pooled effect has played out. */
public interface EffectListener {
  void onEffectFinished(PooledSprite effect);
}
