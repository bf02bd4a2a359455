package com.zenvonia.clashofclans.model.entity.tower;

/** The wizard tower a tower view shows while it is placed from the shop. */
public class TowerDataFactory {
    public static WizardTowerData createDefault() {
        return new WizardTowerData();
    }
}
