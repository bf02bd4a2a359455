/*
 * Moves a villager around the village with an int state machine: 0 idle, 2 or 3 queued by
 * queueEnter or queueWander, 4 walking, 5 standing for a random wait, and 1 returning to a spot
 * beside the base. Each update call handles one state. It draws a random non-wall building as the
 * target and listens to that building's footprint while it is the target. After each wait, the
 * villager either picks another building or, one time in three, heads home and then goes idle.
 * placeInitial starts the wander path and placeNew starts the enter path.
 */
package com.zenvonia.clashofclans.game.entity.ai;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.grid.GridX;
import com.zenvonia.clashofclans.game.grid.GridY;
import com.zenvonia.clashofclans.game.grid.SizeTable;
import com.zenvonia.clashofclans.game.unit.Direction;
import com.zenvonia.clashofclans.game.unit.Unit;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.world.Footprint;
import com.zenvonia.clashofclans.game.world.FootprintListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.entity.building.Base;
import com.zenvonia.clashofclans.util.MathUtil;

import java.util.List;

public class VillagerAi extends Unit implements FootprintListener, WorkerAi {

    /**
     * The building being visited, or the base while returning home. registerWithTarget and
     * unregisterFromTarget keep the footprint listener in step with it.
     */
    private Building target;
    private int state;
    private long remainingTime;
    private Direction direction;
    private int targetX;
    private int targetY;

    /**
     * Package-private; instances come from VillagerAiFactory.
     */
    VillagerAi() {
        super(BuildingType.Villager, 200);
        this.state = 0;
    }

    public void queueEnter(final Village village) {
        if (this.state != 0) {
            throw new IllegalStateException();
        }
        village.enqueue(this);
        this.state = 2;
    }

    public void queueWander(final Village village) {
        if (this.state != 0) {
            throw new IllegalStateException();
        }
        village.enqueue(this);
        this.state = 3;
    }

    public void placeInitial(final Village village) {
        queueWander(village);
    }

    public void placeNew(final Village village) {
        queueEnter(village);
    }

    /**
     * Allowed only from a non-idle state. unregisterFromTarget tolerates a missing target, so it
     * can run in every state.
     */
    public void cancel() {
        if (this.state == 0) {
            throw new IllegalStateException();
        }
        this.unregisterFromTarget();
        this.leaveVillageQueue();
        this.state = 0;
    }

    public void update() {
        switch (this.state) {
            case 0: {
                break;
            }
            case 1: {
                this.advanceTime();
                // Once back at the base spot, the villager drops its target and queue and returns
                // to 0.
                if (!this.isBusy()) {
                    this.unregisterFromTarget();
                    this.leaveVillageQueue();
                    this.state = 0;
                    break;
                }
                break;
            }
            case 2: {
                // Entering: the villager walks toward a random building and starts the wait at
                // once, going to 5 without a walking phase.
                this.pickRandomBuilding();
                this.walkToTarget();
                this.registerWithTarget();
                this.startWaiting();
                this.state = 5;
                break;
            }
            case 3: {
                // Wandering start: the navigator is first aimed at the home spot, then teleported
                // beside a random building, and state 4 advances it from there.
                this.moveToSpot();
                this.pickRandomBuilding();
                this.registerWithTarget();
                this.teleportToTarget();
                this.state = 4;
                break;
            }
            case 4: {
                this.advanceTime();
                if (!this.isBusy()) {
                    this.startWaiting();
                    this.state = 5;
                    break;
                }
                break;
            }
            case 5: {
                if (this.isWaitOver()) {
                    this.unregisterFromTarget();
                    // One draw in three sends the villager home with the base as its target, so a
                    // base footprint change re-teleports it home. Otherwise it teleports beside
                    // another random building.
                    if (MathUtil.random.nextInt(3) == 0) {
                        this.target = this.getBase();
                        this.registerWithTarget();
                        this.teleportToSpot();
                        this.state = 1;
                        break;
                    }
                    this.pickRandomBuilding();
                    this.registerWithTarget();
                    this.teleportToTarget();
                    this.state = 4;
                    break;
                }
                break;
            }
            default: {
                throw new AssertionError();
            }
        }
    }

    private void leaveVillageQueue() {
        this.getVillage().dequeue(this);
    }

    private void moveToSpot() {
        this.computeSpawnSpot();
        this.getNavigator().moveTo(this.targetX, this.targetY);
    }

    private void teleportToSpot() {
        this.computeSpawnSpot();
        this.getNavigator().teleportTo(this.targetX, this.targetY);
    }

    private Base getBase() {
        return this.getVillage().getBase();
    }

    /**
     * Home spot: one step from the base footprint's x plus three and y plus one, clamped to the
     * grid.
     */
    private void computeSpawnSpot() {
        final Base base = this.getBase();
        final Footprint fp = base.getFootprint();
        this.targetX = GridX.clamp(GridX.move(fp.getX() + 3, 1));
        this.targetY = GridY.clamp(GridY.move(fp.getY() + 1, 1));
    }

    /**
     * Redraws uniformly until the pick is not a wall. The list must be non-empty and hold a
     * non-wall building; otherwise nextInt throws or the loop never ends.
     */
    private void pickRandomBuilding() {
        final List<Building> buildings = this.getVillage().getBuildings();
        while (true) {
            final Building building = buildings.get(MathUtil.random.nextInt(buildings.size()));
            if (building.getType() != BuildingType.Wall) {
                this.target = building;
                break;
            }
        }
    }

    private void walkToTarget() {
        this.computeTargetSpot();
        this.getNavigator().moveTo(this.targetX, this.targetY);
    }

    private void teleportToTarget() {
        this.computeTargetSpot();
        this.getNavigator().teleportTo(this.targetX, this.targetY);
    }

    /**
     * r from 0 to 7 picks a side by r / 2 (W, S, E, N) and a one-tile shift by r % 2. Example with
     * w2 = h2 = 4: rand is 0 and beyond is 2. r = 5 gives side E, x moved by -1 and y by 2 - 1 =
     * 1, then both are clamped.
     */
    private void computeTargetSpot() {
        final Footprint footprint = this.target.getFootprint();
        final int w2 = SizeTable.tiles(footprint.getWidth());
        final int h2 = SizeTable.tiles(footprint.getHeight());
        final int rand = (w2 - h2) / 2;
        final int beyond = w2 / 2;
        final int r = MathUtil.random.nextInt(8);
        int x;
        int y;
        switch (r / 2) {
            case 0: {
                this.direction = Direction.W;
                x = GridX.move(footprint.getX(), h2 + rand);
                y = GridY.move(footprint.getY(), beyond - r % 2);
                break;
            }
            case 1: {
                this.direction = Direction.S;
                x = GridX.move(footprint.getX(), beyond - r % 2);
                y = GridY.move(footprint.getY(), h2 + rand);
                break;
            }
            case 2: {
                this.direction = Direction.E;
                x = GridX.move(footprint.getX(), rand - 1);
                y = GridY.move(footprint.getY(), beyond - r % 2);
                break;
            }
            case 3: {
                this.direction = Direction.N;
                x = GridX.move(footprint.getX(), beyond - r % 2);
                y = GridY.move(footprint.getY(), rand - 1);
                break;
            }
            default: {
                throw new AssertionError();
            }
        }
        this.targetX = GridX.clamp(x);
        this.targetY = GridY.clamp(y);
    }

    private void advanceTime() {
        this.getNavigator().advance(this.getVillage().getTick());
    }

    private boolean isBusy() {
        return !this.getNavigator().isArrived();
    }

    private void startWaiting() {
        this.getNavigator().setDirection(this.direction);
        // The wait lasts 3000 to 5999 in the units of the tick's elapsed value.
        this.remainingTime = MathUtil.random.nextInt(3000) + 3000;
    }

    private boolean isWaitOver() {
        this.remainingTime -= this.getVillage().getTick().elapsed();
        return this.remainingTime <= 0L;
    }

    private void registerWithTarget() {
        this.target.getFootprint().addListener(this);
    }

    /**
     * Null-tolerant and clears target, so a repeated call, or one made before any target is set,
     * does nothing.
     */
    private void unregisterFromTarget() {
        if (this.target != null) {
            this.target.getFootprint().removeListener(this);
            this.target = null;
        }
    }

    @Override
    public void onRemoved() {
    }

    /**
     * Only the current target's footprint matters. Case 4 has no break and falls into 5, so in
     * both the villager takes a fresh spot around the target and walks again. In 1 it re-teleports
     * to the home spot. Other states ignore the change.
     */
    @Override
    public void onFootprintChanged(final Footprint fp) {
        if (fp.getOwner() != this.target) {
            return;
        }
        switch (this.state) {
            case 4: {}
            case 5: {
                this.teleportToTarget();
                this.state = 4;
                break;
            }
            case 1: {
                this.teleportToSpot();
                break;
            }
        }
    }
}
