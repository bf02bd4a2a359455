package com.zenvonia.clashofclans.game.unit;

import com.zenvonia.clashofclans.game.Clock;

/**
 * Where a unit stands on the village map and where it walks to: it moves straight towards its
 * target at its speed, in hundredths of a tile per second of game time.
 */
public class Navigator {
    private float x;
    private float y;
    private float targetX;
    private float targetY;
    private int speed;
    private Direction direction = Direction.S;

    public Navigator(int speed) {
        this.speed = speed;
    }

    /** Puts it there at once (the workers then set the speed of their next walk with teleportTo). */
    public void moveTo(int x, int y) {
        this.x = targetX = x;
        this.y = targetY = y;
    }

    /** Sets where it walks to. */
    public void teleportTo(int x, int y) {
        targetX = x;
        targetY = y;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public Direction getDirection() {
        return direction;
    }

    /** Walks for the time the clock moved on in its last tick. */
    public void advance(Clock tick) {
        float dx = targetX - x;
        float dy = targetY - y;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float step = speed / 100f * tick.elapsed() / 1000f;
        if (distance <= step) {
            x = targetX;
            y = targetY;
        } else {
            x += dx / distance * step;
            y += dy / distance * step;
        }
    }

    public boolean isArrived() {
        return x == targetX && y == targetY;
    }

    public int getX() {
        return Math.round(x);
    }

    public int getY() {
        return Math.round(y);
    }

    public int getSpeed() { return speed; }
}
