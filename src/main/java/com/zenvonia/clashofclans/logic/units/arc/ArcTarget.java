package com.zenvonia.clashofclans.logic.units.arc;

/** The target of an arcing shot, as the effect manager names it. */
public interface ArcTarget extends com.zenvonia.clashofclans.game.unit.target.Target {
}
