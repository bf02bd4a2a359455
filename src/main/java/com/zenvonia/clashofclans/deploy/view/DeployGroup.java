package com.zenvonia.clashofclans.deploy.view;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.attack.deploy.DeployBase;
import com.zenvonia.clashofclans.world.unit.UnitData;

/** The guide's troop panel's group: a deploy panel under the name the troop panel uses. */
public class DeployGroup extends DeployBase {
    public DeployGroup(ClashGame game, AssetCache assets, UnitData unit) {
        super(game, assets, unit);
    }
}
