package com.zenvonia.clashofclans.game.battle;

import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.model.timing.ProgressTimer;

/** The attacker's army in a battle: troops left to deploy, the hero and its spell, clan troops. */
public class BattleState {
    private final TroopQueue troops = new TroopQueue();
    private final ProgressTimer cooldown = new ProgressTimer();
    private HeroType hero;
    private int capacity, heroLevel, spellLevel, spellSlots, spellCharges, spellsCast;
    private int heroHealth, heroMaxHealth, heroEnergy, heroMaxEnergy;
    private boolean heroDeployed, heroDead, clanTroops, clanTroopsUsed;

    public void reset() {
        troops.clear();
        capacity = 0;
        cooldown.start(0);
        hero = null;
        heroLevel = spellLevel = spellSlots = spellCharges = spellsCast = 0;
        heroHealth = heroMaxHealth = heroEnergy = heroMaxEnergy = 0;
        heroDeployed = heroDead = clanTroops = clanTroopsUsed = false;
    }

    public TroopQueue getTroopQueue() { return troops; }
    public TroopQueue getTroops() { return troops; }

    /** Brings troops to the battle; the army's capacity is the housing space they take. */
    public void addTroops(TroopType type, int level, int count) {
        troops.add(type, level, count);
        capacity += type.getHousingSpace() * count;
    }

    public int getCapacity() { return capacity; }
    /** Troops still to be deployed. */
    public int getReadyCount() { return troops.getTotal(); }

    /** Brings the hero at a level, with its spell at spellLevel and spellSlots charges. */
    public void setHero(HeroType hero, int heroLevel, int spellLevel, int spellSlots) {
        this.hero = hero;
        this.heroLevel = heroLevel;
        this.spellLevel = spellLevel;
        this.spellSlots = spellSlots;
        this.spellCharges = spellSlots;
    }

    public HeroType getHero() { return hero; }
    public HeroType getHeroType() { return hero; }
    public boolean hasHero() { return hero != null; }
    public boolean hasHeroes() { return hero != null; }
    public boolean isHeroAvailable() { return hero != null && !heroDeployed; }
    public int getHeroCount() { return hero != null ? 1 : 0; }
    public int getHeroLevel() { return heroLevel; }
    public boolean hasSpells() { return spellSlots > 0; }
    public int getSpellLevel() { return spellLevel; }
    public int getSpellSlots() { return spellSlots; }
    public int getSpellCharges() { return spellCharges; }
    public int getSpellsCast() { return spellsCast; }
    public ProgressTimer getCooldown() { return cooldown; }

    /** Deploys the hero once; false when there is none or it is out already. */
    public boolean deployHero() {
        if (!isHeroAvailable()) return false;
        heroDeployed = true;
        return true;
    }

    public boolean isHeroDeployed() { return heroDeployed; }
    public boolean isHeroDead() { return heroDead; }

    public void setHeroStats(int health, int maxHealth, int energy, int maxEnergy) {
        heroHealth = health;
        heroMaxHealth = maxHealth;
        heroEnergy = energy;
        heroMaxEnergy = maxEnergy;
        heroDead = heroDeployed && health <= 0;
    }

    public int getHeroHealth() { return heroHealth; }
    public int getHeroMaxHealth() { return heroMaxHealth; }
    public int getHeroEnergy() { return heroEnergy; }
    public int getHeroMaxEnergy() { return heroMaxEnergy; }

    /** Casts the hero's spell: needs a charge, the hero out and alive, and the cooldown over. */
    public boolean castSpell(long cooldownMillis) {
        if (spellCharges < 1 || !heroDeployed || heroDead || !cooldown.isDone()) return false;
        spellCharges--;
        spellsCast++;
        cooldown.start(cooldownMillis);
        return true;
    }

    public void setClanTroops(boolean clanTroops) { this.clanTroops = clanTroops; }
    public boolean hasClanTroops() { return clanTroops && !clanTroopsUsed; }
    public boolean isSiegeAvailable() { return hasClanTroops(); }
    public boolean isClanTroopsUsed() { return clanTroopsUsed; }

    public boolean useClanTroops() {
        if (!hasClanTroops()) return false;
        clanTroopsUsed = true;
        return true;
    }
}
