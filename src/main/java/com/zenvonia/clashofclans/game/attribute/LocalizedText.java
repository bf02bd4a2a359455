/*
 * Turns a data cell into a set of attack types, and contains then checks whether a given type is
 * in that set.
 */
package com.zenvonia.clashofclans.game.attribute;

import com.zenvonia.clashofclans.logic.combat.AttackType;

import java.util.EnumSet;

/** The set of attack types named in a data cell, such as "Ground|Air". */
public final class LocalizedText {
    private final EnumSet<AttackType> types = EnumSet.noneOf(AttackType.class);

    public static LocalizedText of(String key) {
        LocalizedText text = new LocalizedText();
        if (key != null) {
            // Runs of bars, semicolons, commas or spaces split the parts; a null key gives an
            // empty set, and parts naming no type, ignoring case, are skipped.
            for (String part : key.split("[|;, ]+")) {
                for (AttackType type : AttackType.values()) {
                    if (type.name().equalsIgnoreCase(part)) text.types.add(type);
                }
            }
        }
        return text;
    }

    public boolean contains(AttackType type) {
        return types.contains(type);
    }
}
