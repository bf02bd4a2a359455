package com.zenvonia.clashofclans.model.building.camp;

import com.zenvonia.clashofclans.game.object.building.ArmyCampComponent;

/** The army camp a camp view shows while it is placed from the shop. */
public class ArmyCampFactory {
    public static ArmyCampComponent create() {
        return new ArmyCampComponent();
    }
}
