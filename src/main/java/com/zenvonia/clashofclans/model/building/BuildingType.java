/*
 * Lists each object kind the game names, each constant fixing a kind group, a maximum level and a
 * footprint side in tiles. The predicates below read those values or test named constants, so a
 * new constant's grouping follows from its Kind. Ids are ordinals, so constant order is part of
 * the protocol. Decorations also carry a mutable unlock level, shared by every user of the enum,
 * which getMaxCount and b(int) read.
 */
package com.zenvonia.clashofclans.model.building;

import com.zenvonia.clashofclans.game.model.building.BuildingCategory;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.model.building.decoration.DecorationKind;

/**
 * Every kind of object the game names: buildings, traps, decorations, obstacles, troops, heroes,
 * spells and skills. Csv rows and assets are keyed by these names.
 */
public enum BuildingType {
    /**
     * Arguments are kind group, maximum level and footprint side; TownHall, for example, goes to
     * level 10 and covers 4 by 4 tiles, and that 10 is also the top town hall level b(int) scans.
     */
    TownHall(Kind.BUILDING, 10, 4), GoldMine(Kind.BUILDING, 11, 3), ElixirCollector(Kind.BUILDING, 11, 3),
    GoldStorage(Kind.BUILDING, 11, 3), ElixirStorage(Kind.BUILDING, 11, 3), Barracks_A(Kind.BUILDING, 10, 3),
    Barracks_B(Kind.BUILDING, 10, 3), Barracks_C(Kind.BUILDING, 10, 3), ArmyCamp(Kind.BUILDING, 8, 5),
    ClanCastle(Kind.BUILDING, 4, 3), BuilderHut(Kind.BUILDING, 1, 2), Cannon(Kind.BUILDING, 12, 3),
    ArcherTower(Kind.BUILDING, 12, 3), Mortar(Kind.BUILDING, 8, 3), WizardTower(Kind.BUILDING, 8, 3),
    AirDefense(Kind.BUILDING, 8, 3), HiddenTesla(Kind.BUILDING, 8, 2), XBow(Kind.BUILDING, 4, 3),
    FogGenerator(Kind.BUILDING, 5, 2), Wall(Kind.BUILDING, 11, 1),
    Bomb(Kind.TRAP, 6, 1), GiantBomb(Kind.TRAP, 4, 2), AirBomb(Kind.TRAP, 4, 1), Thorn(Kind.TRAP, 4, 1),
    CornflowerBed(Kind.DECORATION, 1, 1), SunflowerBed(Kind.DECORATION, 1, 1), Brasier_1(Kind.DECORATION, 1, 1),
    Brasier_2(Kind.DECORATION, 1, 1), Letter_A(Kind.DECORATION, 1, 1), Letter_B(Kind.DECORATION, 1, 1),
    Letter_C(Kind.DECORATION, 1, 1), Letter_D(Kind.DECORATION, 1, 1), Letter_E(Kind.DECORATION, 1, 1),
    Letter_F(Kind.DECORATION, 1, 1), Letter_G(Kind.DECORATION, 1, 1), Letter_H(Kind.DECORATION, 1, 1),
    Letter_I(Kind.DECORATION, 1, 1), Letter_J(Kind.DECORATION, 1, 1), Letter_K(Kind.DECORATION, 1, 1),
    Letter_L(Kind.DECORATION, 1, 1), Letter_M(Kind.DECORATION, 1, 1), Letter_N(Kind.DECORATION, 1, 1),
    Letter_O(Kind.DECORATION, 1, 1), Letter_P(Kind.DECORATION, 1, 1), Letter_Q(Kind.DECORATION, 1, 1),
    Letter_R(Kind.DECORATION, 1, 1), Letter_S(Kind.DECORATION, 1, 1), Letter_T(Kind.DECORATION, 1, 1),
    Letter_U(Kind.DECORATION, 1, 1), Letter_V(Kind.DECORATION, 1, 1), Letter_W(Kind.DECORATION, 1, 1),
    Letter_X(Kind.DECORATION, 1, 1), Letter_Y(Kind.DECORATION, 1, 1), Letter_Z(Kind.DECORATION, 1, 1),
    Number_0(Kind.DECORATION, 1, 1), Number_1(Kind.DECORATION, 1, 1), Number_2(Kind.DECORATION, 1, 1),
    Number_3(Kind.DECORATION, 1, 1), Number_4(Kind.DECORATION, 1, 1), Number_5(Kind.DECORATION, 1, 1),
    Number_6(Kind.DECORATION, 1, 1), Number_7(Kind.DECORATION, 1, 1), Number_8(Kind.DECORATION, 1, 1),
    Number_9(Kind.DECORATION, 1, 1), Symbol_At(Kind.DECORATION, 1, 1),
    Mushroom(Kind.OBSTACLE, 1, 1), Flower(Kind.OBSTACLE, 1, 1), Tree(Kind.OBSTACLE, 1, 2),
    AppleBasket(Kind.OBSTACLE, 1, 1), AppleCart(Kind.OBSTACLE, 1, 2), Boxes(Kind.OBSTACLE, 1, 1),
    Buckets(Kind.OBSTACLE, 1, 1), Stump(Kind.OBSTACLE, 1, 1), Stone(Kind.OBSTACLE, 1, 2),
    /**
     * Troops, units, heroes, spells and skills take footprint 0, so getSize reports no footprint
     * for them.
     */
    Barbarian(Kind.TROOP, 6, 0), Archer(Kind.TROOP, 6, 0), Goblin(Kind.TROOP, 6, 0), Giant(Kind.TROOP, 6, 0),
    WallBreaker(Kind.TROOP, 6, 0), Balloon(Kind.TROOP, 6, 0), Wizard(Kind.TROOP, 6, 0), Healer(Kind.TROOP, 6, 0),
    Dragon(Kind.TROOP, 6, 0), PEKKA(Kind.TROOP, 6, 0), Fishman(Kind.TROOP, 6, 0), Gipsy(Kind.TROOP, 6, 0),
    Builder(Kind.UNIT, 1, 0), Villager(Kind.UNIT, 1, 0),
    Hero_Axeman(Kind.HERO, 10, 0), Hero_Archer(Kind.HERO, 10, 0), Hero_Pirate(Kind.HERO, 10, 0), Hero_Witch(Kind.HERO, 10, 0),
    LightningSpell(Kind.SPELL, 5, 0), HealingSpell(Kind.SPELL, 5, 0), RageSpell(Kind.SPELL, 5, 0), FreezeSpell(Kind.SPELL, 5, 0),
    Skill_Axeman(Kind.SKILL, 5, 0), Skill_Archer(Kind.SKILL, 5, 0), Skill_Pirate(Kind.SKILL, 5, 0), Skill_Witch(Kind.SKILL, 5, 0);

    /**
     * Every predicate below derives from this grouping, some further split by naming constants.
     */
    enum Kind { BUILDING, TRAP, DECORATION, OBSTACLE, TROOP, UNIT, HERO, SPELL, SKILL }

    private final Kind kind;
    private final int maxLevel;
    private final int size;
    /**
     * Not final, so this state lives on the shared constant; it stays 0 until setDecorationLevel
     * runs, and with 0 any town hall level passes the decoration check in getMaxCount.
     */
    private int decorationLevel;

    BuildingType(Kind kind, int maxLevel, int size) {
        this.kind = kind;
        this.maxLevel = maxLevel;
        this.size = size;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getLevelCount() {
        return maxLevel;
    }

    /** The level a new one starts at. */
    public int getDefaultLevel() {
        // Fixed at 1 for every kind, whatever its maximum level.
        return 1;
    }

    public int getLevel() {
        return getDefaultLevel();
    }

    /** Type id used by the protocol and the views. */
    public int getId() {
        // The ordinal, so moving or inserting a constant shifts the ids after it: TownHall is 0,
        // GoldMine 1, Wall 19, Bomb 20.
        return ordinal();
    }

    public int getTypeId() {
        return ordinal();
    }

    public int getCode() {
        return ordinal();
    }

    /** Footprint side in tiles; 0 for what has no footprint. */
    public int getSize() {
        return size;
    }

    public int getTileSize() {
        return size;
    }

    public boolean isBuilding() {
        return kind == Kind.BUILDING || kind == Kind.TRAP;
    }

    public boolean isObstacle() {
        return kind == Kind.OBSTACLE;
    }

    public boolean isDecoration() {
        return kind == Kind.DECORATION;
    }

    public boolean e() {
        return isDecoration();
    }

    public boolean isTroop() {
        return kind == Kind.TROOP;
    }

    /** Moving units placed by tile position: troops, heroes, builders and villagers. */
    public boolean isPlaceable() {
        return kind == Kind.TROOP || kind == Kind.HERO || kind == Kind.UNIT;
    }

    public boolean hasPosition() {
        // Decorations and obstacles have footprints yet are left out here, since neither
        // isBuilding nor isPlaceable accepts them.
        return isBuilding() || isPlaceable();
    }

    /** Objects of the village the server keeps. */
    public boolean isServer() {
        // Troops, heroes, builders, villagers, spells and skills fall outside this set.
        return kind == Kind.BUILDING || kind == Kind.TRAP || kind == Kind.DECORATION || kind == Kind.OBSTACLE;
    }

    /** Objects whose hit effects are throttled: the large ones, buildings. */
    public boolean isThrottled() {
        return kind == Kind.BUILDING;
    }

    public boolean isSky() {
        // Only these three troops fly; heroes are never sky units by this test.
        return this == Balloon || this == Dragon || this == Healer;
    }

    public boolean isGround() {
        // Builder and Villager are UNIT kind, so they are neither ground nor sky.
        return (kind == Kind.TROOP || kind == Kind.HERO) && !isSky();
    }

    public boolean isUpgradable() {
        // A maximum level of 1 rules out BuilderHut, every decoration and obstacle, and Builder
        // and Villager.
        return maxLevel > 1;
    }

    /** A building whose levels hold more: troops in a barracks or camp, resources in a storage. */
    public boolean isTroopBuilding() {
        return this == Barracks_A || this == Barracks_B || this == Barracks_C || this == ArmyCamp || this == GoldStorage || this == ElixirStorage;
    }

    public BuildingCategory getCategory() {
        // Only buildings, traps and decorations map to a category; obstacles, troops, units,
        // heroes, spells and skills give null, so callers of this and b() must allow for it.
        switch (kind) {
            case BUILDING: return BuildingCategory.Building;
            case TRAP: return BuildingCategory.Trap;
            case DECORATION: return BuildingCategory.Decoration;
            default: return null;
        }
    }

    public BuildingCategory b() {
        return getCategory();
    }

    /** How many may stand at the town hall level. */
    public int getMaxCount(int townHallLevel) {
        // Decorations use the csv unlock level and the per-kind amount from DecorationKind; below
        // the unlock level none may stand.
        if (kind == Kind.DECORATION) {
            return townHallLevel >= decorationLevel ? DecorationKind.get(this).getAmount() : 0;
        }
        // Every other kind asks BuildingRegistry, so the per-level counts live there.
        return BuildingRegistry.of(this).getMaxCount(townHallLevel);
    }

    public int getLimit(int townHallLevel) {
        return getMaxCount(townHallLevel);
    }

    /** Town hall level at which the count after {@code count} becomes available. */
    public int b(int count) {
        // For decorations the count is ignored and the answer is the unlock level.
        if (kind == Kind.DECORATION) {
            return decorationLevel;
        }
        // Scans town hall levels 1 to TownHall's maximum for the first allowing more than count;
        // if getMaxCount gave 1 at levels 1 and 2 and 2 at level 3, b(1) is 3.
        for (int th = 1; th <= TownHall.maxLevel; th++) {
            if (getMaxCount(th) > count) {
                return th;
            }
        }
        // No level up to the maximum allows another one, so the result is one past it, 11 with
        // TownHall's current maximum.
        return TownHall.maxLevel + 1;
    }

    public int getDecorationLevel() {
        return decorationLevel;
    }

    /** Town hall level that unlocks this decoration, from decorations.csv. */
    public void setDecorationLevel(int level) {
        // Only decorations read it; for other kinds getMaxCount and b never use it.
        decorationLevel = level;
    }

    public boolean isDefense() {
        // Every trap plus the eight named defense buildings; walls, storages and other buildings
        // are not defenses.
        return kind == Kind.TRAP || this == Cannon || this == ArcherTower || this == Mortar || this == WizardTower
            || this == AirDefense || this == HiddenTesla || this == XBow || this == FogGenerator;
    }

    public boolean isLeveled() {
        return isUpgradable();
    }

    /** Buildings, whose storage holds their hit points. */
    public boolean hasStorage() {
        // Only BUILDING kind, so traps, though isBuilding accepts them, answer false.
        return kind == Kind.BUILDING;
    }

    public BuildingType getType() { return this; }

    public int getCount() { return getTileSize(); }

    /** A troop or a hero: what fights for a side on the map. */
    public boolean isUnit() { return kind == Kind.TROOP || kind == Kind.HERO; }
}
