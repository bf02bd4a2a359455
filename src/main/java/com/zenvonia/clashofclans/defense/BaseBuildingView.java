package com.zenvonia.clashofclans.defense;

import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;

/** The building view base under the name its subclasses here give it: the collectors'. */
public abstract class BaseBuildingView extends BuildingView {
    protected CollectorBuilding collector;

    protected ProductionType productionType;
}
