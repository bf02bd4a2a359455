/*
 * Base for all spells: an Entity built on the BuildingType named after its SpellType, with a map
 * position, a level holder and an end time. Subclasses read their level in initialize, so the
 * level must be set first. Each update compares the subclass's own elapsed clock with getStartTime
 * plus getEndTime.
 */
package com.zenvonia.clashofclans.h.x.spell;

import com.zenvonia.clashofclans.game.coord.ScaleX;
import com.zenvonia.clashofclans.game.coord.ScaleY;
import com.zenvonia.clashofclans.game.data.BuildingLevel;
import com.zenvonia.clashofclans.game.data.Positioned;
import com.zenvonia.clashofclans.model.entity.Entity;

public abstract class Spell extends Entity implements Positioned {
    private int posX;
    private int posY;
    /**
     * An offset from the start delay, not an absolute time; each subclass sets it in initialize
     * from its level, and transient makes Java serialization skip it.
     */
    private transient long endTime;

    private final SpellType type;

    private final BuildingLevel buffs;

    public Spell(SpellType type) {
        super(type.getHeroType());
        this.type = type;
        // The level holder is bound to this spell, and SpellFactory sets its level right after
        // construction.
        this.buffs = new BuildingLevel(this);
    }

    public final SpellType getType() {
        return type;
    }

    /**
     * The type's start delay is the start offset, the same for every level.
     */
    public final long getStartTime() {
        return type.getStartDelay();
    }

    public final long getEndTime() {
        return endTime;
    }
    
    protected final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public final float getScaledX() {
        return ScaleX.scale(posX);
    }

    @Override
    public final float getScaledY() {
        return ScaleY.scale(posY);
    }

    @Override
    public final int getX() {
        return posX;
    }

    @Override
    public final int getY() {
        return posY;
    }

    public void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    @Override
    public final BuildingLevel getBuildingLevel() {
        return buffs;
    }

    @Override
    public void initialize() {
    }

    public abstract void update();

    @Override
    public final void reset() {
    }

    /** How long it runs, from its start. */
    public long getDuration() {
        return getEndTime();
    }

    public long getDelay() {
        return getStartTime();
    }
}
