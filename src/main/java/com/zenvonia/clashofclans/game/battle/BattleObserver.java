/*
 * Battle events for observers; each method does nothing by default, so an observer overrides only
 * the events it shows.
 */
package com.zenvonia.clashofclans.game.battle;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.protocol.Stats;

/** Told what happens in a battle; each observer takes the events it shows. */
public interface BattleObserver {
    default void onBattleStart(Battle battle) {}
    default void onBattleUpdate(Battle battle) {}
    default void onBattleStop(Battle battle) {}
    default void onBattleEnd(Battle battle) {}
    /**
     * Battle calls onStats, which by default forwards to onStatsReceived, so overriding either one
     * receives the stats.
     */
    default void onStats(Battle battle, Stats stats) { onStatsReceived(battle, stats); }
    default void onStatsReceived(Battle battle, Stats stats) {}
    /**
     * Likewise forwards to onBuildingTouched with the same building type and position.
     */
    default void onShowTarget(BuildingType target, float x, float y) { onBuildingTouched(target, x, y); }
    default void onBuildingTouched(BuildingType target, float x, float y) {}
}
