package com.zenvonia.clashofclans.game.entity.building;

import com.zenvonia.clashofclans.game.entity.ai.BuilderAi;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;

/** A builder's hut; each one gives the village a builder. */
public class BuilderHut extends Building {
    private final BuilderAi builder = new BuilderAi(this);

    public BuilderHut() {
        super(BuildingType.BuilderHut);
    }

    public BuilderAi getBuilder() {
        return builder;
    }
}
