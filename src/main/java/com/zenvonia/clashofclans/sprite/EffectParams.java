package com.zenvonia.clashofclans.sprite;

/** Settings handed to an effect as it is started. */
public class EffectParams {
}
