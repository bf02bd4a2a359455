/*
 * Runs spell-level upgrades for one hero through the Upgrade base class. The cost is
 * spellType.getUnit at the next spell level. Starting requires an unlocked hero, a spell below its
 * max level and a hero level of at least spellType.getDamage at the next level. On completion,
 * hero.incrementSpellLevel fires SpellLevelChanged without refreshing stats, then finishUpgrade
 * runs. Progress is saved to and loaded from a SpellMessage.
 */
package com.zenvonia.clashofclans.hero;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.game.upgrade.Upgrade;
import com.zenvonia.clashofclans.protocol.SpellMessage;
import com.zenvonia.clashofclans.util.Log2;

class SpellUpgrade extends Upgrade<SpellUpgrade> {

        private final Hero hero;
        private final SpellType spellType;

        public SpellUpgrade(Hero owner, SpellType spellType) {
            this.hero = owner;
            this.spellType = spellType;
        }

        @Override
        protected Village getPlayer() {
            return hero.player();
        }

        @Override
        protected BattleInfo getCost() {
            return spellType.getUnit(hero.getSpellLevel() + 1);
        }

        @Override
        protected boolean canUpgrade() {
            if (!hero.isUnlocked()) {
                Log2.info(this, "Hero is not unlocked");
                return false;
            }

            // Example: spell level 4 with max 4 stops here; at level 3 the next level 4 needs a
            // hero level of at least spellType.getDamage(4).
            int next, level = hero.getSpellLevel();
            if (level >= spellType.getHeroType().getMaxLevel()) {
                Log2.info(this, "Exceeded max level");
                return false;
            } else {
                next = level + 1;
            }

            if (hero.getLevel() < spellType.getDamage(next)) {
                Log2.info(this, "Hero level limit");
                return false;
            }

            return true;
        }

        @Override
        protected boolean isAutoStart() {
            return true;
        }

        @Override
        protected boolean isRepeatable() {
            return false;
        }

        @Override
        protected void applyUpgrade() {
            hero.incrementSpellLevel();
            finishUpgrade();
        }

        public void load(SpellMessage message) {
            // Progress is set before restart so the tracker continues from the saved level and
            // progress.
            progress.set(message.getLevel(), message.getProgress());
            restart();
        }

        public SpellMessage save() {
            // Returns null when inactive; Hero.saveSpellProgress then omits the entry.
            return active ?
                    SpellMessage.builder()
                            .setHeroType(spellType.getLevelCount())
                            .setLevel((int) progress.getLevel())
                            .setProgress(progress.getProgress())
                            .build() : null;
        }

        @Override
        public com.zenvonia.clashofclans.game.unit.hero.HeroType getUnitState() {
            return hero.getData();
        }
    }
