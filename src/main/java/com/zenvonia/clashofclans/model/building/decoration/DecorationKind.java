package com.zenvonia.clashofclans.model.building.decoration;

import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.model.building.BuildingType;

/** Decorations and obstacles, with their cost and count from csv/decorations.csv. */
public enum DecorationKind {
    CornflowerBed, SunflowerBed, Brasier_1, Brasier_2, Letter_A, Letter_B, Letter_C, Letter_D, Letter_E, Letter_F,
    Letter_G, Letter_H, Letter_I, Letter_J, Letter_K, Letter_L, Letter_M, Letter_N, Letter_O, Letter_P, Letter_Q,
    Letter_R, Letter_S, Letter_T, Letter_U, Letter_V, Letter_W, Letter_X, Letter_Y, Letter_Z, Number_0, Number_1,
    Number_2, Number_3, Number_4, Number_5, Number_6, Number_7, Number_8, Number_9, Symbol_At,
    Mushroom, Flower, Tree, AppleBasket, AppleCart, Boxes, Buckets, Stump, Stone;

    private final BuildingType type = BuildingType.valueOf(name());
    private BattleInfo cost;
    private int amount;

    public static DecorationKind get(BuildingType type) {
        return valueOf(type.name());
    }

    public static DecorationKind of(BuildingType type) {
        return get(type);
    }

    public static DecorationKind a(BuildingType type) {
        return get(type);
    }

    /** For a decoration the price and how many may stand; for an obstacle the removal price and its spawn weight. */
    public void setCost(BattleInfo cost, int amount) {
        this.cost = cost;
        this.amount = amount;
    }

    public BattleInfo getCost() {
        return cost;
    }

    public BattleInfo b() {
        return cost;
    }

    public int getAmount() {
        return amount;
    }

    /** Town hall level that unlocks it. */
    public int c() {
        return type.getDecorationLevel();
    }
}
