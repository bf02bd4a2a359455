package com.zenvonia.clashofclans.game.resource;

import com.zenvonia.clashofclans.model.resource.ResourceAmount;

import java.util.ArrayList;
import java.util.List;

/**
 * One resource spread over several storages, used as one: its amount and capacity are the sums,
 * adding fills the storages in turn and taking empties them in turn.
 */
public class ResourcePool {
    private final List<ResourceAmount> storages;

    public ResourcePool(int initialStorages) {
        storages = new ArrayList<ResourceAmount>(initialStorages);
    }

    public void attach(ResourceAmount storage) {
        storages.add(storage);
    }

    public void detach(ResourceAmount storage) {
        storages.remove(storage);
    }

    public int getAmount() {
        int total = 0;
        for (ResourceAmount storage : storages) {
            total += storage.getAmount();
        }
        return total;
    }

    public int getCapacity() {
        int total = 0;
        for (ResourceAmount storage : storages) {
            total += storage.getCapacity();
        }
        return total;
    }

    public int getSpareCapacity() {
        return getCapacity() - getAmount();
    }

    /** Refuses more than the spare capacity. */
    public void add(int quantity) {
        if (quantity > getSpareCapacity()) {
            throw new IllegalArgumentException("over capacity: " + quantity + " > " + getSpareCapacity());
        }
        for (ResourceAmount storage : storages) {
            int part = Math.min(quantity, storage.getSpareCapacity());
            storage.add(part);
            quantity -= part;
        }
    }

    /** Refuses more than the amount held. */
    public void take(int quantity) {
        if (quantity > getAmount()) {
            throw new IllegalArgumentException("more than held: " + quantity + " > " + getAmount());
        }
        for (ResourceAmount storage : storages) {
            int part = Math.min(quantity, storage.getAmount());
            storage.take(part);
            quantity -= part;
        }
    }

    public void fill() {
        add(getSpareCapacity());
    }

    public void reset() {
        storages.clear();
    }
}
