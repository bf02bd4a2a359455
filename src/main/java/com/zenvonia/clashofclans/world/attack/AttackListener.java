/*
 * Turns each attack step into a fixed run of calls on one listener. Every call passes the same
 * AttackEvent and AttackHit objects under a different static type, and Java overload resolution
 * uses that type to pick the matching default method. All hooks default to doing nothing, so an
 * implementer overrides only the hooks it needs, while begin, fire, hit and end stay the entry
 * points a caller invokes. Every cast of the hit is to an interface that AttackHit declares, so
 * those casts cannot fail. A cast of the attack throws ClassCastException if the AttackEvent
 * passed in lacks that type.
 */
package com.zenvonia.clashofclans.world.attack;

import com.zenvonia.clashofclans.game.combat.CombatEvent;
import com.zenvonia.clashofclans.game.combat.CombatResult;
import com.zenvonia.clashofclans.game.combat.Combatant;
import com.zenvonia.clashofclans.game.combat.TargetTracker;
import com.zenvonia.clashofclans.model.combat.Attack;
import com.zenvonia.clashofclans.model.combat.Shot;
import com.zenvonia.clashofclans.model.combat.ShotInfo;
import com.zenvonia.clashofclans.model.combat.ShotTarget;
import com.zenvonia.clashofclans.model.combat.Weapon;
import com.zenvonia.clashofclans.model.skill.SkillEvent;
import com.zenvonia.clashofclans.model.skill.SkillState;

/**
 * Hears one attack cycle of an AttackEvent: begin (a target is taken), fire (a shot leaves), hit
 * (the shot lands) and end (the target is dropped). The views name each step in their own words;
 * every name is here with an empty default, and each step calls all of them, so a listener
 * overrides the names it uses.
 */
public interface AttackListener {

    /**
     * Makes twelve calls in a fixed order. onTargetAcquired and onTargetEnter each have three
     * overloads, so a listener that overrides two of them hears the same begin twice.
     */
    default void begin(AttackEvent a) {
        onBeginAttack(a);
        onAttackBegin(a);
        // The cast only chooses the overload; all three onTargetAcquired calls receive the same
        // AttackEvent object.
        onTargetAcquired((CombatEvent) a);
        onTargetAcquired((AttackTarget) a);
        onTargetAcquired((Combatant) a);
        onAttackStart((Attack) a);
        onTargetEnter((com.zenvonia.clashofclans.game.combat.Target) a);
        onTargetEnter((TargetTracker) a);
        onTargetEnter((com.zenvonia.clashofclans.model.combat.Target) a);
        onShotStart((ShotTarget) a);
        onWeaponStart((Weapon) a);
        onStart((SkillState) a);
    }

    /**
     * Makes twelve calls each time a shot leaves; each of the three fireShot overloads gets its
     * own call.
     */
    default void fire(AttackEvent a, AttackHit h) {
        drawAttackEffect(a, h);
        playAttackEffect(a, h);
        drawAttack((CombatEvent) a, (CombatResult) h);
        drawAttack((AttackTarget) a, (HitInfo) h);
        // Although it is named onAttackHit, this overload is reached when the shot leaves, not
        // when it lands; the two landing overloads are called from hit.
        onAttackHit((Combatant) a, (com.zenvonia.clashofclans.game.combat.HitInfo) h);
        onAttackFire((Attack) a, h);
        fireShot((com.zenvonia.clashofclans.game.combat.Target) a, (com.zenvonia.clashofclans.game.combat.Shot) h);
        fireShot((TargetTracker) a, (com.zenvonia.clashofclans.game.combat.AttackEvent) h);
        fireShot((com.zenvonia.clashofclans.model.combat.Target) a, (Shot) h);
        fireProjectile((ShotTarget) a, (ShotInfo) h);
        onShotFired((Weapon) a, (Shot) h);
        onSkillStart((SkillState) a, (SkillEvent) h);
    }

    default void hit(AttackEvent a, AttackHit h) {
        // With no casts this resolves to the (AttackEvent, AttackHit) overload, the most specific
        // one; the (Attack, AttackHit) overload needs the explicit cast further down.
        onAttackHit(a, h);
        playHitEffect(a, h);
        drawHit((CombatEvent) a, (CombatResult) h);
        drawHit((AttackTarget) a, (HitInfo) h);
        onAttackDone((Combatant) a, (com.zenvonia.clashofclans.game.combat.HitInfo) h);
        onAttackHit((Attack) a, h);
        // onShotHit is called twice per landing, once through each of its two overloads.
        onShotHit((com.zenvonia.clashofclans.game.combat.Target) a, (com.zenvonia.clashofclans.game.combat.Shot) h);
        onDamage((TargetTracker) a, (com.zenvonia.clashofclans.game.combat.AttackEvent) h);
        drawEffects((com.zenvonia.clashofclans.model.combat.Target) a, (Shot) h);
        fireBeam((ShotTarget) a, (ShotInfo) h);
        onShotHit((Weapon) a, (Shot) h);
        onSkillHit((SkillState) a, (SkillEvent) h);
    }

    /**
     * Mirrors begin with twelve calls: onTargetLost and onTargetLeave have three overloads each,
     * and onAttackEnd is reached twice, once as AttackEvent and once as Attack.
     */
    default void end(AttackEvent a) {
        onEndAttack(a);
        onAttackEnd(a);
        onTargetLost((CombatEvent) a);
        onTargetLost((AttackTarget) a);
        onTargetLost((Combatant) a);
        onAttackEnd((Attack) a);
        onTargetLeave((com.zenvonia.clashofclans.game.combat.Target) a);
        onTargetLeave((TargetTracker) a);
        onTargetLeave((com.zenvonia.clashofclans.model.combat.Target) a);
        onShotEnd((ShotTarget) a);
        onWeaponStop((Weapon) a);
        onFinish((SkillState) a);
    }

    /**
     * Overriding one of these does not stop the others from running; begin calls all twelve every
     * time.
     */
    default void onBeginAttack(AttackEvent a) {}
    default void onAttackBegin(AttackEvent a) {}
    default void onTargetAcquired(CombatEvent a) {}
    default void onTargetAcquired(AttackTarget a) {}
    default void onTargetAcquired(Combatant a) {}
    default void onAttackStart(Attack a) {}
    default void onTargetEnter(com.zenvonia.clashofclans.game.combat.Target a) {}
    default void onTargetEnter(TargetTracker a) {}
    default void onTargetEnter(com.zenvonia.clashofclans.model.combat.Target a) {}
    default void onShotStart(ShotTarget a) {}
    default void onWeaponStart(Weapon a) {}
    default void onStart(SkillState a) {}

    /**
     * Hooks for fire, in the order fire calls them; those taking AttackHit get the full shot, and
     * the rest see only the interface named by their parameter type.
     */
    default void drawAttackEffect(AttackEvent a, AttackHit h) {}
    default void playAttackEffect(AttackEvent a, AttackHit h) {}
    default void drawAttack(CombatEvent a, CombatResult h) {}
    default void drawAttack(AttackTarget a, HitInfo h) {}
    default void onAttackHit(Combatant a, com.zenvonia.clashofclans.game.combat.HitInfo h) {}
    default void onAttackFire(Attack a, AttackHit h) {}
    default void fireShot(com.zenvonia.clashofclans.game.combat.Target a, com.zenvonia.clashofclans.game.combat.Shot h) {}
    default void fireShot(TargetTracker a, com.zenvonia.clashofclans.game.combat.AttackEvent h) {}
    default void fireShot(com.zenvonia.clashofclans.model.combat.Target a, Shot h) {}
    default void fireProjectile(ShotTarget a, ShotInfo h) {}
    default void onShotFired(Weapon a, Shot h) {}
    default void onSkillStart(SkillState a, SkillEvent h) {}

    /**
     * Hooks for hit, listed in the order hit calls them.
     */
    default void onAttackHit(AttackEvent a, AttackHit h) {}
    default void playHitEffect(AttackEvent a, AttackHit h) {}
    default void drawHit(CombatEvent a, CombatResult h) {}
    default void drawHit(AttackTarget a, HitInfo h) {}
    default void onAttackDone(Combatant a, com.zenvonia.clashofclans.game.combat.HitInfo h) {}
    default void onAttackHit(Attack a, AttackHit h) {}
    default void onShotHit(com.zenvonia.clashofclans.game.combat.Target a, com.zenvonia.clashofclans.game.combat.Shot h) {}
    default void onDamage(TargetTracker a, com.zenvonia.clashofclans.game.combat.AttackEvent h) {}
    default void drawEffects(com.zenvonia.clashofclans.model.combat.Target a, Shot h) {}
    default void fireBeam(ShotTarget a, ShotInfo h) {}
    default void onShotHit(Weapon a, Shot h) {}
    default void onSkillHit(SkillState a, SkillEvent h) {}

    /**
     * Hooks for end, listed in the order end calls them.
     */
    default void onEndAttack(AttackEvent a) {}
    default void onAttackEnd(AttackEvent a) {}
    default void onTargetLost(CombatEvent a) {}
    default void onTargetLost(AttackTarget a) {}
    default void onTargetLost(Combatant a) {}
    default void onAttackEnd(Attack a) {}
    default void onTargetLeave(com.zenvonia.clashofclans.game.combat.Target a) {}
    default void onTargetLeave(TargetTracker a) {}
    default void onTargetLeave(com.zenvonia.clashofclans.model.combat.Target a) {}
    default void onShotEnd(ShotTarget a) {}
    default void onWeaponStop(Weapon a) {}
    default void onFinish(SkillState a) {}
}
