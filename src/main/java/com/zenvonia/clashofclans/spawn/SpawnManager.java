/*
 * Fills the village view with wandering villager AIs while spawning is active, the village has a
 * base and no scene is set. The first active update places eight at once. After that, one more is
 * added at random intervals until twelve exist, and every villager is updated each tick and
 * dropped once it no longer belongs to the village. Mode changes switch spawning on or off, and
 * switching it off removes all villagers.
 */
package com.zenvonia.clashofclans.spawn;

import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.component.VillageComponent;
import com.zenvonia.clashofclans.game.entity.ai.VillagerAi;
import com.zenvonia.clashofclans.game.entity.ai.VillagerAiFactory;
import com.zenvonia.clashofclans.util.CollectionUtils;
import com.zenvonia.clashofclans.util.MathUtil;

import java.util.List;

public class SpawnManager extends VillageComponent {
    private boolean active;
    private boolean spawned;
    private long spawnTimer;
    private final List<VillagerAi> items;

    public SpawnManager(Village vilg) {
        super(vilg);
        active = true;
        items = CollectionUtils.newList();
    }

    private void scheduleSpawn() {
        // Random delay from 1000 to 1000 * n + 5999 for n villagers; with 8 it falls between 1000
        // and 13999, so waits grow as the crowd grows.
        spawnTimer = MathUtil.RANDOM.nextInt(1000 * getItemCount() + 5000) + 1000;
    }

    private boolean isSpawnDue() {
        // The countdown happens only here, and update calls this only while fewer than 12 exist,
        // so the timer pauses while the crowd is full.
        spawnTimer -= village.getClock().elapsed();
        return spawnTimer <= 0;
    }

    private int getItemCount() {
        return items.size();
    }

    @Override
    public void update() {
        if (!active || village.getScene() != null || village.getBase() == null)
            return;

        if (!spawned) {
            spawned = true;

            for (int i = 0; i < 8; ++i) {
                VillagerAi spawnItem = VillagerAiFactory.create();
                spawnItem.placeInitial(village);
                items.add(spawnItem);
            }

            scheduleSpawn();
        } else if (getItemCount() < 12 && isSpawnDue()) {
            VillagerAi spawnItem = VillagerAiFactory.create();
            spawnItem.placeNew(village);
            items.add(spawnItem);
            scheduleSpawn();
        }

        // Iterating backward lets removal by index leave no element unvisited.
        for (int i=items.size()-1; i>=0; --i) {
            VillagerAi spawnItem = items.get(i);
            spawnItem.update();
            // A villager whose village is null has left and is dropped from the list.
            if (spawnItem.getVillage() == null)
                items.remove(i);
        }
    }

    @Override
    public void onModeChanged(CommandKind oldKind, CommandKind newKind) {
        switch (newKind) {
            case Editor:
            case Battle:
                deactivate();
                break;
            case Normal:
                activate();
                break;
            case Visit:
            case Guide:
                activate();
                break;
            case Static:
                deactivate();
                break;
            case Rapid:
                deactivate();
                break;
            default:
                throw new AssertionError(newKind);
        }
    }

    private void activate() {
        if (!active) {
            active = true;
            // Clearing spawned makes the next active update place a fresh set of eight.
            spawned = false;
        }
    }

    private void deactivate() {
        if (active) {
            active = false;

            for (int i=items.size()-1; i>=0; --i) {
                // Each villager is removed from the village before the list is cleared.
                items.get(i).remove();
            }

            items.clear();
        }
    }

    @Override
    public void reset() {
        // Unlike deactivate, this clears the list without calling remove on each villager.
        items.clear();
        active = true;
        spawned = false;
        spawnTimer = 0;
    }
}
