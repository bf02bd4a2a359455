package com.zenvonia.clashofclans.assets;

import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;

/** The kinds the notifications walk over: troops, spells and hero skills. */
public class ObjectTypes {
  public static final TroopType[] combatTroopKindsLower = TroopType.values();
  public static final SpellType[] spellKinds = SpellType.values();
  public static final SkillType[] skillKinds = SkillType.values();
}
