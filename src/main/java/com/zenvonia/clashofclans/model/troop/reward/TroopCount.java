/*
 * Pairs a reward kind with an amount. Both are fixed when built, and the amount is taken
 * unchecked.
 */
package com.zenvonia.clashofclans.model.troop.reward;

/** An amount of one reward. */
public class TroopCount {
    private final IconType type;
    private final int amount;

    public TroopCount(IconType type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public IconType getType() { return type; }
    public int getAmount() { return amount; }
}
