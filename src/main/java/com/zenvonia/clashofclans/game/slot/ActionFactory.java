package com.zenvonia.clashofclans.game.slot;

/** One entry of a village's loot stash: the value it was saved with. */
public class ActionFactory {
    private int value;

    public ActionFactory(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
