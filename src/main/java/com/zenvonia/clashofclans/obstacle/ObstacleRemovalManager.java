/*
 * Tracks obstacles whose clearing is in progress, pays gems when one is removed, and respawns
 * obstacles on a timer while the village holds fewer than 40. Each update ticks the clearing
 * tasks, drops finished or cancelled ones, then spends the accumulated time in 8-hour steps on
 * random placements. That time is split at the earliest finish, so the cap uses the count before
 * removals up to that point and the count after them for the rest. Gem rewards come from a static
 * weight table that setWeights must fill before clearObstacle runs. Both seeded randoms, the
 * accumulator and the removal count are saved and loaded, so spawns and rewards repeat after a
 * load.
 */
package com.zenvonia.clashofclans.obstacle;

import com.zenvonia.clashofclans.game.Clock;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.component.VillageComponent;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.entity.obstacle.Obstacle;
import com.zenvonia.clashofclans.game.entity.obstacle.ObstacleFactory;
import com.zenvonia.clashofclans.game.entity.obstacle.ObstacleType;
import com.zenvonia.clashofclans.game.event.GameEvent;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.protocol.ObstacleEntry;
import com.zenvonia.clashofclans.protocol.ObstacleSaveBuilder;
import com.zenvonia.clashofclans.protocol.ObstacleSaveData;
import com.zenvonia.clashofclans.protocol.SaveWriter;
import com.zenvonia.clashofclans.util.CollectionUtils;
import com.zenvonia.clashofclans.util.SeededRandom;
import com.zenvonia.clashofclans.util.TimeUtils;

import java.util.List;

public class ObstacleRemovalManager extends VillageComponent {
    private static final long refillInterval = TimeUtils.hours(8);
    /**
     * Number of obstacle buildings in the village, kept by onBuildingAdded and onBuildingRemoved;
     * this is the count the cap of 40 is checked against.
     */
    private int gemStorageCount;
    /**
     * Time carried toward the next respawn; each full refillInterval taken from it is one spawn
     * attempt.
     */
    private long refillAccumulator = 0;
    private final SeededRandom spawnRandom = new SeededRandom(0);
    private final SeededRandom rewardRandom = new SeededRandom(0);
    private int removedCount;
    /**
     * Obstacles with a clearing task in progress; update drops each one once its task finishes or
     * is cancelled.
     */
    private final List<Obstacle> obstacles;

    private static int[] weights;
    /**
     * Maps a uniform index to a weight slot: slot i appears weights[i] times, so a draw picks slot
     * i with probability weights[i] / total.
     */
    private static int[] weightLookup;

    private static void buildWeightLookup() {
        int total = 0;
        for (int weight : weights)
            total += weight;

        // With weights {2, 1, 0, 0, 0, 0, 3} the total is 6 and the lookup is [0, 0, 1, 6, 6, 6];
        // a slot with zero weight never appears.
        int[] lookup = new int[total];

        int index = 0;
        for (int i=0, length=weights.length; i<length; ++i) {
            int m = weights[i];
            while (--m >= 0)
                lookup[index++] = i;
        }

        weightLookup = lookup;
    }

    public ObstacleRemovalManager(Village vilg) {
        super(vilg);
        obstacles = CollectionUtils.newList(5);
    }

    public int getRemovedCount() {
        return removedCount;
    }

    public void addObstacle(Obstacle obstacle) {
        obstacles.add(obstacle);
    }

    public void clearObstacle(Obstacle obstacle) {
        // Requires setWeights to have run, because weightLookup is null until then. The gem payout
        // is the slot index, 0 to 6, so slot 0 pays nothing; the same value is stored as the
        // obstacle's level.
        int index = rewardRandom.nextInt(weightLookup.length);
        int quantity = weightLookup[index];
        obstacle.setLevel(quantity);
        village.removeBuilding((Building) obstacle);
        village.addResource(ResourceType.Gem, quantity);
        removedCount += 1;
        village.fireEvent(GameEvent.ObstacleRemoved);
    }

    @Override
    public void update() {
        // totalCount follows the obstacle count before this tick's removals, and remainingCount
        // the count after them.
        int totalCount = gemStorageCount;
        int remainingCount = totalCount;
        Clock clock = village.getClock();
        long prevTs = clock.remaining();
        long curTs = clock.baseline();
        // minTs ends as the earliest finish time among the tasks done this tick, or stays at curTs
        // when none finished.
        long minTs = curTs;

        for (int i=0, count=obstacles.size(); i<count; ++i) {
            Obstacle obstacle = obstacles.get(i);
            ObstacleBody body = obstacle.getTask();
            body.tick();
            if (body.isFinished()) {
                // Stepping i and count back keeps the loop on the element that slid into this
                // index.
                obstacles.remove(i);
                --i;
                --count;
                long doneTs = body.getFinishTime();
                if (minTs > doneTs)
                    minTs = doneTs;
                remainingCount -= 1;
            } else if (body.isCancelled()) {
                obstacles.remove(i);
                --i;
                --count;
            }
        }

        // refill up to the earliest removal with the previous count
        if (totalCount < 40) {
            // Time up to the earliest removal is checked against the pre-removal total. An
            // accumulator of 7 hours plus a 10-hour gap gives 17 hours: two spawn attempts, with 1
            // hour carried over.
            refillAccumulator += minTs - prevTs;
            while (refillAccumulator >= refillInterval) {
                refillAccumulator -= refillInterval;
                // A failed placement still uses up its interval, so that time is spent, not
                // retried.
                if (spawnObstacle()) {
                    totalCount += 1;
                    remainingCount += 1;
                    if (totalCount == 40) {
                        // Reaching the cap drops any leftover time, so none builds up while the
                        // village is full.
                        refillAccumulator = 0;
                        break;
                    }
                }
            }
        } else {
            // At or above the cap, no time is banked.
            refillAccumulator = 0;
        }

        // refill the rest of the tick with the count left after removals
        if (minTs < curTs && remainingCount < 40) {
            // The rest of the tick, from the earliest finish to now, is checked against the count
            // left after removals, so room freed this tick can be refilled in the same update.
            refillAccumulator += curTs - minTs;
            while (refillAccumulator >= refillInterval) {
                refillAccumulator -= refillInterval;
                if (spawnObstacle()) {
                    remainingCount += 1;
                    if (remainingCount == 40) {
                        refillAccumulator = 0;
                        break;
                    }
                }
            }
        }
    }

    private boolean spawnObstacle() {
        // Both the type and the position come from spawnRandom, so replaying from a saved seed
        // places the same obstacles.
        ObstacleType t = ObstacleType.random(spawnRandom);
        Obstacle e = ObstacleFactory.create(t);
        if (village.placeRandomly(e, spawnRandom)) {
            village.addBuilding((Building) e);
            if (village.getMode() == com.zenvonia.clashofclans.game.CommandKind.Normal) // the player's own village: its server places it too, under the same id
                com.zenvonia.clashofclans.network.DialogManager.getInstance().sendMessage(com.zenvonia.clashofclans.network.EffectQueue.COMMAND, 1, com.zenvonia.clashofclans.enummap.CommandFactory.placeUnit(village, ((Building) e).getType(), ((Building) e).getX(), ((Building) e).getY()).toByteArray());
            return true;
        } else {
            // An obstacle that could not be placed is reset and dropped; nothing is added to the
            // village.
            e.reset();
            return false;
        }
    }

    private static boolean isCountedBuilding(Building building) {
        return building.getType().isObstacle();
    }

    @Override
    public void onBuildingAdded(Building building) {
        if (isCountedBuilding(building))
            ++gemStorageCount;
    }

    @Override
    public void onBuildingRemoved(Building building) {
        if (isCountedBuilding(building))
            --gemStorageCount;
    }

    @Override
    public void reset() {
        gemStorageCount = 0;
        refillAccumulator = 0;
        spawnRandom.setSeed(0);
        rewardRandom.setSeed(0);
        removedCount = 0;
        obstacles.clear();
    }

    public void load(ObstacleSaveData data) {
        for(ObstacleEntry obj : data.getObstaclesList()) {
            loadObstacle(obj);
        }
        refillAccumulator = data.getRefillTime();
        spawnRandom.setSeed(data.getSpawnSeed());
        rewardRandom.setSeed(data.getRewardSeed());
        removedCount = data.getRemovedCount();
    }

    private void loadObstacle(ObstacleEntry data) {
        Building building = village.findBuilding(data.getBuildingId());
        // Entries whose building is gone or is not an obstacle are skipped.
        if (building != null && isCountedBuilding(building)) {
            Obstacle obstacle = (Obstacle) building;
            obstacle.applyProto(data);
            obstacles.add(obstacle);
        }
    }

    public void save(SaveWriter writer) {
        ObstacleSaveData data = buildState();
        // Nothing is written when no obstacle is in progress and no refill time was set, which
        // happens in a non-persistent session with an empty list.
        if (data.getObstaclesCount() > 0 || data.hasRefillTime())
            writer.setObstacles(buildState());
    }

    public ObstacleSaveData buildState() {
        ObstacleSaveBuilder builder = ObstacleSaveData.newBuilder();
        for (Obstacle obst : obstacles)
            writeObstacle(builder, obst);

        // Only a persistent session stores the timer, seeds and count; otherwise just the
        // in-progress obstacles are written.
        if (village.getSession().isPersistent()) {
            builder.setRefillTime(refillAccumulator)
                    .setSpawnSeed(spawnRandom.getSeed())
                    .setRewardSeed(rewardRandom.getSeed())
                    .setRemovedCount(removedCount);
        }

        return builder.build();
    }

    private static void writeObstacle(ObstacleSaveBuilder builder, Obstacle obst) {
        ObstacleEntry proto = obst.toProto();
        // Obstacles whose toProto returns null are left out.
        if (proto != null)
            builder.addObstacles(proto);
    }

    /**
     * Must run before any clearObstacle call. Each argument is the relative weight of paying a gem
     * amount one less than its position, so level1 weighs a payout of 0 gems and level7 a payout
     * of 6.
     */
    public static void setWeights(int level1, int level2, int level3, int level4,
                                  int level5, int level6, int level7) {
        weights = new int[7];

        weights[0] = level1;
        weights[1] = level2;
        weights[2] = level3;
        weights[3] = level4;
        weights[4] = level5;
        weights[5] = level6;
        weights[6] = level7;

        buildWeightLookup();
    }
}
