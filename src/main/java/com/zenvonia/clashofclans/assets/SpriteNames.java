/*
 * Holds fixed lookup tables, with no methods, that link game concepts to sprite-name strings:
 * per-level building names, effect frame lists, icon names and per-facing unit animation frames.
 * Many tables come as parallel sets in which index i of one array belongs with index i of the
 * others, such as decorationTypes with decorationNames, or clanFlagKinds with clanFlagIds and
 * clanIconNames. Each alias table is built by indexing into its level-name table, so several
 * levels share one name string. Unit animation tables are three equal facing blocks, Behind, Side
 * and Front, so a frame's index is its block start plus its offset inside the block. Everything is
 * filled during static initialization in declaration order, so a table that reads another must
 * stay below it.
 */
package com.zenvonia.clashofclans.assets;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.army.ui.BuildingAddType;
import com.zenvonia.clashofclans.army.ui.SpellSlotType;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.game.skin.SkinType;

/**
 * Every member is static, so the class works as a namespace of constants. The final modifier on
 * most fields fixes only which array the field points to; the elements stay writable, so an
 * assignment into any of these arrays changes that table for every reader in the program.
 */
public class SpriteNames {
    /**
     * Four names, collectExp1 at index 0 through collectExp4 at index 3, so index i holds the name
     * numbered i+1.
     */
    public static final String[] collectExpNames = { "collectExp1",
            "collectExp2", "collectExp3", "collectExp4" };
    /**
     * Three names numbered 1 to 3; the valid indices are 0 to 2, one fewer than collectExpNames
     * has.
     */
    public static final String[] collectTreasureNames = { "collectTreasure1",
            "collectTreasure2", "collectTreasure3" };
    /**
     * Nine names, one per town hall level: index L-1 holds townHallLevelL, so level 1 is at index
     * 0 and level 9 at index 8.
     */
    public static final String[] townHallLevelNames = { "townHallLevel1",
            "townHallLevel2", "townHallLevel3", "townHallLevel4",
            "townHallLevel5", "townHallLevel6", "townHallLevel7",
            "townHallLevel8", "townHallLevel9" };
    /**
     * Same nine positions as townHallLevelNames but only two distinct sprites: indices 0 to 3
     * reuse townHallLevelNames[0] and indices 4 to 8 reuse townHallLevelNames[4]. Worked example:
     * townHallLevelAliases[6] resolves to townHallLevelNames[4], the string townHallLevel5. The
     * entries are the very String objects of the source table, read while the class initializes,
     * which is why the source array must be declared above this one.
     */
    public static final String[] townHallLevelAliases = { townHallLevelNames[0],// 1,2,3,4
            townHallLevelNames[0], townHallLevelNames[0],
            townHallLevelNames[0], townHallLevelNames[4],// 5,6,7,8,9
            townHallLevelNames[4], townHallLevelNames[4],
            townHallLevelNames[4], townHallLevelNames[4], };
    /**
     * Nine entries that group into four sprites by index: 0 to 2 hold goblinTownHall4, 3 to 5
     * goblinTownHall1, 6 and 7 goblinTownHall2, and 8 goblinTownHall3. The numbers inside the
     * strings do not follow index order, so index 0 does not hold the name ending in 1.
     */
    public static final String[] goblinTownHallLevelNames = { "goblinTownHall4",
            "goblinTownHall4", "goblinTownHall4", "goblinTownHall1",
            "goblinTownHall1", "goblinTownHall1", "goblinTownHall2",
            "goblinTownHall2", "goblinTownHall3" };
    /**
     * Nine entries, each goblinTownHall1, so every index of goblinTownHallLevelNames has a base
     * name here and it is the same string whatever the index.
     */
    public static final String[] goblinTownHallBaseNames = { "goblinTownHall1",
            "goblinTownHall1", "goblinTownHall1", "goblinTownHall1",
            "goblinTownHall1", "goblinTownHall1", "goblinTownHall1",
            "goblinTownHall1", "goblinTownHall1" };
    /**
     * Same index grouping as goblinTownHallLevelNames with goblinHut strings: 0 to 2 goblinHut4, 3
     * to 5 goblinHut1, 6 and 7 goblinHut2, and 8 goblinHut3.
     */
    public static final String[] goblinHutLevelNames = { "goblinHut4",
            "goblinHut4", "goblinHut4", "goblinHut1", "goblinHut1",
            "goblinHut1", "goblinHut2", "goblinHut2", "goblinHut3" };
    /**
     * Nine entries, each goblinHut1, matching the nine positions of goblinHutLevelNames with one
     * fixed base name.
     */
    public static final String[] goblinHutBaseNames = { "goblinHut1",
            "goblinHut1", "goblinHut1", "goblinHut1", "goblinHut1",
            "goblinHut1", "goblinHut1", "goblinHut1", "goblinHut1" };
    /**
     * Twelve names numbered from 0, so index n holds cannonLevel followed by n and the table
     * covers indices 0 to 11. cannonLevels near the end of the class points at this same array.
     */
    public static final String[] cannonLevelNames = { "cannonLevel0",
            "cannonLevel1", "cannonLevel2", "cannonLevel3", "cannonLevel4",
            "cannonLevel5", "cannonLevel6", "cannonLevel7", "cannonLevel8",
            "cannonLevel9", "cannonLevel10", "cannonLevel11" };
    /**
     * Maps the twelve cannon indices onto three sprites: index 0 keeps cannonLevelNames[0],
     * indices 1 to 5 reuse cannonLevelNames[1], and indices 6 to 11 reuse cannonLevelNames[3].
     * Worked example: cannonLevelAliases[7] is cannonLevelNames[3], the string cannonLevel3, and
     * cannonLevelAliases[2] is cannonLevel1. Its length equals that of cannonLevelNames, so any
     * index valid in one is valid in the other.
     */
    public static final String[] cannonLevelAliases = { cannonLevelNames[0], // 0
            cannonLevelNames[1], cannonLevelNames[1], cannonLevelNames[1],
            cannonLevelNames[1], cannonLevelNames[1],// 1,2,3,4,5
            cannonLevelNames[3], cannonLevelNames[3], cannonLevelNames[3],
            cannonLevelNames[3], cannonLevelNames[3], cannonLevelNames[3] };
    /**
     * Eight names, mortarLevel0 at index 0 up to mortarLevel7 at index 7.
     */
    public static final String[] mortarLevelNames = { "mortarLevel0",
            "mortarLevel1", "mortarLevel2", "mortarLevel3", "mortarLevel4",
            "mortarLevel5", "mortarLevel6", "mortarLevel7" };
    /**
     * Eight entries over three sprites: index 0 uses mortarLevelNames[0], 1 to 4 use
     * mortarLevelNames[1], and 5 to 7 use mortarLevelNames[3]. Example: index 6 gives mortarLevel3
     * and index 4 gives mortarLevel1. The length matches mortarLevelNames.
     */
    public static final String[] mortarLevelAliases = { mortarLevelNames[0],// 1
            mortarLevelNames[1], mortarLevelNames[1], mortarLevelNames[1],
            mortarLevelNames[1],// 1,2,3,4
            mortarLevelNames[3], mortarLevelNames[3], mortarLevelNames[3], };
    /**
     * Six explosion frames numbered 1 to 6, index i holding frame i+1.
     */
    public static final String[] mortarExplosionNames = { "mortarExplosion1",
            "mortarExplosion2", "mortarExplosion3", "mortarExplosion4",
            "mortarExplosion5", "mortarExplosion6", };
    /**
     * Seven sky explosion frames, one more than mortarExplosionNames, so the two lists cannot be
     * stepped with one shared frame count without going past index 5 of the shorter one.
     */
    public static final String[] mortarSkyExplosionNames = {
            "mortarSkyExplosion1", "mortarSkyExplosion2",
            "mortarSkyExplosion3", "mortarSkyExplosion4",
            "mortarSkyExplosion5", "mortarSkyExplosion6",
            "mortarSkyExplosion7", };
    /**
     * Five attack frames, index i holding the name numbered i+1.
     */
    public static final String[] airdefenseAttackNames = { "airdefenseAttack1",
            "airdefenseAttack2", "airdefenseAttack3", "airdefenseAttack4",
            "airdefenseAttack5" };
    /**
     * Six high attack frames; index 5 exists only here and not in airdefenseAttackNames.
     */
    public static final String[] airdefenseHighAttackNames = {
            "airdefenseHighAttack1", "airdefenseHighAttack2",
            "airdefenseHighAttack3", "airdefenseHighAttack4",
            "airdefenseHighAttack5", "airdefenseHighAttack6" };
    /**
     * Eight names, airDefense0 at index 0 through airDefense7 at index 7; the strings have no
     * Level word, unlike the cannon and mortar tables.
     */
    public static final String[] airDefenseLevelNames = { "airDefense0",//1
            "airDefense1", "airDefense2", "airDefense3", "airDefense4",
            "airDefense5", "airDefense6", "airDefense7" };
    /**
     * Nine entries, against the eight names of airDefenseLevelNames, so valid indices here run 0
     * to 8. Index 0 uses airDefenseLevelNames[0], 1 to 3 use airDefenseLevelNames[1], and 4 to 8
     * use airDefenseLevelNames[3]. Example: index 8 resolves to airDefense3 and index 3 to
     * airDefense1.
     */
    public static final String[] airDefenseLevelAliases = { airDefenseLevelNames[0],// 1
            airDefenseLevelNames[1], airDefenseLevelNames[1], airDefenseLevelNames[1], airDefenseLevelNames[3],
            airDefenseLevelNames[3], airDefenseLevelNames[3], airDefenseLevelNames[3], };
    /**
     * Twelve names archerTower0 to archerTower11, the index equal to the trailing number.
     */
    public static final String[] archerTowerLevelNames = { "archerTower0",
            "archerTower1", "archerTower2", "archerTower3", "archerTower4",
            "archerTower5", "archerTower6", "archerTower7", "archerTower8",
            "archerTower9", "archerTower10", "archerTower11" };
    /**
     * Twelve entries with the same grouping as cannonLevelAliases: index 0 uses
     * archerTowerLevelNames[0], 1 to 5 use archerTowerLevelNames[1], and 6 to 11 use
     * archerTowerLevelNames[3]. Example: index 11 gives archerTower3 and index 5 gives
     * archerTower1.
     */
    public static final String[] archerTowerLevelAliases = {
            archerTowerLevelNames[0],// 1
            archerTowerLevelNames[1], archerTowerLevelNames[1], archerTowerLevelNames[1],
            archerTowerLevelNames[1], archerTowerLevelNames[1], archerTowerLevelNames[3],
            archerTowerLevelNames[3],archerTowerLevelNames[3],archerTowerLevelNames[3],
            archerTowerLevelNames[3],archerTowerLevelNames[3],};
    /**
     * Ten names in two runs of five: indices 0 to 4 are lowerFlag1 to lowerFlag5 and indices 5 to
     * 9 are higherFlag1 to higherFlag5, so the higher name with the same number as lower index i
     * sits at i+5.
     */
    public static final String[] flagNames = { "lowerFlag1", "lowerFlag2",
            "lowerFlag3","lowerFlag4","lowerFlag5",
            "higherFlag1","higherFlag2","higherFlag3","higherFlag4","higherFlag5"};
    /**
     * Five names fogGeneratorLevel0 to fogGeneratorLevel4, the index equal to the number.
     */
    public static final String[] fogGeneratorLevelNames = { "fogGeneratorLevel0",//1
            "fogGeneratorLevel1", "fogGeneratorLevel2", "fogGeneratorLevel3",
            "fogGeneratorLevel4" };
    /**
     * Five entries: index 0 uses fogGeneratorLevelNames[0], 1 and 2 use fogGeneratorLevelNames[1],
     * 3 and 4 use fogGeneratorLevelNames[3]; index 4 therefore gives fogGeneratorLevel3.
     */
    public static final String[] fogGeneratorLevelAliases = { fogGeneratorLevelNames[0],//1
            fogGeneratorLevelNames[1],fogGeneratorLevelNames[1], fogGeneratorLevelNames[3],fogGeneratorLevelNames[3]};

    /**
     * Five names where index 0 is the string barracks0, which barracksBNames and barracksCNames
     * also hold at index 0, and indices 1 to 4 are barrackA1 to barrackA4.
     */
    public static final String[] barracksANames = { "barracks0",//1
            "barrackA1", "barrackA2", "barrackA3", "barrackA4" };
    /**
     * Five entries: index 0 keeps barracks0 and indices 1 to 4 each reuse barracksANames[1],
     * barrackA1, so index 3 here gives barrackA1 rather than barrackA3.
     */
    public static final String[] barracksAAliases = { barracksANames[0],// 1
            barracksANames[1], barracksANames[1], barracksANames[1], barracksANames[1], };
    /**
     * Same shape as barracksANames with B names: barracks0 at index 0, barrackB1 to barrackB4 at 1
     * to 4.
     */
    public static final String[] barracksBNames = { "barracks0",//1
            "barrackB1", "barrackB2", "barrackB3", "barrackB4" };
    /**
     * Index 0 gives barracks0 and indices 1 to 4 give barrackB1.
     */
    public static final String[] barracksBAliases = { barracksBNames[0],// 1
            barracksBNames[1], barracksBNames[1], barracksBNames[1], barracksBNames[1], };
    /**
     * Same shape as barracksANames with C names: barracks0 at index 0, barrackC1 to barrackC4 at 1
     * to 4.
     */
    public static final String[] barracksCNames = { "barracks0",//1
            "barrackC1", "barrackC2", "barrackC3", "barrackC4" };
    /**
     * Index 0 gives barracks0 and indices 1 to 4 give barrackC1, the same grouping as the A and B
     * alias tables.
     */
    public static final String[] barracksCAliases = { barracksCNames[0],// 1
            barracksCNames[1],barracksCNames[1], barracksCNames[1], barracksCNames[1], };
    /**
     * Eight names hiddenTeslaLevel0 to hiddenTeslaLevel7.
     */
    public static final String[] hiddenTeslaLevelNames = { "hiddenTeslaLevel0",
            "hiddenTeslaLevel1", "hiddenTeslaLevel2", "hiddenTeslaLevel3",
            "hiddenTeslaLevel4", "hiddenTeslaLevel5", "hiddenTeslaLevel6",
            "hiddenTeslaLevel7" };
    /**
     * Eight entries collapsing to two sprites: index 0 keeps hiddenTeslaLevelNames[0] and indices
     * 1 to 7 each use hiddenTeslaLevelNames[1], so index 6 gives hiddenTeslaLevel1.
     */
    public static final String[] hiddenTeslaLevelAliases = { hiddenTeslaLevelNames[0], // 1
            hiddenTeslaLevelNames[1],hiddenTeslaLevelNames[1], hiddenTeslaLevelNames[1],hiddenTeslaLevelNames[1],
            hiddenTeslaLevelNames[1],hiddenTeslaLevelNames[1],hiddenTeslaLevelNames[1], };
    /**
     * Three frame names numbered 1 to 3.
     */
    public static final String[] hiddenTeslaAnimationNames = {
            "hiddenTeslaAnimation1", "hiddenTeslaAnimation2",
            "hiddenTeslaAnimation3", };
    /**
     * Eight lighting frames numbered 1 to 8, index i holding frame i+1.
     */
    public static final String[] hiddenTeslaLightingNames = {
            "hiddenTeslaLighting1", "hiddenTeslaLighting2",
            "hiddenTeslaLighting3", "hiddenTeslaLighting4",
            "hiddenTeslaLighting5", "hiddenTeslaLighting6",
            "hiddenTeslaLighting7", "hiddenTeslaLighting8" };

    /**
     * Five frame names numbered 1 to 5.
     */
    public static final String[] teslaAnimationNames = { "teslaAnimation1",
            "teslaAnimation2", "teslaAnimation3", "teslaAnimation4",
            "teslaAnimation5", };
    /**
     * Five entries, the same length as teslaAnimationNames, so one index in 0 to 4 fits both
     * lists.
     */
    public static final String[] teslaAnimationHighNames = {
            "teslaAnimationHigh1", "teslaAnimationHigh2",
            "teslaAnimationHigh3", "teslaAnimationHigh4",
            "teslaAnimationHigh3",  };
    /**
     * Three sky frames, indices 0 to 2.
     */
    public static final String[] teslaSkyNames = { "teslaSky1",
            "teslaSky2", "teslaSky3"};

    /**
     * Eight names wizardTowerLevel0 to wizardTowerLevel7.
     */
    public static final String[] wizardTowerLevelNames = {
            "wizardTowerLevel0", // 1
            "wizardTowerLevel1", "wizardTowerLevel2", "wizardTowerLevel3",
            "wizardTowerLevel4", "wizardTowerLevel5", "wizardTowerLevel6",
            "wizardTowerLevel7" };
    /**
     * Eight entries grouped like mortarLevelAliases: index 0 uses wizardTowerLevelNames[0], 1 to 4
     * use wizardTowerLevelNames[1], and 5 to 7 use wizardTowerLevelNames[3]. Example: index 5
     * gives wizardTowerLevel3.
     */
    public static final String[] wizardTowerLevelAliases = {
            wizardTowerLevelNames[0],// 1
            wizardTowerLevelNames[1], wizardTowerLevelNames[1], wizardTowerLevelNames[1],
            wizardTowerLevelNames[1],
            wizardTowerLevelNames[3], wizardTowerLevelNames[3],
            wizardTowerLevelNames[3]};

    /**
     * Five frames numbered 1 to 5.
     */
    public static final String[] staticAnimationNames = { "staticAnimation1",
            "staticAnimation2", "staticAnimation3", "staticAnimation4",
            "staticAnimation5" };
    /**
     * Far attack frames; this list and the three below, near, high far and high near, each hold
     * five entries, so one frame index from 0 to 4 fits any of the four.
     */
    public static final String[] attackAnimationFarNames = {
            "attackAnimationFar1", "attackAnimationFar2",
            "attackAnimationFar3", "attackAnimationFar4",
            "attackAnimationFar5" };
    /**
     * Five near frames, same length as the far list above.
     */
    public static final String[] attackAnimationNearNames = {
            "attackAnimationNear1", "attackAnimationNear2",
            "attackAnimationNear3", "attackAnimationNear4",
            "attackAnimationNear5" };
    /**
     * Five high far frames.
     */
    public static final String[] attackAnimationHighFarNames = {
            "attackAnimationHighFar1", "attackAnimationHighFar2",
            "attackAnimationHighFar3", "attackAnimationHighFar4",
            "attackAnimationHighFar5" };
    /**
     * Five high near frames.
     */
    public static final String[] attackAnimationHighNearNames = {
            "attackAnimationHighNear1", "attackAnimationHighNear2",
            "attackAnimationHighNear3", "attackAnimationHighNear4",
            "attackAnimationHighNear5" };
    /**
     * Eight effect frames numbered 1 to 8.
     */
    public static final String[] witchAttackEffectNames = {
        "witchAttackEffect1", "witchAttackEffect2", "witchAttackEffect3",
        "witchAttackEffect4", "witchAttackEffect5",
        "witchAttackEffect6", "witchAttackEffect7", "witchAttackEffect8" };
    /**
     * Six effect frames numbered 1 to 6.
     */
    public static final String[] archerAttackEffectNames = {
        "archerAttackEffect1", "archerAttackEffect2", "archerAttackEffect3",
        "archerAttackEffect4", "archerAttackEffect5", "archerAttackEffect6" };
    /**
     * Six explosion frames; the high variant below has seven.
     */
    public static final String[] gipsyAttackExplosionNames = {
            "gipsyAttackExplosion1", "gipsyAttackExplosion2",
            "gipsyAttackExplosion3", "gipsyAttackExplosion4",
            "gipsyAttackExplosion5", "gipsyAttackExplosion6" };
    /**
     * Seven high explosion frames, indices 0 to 6.
     */
    public static final String[] gipsyHighAttackExplosionNames = {
            "gipsyHighAttackExplosion1", "gipsyHighAttackExplosion2",
            "gipsyHighAttackExplosion3", "gipsyHighAttackExplosion4",
            "gipsyHighAttackExplosion5", "gipsyHighAttackExplosion6",
            "gipsyHighAttackExplosion7", };
    /**
     * Five explosion frames numbered 1 to 5.
     */
    public static final String[] wizardRoleExplosionNames = {
            "wizardRoleExplosion1", "wizardRoleExplosion2",
            "wizardRoleExplosion3", "wizardRoleExplosion4",
            "wizardRoleExplosion5" };
    /**
     * Six high explosion frames, one more than the plain list above.
     */
    public static final String[] wizardRoleExplosionHighNames = {
            "wizardRoleExplosionHigh1", "wizardRoleExplosionHigh2",
            "wizardRoleExplosionHigh3", "wizardRoleExplosionHigh4",
            "wizardRoleExplosionHigh5", "wizardRoleExplosionHigh6" };

    /**
     * Eight names armyCampLevel0 to armyCampLevel7.
     */
    public static final String[] armyCampLevelNames = { "armyCampLevel0", //1
            "armyCampLevel1", "armyCampLevel2", "armyCampLevel3",
            "armyCampLevel4", "armyCampLevel5", "armyCampLevel6",
            "armyCampLevel7" };
    /**
     * Eight entries: index 0 uses armyCampLevelNames[0], 1 to 3 use armyCampLevelNames[1], and 4
     * to 7 use armyCampLevelNames[3]. Example: index 4 gives armyCampLevel3, while mortar and
     * wizard tower switch to their third name only at index 5.
     */
    public static final String[] armyCampLevelAliases = {
            armyCampLevelNames[0],//1
            armyCampLevelNames[1], armyCampLevelNames[1], armyCampLevelNames[1],
            armyCampLevelNames[3], armyCampLevelNames[3],
            armyCampLevelNames[3], armyCampLevelNames[3],
            };
    /**
     * Twenty-one names goldStorageLevel0 to goldStorageLevel20, the index equal to the number.
     */
    public static final String[] goldStorageLevelNames = {
            "goldStorageLevel0", // 1
            "goldStorageLevel1", "goldStorageLevel2", "goldStorageLevel3",
            "goldStorageLevel4", "goldStorageLevel5", "goldStorageLevel6",
            "goldStorageLevel7", "goldStorageLevel8", "goldStorageLevel9",
            "goldStorageLevel10", "goldStorageLevel11", "goldStorageLevel12",
            "goldStorageLevel13", "goldStorageLevel14", "goldStorageLevel15",
            "goldStorageLevel16", "goldStorageLevel17", "goldStorageLevel18",
            "goldStorageLevel19", "goldStorageLevel20" };
    /**
     * Twenty-one entries in three zones: index 0 uses goldStorageLevelNames[0], 1 to 4 share
     * goldStorageLevelNames[1], 5 to 10 share goldStorageLevelNames[5], and 11 to 20 each map to
     * the name at their own index. Examples: index 8 gives goldStorageLevel5 and index 14 gives
     * goldStorageLevel14.
     */
    public static final String[] goldStorageLevelAliases = {
            goldStorageLevelNames[0],// 1
            goldStorageLevelNames[1], goldStorageLevelNames[1], goldStorageLevelNames[1],
            goldStorageLevelNames[1], goldStorageLevelNames[5],//6
            goldStorageLevelNames[5], goldStorageLevelNames[5],goldStorageLevelNames[5],
            goldStorageLevelNames[5],goldStorageLevelNames[5],//11
            goldStorageLevelNames[11], goldStorageLevelNames[12],
            goldStorageLevelNames[13], goldStorageLevelNames[14],
            goldStorageLevelNames[15], goldStorageLevelNames[16],
            goldStorageLevelNames[17], goldStorageLevelNames[18],
            goldStorageLevelNames[19], goldStorageLevelNames[20],  };
    /**
     * Twenty-one names elixirStorageLevel0 to elixirStorageLevel20, the index equal to the number.
     */
    public static final String[] elixirStorageLevelNames = {
            "elixirStorageLevel0", // 1
            "elixirStorageLevel1", "elixirStorageLevel2", "elixirStorageLevel3",
            "elixirStorageLevel4", "elixirStorageLevel5", "elixirStorageLevel6",
            "elixirStorageLevel7", "elixirStorageLevel8", "elixirStorageLevel9",
            "elixirStorageLevel10", "elixirStorageLevel11", "elixirStorageLevel12",
            "elixirStorageLevel13", "elixirStorageLevel14", "elixirStorageLevel15",
            "elixirStorageLevel16", "elixirStorageLevel17", "elixirStorageLevel18", "elixirStorageLevel19","elixirStorageLevel20" };
    /**
     * Twenty-one entries grouped unlike the gold storage table: indices 0 to 6 map to their own
     * names, 7 to 10 all use elixirStorageLevelNames[9], and 11 to 20 map to their own names
     * again. So index 7 gives elixirStorageLevel9 while goldStorageLevelAliases[7] gives
     * goldStorageLevel5; neither alias table can be derived from the other.
     */
    public static final String[] elixirStorageLevelAliases = {
            elixirStorageLevelNames[0],// 1
            elixirStorageLevelNames[1], elixirStorageLevelNames[2], elixirStorageLevelNames[3], elixirStorageLevelNames[4],
            elixirStorageLevelNames[5],elixirStorageLevelNames[6], elixirStorageLevelNames[9],//7,8,9,10
            elixirStorageLevelNames[9], elixirStorageLevelNames[9],elixirStorageLevelNames[9],
            elixirStorageLevelNames[11], elixirStorageLevelNames[12],
            elixirStorageLevelNames[13], elixirStorageLevelNames[14],
            elixirStorageLevelNames[15], elixirStorageLevelNames[16],
            elixirStorageLevelNames[17], elixirStorageLevelNames[18],
            elixirStorageLevelNames[19], elixirStorageLevelNames[20],
             };
    /**
     * Six names clanCastleLevel0 to clanCastleLevel5.
     */
    public static final String[] clanCastleLevelNames = {
            "clanCastleLevel0", // 1
            "clanCastleLevel1", "clanCastleLevel2", "clanCastleLevel3",
            "clanCastleLevel4", "clanCastleLevel5" };
    /**
     * Six entries: index 0 uses clanCastleLevelNames[0], 1 to 3 use clanCastleLevelNames[2], and 4
     * and 5 use clanCastleLevelNames[4]. Index 1 therefore yields clanCastleLevel2, not
     * clanCastleLevel1.
     */
    public static final String[] clanCastleLevelAliases = { clanCastleLevelNames[0],//1
            clanCastleLevelNames[2], clanCastleLevelNames[2], clanCastleLevelNames[2], clanCastleLevelNames[4],
            clanCastleLevelNames[4] };

    /**
     * Twelve names goldMineLevel0 to goldMineLevel11; goldMineSprites at the end of the class is
     * this same array object.
     */
    public static final String[] goldMineLevelNames = {
            "goldMineLevel0", // 1
            "goldMineLevel1", "goldMineLevel2", "goldMineLevel3",
            "goldMineLevel4", "goldMineLevel5", "goldMineLevel6",
            "goldMineLevel7", "goldMineLevel8", "goldMineLevel9",
            "goldMineLevel10", "goldMineLevel11" };
    /**
     * Twelve entries: index 0 uses goldMineLevelNames[0], 1 to 6 use goldMineLevelNames[1], and 7
     * to 11 use goldMineLevelNames[4]. Example: index 7 gives goldMineLevel4 and index 6 gives
     * goldMineLevel1.
     */
    public static final String[] goldMineLevelAliases = { goldMineLevelNames[0],//1
            goldMineLevelNames[1], goldMineLevelNames[1], goldMineLevelNames[1], goldMineLevelNames[1],
            goldMineLevelNames[1], goldMineLevelNames[1], goldMineLevelNames[4],
            goldMineLevelNames[4], goldMineLevelNames[4], goldMineLevelNames[4],
            goldMineLevelNames[4] };
    /**
     * Fifteen frames numbered 1 to 15, index i holding frame i+1.
     */
    public static final String[] goldMineAnimationNames = {
            "goldMineAnimation1", "goldMineAnimation2", "goldMineAnimation3",
            "goldMineAnimation4", "goldMineAnimation5", "goldMineAnimation6",
            "goldMineAnimation7", "goldMineAnimation8", "goldMineAnimation9",
            "goldMineAnimation10", "goldMineAnimation11", "goldMineAnimation12",
            "goldMineAnimation13", "goldMineAnimation14", "goldMineAnimation15" };
    /**
     * Three names numbered 1 to 3.
     */
    public static final String[] goldMineAmountNames = { "goldMineAmount1",
            "goldMineAmount2", "goldMineAmount3" };

    /**
     * Twelve names elixirCollectorLevel0 to elixirCollectorLevel11.
     */
    public static final String[] elixirCollectorLevelNames = {
            "elixirCollectorLevel0", // 1
            "elixirCollectorLevel1", "elixirCollectorLevel2", "elixirCollectorLevel3",
            "elixirCollectorLevel4", "elixirCollectorLevel5", "elixirCollectorLevel6",
            "elixirCollectorLevel7", "elixirCollectorLevel8", "elixirCollectorLevel9",
            "elixirCollectorLevel10", "elixirCollectorLevel11", };
    /**
     * Twelve entries in five groups: index 0 keeps elixirCollectorLevelNames[0], 1 to 3 use [1], 4
     * to 6 use [4], 7 to 10 use [7], and 11 keeps [11]. Example: index 9 gives
     * elixirCollectorLevel7 and index 11 gives elixirCollectorLevel11.
     */
    public static final String[] elixirCollectorLevelAliases = {
            elixirCollectorLevelNames[0],// 1
            elixirCollectorLevelNames[1], elixirCollectorLevelNames[1], elixirCollectorLevelNames[1],
            elixirCollectorLevelNames[4], elixirCollectorLevelNames[4], elixirCollectorLevelNames[4],
            elixirCollectorLevelNames[7], elixirCollectorLevelNames[7], elixirCollectorLevelNames[7],
            elixirCollectorLevelNames[7], elixirCollectorLevelNames[11],};
    /**
     * Four coin frames numbered 1 to 4.
     */
    public static final String[] coinNames = { "coin1", "coin2", "coin3",
            "coin4" };
    /**
     * Five frames; the middle and high chimney lists below also have five, so one index from 0 to
     * 4 fits all three.
     */
    public static final String[] chimneyLowNames = { "chimneyLow1",
            "chimneyLow2", "chimneyLow3", "chimneyLow4", "chimneyLow5" };
    /**
     * Five middle chimney frames.
     */
    public static final String[] chimneyMiddleNames = { "chimneyMiddle1",
            "chimneyMiddle2", "chimneyMiddle3", "chimneyMiddle4",
            "chimneyMiddle5" };
    /**
     * Five high chimney frames.
     */
    public static final String[] chimneyHighNames = { "chimneyHigh1",
            "chimneyHigh2", "chimneyHigh3", "chimneyHigh4", "chimneyHigh5" };
    /**
     * Four smoke frames, one fewer than the chimney lists.
     */
    public static final String[] smokeNames = { "smoke1", "smoke2", "smoke3",
            "smoke4" };
    /**
     * Five gear frames numbered 1 to 5.
     */
    public static final String[] gearHighNames = { "gearHigh1", "gearHigh2",
            "gearHigh3", "gearHigh4", "gearHigh5" };
    /**
     * Nine building types that pair by position with decorationNames: index i here and index i
     * there describe the same decoration, e.g. BuildingType.Boxes at index 2 goes with box and
     * BuildingType.Stone at index 8 goes with stone. A new decoration must be added at the same
     * index in both arrays.
     */
    public static final BuildingType[] decorationTypes = {
            BuildingType.AppleBasket, BuildingType.AppleCart,
            BuildingType.Boxes, BuildingType.Buckets, BuildingType.Flower,
            BuildingType.Mushroom, BuildingType.Tree, BuildingType.Stump,
            BuildingType.Stone };
    /**
     * Nine names aligned with decorationTypes; reordering either array alone breaks the pairing.
     */
    public static final String[] decorationNames = { "appleBasket", "appleCarr",
            "box", "buckets", "flower", "mushroom", "tree", "stump", "stone" };
    /**
     * Two light frames; barrackBLightNames and barrackCLightNames below each hold one, so index 1
     * exists only for A.
     */
    public static final String[] barrackALightNames = { "barrackALight1",
            "barrackALight2" };
    /**
     * Single entry, so the only valid index is 0.
     */
    public static final String[] barrackBLightNames = { "barrackBLight1" };
    /**
     * Single entry, so the only valid index is 0.
     */
    public static final String[] barrackCLightNames = { "barrackCLight1" };
    /**
     * Six ground frames numbered 1 to 6. lightningGroundNames2, 3 and 4 hold the same six strings
     * but each is its own array object, so a write into one of the four leaves the others
     * unchanged.
     */
    public static final String[] lightningGroundNames = { "lightningGround1",
            "lightningGround2", "lightningGround3", "lightningGround4",
            "lightningGround5", "lightningGround6" };
    /**
     * Separate array with the same six strings as lightningGroundNames.
     */
    public static final String[] lightningGroundNames2 = { "lightningGround1",
            "lightningGround2", "lightningGround3", "lightningGround4",
            "lightningGround5", "lightningGround6" };
    /**
     * Separate array with the same six strings as lightningGroundNames.
     */
    public static final String[] lightningGroundNames3 = { "lightningGround1",
            "lightningGround2", "lightningGround3", "lightningGround4",
            "lightningGround5", "lightningGround6" };
    /**
     * Separate array with the same six strings as lightningGroundNames.
     */
    public static final String[] lightningGroundNames4 = { "lightningGround1",
            "lightningGround2", "lightningGround3", "lightningGround4",
            "lightningGround5", "lightningGround6" };
    /**
     * Five names running from gemAddSecond at index 0 to gemAddSix at index 4, so the ordinal word
     * in the string is the index plus two.
     */
    public static final String[] gemAddSecondNames = { "gemAddSecond",
            "gemAddThird", "gemAddFouth", "gemAddFifth", "gemAddSix" };
    /**
     * Eight slot types: indices 0 to 3 are spell slots and 4 to 7 skill slots, each run ordered
     * witch, archer, axeman, pirate. The skill slot of a hero sits four places after its spell
     * slot, e.g. ARCHER_SPELL at 1 and ARCHER_SKILL at 5.
     */
    public static final SpellSlotType[] spellSkillTypes = {
            SpellSlotType.WITCH_SPELL, SpellSlotType.ARCHER_SPELL,
            SpellSlotType.AXEMAN_SPELL, SpellSlotType.PIRATE_SPELL,
            SpellSlotType.WITCH_SKILL, SpellSlotType.ARCHER_SKILL,
            SpellSlotType.AXEMAN_SKILL, SpellSlotType.PIRATE_SKILL };

    /**
     * Four hero types in the witch, archer, axeman, pirate order of each half of spellSkillTypes,
     * so hero index h matches slot h and slot h+4.
     */
    public static final HeroType[] heroTypes = { HeroType.Hero_Witch,
            HeroType.Hero_Archer, HeroType.Hero_Axeman, HeroType.Hero_Pirate, };

    /**
     * Eight names, spells at 0 to 3 and skills at 4 to 7, each run ordered lightning, healing,
     * rage, freeze; index s+4 holds the skill name with the same word as spell index s, e.g.
     * rageSpell at 2 and rageSkill at 6.
     */
    public static final String[] spellNames = { "lightningSpell", "healingSpell",
            "rageSpell", "freezeSpell", "lightningSkill", "healingSkill",
            "rageSkill", "freezeSkill" };

    /**
     * Four square icon names ordered lightning, heal, rage, freeze, the order of spellKinds;
     * spellSquareGrayNames holds the gray icon at the same index.
     */
    public static final String[] spellSquareNames = { "spellLightningSquare",
            "spellHealSquare", "spellRageSquare", "spellFreezeSquare" };

    /**
     * Gray counterparts of spellSquareNames at matching indices, e.g. spellFreezeSquareGray at 3.
     */
    public static final String[] spellSquareGrayNames = {
            "spellLightningSquareGray", "spellHealSquareGray",
            "spellRageSquareGray", "spellFreezeSquareGray" };

    /**
     * Four spell types in the order of spellSquareNames and spellSquareGrayNames, e.g.
     * SpellType.RageSpell at index 2 pairs with spellRageSquare and spellRageSquareGray.
     */
    public static final SpellType[] spellKinds = { SpellType.LightningSpell,
            SpellType.HealingSpell, SpellType.RageSpell, SpellType.FreezeSpell, };
    /**
     * Four skill types ordered witch, archer, axeman, pirate, the same order as heroTypes.
     */
    public static final SkillType[] skillKinds = { SkillType.Skill_Witch,
            SkillType.Skill_Archer, SkillType.Skill_Axeman, SkillType.Skill_Pirate, };

    /**
     * Same four strings as spellSquareNames, held in a separate array object.
     */
    public static final String[] spellSquareNames2 = { "spellLightningSquare",
            "spellHealSquare", "spellRageSquare", "spellFreezeSquare" };

    /**
     * Sixteen book names in the order of unitKinds: index i belongs to unitKinds[i], e.g.
     * achieveBookPekka at 12 with SkinType.PEKKA and achieveBookX at 15 with SkinType.X.
     */
    public static final String[] achieveBookNames = { "achieveBookVillager",
            "achieveBookBuilder", "achieveBookBarbarian", "achieveBookArcher",
            "achieveBookGoblin", "achieveBookGiant", "achieveBookWallBreaker",
            "achieveBookBalloon", "achieveBookWizard", "achieveBookHealer",
            "achieveBookFishman", "achieveBookDragon", "achieveBookPekka",
            "achieveBookGipsy", "achieveBookBear", "achieveBookX" };
    /**
     * Thirteen names numbered 1 to 13, index i holding the name numbered i+1.
     */
    public static final String[] heroShowNames = { "heroShow1", "heroShow2",
            "heroShow3", "heroShow4", "heroShow5", "heroShow6", "heroShow7",
            "heroShow8", "heroShow9", "heroShow10", "heroShow11",
            "heroShow12", "heroShow13" };
    /**
     * Eight names numbered 1 to 8.
     */
    public static final String[] heroShowUpNames = { "heroShowUp1",
            "heroShowUp2", "heroShowUp3", "heroShowUp4", "heroShowUp5",
            "heroShowUp6", "heroShowUp7", "heroShowUp8" };
    /**
     * Sixteen skin types: Villager and Builder first, then twelve combat kinds with Fishman placed
     * after Healer, then Bear and X. This order differs from combatTroopKinds, so an index into
     * one is not an index into the other; Dragon is at 11 here but at 8 there.
     */
    public static final SkinType[] unitKinds = { SkinType.Villager,
            SkinType.Builder, SkinType.Barbarian, SkinType.Archer,
            SkinType.Goblin, SkinType.Giant, SkinType.WallBreaker,
            SkinType.Balloon, SkinType.Wizard, SkinType.Healer,
            SkinType.Fishman, SkinType.Dragon, SkinType.PEKKA, SkinType.Gipsy,
            SkinType.Bear, SkinType.X, };

    /**
     * Twelve troop types: Barbarian, Archer, Goblin, Giant, WallBreaker, Balloon, Wizard, Healer,
     * Dragon, PEKKA, Gipsy, Fishman. uiAttackEndNames and uiAttackEndGrayNames line up with this
     * order, e.g. Dragon at index 8 pairs with uiAttackEndDragon and uiAttackEndDragonGray.
     */
    public static final TroopType[] combatTroopKinds = {
            TroopType.Barbarian, TroopType.Archer, TroopType.Goblin,
            TroopType.Giant, TroopType.WallBreaker, TroopType.Balloon,
            TroopType.Wizard, TroopType.Healer, TroopType.Dragon,
            TroopType.PEKKA, TroopType.Gipsy, TroopType.Fishman };
    /**
     * Twelve names aligned with combatTroopKinds; index 10 holds the name for TroopType.Gipsy.
     */
    public static final String[] uiAttackEndNames = { "uiAttackEndBarbarian",
            "uiAttackEndArcher", "uiAttackEndGoblin", "uiAttackEndGiant",
            "uiAttackEndWallBreaker", "uiAttackEndBalloon",
            "uiAttackEndWizard", "uiAttackEndHealer", "uiAttackEndDragon",
            "uiAttackEndPekka", "uiAttackEndGispy", "uiAttackEndFishman" };
    /**
     * Gray versions at the same twelve positions as uiAttackEndNames.
     */
    public static final String[] uiAttackEndGrayNames = {
            "uiAttackEndBarbarianGray", "uiAttackEndArcherGray",
            "uiAttackEndGoblinGray", "uiAttackEndGiantGray",
            "uiAttackEndWallBreakerGray", "uiAttackEndBalloonGray",
            "uiAttackEndWizardGray", "uiAttackEndHealerGray",
            "uiAttackEndDragonGray", "uiAttackEndPekkaGray",
            "uiAttackEndGispyGray", "uiAttackEndFishmanGray" };
    /**
     * Forty flag constants in a fixed display order, not numeric order: index 0 is Flag_4 and
     * index 12 is Flag_1. clanFlagIds and clanIconNames follow the same order, so position i gives
     * Flag_N, the number N and the string clanIconN together.
     */
    public static final Flag[] clanFlagKinds = {
            Flag.Flag_4, Flag.Flag_35,
            Flag.Flag_17, Flag.Flag_12,
            Flag.Flag_2, Flag.Flag_32,
            Flag.Flag_30, Flag.Flag_28,
            Flag.Flag_24, Flag.Flag_6,
            Flag.Flag_39,
            Flag.Flag_5,
            Flag.Flag_1,
            Flag.Flag_3,
            Flag.Flag_7,
            Flag.Flag_8,
            Flag.Flag_9,
            Flag.Flag_10,
            Flag.Flag_11,
            Flag.Flag_13,
            Flag.Flag_14,
            Flag.Flag_15,
            Flag.Flag_16,
            Flag.Flag_18,
            Flag.Flag_19,
            Flag.Flag_20,
            Flag.Flag_21,
            Flag.Flag_22,
            Flag.Flag_23,
            Flag.Flag_25,
            Flag.Flag_26,
            Flag.Flag_27,
            Flag.Flag_29,
            Flag.Flag_31,
            Flag.Flag_33,
            Flag.Flag_34,
            Flag.Flag_36,
            Flag.Flag_37,
            Flag.Flag_38,
            Flag.Flag_40
            };
    /**
     * The number of each clanFlagKinds entry at the same position. The forty values are 1 to 40,
     * each once, so an id is not its own index: id 35 sits at index 1 and id 1 at index 12.
     * Finding the position of an id takes a search over this array.
     */
    public static final int[] clanFlagIds = new int[] {
            4, 35, 17, 12, 2, 32, 30, 28, 24, 6, 39,
            5, 1, 3, 7,8,9,10,
            11, 13, 14, 15, 16, 18, 19, 20, 21, 22, 23, 25, 26, 27, 29,31,33,34,36,37,38,40
    };
    /**
     * Forty icon names aligned with clanFlagKinds and clanFlagIds, e.g. index 10 holds clanIcon39
     * beside Flag_39 and id 39, and index 39 holds clanIcon40.
     */
    public static final String[] clanIconNames = new String[] {
            "clanIcon4",  "clanIcon35" , "clanIcon17", "clanIcon12",  "clanIcon2",  "clanIcon32", "clanIcon30", "clanIcon28",  "clanIcon24",  "clanIcon6",  "clanIcon39",
            "clanIcon5",  "clanIcon1",  "clanIcon3",  "clanIcon7",  "clanIcon8",  "clanIcon9",   "clanIcon10",
            "clanIcon11", "clanIcon13", "clanIcon14","clanIcon15", "clanIcon16",
            "clanIcon18","clanIcon19","clanIcon20","clanIcon21","clanIcon22","clanIcon23","clanIcon25","clanIcon26","clanIcon27",
            "clanIcon29","clanIcon31","clanIcon33","clanIcon34","clanIcon36","clanIcon37","clanIcon38","clanIcon40",
    };

    /**
     * Seventeen ap values, each built once at class initialization from a label string, in the
     * order of unitKindsWithHero; index 16 holds the Hero label, which has no position in the
     * sixteen-entry unitKinds.
     */
    public static final ap[] unitLabels = { new ap("Villager"),
            new ap("Builder"), new ap("Barbarian"), new ap("Archer"),
            new ap("Goblin"), new ap("Giant"), new ap("WallBreaker"),
            new ap("Balloon"), new ap("Wizard"), new ap("Healer"),
            new ap("Fishman"), new ap("Dragon"), new ap("PEKKA"),
            new ap("Gipsy"), new ap("Bear"), new ap("X"), new ap("Hero"), };
    /**
     * unitKinds with SkinType.Hero appended at index 16; the first sixteen positions match
     * unitKinds exactly, so an index below 16 means the same kind in both.
     */
    public static final SkinType[] unitKindsWithHero = { SkinType.Villager,
            SkinType.Builder, SkinType.Barbarian, SkinType.Archer,
            SkinType.Goblin, SkinType.Giant, SkinType.WallBreaker,
            SkinType.Balloon, SkinType.Wizard, SkinType.Healer,
            SkinType.Fishman, SkinType.Dragon, SkinType.PEKKA, SkinType.Gipsy,
            SkinType.Bear, SkinType.X, SkinType.Hero };

    /**
     * Four hero types ordered axeman, pirate, witch, archer, unlike heroTypes;
     * uiAttackEndHeroNames follows this order.
     */
    public static final HeroType[] heroKindsOrdered = { HeroType.Hero_Axeman,
            HeroType.Hero_Pirate, HeroType.Hero_Witch, HeroType.Hero_Archer, };
    /**
     * Names aligned with heroKindsOrdered, e.g. uiAttackEndHeroWitch at index 2 for Hero_Witch.
     */
    public static final String[] uiAttackEndHeroNames = {
            "uiAttackEndHeroAxeman", "uiAttackEndHeroPirate",
            "uiAttackEndHeroWitch", "uiAttackEndHeroArcher" };
    /**
     * Same twelve troop types in the same order as combatTroopKinds, in a separate array.
     */
    public static final TroopType[] combatTroopKindsAlt = { TroopType.Barbarian,
            TroopType.Archer, TroopType.Goblin, TroopType.Giant,
            TroopType.WallBreaker, TroopType.Balloon, TroopType.Wizard,
            TroopType.Healer, TroopType.Dragon, TroopType.PEKKA,
            TroopType.Gipsy, TroopType.Fishman };
    /**
     * Same twelve strings as uiAttackEndNames, aligned with combatTroopKindsAlt.
     */
    public static final String[] uiAttackEndNamesAlt = {
            "uiAttackEndBarbarian", "uiAttackEndArcher", "uiAttackEndGoblin",
            "uiAttackEndGiant", "uiAttackEndWallBreaker", "uiAttackEndBalloon",
            "uiAttackEndWizard", "uiAttackEndHealer", "uiAttackEndDragon",
            "uiAttackEndPekka", "uiAttackEndGispy", "uiAttackEndFishman" };
    /**
     * Two bomb frames, indices 0 and 1.
     */
    public static final String[] giantBombNames = { "giantBomb1", "giantBomb2",
     };
    /**
     * Two thorn frames, indices 0 and 1.
     */
    public static final String[] thornNames = { "thorn1", "thorn2"
               };
    /**
     * Forty-one names: brasier and flower bed names at 0 to 3, letters A to Z at 4 to 29, At at 30
     * and digits 0 to 9 at 31 to 40. Positions match letterGrayNames, decorationTypesLetters and
     * itemAddTypes. A letter sits at 4 plus its zero-based alphabet position, so letterM is at 16,
     * and digit d sits at 31 plus d, so letter7 is at 38.
     */
    public static final String[] letterNames = { "brasier1", "brasier2",
            "cornflowerBed", "sunflowerBed", "letterA", "letterB",
            "letterC", "letterD", "letterE", "letterF",
            "letterG", "letterH", "letterI", "letterJ",
            "letterK", "letterL", "letterM", "letterN",
            "letterO", "letterP", "letterQ", "letterR",
            "letterS", "letterT", "letterU", "letterV",
            "letterW", "letterX", "letterY", "letterZ",
            "letterAt", "letter0", "letter1", "letter2",
            "letter3", "letter4", "letter5", "letter6",
            "letter7", "letter8", "letter9",  };
    /**
     * Gray versions at the same forty-one positions as letterNames, e.g. letterGrayM at 16.
     */
    public static final String[] letterGrayNames = { "brasierGray1", "brasierGray2",
            "cornflowerBedGray", "sunflowerBedGray", "letterGrayA", "letterGrayB",
            "letterGrayC", "letterGrayD", "letterGrayE", "letterGrayF",
            "letterGrayG", "letterGrayH", "letterGrayI", "letterGrayJ",
            "letterGrayK", "letterGrayL", "letterGrayM", "letterGrayN",
            "letterGrayO", "letterGrayP", "letterGrayQ", "letterGrayR",
            "letterGrayS", "letterGrayT", "letterGrayU", "letterGrayV",
            "letterGrayW", "letterGrayX", "letterGrayY", "letterGrayZ",
            "letterGrayAt", "letterGray0", "letterGray1", "letterGray2",
            "letterGray3", "letterGray4", "letterGray5", "letterGray6",
            "letterGray7", "letterGray8", "letterGray9",  };

    /**
     * Building types at the same forty-one positions: Brasier_1 at 0, Letter_A at 4, Symbol_At at
     * 30, Number_0 at 31 and Number_9 at 40.
     */
    public static final BuildingType[] decorationTypesLetters = {
            BuildingType.Brasier_1, BuildingType.Brasier_2,
            BuildingType.CornflowerBed, BuildingType.SunflowerBed,BuildingType.Letter_A,
            BuildingType.Letter_B, BuildingType.Letter_C, BuildingType.Letter_D,
            BuildingType.Letter_E, BuildingType.Letter_F, BuildingType.Letter_G,
            BuildingType.Letter_H, BuildingType.Letter_I, BuildingType.Letter_J,
            BuildingType.Letter_K, BuildingType.Letter_L, BuildingType.Letter_M,
            BuildingType.Letter_N, BuildingType.Letter_O, BuildingType.Letter_P,
            BuildingType.Letter_Q, BuildingType.Letter_R, BuildingType.Letter_S,
            BuildingType.Letter_T, BuildingType.Letter_U, BuildingType.Letter_V,
            BuildingType.Letter_W, BuildingType.Letter_X, BuildingType.Letter_Y,
            BuildingType.Letter_Z, BuildingType.Symbol_At, BuildingType.Number_0,
            BuildingType.Number_1, BuildingType.Number_2, BuildingType.Number_3,
            BuildingType.Number_4, BuildingType.Number_5, BuildingType.Number_6,
            BuildingType.Number_7, BuildingType.Number_8, BuildingType.Number_9,
             };
    /**
     * Add types at the same forty-one positions, e.g. LETTER_M_ADD at 16 next to Letter_M, letterM
     * and letterGrayM. Inserting an item means inserting at the same index in all four tables.
     */
    public static final BuildingAddType[] itemAddTypes = {
            BuildingAddType.BRASIER_1_ADD, BuildingAddType.BRASIER_2_ADD,
            BuildingAddType.CORNFLOWER_BED_ADD, BuildingAddType.SUNFLOWER_BED_ADD, BuildingAddType.LETTER_A_ADD, BuildingAddType.LETTER_B_ADD,
            BuildingAddType.LETTER_C_ADD, BuildingAddType.LETTER_D_ADD,
            BuildingAddType.LETTER_E_ADD, BuildingAddType.LETTER_F_ADD, BuildingAddType.LETTER_G_ADD,
            BuildingAddType.LETTER_H_ADD, BuildingAddType.LETTER_I_ADD, BuildingAddType.LETTER_J_ADD,
            BuildingAddType.LETTER_K_ADD, BuildingAddType.LETTER_L_ADD, BuildingAddType.LETTER_M_ADD,
            BuildingAddType.LETTER_N_ADD, BuildingAddType.LETTER_O_ADD, BuildingAddType.LETTER_P_ADD,
            BuildingAddType.LETTER_Q_ADD, BuildingAddType.LETTER_R_ADD,
            BuildingAddType.LETTER_S_ADD, BuildingAddType.LETTER_T_ADD, BuildingAddType.LETTER_U_ADD,
            BuildingAddType.LETTER_V_ADD, BuildingAddType.LETTER_W_ADD,
            BuildingAddType.LETTER_X_ADD, BuildingAddType.LETTER_Y_ADD, BuildingAddType.LETTER_Z_ADD,
            BuildingAddType.SYMBOL_AT_ADD, BuildingAddType.NUMBER_0_ADD, BuildingAddType.NUMBER_1_ADD,
            BuildingAddType.NUMBER_2_ADD, BuildingAddType.NUMBER_3_ADD,
            BuildingAddType.NUMBER_4_ADD, BuildingAddType.NUMBER_5_ADD, BuildingAddType.NUMBER_6_ADD,
            BuildingAddType.NUMBER_7_ADD, BuildingAddType.NUMBER_8_ADD,BuildingAddType.NUMBER_9_ADD,
    };
    /**
     * Five names fire5 to fire9, so index i holds the name numbered i+5.
     */
    public static final String[] fireNames = {
            "fire5", "fire6", "fire7", "fire8", "fire9" };
    /**
     * Fifteen names in four groups: six gem names at 0 to 5, then three coin, three wine and three
     * thield names at 6 to 14. Like coinGrayNames and itemAddTypesOrdered, this field is not
     * final, so the field itself can be pointed at a different array at run time.
     */
    public static String[] gemNames = { "gemFirst", "gemSecond", "gemThird", "gemFouth",
            "gemFifth", "gemSix","coinFirst", "coinSecond", "coinThird", "wineFirst",
            "wineSecond", "wineThird", "thieldFirst", "thieldSecond", "thieldThird" };
    /**
     * Fifteen gray names at the positions of gemNames: indices 0 to 8 cycle coinFirstGray,
     * coinSecondGray, coinThirdGray three times, 9 to 11 are wine grays and 12 to 14 thield grays.
     * So gemNames[0] and gemNames[6] both get coinFirstGray.
     */
    public static String[] coinGrayNames = { "coinFirstGray", "coinSecondGray", "coinThirdGray",
            "coinFirstGray", "coinSecondGray", "coinThirdGray", "coinFirstGray", "coinSecondGray",
            "coinThirdGray", "wineFirstGray", "wineSecondGray", "wineThirdGray",
            "thieldFirstGray", "thieldSecondGray", "thieldThirdGray" };
    /**
     * Fifteen add types aligned with gemNames: GEM_ADD_FIRST to GEM_ADD_SIX at 0 to 5, the COIN
     * types at 6 to 8, WINE at 9 to 11 and THIELD at 12 to 14.
     */
    public static BuildingAddType[] itemAddTypesOrdered = {
            BuildingAddType.GEM_ADD_FIRST, BuildingAddType.GEM_ADD_SECOND,
            BuildingAddType.GEM_ADD_THIRD, BuildingAddType.GEM_ADD_FOUTH, BuildingAddType.GEM_ADD_FIFTH, BuildingAddType.GEM_ADD_SIX, BuildingAddType.COIN_ADD_FIRST,
            BuildingAddType.COIN_ADD_SECOND, BuildingAddType.COIN_ADD_THIRD,
            BuildingAddType.WINE_ADD_FIRST, BuildingAddType.WINE_ADD_SECOND,
            BuildingAddType.WINE_ADD_THIRD, BuildingAddType.THIELD_ADD_FIRST,
            BuildingAddType.THIELD_ADD_SECOND, BuildingAddType.THIELD_ADD_THIRD };

    /**
     * Twelve troop names in the combatTroopKinds order, aligned with combatTroopKindsSorted below,
     * e.g. pekka at 9 with TroopType.PEKKA.
     */
    public static final String[] troopNames = { "barbarian", "archer",
            "goblin", "giant", "wallBreaker", "balloon", "wizard",
            "healer", "dragon", "pekka", "gispy", "fishman", };
    /**
     * Same twelve types and order as combatTroopKinds.
     */
    public static final TroopType[] combatTroopKindsSorted = {
            TroopType.Barbarian, TroopType.Archer, TroopType.Goblin,
            TroopType.Giant, TroopType.WallBreaker, TroopType.Balloon,
            TroopType.Wizard, TroopType.Healer, TroopType.Dragon,
            TroopType.PEKKA, TroopType.Gipsy, TroopType.Fishman };
    /**
     * Same twelve strings and order as troopNames, in a separate array.
     */
    public static final String[] troopNamesLower = { "barbarian", "archer",
            "goblin", "giant", "wallBreaker", "balloon", "wizard", "healer",
            "dragon", "pekka", "gispy", "fishman", };
    /**
     * Same twelve types and order as combatTroopKinds, paired with troopNamesLower.
     */
    public static final TroopType[] combatTroopKindsLower = {
            TroopType.Barbarian, TroopType.Archer, TroopType.Goblin,
            TroopType.Giant, TroopType.WallBreaker, TroopType.Balloon,
            TroopType.Wizard, TroopType.Healer, TroopType.Dragon,
            TroopType.PEKKA, TroopType.Gipsy, TroopType.Fishman };
    /**
     * Sixteen skin types with four non-combat kinds first, Villager, Builder, Bear and X, followed
     * by the twelve combat kinds in combatTroopKinds order, so combat kind k here is at k+4.
     * publisherNames covers positions 0 to 3.
     */
    public static final SkinType[] unitKindsOrdered = { SkinType.Villager,
            SkinType.Builder, SkinType.Bear, SkinType.X, SkinType.Barbarian,
            SkinType.Archer, SkinType.Goblin, SkinType.Giant,
            SkinType.WallBreaker, SkinType.Balloon, SkinType.Wizard,
            SkinType.Healer, SkinType.Dragon, SkinType.PEKKA, SkinType.Gipsy,
            SkinType.Fishman };
    /**
     * Four names for positions 0 to 3 of unitKindsOrdered; the combat kinds at 4 to 15 have no
     * entry here.
     */
    public static final String[] publisherNames = { "publisherVillager",
            "publisherBuilder", "publisherBear", "publisherX", };

    /**
     * Four hero types ordered archer, axeman, pirate, witch, a third ordering beside heroTypes and
     * heroKindsOrdered.
     */
    public static final HeroType[] heroKindsPublisher = {
        HeroType.Hero_Archer, HeroType.Hero_Axeman,
        HeroType.Hero_Pirate, HeroType.Hero_Witch};
    /**
     * Names aligned with heroKindsPublisher, e.g. publisherHeroPirate at 2 for Hero_Pirate.
     */
    public static final String[] publisherHeroNames = { "publisherHeroArcher",
            "publisherHeroAxeman", "publisherHeroPirate", "publisherHeroWitch"};
    /**
     * Ten water frames numbered 1 to 10.
     */
    public static final String[] seaWaterNames = { "seaWater1", "seaWater2",
            "seaWater3", "seaWater4", "seaWater5", "seaWater6", "seaWater7",
            "seaWater8", "seaWater9", "seaWater10" };
    /**
     * Twelve troop names in the combatTroopKinds order; troopGrayNames and barrackTroopNames keep
     * the same positions, so index 9 gives pekka, pekkaGray and barrackPekka together.
     */
    public static final String[] troopNamesPlain = { "barbarian", "archer",
            "goblin", "giant", "wallBreaker", "balloon", "wizard", "healer",
            "dragon", "pekka", "gispy", "fishman", };
    /**
     * Gray names at the twelve positions of troopNamesPlain.
     */
    public static final String[] troopGrayNames = { "barbarianGray",
            "archerGray", "goblinGray", "giantGray", "wallBreakerGray",
            "balloonGray", "wizardGray", "healerGray", "dragonGray",
            "pekkaGray", "gispyGray", "fishmanGray", };
    /**
     * Barrack names at the twelve positions of troopNamesPlain.
     */
    public static final String[] barrackTroopNames = { "barrackBarbarian",
            "barrackArcher", "barrackGoblin", "barrackGiant",
            "barrackWallBreaker", "barrackBalloon", "barrackWizard",
            "barrackHealer", "barrackDragon", "barrackPekka", "barrackGispy",
            "barrackFishman", };
    /**
     * Six explosion frames whose numbers run 1 to 5 and then 8, so index 5 holds the name ending
     * in 8.
     */
    public static final String[] buildingExplosionNames = {
            "buiildingExplosion1", "buiildingExplosion2", "buiildingExplosion3",
            "buiildingExplosion4", "buiildingExplosion5", "buiildingExplosion8" };

    /**
     * Forty names in ten groups of four: group g, from 1 to 10, holds wallLevel followed by g and
     * then 1 to 4, so the name with digits g and k sits at index (g-1)*4 + (k-1). Example:
     * wallLevel52 is at 4*4 + 1 = 17, and group 10 starts at 36 with wallLevel101.
     */
    public static final String[] wallLevelNames = {"wallLevel11","wallLevel12","wallLevel13","wallLevel14",
        "wallLevel21","wallLevel22","wallLevel23","wallLevel24",
        "wallLevel31","wallLevel32","wallLevel33","wallLevel34",
        "wallLevel41","wallLevel42","wallLevel43","wallLevel44",
        "wallLevel51","wallLevel52","wallLevel53","wallLevel54",
        "wallLevel61","wallLevel62","wallLevel63","wallLevel64",
        "wallLevel71","wallLevel72","wallLevel73","wallLevel74",
        "wallLevel81","wallLevel82","wallLevel83","wallLevel84",
        "wallLevel91","wallLevel92","wallLevel93","wallLevel94",
        "wallLevel101","wallLevel102","wallLevel103","wallLevel104",
    };

    /**
     * Thirty-three frames in three facing blocks of eleven, Behind at 0, Side at 11, Front at 22;
     * each block lists attack frames 1 to 6, one stand frame, then walk frames 1 to 4. Example:
     * pirateSideStand1 is at 11 + 6 = 17.
     */
    public static final String[] pirateAnimationNames = { "pirateBehindAttack1",
            "pirateBehindAttack2", "pirateBehindAttack3", "pirateBehindAttack4",
            "pirateBehindAttack5", "pirateBehindAttack6", "pirateBehindStand1",
            "pirateBehindWalk1", "pirateBehindWalk2", "pirateBehindWalk3",
            "pirateBehindWalk4", "pirateSideAttack1", "pirateSideAttack2",
            "pirateSideAttack3", "pirateSideAttack4", "pirateSideAttack5",
            "pirateSideAttack6", "pirateSideStand1", "pirateSideWalk1",
            "pirateSideWalk2", "pirateSideWalk3", "pirateSideWalk4",
            "pirateFrontAttack1", "pirateFrontAttack2", "pirateFrontAttack3",
            "pirateFrontAttack4", "pirateFrontAttack5", "pirateFrontAttack6",
            "pirateFrontStand1", "pirateFrontWalk1", "pirateFrontWalk2",
            "pirateFrontWalk3", "pirateFrontWalk4", };

    /**
     * Sixty-three frames in three facing blocks of twenty-one, Behind at 0, Side at 21, Front at
     * 42. Each block has attack frames 1 to 5, then sixteen walk entries numbered 1, 2, 3, 4, 5,
     * 4, 3, 2 twice over; witchSideWalk1 is at 21 + 5 = 26.
     */
    public static final String[] witchAnimationNames = { "witchBehindAttack1",
            "witchBehindAttack2", "witchBehindAttack3", "witchBehindAttack4",
            "witchBehindAttack5", "witchBehindWalk1", "witchBehindWalk2",
            "witchBehindWalk3", "witchBehindWalk4", "witchBehindWalk5",
            "witchBehindWalk4", "witchBehindWalk3", "witchBehindWalk2",
            "witchBehindWalk1", "witchBehindWalk2", "witchBehindWalk3",
            "witchBehindWalk4", "witchBehindWalk5", "witchBehindWalk4",
            "witchBehindWalk3", "witchBehindWalk2", "witchSideAttack1",
            "witchSideAttack2", "witchSideAttack3", "witchSideAttack4",
            "witchSideAttack5", "witchSideWalk1", "witchSideWalk2",
            "witchSideWalk3", "witchSideWalk4", "witchSideWalk5",
            "witchSideWalk4", "witchSideWalk3", "witchSideWalk2",
            "witchSideWalk1", "witchSideWalk2", "witchSideWalk3",
            "witchSideWalk4", "witchSideWalk5", "witchSideWalk4",
            "witchSideWalk3", "witchSideWalk2", "witchFrontAttack1",
            "witchFrontAttack2", "witchFrontAttack3", "witchFrontAttack4",
            "witchFrontAttack5", "witchFrontWalk1", "witchFrontWalk2",
            "witchFrontWalk3", "witchFrontWalk4", "witchFrontWalk5",
            "witchFrontWalk4", "witchFrontWalk3", "witchFrontWalk2",
            "witchFrontWalk1", "witchFrontWalk2", "witchFrontWalk3",
            "witchFrontWalk4", "witchFrontWalk5", "witchFrontWalk4",
            "witchFrontWalk3", "witchFrontWalk2", };

    /**
     * Forty-two frames in three facing blocks of fourteen, Behind at 0, Side at 14, Front at 28.
     * Each block holds seven attack entries numbered 3, 4, 5, 6, 7, 6, 3 and then walk frames 1 to
     * 7, so axemanFrontWalk1 is at 28 + 7 = 35.
     */
    public static final String[] axemanAnimationNames = { "axemanBehindAttack3",
            "axemanBehindAttack4", "axemanBehindAttack5", "axemanBehindAttack6",
            "axemanBehindAttack7", "axemanBehindAttack6", "axemanBehindAttack3",
            "axemanBehindWalk1", "axemanBehindWalk2", "axemanBehindWalk3",
            "axemanBehindWalk4", "axemanBehindWalk5", "axemanBehindWalk6",
            "axemanBehindWalk7", "axemanSideAttack3", "axemanSideAttack4",
            "axemanSideAttack5", "axemanSideAttack6", "axemanSideAttack7",
            "axemanSideAttack6", "axemanSideAttack3", "axemanSideWalk1",
            "axemanSideWalk2", "axemanSideWalk3", "axemanSideWalk4",
            "axemanSideWalk5", "axemanSideWalk6", "axemanSideWalk7",
            "axemanFrontAttack3", "axemanFrontAttack4", "axemanFrontAttack5",
            "axemanFrontAttack6", "axemanFrontAttack7", "axemanFrontAttack6",
            "axemanFrontAttack3", "axemanFrontWalk1", "axemanFrontWalk2",
            "axemanFrontWalk3", "axemanFrontWalk4", "axemanFrontWalk5",
            "axemanFrontWalk6", "axemanFrontWalk7", };
    /**
     * Thirty-nine frames in three facing blocks of thirteen: attack 1 to 6, one stand frame, walk
     * 1 to 6. Side starts at 13 and Front at 26, so archerFrontStand1 is at 26 + 6 = 32.
     */
    public static final String[] archerAnimationNames = {
        "archerBehindAttack1", "archerBehindAttack2", "archerBehindAttack3",
        "archerBehindAttack4", "archerBehindAttack5", "archerBehindAttack6",
        "archerBehindStand1", "archerBehindWalk1", "archerBehindWalk2",
        "archerBehindWalk3", "archerBehindWalk4", "archerBehindWalk5",
        "archerBehindWalk6", "archerSideAttack1", "archerSideAttack2",
        "archerSideAttack3", "archerSideAttack4", "archerSideAttack5",
        "archerSideAttack6", "archerSideStand1", "archerSideWalk1",
        "archerSideWalk2", "archerSideWalk3", "archerSideWalk4",
        "archerSideWalk5", "archerSideWalk6", "archerFrontAttack1",
        "archerFrontAttack2", "archerFrontAttack3", "archerFrontAttack4",
        "archerFrontAttack5", "archerFrontAttack6", "archerFrontStand1",
        "archerFrontWalk1", "archerFrontWalk2", "archerFrontWalk3",
        "archerFrontWalk4", "archerFrontWalk5", "archerFrontWalk6", };
        /**
         * Forty-five frames in three facing blocks of fifteen: attack 1 to 7, one stand frame,
         * walk 1 to 7. Behind starts at 0, Side at 15 and Front at 30, so archerLv1FrontStand1 is
         * at 30 + 7 = 37.
         */
        public static final String[] archerLv1AnimationNames = { "archerLv1BehindAttack1", //0
            "archerLv1BehindAttack2", "archerLv1BehindAttack3", "archerLv1BehindAttack4",
            "archerLv1BehindAttack5", "archerLv1BehindAttack6","archerLv1BehindAttack7",
            "archerLv1BehindStand1", "archerLv1BehindWalk1", "archerLv1BehindWalk2",
            "archerLv1BehindWalk3", "archerLv1BehindWalk4","archerLv1BehindWalk5",
            "archerLv1BehindWalk6","archerLv1BehindWalk7", "archerLv1SideAttack1",//15
            "archerLv1SideAttack2", "archerLv1SideAttack3", "archerLv1SideAttack4",
            "archerLv1SideAttack5", "archerLv1SideAttack6","archerLv1SideAttack7",
            "archerLv1SideStand1", "archerLv1SideWalk1", "archerLv1SideWalk2",
            "archerLv1SideWalk3", "archerLv1SideWalk4",
            "archerLv1SideWalk5", "archerLv1SideWalk6","archerLv1SideWalk7", //30
            "archerLv1FrontAttack1", "archerLv1FrontAttack2", "archerLv1FrontAttack3",
            "archerLv1FrontAttack4", "archerLv1FrontAttack5","archerLv1FrontAttack6",
            "archerLv1FrontAttack7","archerLv1FrontStand1", "archerLv1FrontWalk1",
            "archerLv1FrontWalk2","archerLv1FrontWalk3", "archerLv1FrontWalk4",
            "archerLv1FrontWalk5", "archerLv1FrontWalk6","archerLv1FrontWalk7",//45
                                };
            /**
             * Same forty-five-entry layout as archerLv1AnimationNames with Lv2 names, so one frame
             * index picks the matching frame at either level.
             */
            public static final String[] archerLv2AnimationNames = { "archerLv2BehindAttack1", //0
                "archerLv2BehindAttack2", "archerLv2BehindAttack3", "archerLv2BehindAttack4",
                "archerLv2BehindAttack5", "archerLv2BehindAttack6","archerLv2BehindAttack7","archerLv2BehindStand1",
                "archerLv2BehindWalk1", "archerLv2BehindWalk2","archerLv2BehindWalk3",
                "archerLv2BehindWalk4", "archerLv2BehindWalk5", "archerLv2BehindWalk6","archerLv2BehindWalk7",//15
                "archerLv2SideAttack1", "archerLv2SideAttack2", "archerLv2SideAttack3",
                "archerLv2SideAttack4", "archerLv2SideAttack5", "archerLv2SideAttack6","archerLv2SideAttack7",
                "archerLv2SideStand1", "archerLv2SideWalk1", "archerLv2SideWalk2","archerLv2SideWalk3",
                "archerLv2SideWalk4", "archerLv2SideWalk5",  "archerLv2SideWalk6","archerLv2SideWalk7", //30
                "archerLv2FrontAttack1", "archerLv2FrontAttack2", "archerLv2FrontAttack3",
                "archerLv2FrontAttack4", "archerLv2FrontAttack5", "archerLv2FrontAttack6","archerLv2FrontAttack7",
                "archerLv2FrontStand1", "archerLv2FrontWalk1", "archerLv2FrontWalk2","archerLv2FrontWalk3",
                "archerLv2FrontWalk4", "archerLv2FrontWalk5", "archerLv2FrontWalk6","archerLv2FrontWalk7",//45
                                    };
    /**
     * Four entries; each arrow and projectile list from here to witchAttackNames has length four,
     * so one index from 0 to 3 fits all of them.
     */
    public static final String[] arrowLv1Names = { "arrowLv1p1",
    "arrowLv1p1", "arrowLv1p1","arrowLv1p1" };
    /**
     * Four frames numbered p1 to p4.
     */
    public static final String[] arrowLv2Names = { "arrowLv2p1",
    "arrowLv2p2", "arrowLv2p3","arrowLv2p4" };
    /**
     * Four entries, same length as the other arrow lists.
     */
    public static final String[] arrowLv3Names = { "arrowLv3p1",
    "arrowLv3p1", "arrowLv3p1","arrowLv3p1" };
    /**
     * Four frames numbered p1 to p4.
     */
    public static final String[] arrowLv4Names = { "arrowLv4p1",
    "arrowLv4p2", "arrowLv4p3","arrowLv4p4" };
    /**
     * Four frames numbered 1 to 4.
     */
    public static final String[] gipsyArrowNames = { "gipsyArrow1",
        "gipsyArrow2", "gipsyArrow3", "gipsyArrow4"};
    /**
     * Four high frames numbered 1 to 4.
     */
    public static final String[] gipsyArrowHighNames = { "gipsyArrowHigh1",
        "gipsyArrowHigh2", "gipsyArrowHigh3", "gipsyArrowHigh4"};
    /**
     * Four frames numbered 1 to 4.
     */
    public static final String[] archerHeroArrowNames = { "archerHeroArrow1",
        "archerHeroArrow2", "archerHeroArrow3", "archerHeroArrow4"};
    /**
     * Four frames numbered 1 to 4.
     */
    public static final String[] witchAttackNames = { "witchAttack1",
        "witchAttack2", "witchAttack3", "witchAttack4"};
    /**
     * Thirty-nine frames in three facing blocks of thirteen: attack 1 to 4, one stand frame, walk
     * 1 to 8. Side starts at 13 and Front at 26, so barbarianLv1SideWalk1 is at 13 + 5 = 18.
     */
    public static final String[] barbarianLv1AnimationNames = { "barbarianLv1BehindAttack1",
        "barbarianLv1BehindAttack2", "barbarianLv1BehindAttack3","barbarianLv1BehindAttack4",
        "barbarianLv1BehindStand1", "barbarianLv1BehindWalk1", "barbarianLv1BehindWalk2",
        "barbarianLv1BehindWalk3", "barbarianLv1BehindWalk4","barbarianLv1BehindWalk5",
        "barbarianLv1BehindWalk6","barbarianLv1BehindWalk7", "barbarianLv1BehindWalk8",//12
        "barbarianLv1SideAttack1", "barbarianLv1SideAttack2", "barbarianLv1SideAttack3","barbarianLv1SideAttack4",
        "barbarianLv1SideStand1", "barbarianLv1SideWalk1", "barbarianLv1SideWalk2",
        "barbarianLv1SideWalk3", "barbarianLv1SideWalk4","barbarianLv1SideWalk5",
        "barbarianLv1SideWalk6","barbarianLv1SideWalk7", "barbarianLv1SideWalk8",//25
        "barbarianLv1FrontAttack1", "barbarianLv1FrontAttack2", "barbarianLv1FrontAttack3","barbarianLv1FrontAttack4",
        "barbarianLv1FrontStand1", "barbarianLv1FrontWalk1", "barbarianLv1FrontWalk2",
        "barbarianLv1FrontWalk3", "barbarianLv1FrontWalk4","barbarianLv1FrontWalk5",
        "barbarianLv1FrontWalk6","barbarianLv1FrontWalk7", "barbarianLv1FrontWalk8",//38
                                    };
        /**
         * Same thirteen-entry blocks as barbarianLv1AnimationNames with Lv2 names.
         */
        public static final String[] barbarianLv2AnimationNames = { "barbarianLv2BehindAttack1",
            "barbarianLv2BehindAttack2", "barbarianLv2BehindAttack3","barbarianLv2BehindAttack4",
            "barbarianLv2BehindStand1", "barbarianLv2BehindWalk1", "barbarianLv2BehindWalk2",
            "barbarianLv2BehindWalk3", "barbarianLv2BehindWalk4","barbarianLv2BehindWalk5",
            "barbarianLv2BehindWalk6","barbarianLv2BehindWalk7", "barbarianLv2BehindWalk8",//12
            "barbarianLv2SideAttack1", "barbarianLv2SideAttack2", "barbarianLv2SideAttack3","barbarianLv2SideAttack4",
            "barbarianLv2SideStand1", "barbarianLv2SideWalk1", "barbarianLv2SideWalk2",
            "barbarianLv2SideWalk3", "barbarianLv2SideWalk4","barbarianLv2SideWalk5",
            "barbarianLv2SideWalk6","barbarianLv2SideWalk7", "barbarianLv2SideWalk8",//25
            "barbarianLv2FrontAttack1", "barbarianLv2FrontAttack2", "barbarianLv2FrontAttack3","barbarianLv2FrontAttack4",
            "barbarianLv2FrontStand1", "barbarianLv2FrontWalk1", "barbarianLv2FrontWalk2",
            "barbarianLv2FrontWalk3", "barbarianLv2FrontWalk4","barbarianLv2FrontWalk5",
            "barbarianLv2FrontWalk6","barbarianLv2FrontWalk7", "barbarianLv2FrontWalk8",//38
                                        };
    /**
     * Forty-five frames in three facing blocks of fifteen: attack 1 to 5, then stand frames 1 to 5
     * listed twice, giving ten stand entries per block. Side starts at 15 and Front at 30, so the
     * first balloonLv1FrontStand1 is at 35.
     */
    public static final String[] balloonLv1AnimationNames = {"balloonLv1BehindAttack1",//0
        "balloonLv1BehindAttack2",  "balloonLv1BehindAttack3",  "balloonLv1BehindAttack4",
        "balloonLv1BehindAttack5",  "balloonLv1BehindStand1",  "balloonLv1BehindStand2",
        "balloonLv1BehindStand3", "balloonLv1BehindStand4", "balloonLv1BehindStand5", //10
        "balloonLv1BehindStand1", "balloonLv1BehindStand2",  "balloonLv1BehindStand3",  "balloonLv1BehindStand4",
        "balloonLv1BehindStand5",  "balloonLv1SideAttack1",  "balloonLv1SideAttack2",
        "balloonLv1SideAttack3", "balloonLv1SideAttack4", "balloonLv1SideAttack5",//20
        "balloonLv1SideStand1", "balloonLv1SideStand2",  "balloonLv1SideStand3",  "balloonLv1SideStand4",
        "balloonLv1SideStand5",  "balloonLv1SideStand1",  "balloonLv1SideStand2",
        "balloonLv1SideStand3", "balloonLv1SideStand4", "balloonLv1SideStand5",//30
        "balloonLv1FrontAttack1",  "balloonLv1FrontAttack2",  "balloonLv1FrontAttack3", "balloonLv1FrontAttack4",
        "balloonLv1FrontAttack5","balloonLv1FrontStand1",  "balloonLv1FrontStand2",  "balloonLv1FrontStand3",
        "balloonLv1FrontStand4", "balloonLv1FrontStand5", //40
        "balloonLv1FrontStand1", "balloonLv1FrontStand2",  "balloonLv1FrontStand3",  "balloonLv1FrontStand4",
        "balloonLv1FrontStand5", //45
                                        };
        /**
         * Same fifteen-entry blocks as balloonLv1AnimationNames with Lv2 names.
         */
        public static final String[] balloonLv2AnimationNames = {"balloonLv2BehindAttack1",//0
                "balloonLv2BehindAttack2",  "balloonLv2BehindAttack3","balloonLv2BehindAttack4",  "balloonLv2BehindAttack5",
                "balloonLv2BehindStand1",  "balloonLv2BehindStand2",  "balloonLv2BehindStand3",
               "balloonLv2BehindStand4", "balloonLv2BehindStand5", "balloonLv2BehindStand1",  //10
                "balloonLv2BehindStand2",  "balloonLv2BehindStand3", "balloonLv2BehindStand4",  "balloonLv2BehindStand5",
                "balloonLv2SideAttack1",  "balloonLv2SideAttack2",  "balloonLv2SideAttack3",
               "balloonLv2SideAttack4", "balloonLv2SideAttack5","balloonLv2SideStand1",
                "balloonLv2SideStand2",  "balloonLv2SideStand3", "balloonLv2SideStand4",
                "balloonLv2SideStand5",  "balloonLv2SideStand1", "balloonLv2SideStand2",
                "balloonLv2SideStand3",  "balloonLv2SideStand4", "balloonLv2SideStand5",
                "balloonLv2FrontAttack1",  "balloonLv2FrontAttack2",  "balloonLv2FrontAttack3",
               "balloonLv2FrontAttack4",  "balloonLv2FrontAttack5","balloonLv2FrontStand1",
               "balloonLv2FrontStand2",  "balloonLv2FrontStand3", "balloonLv2FrontStand4",
                "balloonLv2FrontStand5",  "balloonLv2FrontStand1",  "balloonLv2FrontStand2",
               "balloonLv2FrontStand3",  "balloonLv2FrontStand4", "balloonLv2FrontStand5",
                                            };
        /**
         * Forty-five frames in three facing blocks of fifteen, each made only of attack frames 1
         * to 5 listed three times; Side starts at 15 and Front at 30, the same block starts as the
         * balloon tables.
         */
        public static final String[] dragonLv1AnimationNames = {"dragonLv1BehindAttack1",//0
            "dragonLv1BehindAttack2",  "dragonLv1BehindAttack3",  "dragonLv1BehindAttack4",
            "dragonLv1BehindAttack5",  "dragonLv1BehindAttack1",  "dragonLv1BehindAttack2",
            "dragonLv1BehindAttack3", "dragonLv1BehindAttack4", "dragonLv1BehindAttack5", //10
            "dragonLv1BehindAttack1",  "dragonLv1BehindAttack2",  "dragonLv1BehindAttack3",  "dragonLv1BehindAttack4",
            "dragonLv1BehindAttack5",  "dragonLv1SideAttack1",  "dragonLv1SideAttack2",
            "dragonLv1SideAttack3", "dragonLv1SideAttack4", "dragonLv1SideAttack5","dragonLv1SideAttack1",
            "dragonLv1SideAttack2",  "dragonLv1SideAttack3", "dragonLv1SideAttack4",
            "dragonLv1SideAttack5",  "dragonLv1SideAttack1", "dragonLv1SideAttack2",
            "dragonLv1SideAttack3",  "dragonLv1SideAttack4","dragonLv1SideAttack5",
            "dragonLv1FrontAttack1",  "dragonLv1FrontAttack2",  "dragonLv1FrontAttack3",
            "dragonLv1FrontAttack4",  "dragonLv1FrontAttack5","dragonLv1FrontAttack1",
            "dragonLv1FrontAttack2",  "dragonLv1FrontAttack3", "dragonLv1FrontAttack4",
            "dragonLv1FrontAttack5",  "dragonLv1FrontAttack1",  "dragonLv1FrontAttack2",
            "dragonLv1FrontAttack3",  "dragonLv1FrontAttack4", "dragonLv1FrontAttack5",
                                        };
        /**
         * Same fifteen-entry blocks as dragonLv1AnimationNames with Lv2 names.
         */
        public static final String[] dragonLv2AnimationNames = {"dragonLv2BehindAttack1",//0
                "dragonLv2BehindAttack2",  "dragonLv2BehindAttack3","dragonLv2BehindAttack4",  "dragonLv2BehindAttack5",
                "dragonLv2BehindAttack1",  "dragonLv2BehindAttack2",  "dragonLv2BehindAttack3",
               "dragonLv2BehindAttack4", "dragonLv2BehindAttack5", "dragonLv2BehindAttack1",  //10
                "dragonLv2BehindAttack2",  "dragonLv2BehindAttack3", "dragonLv2BehindAttack4",  "dragonLv2BehindAttack5",
                "dragonLv2SideAttack1",  "dragonLv2SideAttack2",  "dragonLv2SideAttack3",
               "dragonLv2SideAttack4", "dragonLv2SideAttack5","dragonLv2SideAttack1",
                "dragonLv2SideAttack2",  "dragonLv2SideAttack3", "dragonLv2SideAttack4",
                "dragonLv2SideAttack5",  "dragonLv2SideAttack1", "dragonLv2SideAttack2",
                "dragonLv2SideAttack3",  "dragonLv2SideAttack4", "dragonLv2SideAttack5",
                "dragonLv2FrontAttack1",  "dragonLv2FrontAttack2",  "dragonLv2FrontAttack3",
               "dragonLv2FrontAttack4",  "dragonLv2FrontAttack5","dragonLv2FrontAttack1",
               "dragonLv2FrontAttack2",  "dragonLv2FrontAttack3", "dragonLv2FrontAttack4",
                "dragonLv2FrontAttack5",  "dragonLv2FrontAttack1",  "dragonLv2FrontAttack2",
               "dragonLv2FrontAttack3",  "dragonLv2FrontAttack4", "dragonLv2FrontAttack5",
                                            };
    /**
     * Thirty frames in three facing blocks of ten: stand 1 twice, walk 1 to 7, then stand 1 again.
     * Behind starts at 0, Side at 10 and Front at 20, so wallBreakerLv1SideWalk4 is at 10 + 5 =
     * 15.
     */
    public static final String[] wallBreakerLv1AnimationNames = {"wallBreakerLv1BehindStand1",//0
            "wallBreakerLv1BehindStand1", "wallBreakerLv1BehindWalk1", "wallBreakerLv1BehindWalk2",
            "wallBreakerLv1BehindWalk3","wallBreakerLv1BehindWalk4","wallBreakerLv1BehindWalk5",
            "wallBreakerLv1BehindWalk6","wallBreakerLv1BehindWalk7","wallBreakerLv1BehindStand1","wallBreakerLv1SideStand1",//10
            "wallBreakerLv1SideStand1","wallBreakerLv1SideWalk1", "wallBreakerLv1SideWalk2", "wallBreakerLv1SideWalk3",
            "wallBreakerLv1SideWalk4","wallBreakerLv1SideWalk5","wallBreakerLv1SideWalk6","wallBreakerLv1SideWalk7",
            "wallBreakerLv1SideStand1","wallBreakerLv1FrontStand1", //20
            "wallBreakerLv1FrontStand1","wallBreakerLv1FrontWalk1", "wallBreakerLv1FrontWalk2", "wallBreakerLv1FrontWalk3",
            "wallBreakerLv1FrontWalk4","wallBreakerLv1FrontWalk5","wallBreakerLv1FrontWalk6","wallBreakerLv1FrontWalk7",
            "wallBreakerLv1FrontStand1",//29
    };
    /**
     * Same ten-entry blocks as wallBreakerLv1AnimationNames with Lv2 names.
     */
    public static final String[] wallBreakerLv2AnimationNames = {"wallBreakerLv2BehindStand1",//0
            "wallBreakerLv2BehindStand1", "wallBreakerLv2BehindWalk1", "wallBreakerLv2BehindWalk2",
            "wallBreakerLv2BehindWalk3","wallBreakerLv2BehindWalk4","wallBreakerLv2BehindWalk5",
            "wallBreakerLv2BehindWalk6","wallBreakerLv2BehindWalk7","wallBreakerLv2BehindStand1","wallBreakerLv2SideStand1",//10
            "wallBreakerLv2SideStand1","wallBreakerLv2SideWalk1", "wallBreakerLv2SideWalk2", "wallBreakerLv2SideWalk3",
            "wallBreakerLv2SideWalk4","wallBreakerLv2SideWalk5","wallBreakerLv2SideWalk6","wallBreakerLv2SideWalk7",
            "wallBreakerLv2SideStand1","wallBreakerLv2FrontStand1", //20
            "wallBreakerLv2FrontStand1","wallBreakerLv2FrontWalk1", "wallBreakerLv2FrontWalk2", "wallBreakerLv2FrontWalk3",
            "wallBreakerLv2FrontWalk4","wallBreakerLv2FrontWalk5","wallBreakerLv2FrontWalk6","wallBreakerLv2FrontWalk7",
            "wallBreakerLv2FrontStand1",//29
                                        };
    /**
     * Thirty-nine frames in three facing blocks of thirteen: attack 1 to 5, attack 5 again, walk 1
     * to 6, and attack 5 once more as the last entry. Side starts at 13 and Front at 26, so
     * wizardLv1FrontWalk1 is at 26 + 6 = 32.
     */
    public static final String[] wizardLv1AnimationNames = {"wizardLv1BehindAttack1", //0
            "wizardLv1BehindAttack2", "wizardLv1BehindAttack3", "wizardLv1BehindAttack4",
            "wizardLv1BehindAttack5", "wizardLv1BehindAttack5", "wizardLv1BehindWalk1",
            "wizardLv1BehindWalk2", "wizardLv1BehindWalk3", "wizardLv1BehindWalk4",
            "wizardLv1BehindWalk5","wizardLv1BehindWalk6","wizardLv1BehindAttack5",//13
            "wizardLv1SideAttack1", "wizardLv1SideAttack2", "wizardLv1SideAttack3",//16
            "wizardLv1SideAttack4", "wizardLv1SideAttack5", "wizardLv1SideAttack5",
            "wizardLv1SideWalk1", "wizardLv1SideWalk2", "wizardLv1SideWalk3",//22
            "wizardLv1SideWalk4", "wizardLv1SideWalk5","wizardLv1SideWalk6","wizardLv1SideAttack5",
            "wizardLv1FrontAttack1", "wizardLv1FrontAttack2", "wizardLv1FrontAttack3",//29
            "wizardLv1FrontAttack4", "wizardLv1FrontAttack5", "wizardLv1FrontAttack5",
            "wizardLv1FrontWalk1", "wizardLv1FrontWalk2", "wizardLv1FrontWalk3",//35
            "wizardLv1FrontWalk4", "wizardLv1FrontWalk5", "wizardLv1FrontWalk6","wizardLv1FrontAttack5",
    };
    /**
     * Same thirteen-entry blocks as wizardLv1AnimationNames with Lv2 names.
     */
    public static final String[] wizardLv2AnimationNames = {"wizardLv2BehindAttack1",//0
            "wizardLv2BehindAttack2", "wizardLv2BehindAttack3", "wizardLv2BehindAttack4",
            "wizardLv2BehindAttack5", "wizardLv2BehindAttack5", "wizardLv2BehindWalk1",
            "wizardLv2BehindWalk2", "wizardLv2BehindWalk3", "wizardLv2BehindWalk4",
            "wizardLv2BehindWalk5","wizardLv2BehindWalk6","wizardLv2BehindAttack5",//13
            "wizardLv2SideAttack1", "wizardLv2SideAttack2", "wizardLv2SideAttack3",//16
            "wizardLv2SideAttack4", "wizardLv2SideAttack5", "wizardLv2SideAttack5",
            "wizardLv2SideWalk1", "wizardLv2SideWalk2", "wizardLv2SideWalk3",//22
            "wizardLv2SideWalk4", "wizardLv2SideWalk5","wizardLv2SideWalk6","wizardLv2SideAttack5",
            "wizardLv2FrontAttack1", "wizardLv2FrontAttack2", "wizardLv2FrontAttack3",//29
            "wizardLv2FrontAttack4", "wizardLv2FrontAttack5", "wizardLv2FrontAttack5",
            "wizardLv2FrontWalk1", "wizardLv2FrontWalk2", "wizardLv2FrontWalk3",//35
            "wizardLv2FrontWalk4", "wizardLv2FrontWalk5", "wizardLv2FrontWalk6","wizardLv2FrontAttack5",
    };
    /**
     * Four attack frames numbered 1 to 4.
     */
    public static final String[] wizardAttackNames = { "wizardAttack1",
        "wizardAttack2", "wizardAttack3", "wizardAttack4"};
    /**
     * Four high attack frames, same length as wizardAttackNames.
     */
    public static final String[] wizardAttackHighNames = { "wizardAttackHigh1",
        "wizardAttackHigh2", "wizardAttackHigh3", "wizardAttackHigh4"};
    /**
     * Thirty frames in three facing blocks of ten: attack 1 to 3, one stand frame, walk 1 to 6.
     * Side starts at 10 and Front at 20, so goblinLv1FrontStand1 is at 23.
     */
    public static final String[] goblinLv1AnimationNames = { "goblinLv1BehindAttack1",
        "goblinLv1BehindAttack2", "goblinLv1BehindAttack3", "goblinLv1BehindStand1",
        "goblinLv1BehindWalk1", "goblinLv1BehindWalk2", "goblinLv1BehindWalk3",
        "goblinLv1BehindWalk4", "goblinLv1BehindWalk5", "goblinLv1BehindWalk6",//9
        "goblinLv1SideAttack1", "goblinLv1SideAttack2", "goblinLv1SideAttack3",
        "goblinLv1SideStand1", "goblinLv1SideWalk1", "goblinLv1SideWalk2",
        "goblinLv1SideWalk3", "goblinLv1SideWalk4", "goblinLv1SideWalk5","goblinLv1SideWalk6",//19
        "goblinLv1FrontAttack1", "goblinLv1FrontAttack2", "goblinLv1FrontAttack3",//22
        "goblinLv1FrontStand1", "goblinLv1FrontWalk1", "goblinLv1FrontWalk2",
        "goblinLv1FrontWalk3","goblinLv1FrontWalk4","goblinLv1FrontWalk5","goblinLv1FrontWalk6"
                                    };
    /**
     * Same ten-entry blocks as goblinLv1AnimationNames with Lv2 names.
     */
    public static final String[] goblinLv2AnimationNames = {"goblinLv2BehindAttack1",
        "goblinLv2BehindAttack2","goblinLv2BehindAttack3","goblinLv2BehindStand1","goblinLv2BehindWalk1",
        "goblinLv2BehindWalk2","goblinLv2BehindWalk3","goblinLv2BehindWalk4","goblinLv2BehindWalk5","goblinLv2BehindWalk6",
        "goblinLv2SideAttack1","goblinLv2SideAttack2","goblinLv2SideAttack3","goblinLv2SideStand1","goblinLv2SideWalk1",
        "goblinLv2SideWalk2","goblinLv2SideWalk3","goblinLv2SideWalk4","goblinLv2SideWalk5","goblinLv2SideWalk6",
        "goblinLv2FrontAttack1","goblinLv2FrontAttack2","goblinLv2FrontAttack3","goblinLv2FrontStand1","goblinLv2FrontWalk1",
        "goblinLv2FrontWalk2","goblinLv2FrontWalk3","goblinLv2FrontWalk4","goblinLv2FrontWalk5","goblinLv2FrontWalk6"
                                    };
    /**
     * Forty-five frames in three facing blocks of fifteen: attack 1 to 5, then walk 1 to 5 listed
     * twice, with no stand frame. Side starts at 15 and Front at 30; the second healerLv1SideWalk1
     * is at 15 + 10 = 25.
     */
    public static final String[] healerLv1AnimationNames = { "healerLv1BehindAttack1",
        "healerLv1BehindAttack2", "healerLv1BehindAttack3", "healerLv1BehindAttack4",
        "healerLv1BehindAttack5", "healerLv1BehindWalk1", "healerLv1BehindWalk2",
        "healerLv1BehindWalk3", "healerLv1BehindWalk4", "healerLv1BehindWalk5",
        "healerLv1BehindWalk1", "healerLv1BehindWalk2", "healerLv1BehindWalk3",
        "healerLv1BehindWalk4", "healerLv1BehindWalk5", "healerLv1SideAttack1",//15
        "healerLv1SideAttack2", "healerLv1SideAttack3", "healerLv1SideAttack4",
        "healerLv1SideAttack5",
        "healerLv1SideWalk1", "healerLv1SideWalk2",
        "healerLv1SideWalk3", "healerLv1SideWalk4", "healerLv1SideWalk5",//+9
        "healerLv1SideWalk1", "healerLv1SideWalk2",
        "healerLv1SideWalk3", "healerLv1SideWalk4", "healerLv1SideWalk5",
        "healerLv1FrontAttack1", "healerLv1FrontAttack2", "healerLv1FrontAttack3", "healerLv1FrontAttack4",
        "healerLv1FrontAttack5",
        "healerLv1FrontWalk1","healerLv1FrontWalk2","healerLv1FrontWalk3","healerLv1FrontWalk4",
        "healerLv1FrontWalk5",//+9
        "healerLv1FrontWalk1","healerLv1FrontWalk2","healerLv1FrontWalk3","healerLv1FrontWalk4",
        "healerLv1FrontWalk5",
                                                };
    /**
     * Same fifteen-entry blocks as healerLv1AnimationNames with Lv2 names.
     */
    public static final String[] healerLv2AnimationNames = { "healerLv2BehindAttack1",
        "healerLv2BehindAttack2", "healerLv2BehindAttack3", "healerLv2BehindAttack4",
        "healerLv2BehindAttack5", "healerLv2BehindWalk1", "healerLv2BehindWalk2",
        "healerLv2BehindWalk3", "healerLv2BehindWalk4", "healerLv2BehindWalk5",
        "healerLv2BehindWalk1", "healerLv2BehindWalk2", "healerLv2BehindWalk3",
        "healerLv2BehindWalk4", "healerLv2BehindWalk5", "healerLv2SideAttack1",//15
        "healerLv2SideAttack2", "healerLv2SideAttack3", "healerLv2SideAttack4",
        "healerLv2SideAttack5",
        "healerLv2SideWalk1", "healerLv2SideWalk2",
        "healerLv2SideWalk3", "healerLv2SideWalk4", "healerLv2SideWalk5",//+9
        "healerLv2SideWalk1", "healerLv2SideWalk2",
        "healerLv2SideWalk3", "healerLv2SideWalk4", "healerLv2SideWalk5",
        "healerLv2FrontAttack1", "healerLv2FrontAttack2", "healerLv2FrontAttack3", "healerLv2FrontAttack4",
        "healerLv2FrontAttack5",
        "healerLv2FrontWalk1","healerLv2FrontWalk2","healerLv2FrontWalk3","healerLv2FrontWalk4",
        "healerLv2FrontWalk5",//+9
        "healerLv2FrontWalk1","healerLv2FrontWalk2","healerLv2FrontWalk3","healerLv2FrontWalk4",
        "healerLv2FrontWalk5",
                                                };
    /**
     * Forty-five frames in three facing blocks of fifteen: attack 1 to 5, attack 1 again, then
     * walk 1 to 9. Side starts at 15 and Front at 30, so giantLv1FrontWalk1 is at 30 + 6 = 36.
     */
    public static final String[] giantLv1AnimationNames = {"giantLv1BehindAttack1",
        "giantLv1BehindAttack2","giantLv1BehindAttack3","giantLv1BehindAttack4","giantLv1BehindAttack5","giantLv1BehindAttack1",
        "giantLv1BehindWalk1","giantLv1BehindWalk2","giantLv1BehindWalk3","giantLv1BehindWalk4","giantLv1BehindWalk5",
        "giantLv1BehindWalk6","giantLv1BehindWalk7","giantLv1BehindWalk8","giantLv1BehindWalk9",
        "giantLv1SideAttack1","giantLv1SideAttack2","giantLv1SideAttack3","giantLv1SideAttack4","giantLv1SideAttack5","giantLv1SideAttack1",//21
        "giantLv1SideWalk1","giantLv1SideWalk2","giantLv1SideWalk3","giantLv1SideWalk4","giantLv1SideWalk5",
        "giantLv1SideWalk6","giantLv1SideWalk7","giantLv1SideWalk8","giantLv1SideWalk9",//30
        "giantLv1FrontAttack1","giantLv1FrontAttack2","giantLv1FrontAttack3","giantLv1FrontAttack4","giantLv1FrontAttack5",
        "giantLv1FrontAttack1",//36
        "giantLv1FrontWalk1","giantLv1FrontWalk2","giantLv1FrontWalk3","giantLv1FrontWalk4","giantLv1FrontWalk5","giantLv1FrontWalk6",
        "giantLv1FrontWalk7","giantLv1FrontWalk8","giantLv1FrontWalk9",//45
                                                };
        /**
         * Same fifteen-entry blocks as giantLv1AnimationNames with Lv2 names.
         */
        public static final String[] giantLv2AnimationNames = {"giantLv2BehindAttack1",
            "giantLv2BehindAttack2","giantLv2BehindAttack3","giantLv2BehindAttack4","giantLv2BehindAttack5","giantLv2BehindAttack1",
            "giantLv2BehindWalk1","giantLv2BehindWalk2","giantLv2BehindWalk3","giantLv2BehindWalk4","giantLv2BehindWalk5",
            "giantLv2BehindWalk6","giantLv2BehindWalk7","giantLv2BehindWalk8","giantLv2BehindWalk9",
            "giantLv2SideAttack1","giantLv2SideAttack2","giantLv2SideAttack3","giantLv2SideAttack4","giantLv2SideAttack5","giantLv2SideAttack1",//21
            "giantLv2SideWalk1","giantLv2SideWalk2","giantLv2SideWalk3","giantLv2SideWalk4","giantLv2SideWalk5",
            "giantLv2SideWalk6","giantLv2SideWalk7","giantLv2SideWalk8","giantLv2SideWalk9",//30
            "giantLv2FrontAttack1","giantLv2FrontAttack2","giantLv2FrontAttack3","giantLv2FrontAttack4","giantLv2FrontAttack5",
            "giantLv2FrontAttack1",//36
            "giantLv2FrontWalk1","giantLv2FrontWalk2","giantLv2FrontWalk3","giantLv2FrontWalk4","giantLv2FrontWalk5","giantLv2FrontWalk6",
            "giantLv2FrontWalk7","giantLv2FrontWalk8","giantLv2FrontWalk9",//45
                                                    };
        /**
         * Thirty frames in three facing blocks of ten: attack 1 to 4, attack 1 again, then walk 1
         * to 5. Side starts at 10 and Front at 20.
         */
        public static final String[] pekkaLv1AnimationNames = { "pekkaLv1BehindAttack1",//0
            "pekkaLv1BehindAttack2", "pekkaLv1BehindAttack3", "pekkaLv1BehindAttack4",
            "pekkaLv1BehindAttack1", "pekkaLv1BehindWalk1", "pekkaLv1BehindWalk2",
            "pekkaLv1BehindWalk3", "pekkaLv1BehindWalk4", "pekkaLv1BehindWalk5", //10
            "pekkaLv1SideAttack1", "pekkaLv1SideAttack2", "pekkaLv1SideAttack3",
            "pekkaLv1SideAttack4", "pekkaLv1SideAttack1", "pekkaLv1SideWalk1",//16
            "pekkaLv1SideWalk2","pekkaLv1SideWalk3", "pekkaLv1SideWalk4", "pekkaLv1SideWalk5",
            "pekkaLv1FrontAttack1", "pekkaLv1FrontAttack2", "pekkaLv1FrontAttack3", "pekkaLv1FrontAttack4",
            "pekkaLv1FrontAttack1",
            "pekkaLv1FrontWalk1","pekkaLv1FrontWalk2","pekkaLv1FrontWalk3","pekkaLv1FrontWalk4","pekkaLv1FrontWalk5",
                                                    };
        /**
         * Same ten-entry blocks as pekkaLv1AnimationNames, except that the fifth entry of each
         * block is walk frame 1 where the Lv1 table repeats attack frame 1; index 14 is
         * pekkaLv2SideWalk1 against pekkaLv1SideAttack1.
         */
        public static final String[] pekkaLv2AnimationNames = { "pekkaLv2BehindAttack1",//0
            "pekkaLv2BehindAttack2", "pekkaLv2BehindAttack3", "pekkaLv2BehindAttack4",
            "pekkaLv2BehindWalk1",   "pekkaLv2BehindWalk1", "pekkaLv2BehindWalk2",
            "pekkaLv2BehindWalk3", "pekkaLv2BehindWalk4", "pekkaLv2BehindWalk5", //10
            "pekkaLv2SideAttack1", "pekkaLv2SideAttack2", "pekkaLv2SideAttack3",
            "pekkaLv2SideAttack4", "pekkaLv2SideWalk1", "pekkaLv2SideWalk1",//16
            "pekkaLv2SideWalk2","pekkaLv2SideWalk3", "pekkaLv2SideWalk4", "pekkaLv2SideWalk5",
            "pekkaLv2FrontAttack1", "pekkaLv2FrontAttack2", "pekkaLv2FrontAttack3", "pekkaLv2FrontAttack4",
            "pekkaLv2FrontWalk1",
            "pekkaLv2FrontWalk1","pekkaLv2FrontWalk2","pekkaLv2FrontWalk3","pekkaLv2FrontWalk4","pekkaLv2FrontWalk5",
                                                };
    /**
     * Twenty-seven frames in three facing blocks of nine: attack 1 to 4, one stand frame, walk 1
     * to 4. Behind starts at 0, Side at 9 and Front at 18, so fishmanLv1FrontStand1 is at 18 + 4 =
     * 22.
     */
    public static final String[] fishmanLv1AnimationNames = { "fishmanLv1BehindAttack1",
        "fishmanLv1BehindAttack2", "fishmanLv1BehindAttack3", "fishmanLv1BehindAttack4",
        "fishmanLv1BehindStand1", "fishmanLv1BehindWalk1", "fishmanLv1BehindWalk2",
        "fishmanLv1BehindWalk3", "fishmanLv1BehindWalk4", "fishmanLv1SideAttack1",
        "fishmanLv1SideAttack2", "fishmanLv1SideAttack3", "fishmanLv1SideAttack4",
        "fishmanLv1SideStand1", "fishmanLv1SideWalk1","fishmanLv1SideWalk2", //15
        "fishmanLv1SideWalk3", "fishmanLv1SideWalk4",
        "fishmanLv1FrontAttack1", "fishmanLv1FrontAttack2", "fishmanLv1FrontAttack3", //20
        "fishmanLv1FrontAttack4","fishmanLv1FrontStand1","fishmanLv1FrontWalk1",
        "fishmanLv1FrontWalk2", "fishmanLv1FrontWalk3", "fishmanLv1FrontWalk4",  //26
                        };
    /**
     * Same nine-entry blocks as fishmanLv1AnimationNames with Lv2 names.
     */
    public static final String[] fishmanLv2AnimationNames = { "fishmanLv2BehindAttack1",
            "fishmanLv2BehindAttack2", "fishmanLv2BehindAttack3", "fishmanLv2BehindAttack4",
            "fishmanLv2BehindStand1", "fishmanLv2BehindWalk1", "fishmanLv2BehindWalk2",
            "fishmanLv2BehindWalk3", "fishmanLv2BehindWalk4", "fishmanLv2SideAttack1",
            "fishmanLv2SideAttack2", "fishmanLv2SideAttack3", "fishmanLv2SideAttack4",
            "fishmanLv2SideStand1", "fishmanLv2SideWalk1","fishmanLv2SideWalk2", //15
            "fishmanLv2SideWalk3", "fishmanLv2SideWalk4",
            "fishmanLv2FrontAttack1", "fishmanLv2FrontAttack2", "fishmanLv2FrontAttack3", //20
            "fishmanLv2FrontAttack4","fishmanLv2FrontStand1","fishmanLv2FrontWalk1",
            "fishmanLv2FrontWalk2", "fishmanLv2FrontWalk3", "fishmanLv2FrontWalk4",  //26
                            };
    /**
     * Thirty frames in three facing blocks of ten: attack 1 to 5, one stand frame, walk 1 to 4.
     * Side starts at 10 and Front at 20, so gipsyLv1SideStand1 is at 15.
     */
    public static final String[] gipsyLv1AnimationNames = { "gipsyLv1BehindAttack1",
        "gipsyLv1BehindAttack2", "gipsyLv1BehindAttack3", "gipsyLv1BehindAttack4",
        "gipsyLv1BehindAttack5", "gipsyLv1BehindStand1", "gipsyLv1BehindWalk1",
        "gipsyLv1BehindWalk2", "gipsyLv1BehindWalk3", "gipsyLv1BehindWalk4",
        "gipsyLv1SideAttack1", "gipsyLv1SideAttack2", "gipsyLv1SideAttack3",
        "gipsyLv1SideAttack4", "gipsyLv1SideAttack5", "gipsyLv1SideStand1",//16
        "gipsyLv1SideWalk1","gipsyLv1SideWalk2", "gipsyLv1SideWalk3", "gipsyLv1SideWalk4",
        "gipsyLv1FrontAttack1", "gipsyLv1FrontAttack2", "gipsyLv1FrontAttack3", "gipsyLv1FrontAttack4",
        "gipsyLv1FrontAttack5", "gipsyLv1FrontStand1", "gipsyLv1FrontWalk1",
        "gipsyLv1FrontWalk2", "gipsyLv1FrontWalk3", "gipsyLv1FrontWalk4",  //30
                        };
    /**
     * Same ten-entry blocks as gipsyLv1AnimationNames with Lv2 names.
     */
    public static final String[] gipsyLv2AnimationNames = { "gipsyLv2BehindAttack1",
        "gipsyLv2BehindAttack2", "gipsyLv2BehindAttack3", "gipsyLv2BehindAttack4",
        "gipsyLv2BehindAttack5", "gipsyLv2BehindStand1", "gipsyLv2BehindWalk1",
        "gipsyLv2BehindWalk2", "gipsyLv2BehindWalk3", "gipsyLv2BehindWalk4",
        "gipsyLv2SideAttack1", "gipsyLv2SideAttack2", "gipsyLv2SideAttack3",
        "gipsyLv2SideAttack4", "gipsyLv2SideAttack5", "gipsyLv2SideStand1",//16
        "gipsyLv2SideWalk1","gipsyLv2SideWalk2", "gipsyLv2SideWalk3", "gipsyLv2SideWalk4",
        "gipsyLv2FrontAttack1", "gipsyLv2FrontAttack2", "gipsyLv2FrontAttack3", "gipsyLv2FrontAttack4",
        "gipsyLv2FrontAttack5", "gipsyLv2FrontStand1", "gipsyLv2FrontWalk1",
        "gipsyLv2FrontWalk2", "gipsyLv2FrontWalk3", "gipsyLv2FrontWalk4",  //30
                        };
    /**
     * Thirty-nine entries in three blocks of thirteen. The Behind block, 0 to 12, holds attack 1
     * to 6, attack 1 again, a stand frame and walk 1 to 5. The Side block, 13 to 25, and Front
     * block, 26 to 38, have no attack frames of their own: each has four walk frames, two stand
     * entries, workerLv1BehindAttack1 at its seventh slot, indices 19 and 32, one more stand entry
     * and walk 1 to 5.
     */
    public static final String[] workerLv1AnimationNames = {"workerLv1BehindAttack1",
        "workerLv1BehindAttack2","workerLv1BehindAttack3","workerLv1BehindAttack4","workerLv1BehindAttack5",
        "workerLv1BehindAttack6","workerLv1BehindAttack1","workerLv1BehindStand1","workerLv1BehindWalk1","workerLv1BehindWalk2",
        "workerLv1BehindWalk3","workerLv1BehindWalk4","workerLv1BehindWalk5","workerLv1SideWalk1","workerLv1SideWalk2",//15
        "workerLv1SideWalk3","workerLv1SideWalk4","workerLv1SideStand1","workerLv1SideStand1","workerLv1BehindAttack1",//20
        "workerLv1SideStand1", "workerLv1SideWalk1","workerLv1SideWalk2",
        "workerLv1SideWalk3","workerLv1SideWalk4","workerLv1SideWalk5", //26
        "workerLv1FrontWalk1","workerLv1FrontWalk2","workerLv1FrontWalk3","workerLv1FrontWalk4",//30
        "workerLv1FrontStand1", "workerLv1FrontStand1", "workerLv1BehindAttack1",//33
        "workerLv1FrontStand1", "workerLv1FrontWalk1","workerLv1FrontWalk2",
        "workerLv1FrontWalk3", "workerLv1FrontWalk4", "workerLv1FrontWalk5",
                                     };
        /**
         * Thirty-three frames in three facing blocks of eleven: attack 1 to 4, walk 1 twice, then
         * walk 2 to 6. Side starts at 11 and Front at 22, so villagerLv1FrontWalk6 is the last
         * entry, at 32.
         */
        public static final String[] villagerLv1AnimationNames = {"villagerLv1BehindAttack1",
            "villagerLv1BehindAttack2","villagerLv1BehindAttack3",
            "villagerLv1BehindAttack4","villagerLv1BehindWalk1","villagerLv1BehindWalk1","villagerLv1BehindWalk2",
            "villagerLv1BehindWalk3","villagerLv1BehindWalk4","villagerLv1BehindWalk5", "villagerLv1BehindWalk6",//10
            "villagerLv1SideAttack1","villagerLv1SideAttack2", "villagerLv1SideAttack3","villagerLv1SideAttack4",
            "villagerLv1SideWalk1","villagerLv1SideWalk1",
            "villagerLv1SideWalk2","villagerLv1SideWalk3","villagerLv1SideWalk4","villagerLv1SideWalk5", "villagerLv1SideWalk6",//22
            "villagerLv1FrontAttack1","villagerLv1FrontAttack2", "villagerLv1FrontAttack3","villagerLv1FrontAttack4",//26
            "villagerLv1FrontWalk1","villagerLv1FrontWalk1",
            "villagerLv1FrontWalk2","villagerLv1FrontWalk3","villagerLv1FrontWalk4","villagerLv1FrontWalk5", "villagerLv1FrontWalk6",
                                                        };
            /**
             * Four corner arrow names ordered left top, left bottom, right top, right bottom.
             */
            public static final String[] arrowNames = { "arrowLeftTop",
                "arrowLeftBottom", "arrowRightTop", "arrowRightBottom" };

    // The level names under the names the cannon and mine views give them.
    public static final String[] cannonLevels = cannonLevelNames;
    /**
     * This field and cannonLevels above hold the same array objects as goldMineLevelNames and
     * cannonLevelNames, not copies, so an element written through either name is seen through the
     * other. Both sit last, below the tables they read, so those tables exist when these
     * assignments run.
     */
    public static final String[] goldMineSprites = goldMineLevelNames;
}
