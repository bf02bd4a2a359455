/*
 * Drives one barbarian's on-screen view from the Target it is bound to. setupUnit binds the target
 * first, because setup and resetPosition both read it, and then configures the animator with fixed
 * offsets and scale. After that the view reacts to callbacks from the target's storage, level and
 * combat. Storage changes refresh the health bar and restart the hit flash. Emptying the storage,
 * or a level change, runs the death path with a death sound. Each hit spawns sparks and plays a
 * hit sound.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.animation.Direction;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.combat.CombatEvent;
import com.zenvonia.clashofclans.game.combat.CombatResult;
import com.zenvonia.clashofclans.game.combat.Combatant;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.entity.SceneEvent;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.engine.scene.FrameAnimation;

public class Barbarian extends TroopBase implements Updatable, Combatant, StorageListener, BuildingListener {
    public Barbarian() {
        // Runs after the TroopBase constructor, so the animator already exists; the palette is
        // looked up in the cache by the skin just set.
        this.troopType = BuildingType.Barbarian;
        this.skinType = com.badlogic.gdx.f.a.d.Barbarian;
        this.palette = AssetCache.get(this.skinType);
    }

    public void setupUnit(ClashGame game, Village village, Target unit, p[][] facingAnims, p attackAnims, p moveAnims, p deathAnims) {
        // Must come before setup: applySizeBoost inside setup reads getTarget(), and resetPosition
        // reads the target's storage.
        setTarget(unit);
        setup(game, village, facingAnims, attackAnims, moveAnims, deathAnims, -24.0f, 42.0f, 0.5f);
        resetPosition();
    }

    public void setTarget(Target target) {
        this.target = target;
        // Marking this view as the owner lets spawnHitSparks and spawnPlacementEffect of other
        // units find this barbarian's cooldown and schedule through the target.
        this.target.setOwner((Object) this);
        // Registers this view for the target's combat, level, storage and building notifications,
        // which the callbacks below handle.
        onAttach();
    }

    public void resetPosition() {
        // Reuses the storage callback once at setup, so the current health is drawn and the hit
        // flash timer is set to 3.0.
        onChanged(this.target.getStorage());
        this.animator.setOffset(-32.0f, -11.0f);
    }

    @Override
    public void refreshAnimation(Placeable target) {
        TroopState state = getState(target);
        if (this.animations != null) {
            FrameAnimation anim = this.animations.getAnimation(this.facing, state);
            if (state != TroopState.ATTACK) {
                if (anim != null) {
                    // animator and animator2 are the same UnitSprite (see
                    // TroopBase.createAnimator), so this behaves like the TroopBase version.
                    k frame = (k) anim.getFrame(frameTime);
                    animator.setFrame(frame);
                    // frameTime is only compared here; once it passes one full loop it wraps to
                    // zero (8 frames of 0.1 wrap after 0.8).
                    if (this.frameTime > anim.getFrameDuration() * anim.getFrameCount()) {
                        this.frameTime = 0.0f;
                    }
                }
            } else {
                if (anim != null && this.attacking) {
                    k frame = (k) anim.getFrame(frameTime);
                    animator.setFrame(frame);
                    if (this.frameTime > anim.getFrameDuration() * anim.getFrameCount()) {
                        this.frameTime = 0.0f;
                        // Attack frames play only while attacking is set, and finishing one loop
                        // clears it, so each attack shows a single cycle.
                        this.attacking = false;
                    }
                }
            }
        }
    }

    @Override
    public void updatePosition(Placeable target) {
        float x = target.getX();
        float y = target.getY();
        float screenX = IsoMath.toScreenX(x, y);
        float screenY = IsoMath.toScreenY(x, y);

        // Left-facing frames sit 8 units further left, at -40 against -32 for the other
        // directions.
        if (facing == Direction.LEFT_TOP || facing == Direction.LEFT_SIDE || facing == Direction.LEFT_BOTTOM) {
            animator.setOffsetX(-40.0f);
        } else {
            animator.setOffsetX(-32.0f);
        }

        setPosition(screenX, screenY);
    }

    @Override
    public void onChanged(ResourceStorage storage) {
        updateHealthBar(storage);
        startHitFlash();
    }

    @Override
    public void onSpent(ResourceStorage storage) {
        spawnDeathEffect();
    }

    @Override
    public void onEmpty(ResourceStorage storage) {
        super.onDeath();
        SoundPlayer.play(assets.barbarianDeathSound);
    }

    @Override
    public void onSceneEvent(SceneEvent event) {

    }

    @Override
    public void onSceneEnter(SceneEvent event) {
        this.village.getScreenManager().getWorldLayer().remove((Object) this);
    }

    @Override
    public void onLevelChanged(BuildingLevel level) {
        // A level change is handled as if the storage had emptied, so it runs the same death path
        // and sound.
        onEmpty(level.getStorage());
    }

    @Override
    public void onTargetAcquired(CombatEvent event) {
        super.spawnPlacementEffect(event);
    }

    @Override
    public void onTargetLost(CombatEvent event) {
        startAttack();
    }

    @Override
    public void drawAttack(CombatEvent event, CombatResult result) {

    }

    @Override
    public void drawHit(CombatEvent event, CombatResult result) {
        super.spawnHitSparks(result);
        // The sound is not gated by the cooldown, so it plays on every hit even when
        // spawnHitSparks skips the sparks.
        SoundPlayer.play(assets.barbarianHitSound);
    }

    @Override
    public void update() {
        // All reset work happens in TroopBase.update.
        super.update();
    }

    /** The view factory's form of the setup. */
    public void initialize(ClashGame game, Village village, Target unit, p[][] frames, p a, p b, p c) { setupUnit(game, village, unit, frames, a, b, c); }
}
