package com.zenvonia.clashofclans.defense;

/** A view whose building can be sold (decorations). */
public abstract class SellableView extends com.zenvonia.clashofclans.defense.BuildingView {
}
