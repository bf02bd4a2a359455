package com.zenvonia.clashofclans.game.upgrade;

/** Hears a building's upgrade start, move on, end or be cancelled; a listener takes the steps it needs. */
public interface UpgradeListener {
    default void onUpgradeStarted(UpgradeTask task) {
    }

    default void onUpgradeStart(UpgradeTask task) {
    }

    default void onUpgradeStarted(Upgrade<?> upgrade) {
    }

    default void onUpgradeProgress(UpgradeTask task) {
    }

    default void onUpgradeProgress(Upgrade<?> upgrade) {
    }

    default void onUpgradeCompleted(UpgradeTask task) {
    }

    default void onUpgradeComplete(UpgradeTask task) {
    }

    default void onUpgradeFinished(Upgrade<?> upgrade) {
    }

    default void onUpgradeCancelled(UpgradeTask task) {
    }
}
