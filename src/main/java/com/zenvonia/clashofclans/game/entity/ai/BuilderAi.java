/*
 * Drives a builder unit through a state machine kept in an int: 0 idle, 2 or 3 queued by
 * queueBuild or queueRepair, 4 walking, 5 timing a work spell, and 1 heading back to the hut.
 * assign must hand it a target first, because steps 2 and 3 read targetBuilding. Each step call
 * makes at most one state change, driven by the navigator and the village tick. update reacts when
 * the target reports gone. The unit listens to the footprint of its hut or of the target building,
 * and changes to that footprint move it to a fresh spot.
 */
package com.zenvonia.clashofclans.game.entity.ai;

import com.zenvonia.clashofclans.game.unit.Direction;
import com.zenvonia.clashofclans.game.unit.Unit;
import com.zenvonia.clashofclans.game.grid.GridX;
import com.zenvonia.clashofclans.game.grid.GridY;
import com.zenvonia.clashofclans.game.grid.SizeTable;
import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.world.Footprint;
import com.zenvonia.clashofclans.game.world.FootprintListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.entity.building.BuilderHut;
import com.zenvonia.clashofclans.util.MathUtil;

public class BuilderAi extends Unit implements FootprintListener, WorkerAi {

    /**
     * The hut this builder belongs to: its footprint anchors the home spot, and its village holds
     * the queue joined by queueBuild and queueRepair.
     */
    private final BuilderHut village;
    /**
     * assign sets target and targetBuilding together, and update clears them together, so
     * hasTarget also means targetBuilding is non-null.
     */
    private ObstacleBody<?> target;
    private Building targetBuilding;
    private int state;
    /**
     * Work countdown: startWork loads it with 2000 to 4999, and isTimeUp drains it by the tick's
     * elapsed value.
     */
    private long remainingTime;
    private Direction direction;
    private int targetX;
    private int targetY;

    public BuilderAi(BuilderHut village) {
        super(BuildingType.Builder, 200);
        this.state = 0;
        this.village = village;
    }

    public boolean hasTarget() {
        return this.target != null;
    }

    public ObstacleBody<?> getTarget() {
        return this.target;
    }

    public Building getTargetBuilding() {
        return this.targetBuilding;
    }

    /**
     * Only the first target is taken: while one is held, it returns false and keeps the old pair.
     * A null argument throws NullPointerException even then.
     */
    public boolean assign(ObstacleBody<?> target, Building targetBuilding) {
        if (target == null || targetBuilding == null) {
            throw new NullPointerException();
        }
        boolean result;
        if (this.target != null) {
            result = false;
        } else {
            this.target = target;
            this.targetBuilding = targetBuilding;
            result = true;
        }
        return result;
    }

    public void update() {
        // Acts only when a target is set and gone. After the switch, target and building are
        // cleared whatever the state was.
        if (this.target != null && this.target.isGone()) {
            switch (this.state) {
                case 0:
                case 1:
                    break;
                case 2:
                case 3:
                    // In 2 or 3 no listener is registered yet, so leaving the queue is enough to
                    // go idle.
                    this.leaveVillageQueue();
                    this.state = 0;
                    break;
                case 4:
                case 5:
                    // The listener moves from the target to the hut and the unit teleports to the
                    // home spot. With the target cleared below, step state 1 then advances the
                    // navigator until arrival and goes idle.
                    this.unregisterFromTarget();
                    this.registerAtVillage();
                    this.moveAndBuild();
                    this.state = 1;
                    break;
                default:
                    throw new AssertionError();
            }
            this.target = null;
            this.targetBuilding = null;
        }
    }

    /**
     * Allowed only from idle. Step 2 then sends the unit toward a random spot beside the target
     * building and starts the work timer at once, skipping state 4.
     */
    public void queueBuild() {
        if (this.state != 0) {
            throw new IllegalStateException();
        }
        this.joinVillageQueue();
        this.state = 2;
    }

    /**
     * Allowed only from idle. Step 3 aims the navigator at the home spot, then teleports it beside
     * the target and enters 4.
     */
    public void queueRepair() {
        if (this.state != 0) {
            throw new IllegalStateException();
        }
        this.joinVillageQueue();
        this.state = 3;
    }

    /**
     * Undoes everything that may be registered: the hut listener, the target listener when a
     * target is held, and the queue entry. The target fields stay set.
     */
    public void cancel() {
        if (this.state == 0) {
            throw new IllegalStateException();
        }
        this.unregisterFromVillage();
        if (this.hasTarget()) {
            this.unregisterFromTarget();
        }
        this.leaveVillageQueue();
        this.state = 0;
    }

    public void step() {
        switch (this.state) {
            case 0:
                break;
            case 1:
                // Without a target the navigator keeps advancing. Once it has arrived, the unit
                // drops the hut listener and queue and returns to 0.
                if (!this.hasTarget()) {
                    this.beginWalk();
                    if (!this.isBusy()) {
                        this.unregisterFromVillage();
                        this.leaveVillageQueue();
                        this.state = 0;
                    }
                    break;
                }
                // With a target again, the listener moves from the hut to the target building and
                // the unit jumps beside it at speed 400, then walks in state 4.
                this.unregisterFromVillage();
                this.registerWithTarget();
                this.moveAndRemove();
                this.state = 4;
                break;
            case 2:
                this.moveToRandomSpot();
                this.registerWithTarget();
                this.startWork();
                this.state = 5;
                break;
            case 3:
                this.moveToTarget();
                this.registerWithTarget();
                this.moveAndRemove();
                this.state = 4;
                break;
            case 4:
                // Advances the navigator by one village tick per call. Arrival starts the timer
                // and switches to 5.
                this.beginWalk();
                if (!this.isBusy()) {
                    this.startWork();
                    this.state = 5;
                    break;
                }
                break;
            case 5:
                if (this.isTimeUp()) {
                    // When the timer runs out, the unit teleports to a new random spot around the
                    // same target and walks again, so 4 and 5 alternate until update sees the
                    // target gone.
                    this.moveAndRepair();
                    this.state = 4;
                    break;
                }
                break;
            default:
                throw new AssertionError();
        }
    }

    private void joinVillageQueue() {
        this.village.getVillage().enqueue(this);
    }

    private void leaveVillageQueue() {
        this.getVillage().dequeue(this);
    }

    private void moveToTarget() {
        this.computeBuildSpot();
        this.getNavigator().moveTo(this.targetX, this.targetY);
    }

    private void moveAndBuild() {
        this.computeBuildSpot();
        this.getNavigator().teleportTo(this.targetX, this.targetY);
        this.getNavigator().setSpeed(200);
    }

    /**
     * Home spot: one step along x from the hut footprint's x plus one, and one step along y from
     * its y, each clamped to the grid.
     */
    private void computeBuildSpot() {
        final Footprint footprint = this.village.getFootprint();
        this.targetX = GridX.clamp(GridX.move(footprint.getX() + 1, 1));
        this.targetY = GridY.clamp(GridY.move(footprint.getY(), 1));
    }

    private void moveToRandomSpot() {
        this.pickRandomSpot();
        this.getNavigator().moveTo(this.targetX, this.targetY);
    }

    private void moveAndRepair() {
        this.pickRandomSpot();
        this.getNavigator().teleportTo(this.targetX, this.targetY);
        this.getNavigator().setSpeed(200);
    }

    private void moveAndRemove() {
        this.pickRandomSpot();
        this.getNavigator().teleportTo(this.targetX, this.targetY);
        this.getNavigator().setSpeed(400);
    }

    /**
     * Picks one of 2 * h2 slots. If r is below h2, the side is tagged N and x is moved by r +
     * rand. Otherwise the side is W and y is moved by rand + r - h2. Example with w2 = 4 and h2 =
     * 2: rand is 1 and r is drawn from 0 to 3. r = 1 moves x by 2 and y by 0, and r = 3 moves x by
     * 3 and y by 2. h2 must be positive, because Random.nextInt rejects a bound of zero.
     */
    private void pickRandomSpot() {
        final Footprint fp = this.targetBuilding.getFootprint();
        final int w2 = SizeTable.tiles(fp.getWidth());
        final int h2 = SizeTable.tiles(fp.getHeight());
        final int rand = (w2 - h2) / 2;
        final int r = MathUtil.random.nextInt(h2 * 2);
        int x;
        int y;
        if (r < h2) {
            this.direction = Direction.N;
            x = fp.getX();
            y = fp.getY();
            x = GridX.move(x, r + rand);
            y = GridY.move(y, rand - 1);
            x = GridX.clamp(x);
            y = GridY.clamp(y);
        } else {
            this.direction = Direction.W;
            x = fp.getX();
            y = fp.getY();
            x = GridX.move(x, h2 + rand);
            y = GridY.move(y, rand + (r - h2));
            x = GridX.clamp(x);
            y = GridY.clamp(y);
        }
        this.targetX = x;
        this.targetY = y;
    }

    private void beginWalk() {
        this.getNavigator().advance(this.getVillage().getTick());
    }

    public boolean isBusy() {
        return !this.getNavigator().isArrived();
    }

    private void startWork() {
        this.getNavigator().setDirection(this.direction);
        this.getNavigator().setSpeed(200);
        this.remainingTime = MathUtil.random.nextInt(3000) + 2000;
    }

    /**
     * Called once per step in state 5, so the countdown drops by one tick's elapsed value per call
     * and may end below zero.
     */
    private boolean isTimeUp() {
        this.remainingTime -= this.getVillage().getTick().elapsed();
        return this.remainingTime <= 0L;
    }

    private void registerAtVillage() {
        this.village.getFootprint().addListener(this);
    }

    private void unregisterFromVillage() {
        this.village.getFootprint().removeListener(this);
    }

    private void registerWithTarget() {
        this.targetBuilding.getFootprint().addListener(this);
    }

    private void unregisterFromTarget() {
        this.targetBuilding.getFootprint().removeListener(this);
    }

    @Override
    public void onRemoved() {
    }

    /**
     * Reacts only to the footprint that matters in the current state. In 1 a hut change
     * re-teleports the unit home. In 4 or 5 a target change picks a new spot and resumes walking.
     * States 0, 2 and 3 ignore changes.
     */
    @Override
    public void onFootprintChanged(final Footprint fp) {
        switch (this.state) {
            case 0:
            case 2:
            case 3: {
                break;
            }
            case 1: {
                if (fp.getOwner() == this.village) {
                    this.moveAndBuild();
                    break;
                }
                break;
            }
            case 4:
            case 5: {
                if (fp.getOwner() == this.targetBuilding) {
                    this.moveAndRemove();
                    this.state = 4;
                    break;
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public ObstacleBody<?> getTask() {
        return getTarget();
    }
}
