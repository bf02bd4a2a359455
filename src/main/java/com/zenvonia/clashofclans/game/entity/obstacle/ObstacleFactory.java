/*
 * Creates obstacles by ObstacleType, or by BuildingType after an isObstacle check. Any other type
 * throws IllegalArgumentException.
 */
package com.zenvonia.clashofclans.game.entity.obstacle;

import com.zenvonia.clashofclans.model.building.BuildingType;

public class ObstacleFactory {

    public static Obstacle create(final BuildingType type) {
        if (type.isObstacle()) {
            return create(ObstacleType.fromBuildingType(type));
        }
        throw new IllegalArgumentException("Invaid type: " + type);
    }

    public static Obstacle create(final ObstacleType type) {
        return new Obstacle(type);
    }
}
