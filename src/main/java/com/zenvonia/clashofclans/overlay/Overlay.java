package com.zenvonia.clashofclans.overlay;

/** What owns the motions of the world's effects (the effect manager). */
public class Overlay {
}
