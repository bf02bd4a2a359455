package com.zenvonia.clashofclans.battle;

/** Where an attack screen is: waiting for the first troop, attacking, ended, going home. */
public enum BattlePhase {
    WAITING, ATTACKING, ATTACK_END, RETURN_HOME
}
