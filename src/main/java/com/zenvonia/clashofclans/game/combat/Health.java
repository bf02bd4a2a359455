package com.zenvonia.clashofclans.game.combat;

/** Hitpoints of something that can be damaged and healed, between 0 and its maximum. */
public class Health {
    private int max;
    private int current;

    public void reset(int max) {
        this.max = max;
        this.current = max;
    }

    /** Damage is a negative change, healing a positive one; the result stays within 0 and max. */
    public void changeHealth(int delta) {
        current = Math.max(0, Math.min(max, current + delta));
    }

    public int getCurrent() { return current; }
    public int getMax() { return max; }
    public boolean isDead() { return current <= 0; }
    public float getRatio() { return max > 0 ? current / (float) max : 0f; }
}
