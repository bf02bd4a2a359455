/*
 * Gives access to the package-private VillagerAi constructor.
 */
package com.zenvonia.clashofclans.game.entity.ai;

public class VillagerAiFactory {

    public static VillagerAi create() {
        return new VillagerAi();
    }
}
