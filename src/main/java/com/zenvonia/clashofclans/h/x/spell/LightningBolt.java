/*
 * Single lightning impact at a fixed map position that lands a set time after it is created. Its
 * expiry is measured on the owning spell's elapsed clock, which LightningSpell checks each frame
 * before applying the bolt's health change and dropping it.
 */
package com.zenvonia.clashofclans.h.x.spell;

import com.zenvonia.clashofclans.game.coord.ScaleX;
import com.zenvonia.clashofclans.game.coord.ScaleY;

public class LightningBolt {

    private LightningSpell owner;
    private long time;
    private int x;
    private int y;
    private long expireTime;

    LightningBolt(LightningSpell owner, long time, int x, int y) {
        this.owner = owner;
        this.time = time;
        this.x = x;
        this.y = y;
        this.expireTime = owner.elapsed + time;
    }

    public long getTime() {
        return time;
    }

    public float getScaledX() {
        return ScaleX.scale(x);
    }

    public float getScaledY() {
        return ScaleY.scale(y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    boolean isExpired() {
        return owner.elapsed >= expireTime;
    }
}
