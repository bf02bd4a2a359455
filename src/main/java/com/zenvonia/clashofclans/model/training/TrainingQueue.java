package com.zenvonia.clashofclans.model.training;

import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.model.army.ArmyCapacity;
import com.zenvonia.clashofclans.game.object.GameObject;
import com.zenvonia.clashofclans.model.timing.ProgressTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * A barracks' queue: troops wait in order and are trained one at a time, each over its training
 * time on the game clock, then moved into the army when the camps have room. A queue whose next
 * troop has no room in the camps is blocked and its clock stands still.
 */
public class TrainingQueue {
    private final List<TroopType> types = new ArrayList<>();
    private final List<Integer> counts = new ArrayList<>();
    private final ProgressTimer progress = new ProgressTimer();
    private final GameObject owner;
    private int housingCapacity;
    private boolean blocked;

    public TrainingQueue(GameObject owner) { this.owner = owner; }

    /** The barracks that trains this queue. */
    public GameObject getOwner() { return owner; }

    public int getHousingCapacity() { return housingCapacity; }
    public int getHousingSpace() { return housingCapacity; }
    public void setHousingCapacity(int housingCapacity) { this.housingCapacity = housingCapacity; }

    public int getHousingUsed() {
        int used = 0;
        for (int i = 0; i < types.size(); i++) used += types.get(i).getHousingSpace() * counts.get(i);
        return used;
    }

    public int getFreeSpace() { return housingCapacity - getHousingUsed(); }
    public boolean canTrain(TroopType type) { return type.getHousingSpace() <= getFreeSpace(); }

    /** Queues troops when their housing space fits the queue; false when it does not. */
    public boolean add(TroopType type, int count) {
        if (type.getHousingSpace() * count > getFreeSpace()) return false;
        int i = types.indexOf(type);
        if (i < 0) {
            types.add(type);
            counts.add(count);
        } else {
            counts.set(i, counts.get(i) + count);
        }
        if (types.size() == 1 && progress.isDone()) progress.start(trainingTime(type));
        countTrained(type, count);
        return true;
    }

    /** Takes up to count troops of a kind out of the queue; returns how many were taken. */
    public int cancel(TroopType type, int count) {
        int i = types.indexOf(type);
        if (i < 0) return 0;
        int taken = Math.min(count, counts.get(i));
        if (taken == counts.get(i)) {
            types.remove(i);
            counts.remove(i);
            if (i == 0) restart();
        } else {
            counts.set(i, counts.get(i) - taken);
        }
        countTrained(type, -taken);
        return taken;
    }

    /** The training tasks count the troops paid for and queued, less those cancelled, as the server counts them. */
    private void countTrained(TroopType type, int count) {
        if (owner instanceof com.zenvonia.clashofclans.model.entity.Building && ((com.zenvonia.clashofclans.model.entity.Building) owner).getVillage() != null)
            ((com.zenvonia.clashofclans.model.entity.Building) owner).getVillage().getAchievements().count("trained", type.name(), count);
    }

    /** Runs the queue for elapsed milliseconds, moving each finished troop into the army. */
    public void update(long elapsed, ArmyCapacity army) {
        blocked = false;
        while (!types.isEmpty()) {
            TroopType head = types.get(0);
            if (!army.hasSpaceFor(head, 1)) {
                blocked = true;
                return;
            }
            elapsed = progress.advance(elapsed);
            if (!progress.isDone()) return;
            army.add(head, 1);
            if (counts.get(0) == 1) {
                types.remove(0);
                counts.remove(0);
            } else {
                counts.set(0, counts.get(0) - 1);
            }
            restart();
        }
    }

    private void restart() {
        progress.start(types.isEmpty() ? 0 : trainingTime(types.get(0)));
    }

    private static long trainingTime(TroopType type) {
        return type.getTrainingLevel(1).getTime();
    }

    public int getCount(TroopType type) {
        int i = types.indexOf(type);
        return i < 0 ? 0 : counts.get(i);
    }

    public boolean contains(TroopType type) { return getCount(type) > 0; }
    public int count(TroopType type) { return getCount(type); }
    public int getTypeCount() { return types.size(); }
    public TroopType getTroopAt(int index) { return types.get(index); }
    public boolean isBlocked() { return blocked; }
    public ProgressTimer getProgress() { return progress; }

    /** Time until the whole queue is trained. */
    public long getTotalTrainingTime() {
        long total = progress.getRemaining();
        for (int i = 0; i < types.size(); i++) total += trainingTime(types.get(i)) * (counts.get(i) - (i == 0 ? 1 : 0));
        return total;
    }

    public int getCurrent() { return getHousingUsed(); }
    public int getMax() { return getHousingCapacity(); }
}
