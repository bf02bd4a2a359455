/*
 * Factory that builds the spell subclass matching a SpellType and stores the requested level in
 * its level holder. The subclass constructors are package-private, so code outside this package
 * gets spells only through these methods. The returned spells are not yet initialized, and
 * initialize reads the level set here.
 */
package com.zenvonia.clashofclans.h.x.spell;

public class SpellFactory {
    public static Spell create(SpellType type, int level) {
        Spell result;
        switch (type) {
            case LightningSpell:
                result = createLightning(level);
                break;
            case HealingSpell:
                result = createHealing(level);
                break;
            case RageSpell:
                result = createRage(level);
                break;
            case FreezeSpell:
                result = createFreeze(level);
                break;
            default:
                // Thrown for any constant without a case above; a null type fails earlier, since
                // switching on a null enum throws NullPointerException.
                throw new AssertionError("Invalid type: " + type);
        }
        return result;
    }

    public static LightningSpell createLightning(int level) {
        LightningSpell spell = new LightningSpell();
        spell.getBuildingLevel().setLevel(level);
        return spell;
    }

    public static HealingSpell createHealing(int level) {
        HealingSpell spell = new HealingSpell();
        spell.getBuildingLevel().setLevel(level);
        return spell;
    }

    public static RageSpell createRage(int level) {
        RageSpell spell = new RageSpell();
        spell.getBuildingLevel().setLevel(level);
        return spell;
    }

    public static FreezeSpell createFreeze(int level) {
        FreezeSpell spell = new FreezeSpell();
        spell.getBuildingLevel().setLevel(level);
        return spell;
    }
}
