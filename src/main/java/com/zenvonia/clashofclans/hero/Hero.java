/*
 * Tracks one hero's level, HP, energy, passive level gain and two sub-upgrades, and converts all
 * of it to and from a HeroSave. Max HP and max energy are cached by refreshStats from the hero and
 * skill levels, while current HP and energy are derived from the remaining restore times, so every
 * change to a restore time re-derives them. tick drives regen accumulation, the restore countdown
 * and both upgrade trackers, and does nothing while the level is 0. load expects freshly reset
 * state: it activates the hero, applies the clamped level and restore times, then the spell and
 * skill levels, then the saved progress. save returns null while the hero is locked, and level
 * changes fire events through the owning village.
 */
package com.zenvonia.clashofclans.hero;

import com.zenvonia.clashofclans.game.Clock;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.entity.building.Base;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.game.event.GameEvent;
import com.zenvonia.clashofclans.game.resource.CostCalc;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.protocol.HeroLevelMessage;
import com.zenvonia.clashofclans.protocol.HeroSave;
import com.zenvonia.clashofclans.protocol.HeroSaveBuilder;
import com.zenvonia.clashofclans.protocol.SkillLevelMessage;
import com.zenvonia.clashofclans.protocol.SkillMessage;
import com.zenvonia.clashofclans.protocol.SpellMessage;
import com.zenvonia.clashofclans.util.Log2;
import com.zenvonia.clashofclans.util.MathUtil;
import com.zenvonia.clashofclans.util.Resettable;

/**
 * A level of 0 means locked; reset returns every field to that state and activate or load rebuilds
 * it.
 */
class Hero implements Resettable {

        private final HeroManager owner;
        private final HeroType data;
        private final SpellType heroDef;
        private final SkillType skillDef;

        private int level;
        /**
         * Points gathered toward the next hero level; applyRegenAmount spends them on levels and
         * updateRegen caps them at the 60% threshold.
         */
        private int regenAmount;
        /**
         * Milliseconds carried over from the last regen step, kept under one hour (3600000 ms) so
         * that part of an hour is not lost between ticks.
         */
        private long regenElapsed;
        /**
         * Cached by refreshStats, including the skill bonus; getMaxHp instead reads the plain
         * table value for the current level.
         */
        private int maxHp;
        private int hp;
        private int maxEnergy;
        private int energy;
        /**
         * Remaining restore time in the units of getHpRestoreTime; 0 means HP is full, and
         * updateRestore counts it down by the clock's elapsed time.
         */
        private long hpRestoreEnd;
        private long energyRestoreEnd;

        private int spellLevel;
        private int skillLevel;
        /**
         * Both trackers are built in the constructor with a back-reference to this hero, so they
         * exist even while it is locked.
         */
        private final SpellUpgrade spellProgress;
        private final SkillUpgrade skillProgress;

        public Hero(HeroManager owner, HeroType data) {
            this.owner = owner;
            this.data = data;

            this.heroDef = data.getSpellType();
            this.skillDef = data.getSkillType();

            this.spellProgress = new SpellUpgrade(this, heroDef);
            this.skillProgress = new SkillUpgrade(this, skillDef);
        }

        Village player() {
            return owner.getPlayer();
        }

        public HeroType getData() {
            return data;
        }

        public boolean isUnlocked() {
            return level != 0;
        }

        public int getLevel() {
            return level;
        }

        public int getRegenAmount() {
            return regenAmount;
        }

        /**
         * Table value without the skill bonus; the regen threshold is based on this value, not on
         * the cached maxHp.
         */
        public int getMaxHp() {
            return data.getHpAt(level);
        }

        /**
         * Multiplying before dividing keeps the precision, e.g. 999 * 60 / 100 = 599.
         */
        public int getRegenThreshold() {
            // the threshold is 60% of max hp
            return getMaxHp() * 60 / 100;
        }

        public int getMaxHpValue() {
            return maxHp;
        }

        public int getHp() {
            return hp;
        }

        public int getMaxEnergy() {
            return maxEnergy;
        }

        public int getEnergy() {
            return energy;
        }

        /**
         * Only the HP restore time is checked; energy may still be restoring.
         */
        public boolean isFullHp() {
            return isUnlocked() && hpRestoreEnd == 0;
        }

        public long getHpRestoreEnd() {
            return hpRestoreEnd;
        }

        public long getEnergyRestoreEnd() {
            return energyRestoreEnd;
        }

        /**
         * Sum of separate prices for the remaining HP time and the remaining energy time.
         */
        public int getRestoreCost() {
            return CostCalc.costOf(hpRestoreEnd) + CostCalc.costOf(energyRestoreEnd);
        }

        public int getSpellLevel() {
            return spellLevel;
        }

        public ObstacleBody<?> getSpellProgress() {
            return spellProgress;
        }

        public int getSkillLevel() {
            return skillLevel;
        }

        public ObstacleBody<?> getSkillProgress() {
            return skillProgress;
        }

        /**
         * Checks the locked state first and then affordability at the owner's upgrade cost,
         * logging and returning false on either failure; on success the hero is activated.
         */
        public boolean unlock() {
            if (isUnlocked()) {
                Log2.info(this, "Hero is already unlocked");
                return false;
            }

            BattleInfo cost = owner.getUpgradeCost();
            if (!player().canAfford(cost.getResource(), cost.getAmount())) {
                Log2.info(this, "No enough resource");
                return false;
            }

            activate();
            return true;
        }

        /**
         * All three levels are set to 1 before refreshStats so the max values come from level-1
         * table entries; used by both unlock and loadLevel, and fires four events.
         */
        private void activate() {
            this.level = 1;
            this.spellLevel = 1;
            this.skillLevel = 1;

            refreshStats();

            owner.addHero(data);

            player().fire(GameEvent.HeroUnlocked);
            player().fire(GameEvent.HeroLevelChanged);
            player().fire(GameEvent.SpellLevelChanged);
            player().fire(GameEvent.SkillLevelChanged);
        }

        /**
         * No range check here; refreshStats recomputes the max values and re-derives current HP
         * and energy from the unchanged restore times.
         */
        public void setLevel(int level) {
            this.level = level;
            refreshStats();

            player().fire(GameEvent.HeroLevelChanged);
        }

        /**
         * Ignored while locked.
         */
        public void addRegenAmount(int amount) {
            if (isUnlocked()) {
                applyRegenAmount(regenAmount + amount);
            }
        }

        /**
         * Spends amount on hero levels, each step costing data.getHpAt of the level being left,
         * until the max level, an unmet hall requirement or too few points. Example: level 3,
         * amount 250, costs 100 at level 3 and 200 at level 4: 250 becomes 150 at level 4, 150 <
         * 200 leaves 150 stored and setLevel(4). When the loop stops at the max level or the hall
         * limit, leftover points are dropped and regenAmount becomes 0. A negative amount also
         * gives 0.
         */
        private void applyRegenAmount(int amount) {
            if (amount < 0) {
                regenAmount = 0;
                return;
            }

            int lvl = level;
            int targetLevel = data.getBase().getMaxLevel();
            int hallLevel = player().getTownHallLevel();
            // stays 0 when the loop stops at the max level or the hall limit
            int remaining = 0;

            while (lvl != targetLevel) {
                if (data.getRequiredHall(lvl + 1) > hallLevel)
                    break;

                int limit = data.getHpAt(lvl);
                if (amount >= limit)
                    amount -= limit;
                else {
                    remaining = amount;
                    break;
                }

                ++lvl;
            }

            // Stored before setLevel so that listeners of HeroLevelChanged already see the new
            // amount.
            regenAmount = remaining;

            if (level != lvl) {
                setLevel(lvl);
            }
        }

        /**
         * Keeps only the part under an hour, e.g. 5,000,000 ms becomes 1,400,000 ms.
         */
        private void setRegenElapsed(long elapsed) {
            if (elapsed >= 3600000L) {
                regenElapsed = elapsed % 3600000L;
            } else {
                regenElapsed = elapsed;
            }
        }

        private void clearRegenElapsed() {
            regenElapsed = 0;
        }

        /**
         * Checks that something is restoring and that the gems are affordable; zeroing both times
         * makes refreshHp and refreshEnergy report full values.
         */
        public boolean speedUpRestore() {
            if (hpRestoreEnd == 0 && energyRestoreEnd == 0) {
                Log2.info(this, "Hero is not restoring");
                return false;
            }

            int gems = getRestoreCost();
            if (!player().canAfford(ResourceType.Gem, gems)) {
                Log2.info(this, "No enough gems");
                return false;
            }

            setHpRestoreEnd(0);
            setEnergyRestoreEnd(0);
            return true;
        }

        /**
         * Clamps the value to 0..maxHp and turns the missing HP into a share of the full restore
         * time, rounded up so any missing point gives a nonzero time. Example: restore time 600,
         * maxHp 1000, value 750: 600 * 250 / 1000 = 150, and refreshHp then gives 1000 * 450 / 600
         * = 750 back. When maxHp is 0 the value clamps to 0 and the else branch avoids dividing by
         * zero.
         */
        public void setHp(int value) {
            if (value < 0) {
                value = 0;
            } else if (value > maxHp) {
                value = maxHp;
            }
            if (value < maxHp) {
                // the duration is proportional to the missing HP
                long duration = data.getHpRestoreTime(level) * (maxHp - value);
                setHpRestoreEnd(MathUtil.divCeil(duration, maxHp));
            } else {
                // full HP
                setHpRestoreEnd(0);
            }
        }

        /**
         * Same conversion as setHp, using the energy restore time and maxEnergy.
         */
        public void setEnergy(int value) {
            if (value < 0) {
                value = 0;
            } else if (value > maxEnergy) {
                value = maxEnergy;
            }
            if (value < maxEnergy) {
                long duration = data.getEnergyRestoreTime(level) * (maxEnergy - value);
                setEnergyRestoreEnd(MathUtil.divCeil(duration, maxEnergy));
            } else {
                // full energy
                setEnergyRestoreEnd(0);
            }
        }

        /**
         * Apart from refreshStats, setting this time is the only way the hp field changes.
         */
        private void setHpRestoreEnd(long hpRestoreEnd) {
            this.hpRestoreEnd = hpRestoreEnd;
            refreshHp();
        }

        private void setEnergyRestoreEnd(long energyRestoreEnd) {
            this.energyRestoreEnd = energyRestoreEnd;
            refreshEnergy();
        }

        /**
         * Max values are the base table values plus skill bonuses read through skillDef.getCost
         * and getRange at the skill level. Re-deriving afterwards keeps the same remaining time,
         * not the same current HP, when a level changes.
         */
        private void refreshStats() {
            this.maxHp = data.getBaseHp(level) + skillDef.getCost(skillLevel);
            this.maxEnergy = data.getBaseEnergy(level) + skillDef.getRange(skillLevel);
            refreshHp();
            refreshEnergy();
        }

        private void refreshHp() {
            if (hpRestoreEnd == 0) {
                // full HP
                hp = maxHp;
            } else {
                // HP is proportional to the restored time over total restore time
                long totalTime = data.getHpRestoreTime(level);
                // Rounded down, so with remaining time equal to the full time HP is 0.
                hp = (int) MathUtil.divFloor(maxHp * (totalTime - hpRestoreEnd), totalTime);
            }
        }

        private void refreshEnergy() {
            if (energyRestoreEnd == 0) {
                energy = maxEnergy;
            } else {
                long totalTime = data.getEnergyRestoreTime(level);
                energy = (int) MathUtil.divFloor(maxEnergy * (totalTime - energyRestoreEnd), totalTime);
            }
        }

        /**
         * No gain at max level or once the amount reaches the threshold, both of which clear the
         * carried time; without a base nothing changes. The window runs from the clock's
         * remaining() to baseline(), and the result is only stored here; it is not spent on
         * levels.
         */
        private void updateRegen() {
            int heroLevel = this.level;
            int heroLimit = data.getBase().getMaxLevel();

            if (heroLevel == heroLimit) {
                // already max level
                clearRegenElapsed();
                return;
            }

            int currAmount = this.regenAmount;
            int maxAmount = getRegenThreshold();

            if (currAmount >= maxAmount) {
                // over 60% of full HP
                clearRegenElapsed();
                return;
            }

            Village player = player();
            Base base = player.getBase();
            if (base == null) {
                return;
            }

            int hallLevel = player.getTownHallLevel();
            Clock timer = player.getClock();
            long from = timer.remaining();
            long to = timer.baseline();

            // split the period at the end of the base's regen period,
            // counting the part before it with the previous hall level
            if (base.getRegen().isActive()) {
                long boundary = base.getRegen().getEnd();
                // While the base's regen period is active and its end is not before the window
                // start, the part up to that end is counted with hall level minus one; the carried
                // time is cleared so the rest starts fresh from the boundary.
                if (boundary >= from) {
                    currAmount = computeRegen(currAmount, maxAmount, heroLevel, hallLevel - 1, from, boundary);
                    clearRegenElapsed();
                    if (currAmount >= maxAmount) {
                        this.regenAmount = maxAmount;
                        return;
                    } else {
                        from = boundary;
                    }
                }
            }

            currAmount = computeRegen(currAmount, maxAmount, heroLevel, hallLevel, from, to);
            this.regenAmount = currAmount;
        }

        /**
         * Returns the new amount for the window from to to. With no unmet hall requirement, the
         * hourly rate is HeroManager.upgradeCostOf(hallLevel). The gain is floor(rate * (carried +
         * window) / hour) minus floor(rate * carried / hour), which carries part-points across
         * calls. Example: rate 10, carried 300,000 ms, window 180,000 ms: 10 * 480000 / 3600000 =
         * 1, minus 0, gains 1 and stores 480,000 ms.
         */
        private int computeRegen(int currAmount, int maxAmount, int heroLevel, int hallLevel, long from, long to) {
            if (data.getRequiredHall(heroLevel + 1) > hallLevel) {
                // the hall does not meet the requirement for further upgrade,
                // so suspend HP restore process and clear elapsed time
                clearRegenElapsed();
                return currAmount;
            }

            // time elapsed is calculated from the last step
            long elapsed = regenElapsed + to - from;

            // the hourly rate depends on the hall level
            int storageSize = HeroManager.upgradeCostOf(hallLevel);
            elapsed = storageSize * elapsed / 3600000L - storageSize * regenElapsed / 3600000L;
            currAmount += elapsed;

            if (currAmount >= maxAmount) {
                // over 60% of full HP
                clearRegenElapsed();
                return maxAmount;
            } else {
                // The sum can pass an hour; setRegenElapsed wraps it back under one hour.
                setRegenElapsed(regenElapsed + to - from);
                return currAmount;
            }
        }

        /**
         * Subtracts the clock's elapsed time from each nonzero remaining time, clamping at 0; each
         * setter re-derives the matching current value.
         */
        private void updateRestore() {
            if (hpRestoreEnd == 0 && energyRestoreEnd == 0) {
                // full HP and energy
                return;
            }

            long elapsed = player().getClock().elapsed();
            if (hpRestoreEnd != 0) {
                long remaining = hpRestoreEnd - elapsed;
                if (remaining > 0) {
                    setHpRestoreEnd(remaining);
                } else {
                    setHpRestoreEnd(0);
                }
            }
            if (energyRestoreEnd != 0) {
                long remaining = energyRestoreEnd - elapsed;
                if (remaining > 0) {
                    setEnergyRestoreEnd(remaining);
                } else {
                    setEnergyRestoreEnd(0);
                }
            }
        }

        /**
         * Called by SpellUpgrade.applyUpgrade when an upgrade completes.
         */
        void incrementSpellLevel() {
            setSpellLevel(spellLevel + 1);
        }

        /**
         * Called by SkillUpgrade.applyUpgrade when an upgrade completes.
         */
        void incrementSkillLevel() {
            setSkillLevel(skillLevel + 1);
        }

        /**
         * No refreshStats here, because the spell level does not feed the max values.
         */
        public void setSpellLevel(int level) {
            this.spellLevel = level;
            player().fire(GameEvent.SpellLevelChanged);
        }

        /**
         * The skill level feeds maxHp and maxEnergy, so the stats are refreshed before the event
         * fires.
         */
        public void setSkillLevel(int level) {
            this.skillLevel = level;
            refreshStats();
            player().fire(GameEvent.SkillLevelChanged);
        }

        /**
         * Order: regen gain, then the restore countdown, then both upgrade trackers.
         */
        public void tick() {
            if (!isUnlocked())
                return;

            updateRegen();
            updateRestore();
            spellProgress.tick();
            skillProgress.tick();
        }

        @Override
        public void reset() {
            this.level = 0;
            this.regenAmount = 0;
            this.regenElapsed = 0;
            this.maxHp = 0;
            this.hp = 0;
            this.maxEnergy = 0;
            this.energy = 0;
            this.hpRestoreEnd = 0;
            this.energyRestoreEnd = 0;
            this.spellLevel = 0;
            this.skillLevel = 0;

            this.spellProgress.reset();
            this.skillProgress.reset();
        }

        /**
         * The level must come before HP and energy because their clamps use the restore time at
         * the loaded level. The skill level comes later, and its refreshStats keeps the loaded
         * restore times and re-derives current values from them.
         */
        public void load(HeroSave message) {
            loadLevel(message);
            loadHp(message);
            loadEnergy(message);

            loadSpellLevel(message);
            loadSkillLevel(message);

            loadSpellProgress(message);
            loadSkillProgress(message);
        }

        /**
         * Clamps to 1..max level, activates, then applies the level. The saved regen amount can
         * then raise the level further if it covers the costs.
         */
        private void loadLevel(HeroSave message) {
            int level = message.getLevel();
            // clamp hero level to the allowed range
            if (level < 1) {
                level = 1;
            } else {
                int levelMax = data.getBase().getMaxLevel();
                if (level > levelMax) {
                    level = levelMax;
                }
            }

            activate();
            setLevel(level);

            applyRegenAmount(message.getRegenAmount());
            setRegenElapsed(message.getRegenElapsed());
        }

        /**
         * A nonpositive saved time leaves HP full; a longer one is cut to the full restore time at
         * the current level.
         */
        private void loadHp(HeroSave message) {
            long restore = message.getHpRestoreEnd();
            if (restore > 0) {
                // make sure restore time does not exceed the maximum
                long maxTime = data.getHpRestoreTime(this.level);
                if (restore <= maxTime) {
                    setHpRestoreEnd(restore);
                } else {
                    setHpRestoreEnd(maxTime);
                }
            }
        }

        private void loadEnergy(HeroSave message) {
            long restore = message.getEnergyRestoreEnd();
            if (restore > 0) {
                // make sure restore time does not exceed the maximum
                long maxTime = data.getEnergyRestoreTime(this.level);
                if (restore <= maxTime) {
                    setEnergyRestoreEnd(restore);
                } else {
                    setEnergyRestoreEnd(maxTime);
                }
            }
        }

        /**
         * Accepted only when the entry's hero type equals heroDef.getLevelCount(); a level of 0 or
         * below keeps the 1 set by activate, and higher levels are clamped to the maximum.
         */
        private void loadSpellLevel(HeroSave message) {
            if (message.hasHeroLevel()) {
                HeroLevelMessage entry = message.getHeroLevel();
                if (entry.getHeroType() == heroDef.getLevelCount()) {
                    int level = entry.getLevel();
                    if (level > 0) {
                        int levelMax = heroDef.getHeroType().getMaxLevel();
                        if (level > levelMax) {
                            level = levelMax;
                        }
                        setSpellLevel(level);
                    }
                }
            }
        }

        /**
         * Same checks as loadSpellLevel, matched against skillDef and applied through
         * setSkillLevel, which refreshes stats.
         */
        private void loadSkillLevel(HeroSave message) {
            if (message.hasSkillLevel()) {
                SkillLevelMessage entry = message.getSkillLevel();
                if (entry.getHeroType() == skillDef.getLevelCount()) {
                    int level = entry.getLevel();
                    if (level > 0) {
                        int levelMax = skillDef.getHeroType().getMaxLevel();
                        if (level > levelMax) {
                            level = levelMax;
                        }
                        setSkillLevel(level);
                    }
                }
            }
        }

        /**
         * Progress is applied only when the entry's type matches this hero's spell definition.
         */
        private void loadSpellProgress(HeroSave message) {
            if (message.hasSpellProgress()) {
                SpellMessage entry = message.getSpellProgress();
                if (entry.getHeroType() == heroDef.getLevelCount()) {
                    spellProgress.load(entry);
                }
            }
        }

        private void loadSkillProgress(HeroSave message) {
            if (message.hasSkillProgress()) {
                SkillMessage entry = message.getSkillProgress();
                if (entry.getHeroType() == skillDef.getLevelCount()) {
                    skillProgress.load(entry);
                }
            }
        }

        /**
         * Returns null for a locked hero, so callers must handle null.
         */
        public HeroSave save() {
            HeroSave result;
            if (isUnlocked()) {
                HeroSaveBuilder builder = HeroSave.builder();
                builder.setHeroType(data.getId());
                saveRegen(builder);
                saveHpRestore(builder);
                saveEnergyRestore(builder);
                saveLevel(builder);
                saveSpellLevel(builder);
                saveSpellProgress(builder);
                saveSkillProgress(builder);
                result = builder.build();
            } else {
                result = null;
            }
            return result;
        }

        /**
         * The level is always written; the regen fields are written only when the village settings
         * are enabled and the values are nonzero.
         */
        private void saveRegen(HeroSaveBuilder builder) {
            builder.setLevel(level);
            if (player().getSettings().isEnabled()) {
                if (regenAmount != 0) {
                    builder.setRegenAmount(regenAmount);
                }
                if (regenElapsed != 0) {
                    builder.setRegenElapsed(regenElapsed);
                }
            }
        }

        private void saveHpRestore(HeroSaveBuilder builder) {
            if (hpRestoreEnd != 0) {
                builder.setHpRestoreEnd(hpRestoreEnd);
            }
        }

        private void saveEnergyRestore(HeroSaveBuilder builder) {
            if (energyRestoreEnd != 0) {
                builder.setEnergyRestoreEnd(energyRestoreEnd);
            }
        }

        /**
         * Writes the spell level into the hero-level entry tagged with heroDef.getLevelCount(),
         * which is what loadSpellLevel reads back.
         */
        private void saveLevel(HeroSaveBuilder builder) {
            builder.setHeroLevel(HeroLevelMessage.builder()
                    .setHeroType(heroDef.getLevelCount())
                    .setLevel(spellLevel));
        }

        /**
         * Writes the skill level into the skill-level entry, matching loadSkillLevel.
         */
        private void saveSpellLevel(HeroSaveBuilder builder) {
            builder.setSkillLevel(SkillLevelMessage.builder()
                    .setHeroType(skillDef.getLevelCount())
                    .setLevel(skillLevel));
        }

        /**
         * Written only when the settings are enabled and the tracker returns an entry, which it
         * does only while active.
         */
        private void saveSpellProgress(HeroSaveBuilder builder) {
            if (player().getSettings().isEnabled()) {
                SpellMessage entry = spellProgress.save();
                if (entry != null) {
                    builder.setSpellProgress(entry);
                }
            }
        }

        private void saveSkillProgress(HeroSaveBuilder builder) {
            if (player().getSettings().isEnabled()) {
                SkillMessage entry = skillProgress.save();
                if (entry != null) {
                    builder.setSkillProgress(entry);
                }
            }
        }
    }
