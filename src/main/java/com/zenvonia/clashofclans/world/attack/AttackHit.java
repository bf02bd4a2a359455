package com.zenvonia.clashofclans.world.attack;

import com.zenvonia.clashofclans.game.combat.CombatResult;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.combat.ShotInfo;
import com.zenvonia.clashofclans.model.event.TargetEvent;
import com.zenvonia.clashofclans.model.skill.SkillEvent;

/**
 * One shot of an AttackEvent: fired at a target for a damage, it flies for its duration on the
 * game clock and then lands, hitting the target and, with a splash radius, all around it.
 */
public class AttackHit implements CombatResult, HitInfo, SkillEvent, ShotInfo, TargetEvent,
        com.zenvonia.clashofclans.game.combat.AttackEvent, com.zenvonia.clashofclans.game.combat.HitInfo,
        com.zenvonia.clashofclans.game.combat.Shot, com.zenvonia.clashofclans.model.combat.Shot {
    private final AttackEvent attack;
    private final StorageDefinition target;
    private final int x, y, damage, splashRadius, distance, duration;
    private int elapsed;

    /** distance in hundredths of a tile, duration in milliseconds. */
    public AttackHit(AttackEvent attack, StorageDefinition target, int damage, int splashRadius, int distance, int duration) {
        this.attack = attack;
        this.target = target;
        this.x = target.getX();
        this.y = target.getY();
        this.damage = damage;
        this.splashRadius = splashRadius;
        this.distance = distance;
        this.duration = duration;
    }

    /** Moves the shot on; true once it has landed. */
    boolean advance(long delta) {
        elapsed += delta;
        return elapsed >= duration;
    }

    public AttackEvent getAttack() { return attack; }
    public int getDamage() { return damage; }
    public int getSplashRadius() { return splashRadius; }

    @Override public StorageDefinition getTarget() { return target; }
    @Override public StorageDefinition getDefinition() { return target; }
    @Override public StorageDefinition getDestination() { return target; }
    @Override public StorageDefinition getBullet() { return target; }
    @Override public StorageDefinition getBuilding() { return target; }
    @Override public BuildingType getType() { return target.getType(); }
    @Override public BuildingType getKind() { return target.getType(); }
    @Override public BuildingType getTargetKind() { return target.getType(); }
    @Override public int getTargetIndex() { return target.getType().ordinal(); }

    /** Where the target stood when the shot was fired. */
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getTargetX() { return x; }
    @Override public int getTargetY() { return y; }

    @Override public int getDistance() { return distance; }
    @Override public int getDuration() { return duration; }
    @Override public int getDurationMs() { return duration; }
    @Override public int getDurationMillis() { return duration; }
    @Override public int getDelayMillis() { return duration; }

    /** From the attacker to the target, in radians. */
    @Override
    public float getDirection() {
        StorageDefinition owner = attack.getOwner();
        return (float) Math.atan2(y - owner.getY(), x - owner.getX());
    }

    @Override
    public float getAngle() {
        return (float) Math.toDegrees(getDirection());
    }

    /** Tiles per second. */
    @Override
    public float getSpeed() {
        return duration > 0 ? distance * 10f / duration : 0f;
    }
}
