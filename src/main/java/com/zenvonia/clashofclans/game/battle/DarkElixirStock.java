package com.zenvonia.clashofclans.game.battle;

/** An amount of one stock won or shown in a battle. */
public class DarkElixirStock {
    private int amount;

    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public void add(int amount) { this.amount += amount; }
}
