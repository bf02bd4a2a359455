/*
 * Holds one Hero state per HeroType, indexed by ordinal, together with the current selection and a
 * count of heroes added. It routes queries, updates and persistence to those states. Getters
 * without a hero argument read the selected state and return 0 or false when nothing is selected,
 * because stateOf needs a non-null type. Each update ticks every state before the ability trigger
 * runs; mode changes go to the trigger, and startPlacing and stopPlacing go to the auto placer.
 * The static upgrade costs and column delegate must be installed through initUpgradeCosts and
 * setDelegate before anything reads them.
 */
package com.zenvonia.clashofclans.hero;

import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.component.VillageComponent;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.cost.ResourceAmounts;
import com.zenvonia.clashofclans.game.table.IntColumn;
import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.protocol.HeroManagerSave;
import com.zenvonia.clashofclans.protocol.HeroManagerSaveBuilder;
import com.zenvonia.clashofclans.protocol.HeroSave;
import com.zenvonia.clashofclans.protocol.SaveWriter;
import com.zenvonia.clashofclans.util.Log2;

public class HeroManager extends VillageComponent {

    /**
     * Indexed by the added-hero count. Index 0 costs nothing, indexes 1 to 3 take the three gem
     * amounts, and index 4 repeats the third. A count above 4 is out of range.
     */
    private static BattleInfo[] upgradeCosts;
    private static IntColumn delegate;

    public static int upgradeCostOf(int index) {
        // Throws NullPointerException if setDelegate has not been called yet.
        return delegate.get(index);
    }

    private final Hero[] heroStates;
    private final HeroAbilityTrigger abilityController;
    private final HeroAutoPlacer autoPlacer;

    private HeroType selectedHero;
    /**
     * Number of addHero calls since reset. It is the upgrade-cost index, it gates saving, and it
     * picks the selection fallback on load.
     */
    private int level;

    public HeroManager(Village village) {
        super(village);

        this.heroStates = new Hero[HeroType.VALUES.length];
        for (HeroType type : HeroType.VALUES) {
            heroStates[type.ordinal()] = new Hero(this, type);
        }
        this.abilityController = new HeroAbilityTrigger(this);
        this.autoPlacer = new HeroAutoPlacer(this);
    }

    // ============================================================================================
    // Helpers
    // ============================================================================================

    private Hero selectedState() {
        return stateOf(selectedHero);
    }

    private Hero stateOf(HeroType hero) {
        // A null type throws NullPointerException here, so callers that use the optional selection
        // check for null first.
        return heroStates[hero.ordinal()];
    }

    // ============================================================================================
    // State / Selection
    // ============================================================================================

    public HeroType getSelectedHero() {
        return selectedHero;
    }

    public boolean selectHero(HeroType hero) {
        boolean selected;
        // The selection moves only to an unlocked hero. For a locked hero the call logs, returns
        // false and leaves the current selection in place.
        if (isUnlocked(hero)) {
            selectedHero = hero;
            selected = true;
        } else {
            Log2.info(this, "Hero " + hero + " is not unlocked");
            selected = false;
        }
        return selected;
    }

    public boolean isUnlocked(HeroType hero) {
        return stateOf(hero).isUnlocked();
    }

    public int getLevel() {
        return level;
    }

    public BattleInfo getUpgradeCost() {
        int index = getLevel();
        return upgradeCosts[index];
    }

    public boolean isReady(HeroType hero) { // unlock
        // Calls the state's unlock() and returns its result. refreshSelection calls it only for
        // its effect.
        return stateOf(hero).unlock();
    }

    void addHero(HeroType hero) {
        level++;
        // The first hero added becomes selected; later additions leave the selection alone.
        if (selectedHero == null) {
            selectedHero = hero;
        }
    }

    // ============================================================================================
    // Level / HP / Energy getters & setters
    // ============================================================================================

    public int getHealth() {
        // Reads the selected state's getLevel value. The auto placer passes this value to
        // HeroInstanceFactory.create.
        return selectedHero == null ? 0 : selectedState().getLevel();
    }

    public int getLevelOf(HeroType hero) {
        return stateOf(hero).getLevel();
    }

    // ============================================================================================
    // Damage / Speed / Range getters
    // ============================================================================================

    public int getDamageOf(HeroType hero) {
        return stateOf(hero).getRegenAmount();
    }

    public int getSpeed() {
        return selectedHero == null ? 0 : selectedState().getMaxHp();
    }

    public int getHealthOf(HeroType hero) {
        return stateOf(hero).getMaxHp();
    }

    public void addExperience(int regen) {
        if (selectedHero == null) {
            return;
        }

        // Only the selected hero gains. addExperienceToAll gives the same amount to every state,
        // whether selected or not and whether unlocked or not.
        selectedState().addRegenAmount(regen);
    }

    public void addExperienceToAll(int regen) {
        for (Hero state : heroStates) {
            state.addRegenAmount(regen);
        }
    }

    public int getSpeedOf(HeroType hero) {
        return stateOf(hero).getRegenThreshold();
    }

    public int getDamage() {
        return selectedHero == null ? 0 : selectedState().getRegenAmount();
    }

    public int getRange() {
        // Returns the selected state's getMaxHpValue, which the auto placer uses as the defender
        // storage capacity.
        return selectedHero == null ? 0 : selectedState().getMaxHpValue();
    }

    public int getRangeOf(HeroType hero) {
        return stateOf(hero).getMaxHpValue();
    }

    public int getHousing() {
        return selectedHero == null ? 0 : selectedState().getHp();
    }

    public int getHousingOf(HeroType hero) {
        return stateOf(hero).getHp();
    }

    public int getCount() {
        return selectedHero == null ? 0 : selectedState().getMaxEnergy();
    }

    public int getCountOf(HeroType hero) {
        return stateOf(hero).getMaxEnergy();
    }

    public int getTrainingCount() {
        return selectedHero == null ? 0 : selectedState().getEnergy();
    }

    public int getTrainingCountOf(HeroType hero) {
        return stateOf(hero).getEnergy();
    }

    // ============================================================================================
    // Active / status getters
    // ============================================================================================

    public boolean isSelectedActive() {
        // Active means the state reports full HP. Both the ability trigger and the auto placer
        // gate on this.
        return selectedHero == null ? false : selectedState().isFullHp();
    }

    public boolean isActive(HeroType hero) {
        return stateOf(hero).isFullHp();
    }

    public long getTimeOf(HeroType hero) {
        return stateOf(hero).getHpRestoreEnd();
    }

    public long getEndTimeOf(HeroType hero) {
        return stateOf(hero).getEnergyRestoreEnd();
    }

    public int getStarsOf(HeroType hero) {
        return stateOf(hero).getRestoreCost();
    }

    public boolean isMaxed(HeroType hero) {
        return stateOf(hero).speedUpRestore();
    }

    // ============================================================================================
    // Extra getters / setters
    // ============================================================================================

    public void setLevelOf(HeroType hero, int level) {
        stateOf(hero).setLevel(level);
    }

    // ============================================================================================
    // HP helpers
    // ============================================================================================

    public void setSelectedLevel(int hp) {
        if (selectedHero == null) {
            return;
        }

        // Writes the value into the selected state's HP. The auto placer's releaseUnit uses this
        // to copy back its recorded storage amount.
        selectedState().setHp(hp);
    }

    public void setSelectedStars(int hpThreshold) {
        if (selectedHero == null) {
            return;
        }

        selectedState().setEnergy(hpThreshold);
    }

    // ============================================================================================
    // Spell / skill accessors
    // ============================================================================================

    public int getCountOf(SpellType type) {
        // Spell and skill lookups find their hero through type.getTargets(), so each type reads
        // and writes the state of the hero it targets.
        return stateOf(type.getTargets()).getSpellLevel();
    }

    public int getCountOf(SkillType type) {
        return stateOf(type.getTargets()).getSkillLevel();
    }

    public ObstacleBody<?> getStateOf(SpellType type) {
        return stateOf(type.getTargets()).getSpellProgress();
    }

    public ObstacleBody<?> getStateOf(SkillType type) {
        return stateOf(type.getTargets()).getSkillProgress();
    }

    public void setCountOf(SpellType type, int count) {
        stateOf(type.getTargets()).setSpellLevel(count);
    }

    public void setCountOf(SkillType type, int count) {
        stateOf(type.getTargets()).setSkillLevel(count);
    }

    public void startPlacing() {
        autoPlacer.tryPlace();
    }

    public void stopPlacing() {
        autoPlacer.releaseUnit();
    }

    // ============================================================================================
    // Component lifecycle
    // ============================================================================================

    @Override
    public void update() {
        // States tick first, so the trigger's isActive checks see the states as ticked in this
        // update.
        for (Hero state : heroStates) {
            state.tick();
        }
        abilityController.update();
    }

    @Override
    public void onModeChanged(CommandKind fromMode, CommandKind toMode) {
        abilityController.onModeChanged(fromMode, toMode);
    }

    @Override
    public void reset() {
        for (Hero state : heroStates) {
            state.reset();
        }

        // Together with the two resets below, this returns everything to its constructed state.
        // The trigger drops its cached abilities, and the placer may place again.
        selectedHero = null;
        level = 0;

        abilityController.reset();
        autoPlacer.reset();
    }

    // ============================================================================================
    // Persistence
    // ============================================================================================

    public void loadState(HeroManagerSave save) {
        // Order matters: the selection and the hero states must both be loaded before
        // refreshSelection checks whether the selected hero is unlocked.
        loadSelected(save);
        loadHeroes(save);
        refreshSelection();
    }

    private void loadSelected(HeroManagerSave save) {
        if (save.hasSelected()) {
            // When the save has no selected id, the current selection is kept.
            selectedHero = HeroType.fromId(save.selectedId());
        }
    }

    private void loadHeroes(HeroManagerSave save) {
        for (HeroSave hero : save.heroes()) {
            stateOf(HeroType.fromId(hero.heroId())).load(hero);
        }
    }

    /**
     * level is not read from the save, so the branch taken depends on addHero calls made before
     * loading.
     */
    private void refreshSelection() {
        if (selectedHero == null || selectedState().isUnlocked()) {
            return;
        }

        if (level == 0) {
            // With no heroes added, the locked selected hero is unlocked instead of replaced.
            isReady(selectedHero);
        } else {
            // fall back to the last unlocked hero
            for (Hero hero : heroStates) {
                // There is no break, so the last unlocked state in ordinal order wins. With the
                // first and third unlocked, the third is chosen; with none unlocked, the selection
                // stays.
                if (hero.isUnlocked()) {
                    selectedHero = hero.getData();
                }
            }
        }
    }

    public void saveState(SaveWriter writer) {
        // Nothing is written until at least one hero has been added.
        if (level > 0) {
            writer.write(createState());
        }
    }

    public HeroManagerSave createState() {
        HeroManagerSaveBuilder save = HeroManagerSave.builder();
        writeSelected(save);
        writeHeroes(save);
        return save.build();
    }

    private void writeSelected(HeroManagerSaveBuilder save) {
        if (selectedHero != null) {
            save.setSelectedId(selectedHero.id());
        }
    }

    private void writeHeroes(HeroManagerSaveBuilder save) {
        // Village rules choose between saving every state and saving only the selected one. A
        // state whose save() returns null is skipped.
        if (village.rules().saveAllHeroes()) {
            for (Hero state : heroStates) {
                writeHero(save, state);
            }
        } else if (selectedHero != null) {
            writeHero(save, selectedState());
        }
    }

    private static void writeHero(HeroManagerSaveBuilder save, Hero state) {
        HeroSave data = state.save();
        if (data != null) {
            save.addHero(data);
        }
    }

    // ============================================================================================
    // Upgrade costs / delegate setup
    // ============================================================================================

    public static void initUpgradeCosts(int starterLevel1Gems, int starterLevel2Gems, int starterLevel3Gems) {
        upgradeCosts = new BattleInfo[] { ResourceAmounts.none(), ResourceAmounts.of(ResourceType.Gem, starterLevel1Gems),
                                          ResourceAmounts.of(ResourceType.Gem, starterLevel2Gems), ResourceAmounts.of(ResourceType.Gem, starterLevel3Gems),
                                          ResourceAmounts.of(ResourceType.Gem, starterLevel3Gems) };
    }

    public static void setDelegate(IntColumn columnDelegate) {
        HeroManager.delegate = columnDelegate;
    }


    // Per hero, as the village's hero panels read them.
    public void addExperienceOf(HeroType hero, int amount) { stateOf(hero).addRegenAmount(amount); }
    /**
     * Reads the same field as getDamageOf and getExperienceOf.
     */
    public int getRegenAmountOf(HeroType hero) { return stateOf(hero).getRegenAmount(); }
    // A hero's energy (its spell's) and hit points (its skill's): value, maximum, time left to restore.
    public int getEnergyOf(HeroType hero) { return stateOf(hero).getEnergy(); }
    public int getMaxEnergyOf(HeroType hero) { return stateOf(hero).getMaxEnergy(); }
    public long getEnergyRestoreOf(HeroType hero) { return stateOf(hero).getEnergyRestoreEnd(); }
    public int getHpOf(HeroType hero) { return stateOf(hero).getHp(); }
    public int getMaxHpOf(HeroType hero) { return stateOf(hero).getMaxHp(); }
    public long getHpRestoreOf(HeroType hero) { return stateOf(hero).getHpRestoreEnd(); }
    public int getRestoreCostOf(HeroType hero) { return stateOf(hero).getRestoreCost(); }
    /**
     * Package-private access to the owning village.
     */
    Village getPlayer() { return village; }
    /** Experience toward the next level, and how far it grows by itself over time. */
    public int getExperienceOf(HeroType hero) { return stateOf(hero).getRegenAmount(); }
    public int getExperienceCapOf(HeroType hero) { return stateOf(hero).getRegenThreshold(); }
}
