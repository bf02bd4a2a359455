package com.zenvonia.clashofclans.model.resource;

import com.zenvonia.clashofclans.game.resource.ResourceType;

/**
 * An amount of one resource held up to a capacity: a storage's content, a collector's mined stock,
 * the gems. add and take refuse what would leave the range.
 */
public class ResourceAmount {
    private final ResourceType type;
    private int capacity;
    private int amount;
    private int rate;

    public ResourceAmount(ResourceType type, int capacity) {
        this.type = type;
        this.capacity = capacity;
    }

    public ResourceType getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public int getCurrent() {
        return amount;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getMax() {
        return capacity;
    }

    /** A lower capacity cuts the amount to it. */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
        if (amount > capacity) {
            amount = capacity;
        }
    }

    public int getSpareCapacity() {
        return capacity - amount;
    }

    public boolean isFull() {
        return amount >= capacity;
    }

    public void setAmount(int amount) {
        if (amount < 0 || amount > capacity) {
            throw new IllegalArgumentException(type + " " + amount + " outside 0.." + capacity);
        }
        this.amount = amount;
    }

    public void add(int quantity) {
        if (quantity < 0 || quantity > getSpareCapacity()) {
            throw new IllegalArgumentException(type + " +" + quantity + ", spare " + getSpareCapacity());
        }
        amount += quantity;
    }

    public void take(int quantity) {
        if (quantity < 0 || quantity > amount) {
            throw new IllegalArgumentException(type + " -" + quantity + ", held " + amount);
        }
        amount -= quantity;
    }

    public void reset() {
        amount = 0;
    }

    /** Production per hour, for a collector's stock. */
    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
