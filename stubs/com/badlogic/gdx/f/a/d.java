// Stand-in for the game engine (libgdx-style): the kinds of building and troop skins the assets are looked up by.
package com.badlogic.gdx.f.a;

public enum d {
    AirDefense, Archer, ArcherTower, ArmyCamp, Balloon, Barbarian, Builder, BuilderHut, Cannon, Dragon,
    ElixirCollector, ElixirStorage, Fishman, FogGenerator, Giant, Gipsy, Goblin, GoldMine, GoldStorage,
    Healer, Hero_Archer, Hero_Axeman, Hero_Pirate, Hero_Witch, HiddenTesla, Obstacles, Pekka, Traps,
    Villager, WallBreaker, Wizard, WizardTower
}
