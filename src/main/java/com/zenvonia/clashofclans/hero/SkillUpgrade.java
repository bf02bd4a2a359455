/*
 * Runs skill-level upgrades for one hero through the Upgrade base class. The cost is
 * skillType.getUnit at the next skill level. Starting requires an unlocked hero, a skill below its
 * max level and a hero level of at least skillType.getDamage at the next level. On completion,
 * hero.incrementSkillLevel refreshes the hero's max HP and energy before finishUpgrade. Progress
 * is saved to and loaded from a SkillMessage.
 */
package com.zenvonia.clashofclans.hero;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.game.upgrade.Upgrade;
import com.zenvonia.clashofclans.protocol.SkillMessage;
import com.zenvonia.clashofclans.util.Log2;

class SkillUpgrade extends Upgrade<SkillUpgrade> {

        private final Hero hero;
        private final SkillType skillType;

        public SkillUpgrade(Hero owner, SkillType skillType) {
            this.hero = owner;
            this.skillType = skillType;
        }

        @Override
        protected Village getPlayer() {
            return hero.player();
        }

        @Override
        protected BattleInfo getCost() {
            return skillType.getUnit(hero.getSkillLevel() + 1);
        }

        @Override
        protected boolean canUpgrade() {
            if (!hero.isUnlocked()) {
                Log2.info(this, "Hero is not unlocked");
                return false;
            }

            // Example: skill level 2 with max 5 gives next = 3, which needs a hero level of at
            // least skillType.getDamage(3).
            int next, level = hero.getSkillLevel();
            if (level >= skillType.getHeroType().getMaxLevel()) {
                Log2.info(this, "Exceeded max level");
                return false;
            } else {
                next = level + 1;
            }

            if (hero.getLevel() < skillType.getDamage(next)) {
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
            // The level is raised before finishUpgrade, so the stats are refreshed first.
            hero.incrementSkillLevel();
            finishUpgrade();
        }

        public void load(SkillMessage message) {
            // Progress is set before restart so the tracker continues from the saved level and
            // progress.
            progress.set(message.getLevel(), message.getProgress());
            restart();
        }

        public SkillMessage save() {
            // Returns null when inactive; Hero.saveSkillProgress then omits the entry.
            return active ?
                    SkillMessage.builder()
                            .setHeroType(skillType.getLevelCount())
                            .setLevel((int) progress.getLevel())
                            .setProgress(progress.getProgress())
                            .build() : null;
        }

        @Override
        public com.zenvonia.clashofclans.game.unit.hero.HeroType getUnitState() {
            return hero.getData();
        }
    }
