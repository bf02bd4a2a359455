/*
 * Drives the on-screen view of the wall breaker ground troop. It binds the troop to a Target and
 * turns storage, level and combat callbacks into animation, sound and effects. initAnimation links
 * the target first, then runs the base setup and refreshPosition, which reads the target's level.
 * Storage changes update the health bar and flash, spending the storage clears the flash, and
 * emptying it runs the base death and plays a sound. Losing a combat target starts the attack, a
 * finished attack plays a sound, and the death effect draws a puff, a ring and sparks at the
 * placed target.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.game.combat.CombatListener;
import com.zenvonia.clashofclans.game.combat.Combatant;
import com.zenvonia.clashofclans.game.combat.HitInfo;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.layers.EffectManager;

public class WallBreakerTroop extends TroopBase implements Updatable, CombatListener, StorageListener, BuildingListener {

    public WallBreakerTroop() {
        this.troopType = BuildingType.WallBreaker;
        skinType = d.WallBreaker;
        skin = AssetCache.getSkinType(skinType);
    }

    public void initAnimation(ClashGame game, Village village, Target target, p[][] animation, p attackHintAnimation, p hurtHintAnimation, p deathHintAnimation) {

        // Must run before refreshPosition, which reads the target stored here.
        setAnimator(target);

        setup(game, village, animation, attackHintAnimation, hurtHintAnimation, deathHintAnimation, -22F, 30F, 0.5F);

        refreshPosition();
    }

    public void setAnimator(Target target) {
        super.target = target;
        target.register(this);
        onAttach();
    }

    public void refreshPosition() {
        applyLevel(target.getLevel());
        // The level is applied before the fixed animator offset is set.
        animator.setOffset(-18, -14);
    }

    @Override
    public void spawnDeathEffect() {
        //墙工头死亡效果
        if(village.getQuality() == GraphicsQuality.HIGH_QUALITY){
            Placeable t = getTarget();
            if(t != null){
                BuildingType type = t.getType();
                float tx = t.getX();
                float ty = t.getY();
                // All three effects share one height, taken from the base value for the target's
                // type.
                float height = assets.getBaseValue(type);
                EffectManager pm = EffectManager.getInstance();
                pm.addPuff(tx, ty, height);

                // The ring centre is moved to (tx + 0.1, ty - 0.1); for example, (5, 7) gives
                // (5.1, 6.9).
                pm.addRing(0.1F + tx, ty - 0.1F, height, 0.1F, 0.35F, 4);
                // One spark argument is 0.3 plus a random amount below 0.3, so it falls in [0.3,
                // 0.6) on each death.
                pm.addSparks(1, tx, ty, 20F, 3,
                        0.1F, 0.15F, -5F, 18F, 1F, 1.5F, 2F, 2.8F, 0.3F + (float) Math.random() * 0.3F,
                        0F, 0.6F);
            }
        }
    }

    @Override
    public void onChanged(ResourceStorage storage) {
        updateHealthBar(storage);
        startHitFlash();
    }

    @Override
    public void onSpent(ResourceStorage storage) {
        // Spending the storage only clears the hit flash; the death itself waits for onEmpty.
        resetFlashState();
    }

    @Override
    public void onEmpty(ResourceStorage storage) {
        // Base death handling runs before the death sound.
        super.onDeath();
        SoundPlayer.playSound(assets.font19);
    }

    @Override
    public void onSceneEvent(Building event) {}

    @Override
    public void registerListener(Building building) {

        // Registers this troop on the village's event bus, which is reached through the screen
        // manager.
        village.getScreenManager().getEventBus().register(this);

    }

    @Override
    public void onLevelChanged(BuildingLevel lvl) {
        registerListener(lvl.getBuilding());
    }

    @Override
    public void onTargetAcquired(Combatant combatant) {
        super.spawnPlacementEffect(combatant);
    }

    @Override
    public void onTargetLost(Combatant combatant) {
        // The attack starts when the combat target is lost, not when it is acquired.
        startAttack();
    }

    @Override
    public void onAttackHit(Combatant combatant, HitInfo hit) {}

    @Override
    public void onAttackDone(Combatant combatant, HitInfo hit) {
        SoundPlayer.playSound(assets.font38);
    }

    @Override
    public void update() {
        // All per-frame work is left to the base class.
        super.update();
    }

    /** The view factory's form of the setup. */
    public void initialize(ClashGame game, Village village, Target unit, p[][] frames, p a, p b, p c) { initAnimation(game, village, unit, frames, a, b, c); }
}
