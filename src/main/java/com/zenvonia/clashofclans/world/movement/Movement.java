package com.zenvonia.clashofclans.world.movement;

import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.world.attack.AttackEvent;

/** How a unit walks at a moment: whether it is on its way, which way it heads and how fast. */
public class Movement {
    private final boolean moving;
    private final CompassDirection direction;
    private final float speed;

    public Movement(boolean moving, CompassDirection direction, float speed) {
        this.moving = moving;
        this.direction = direction;
        this.speed = speed;
    }

    /**
     * A fighting unit faces its attack's target and walks while the target is out of its range;
     * with no target, or fallen, it stands facing south.
     */
    public static Movement toward(StorageDefinition unit, AttackEvent attack, float speed) {
        StorageDefinition target = attack.getTarget();
        if (target == null || !AttackEvent.isAlive(unit)) return new Movement(false, CompassDirection.S, speed);
        CompassDirection dir = CompassDirection.of(target.getX() - unit.getX(), target.getY() - unit.getY());
        return new Movement(speed > 0 && !attack.isInRange(target), dir, speed);
    }

    public boolean isMoving() { return moving; }
    public CompassDirection getDirection() { return direction; }
    public float getSpeed() { return speed; }
}
