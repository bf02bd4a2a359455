/*
 * Holds the view logic shared by troop units bound to a Target. onAttach subscribes the view to
 * the target's combat, level, storage and building notifications, and subclasses route those
 * callbacks into the helpers here: health bar, timed hit flash, death flash and effects, hit
 * sparks and placement dust. Each frame, updateActive moves the unit unless it is stunned, turns
 * boost and stun changes into tint and scale actions, counts down the flash and ticks pulse and
 * shake, then sets facing, frame and position in that order. As a TimedOwner it lends pulse and
 * shake to attackers, which use them to throttle effects on targets it owns.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.defense.Cooldown;
import com.zenvonia.clashofclans.actor.base.Schedule;
import com.zenvonia.clashofclans.defense.TimedOwner;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.combat.CombatEvent;
import com.zenvonia.clashofclans.game.combat.CombatResult;
import com.zenvonia.clashofclans.game.combat.Combatant;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.world.level.BuildingLevelListener;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.engine.scene.FrameAnimation;
import com.zenvonia.engine.view.UnitSprite;

public abstract class TroopBase extends TroopBase2 implements TimedOwner, Combatant, StorageListener, BuildingLevelListener {

    /**
     * Tints used by the action builders below: pink in the hit flash, white and cyan in the stun
     * tints, yellow in the death flash.
     */
    protected static final b_2 colorPink = new b_2(0.94f, 0.32f, 0.47f, 1);
    protected static final b_2 colorWhite = new b_2(1, 1, 1, 1);
    protected static final b_2 colorCyan = new b_2(0.36f, 0.79f, 0.92f, 1);
    protected static final b_2 colorYellow = new b_2(1, 1, 0, 1);

    /**
     * onAttach, onDetach and the boost and stun checks dereference it without a null check, so it
     * must be set before they run.
     */
    protected Target target;
    /**
     * The same UnitSprite object as animator, sprite and bodySprite; this field gives access to
     * UnitSprite calls such as overlay actions and setHealth.
     */
    protected UnitSprite animator2;
    protected p offset = new p();
    /**
     * Set by onDeath; while it is true, updateFlashTimer does nothing. update() clears it.
     */
    protected boolean finished;
    /**
     * The was/is pairs hold the previous and current frame's boost and stun state, so only a
     * change triggers actions.
     */
    protected boolean wasActive;
    protected boolean isActive;
    protected boolean isSelected;
    protected boolean wasStunned;
    protected boolean isStunned;
    /**
     * Default instances; applySizeBoost may change their intervals, and updateActive ticks them
     * each frame.
     */
    protected Cooldown pulse;
    protected Schedule shake;

    public TroopBase() {
        this.finished = false;
        this.wasActive = false;
        this.isActive = false;
        this.isSelected = false;
        this.wasStunned = false;
        this.isStunned = false;
        // Created before initialize, so getCooldown and getSchedule have instances as soon as the
        // constructor ends.
        this.pulse = new Cooldown();
        this.shake = new Schedule();
        // Runs before any subclass constructor body, so the animator exists when, for example,
        // Barbarian's constructor continues.
        initialize();
    }

    public void initialize() {
        createAnimator();
    }

    public void createAnimator() {
        this.animator2 = new UnitSprite();
        this.animator = animator2;
        this.sprite = this.bodySprite = animator2;
    }

    public void setup(ClashGame game, Village village, p[][] facingAnims, p attackAnims, p moveAnims, p deathAnims, float scaleX, float scaleY, float speed) {
        // applySizeBoost reads getTarget(), so the target must be set before setup is called; the
        // view ends up flipped.
        init(game, village, facingAnims);
        configureAnimation(speed, attackAnims, deathAnims, moveAnims, scaleX, scaleY);
        applySizeBoost();
        setFlipped(true);
    }

    public void configureAnimation(float speed, p attackAnims, p deathAnims, p moveAnims, float scaleX, float scaleY) {
        this.animator2.configure(speed, attackAnims, deathAnims, moveAnims, scaleX, scaleY);
    }

    public void setFlipped(boolean flipped) {
        setFlipped2(flipped);
    }

    public void ensureTarget() {
        // Facing is computed here only when none has been set yet.
        if (this.facing == null) {
            updateFacing(this.target);
        }
    }

    public void updateTintState() {
        isActive = target.getBoostState().isActive();
        // Rising edge of the boost: a pink flash and a pop to scale 1.1 are added on top of any
        // queued actions.
        if(!wasActive && isActive) {
            animator.addAction(createHitFlash());
            animator.addAction(createPopScale());
        }
        // Falling edge: actions are cleared, the tint goes to cyan if the unit is still stunned or
        // straight to white otherwise, and the scale returns to 1.
        if(wasActive && !isActive) {
            animator.clearActions();
            if (isStunned) {
                animator.addAction(createCyanTint());
            } else {
                animator.setColor(1, 1, 1, 1);
            }
            animator.addAction(createShrinkScale());
        }
        // Stored last, so the next frame compares against this frame's value.
        wasActive = isActive;
    }

    public void updateStunState() {
        isStunned = target.getStunState().isActive();
        // applyStunTint and clearStunTint clear all actions first, so a pop or shrink that
        // updateTintState queued in the same frame is dropped.
        if(!wasStunned && isStunned) {
            applyStunTint();
        }
        if(wasStunned && !isStunned) {
            clearStunTint();
        }
        wasStunned = isStunned;
    }

    public void applyStunTint() {
        animator.clearActions();
        animator.addAction(createCyanTint());
    }

    public void clearStunTint() {
        animator.clearActions();
        animator.addAction(createWhiteTint());
    }

    public com.badlogic.gdx.f.a.a.c createCyanTint() {
        return a_2.a(colorCyan, 0.5f);
    }

    public com.badlogic.gdx.f.a.a.c createWhiteTint() {
        return a_2.a(colorWhite, 0.5f);
    }

    public com.badlogic.gdx.f.a.a.k createHitFlash() {
        return a_2.b(a_2.a(a_2.a(colorPink, 0.25f), a_2.a(b_2.b, 0.25f)));
    }

    public com.badlogic.gdx.f.a.a.o createDeathFlash() {
        return a_2.a(a_2.a(colorYellow, 0.15f), a_2.a(b_2.b, 0.15f));
    }

    public com.badlogic.gdx.f.a.a.n createPopScale() {
        return a_2.c(1.1f, 1.1f, 0.2f);
    }

    public com.badlogic.gdx.f.a.a.n createShrinkScale() {
        return a_2.c(1, 1, 0.2f);
    }

    public void updateFlashTimer(float delta) {
        // Once finished is set, the flash state stops changing.
        if (!this.finished) {
            if (this.flashing) {
                // beginFlash runs only on a flash's first frame; a new startHitFlash during a
                // flash just refills the timer to 3.0 without another beginFlash.
                if (!this.wasFlashing) {
                    beginFlash();
                }
                this.flashTimer -= delta;
                // With the timer at 3.0 and delta about 0.0167, the flash ends after roughly 180
                // updates, and endFlash is called once.
                if (this.flashTimer < 0.0f) {
                    this.flashing = false;
                    endFlash();
                }
            }
            this.wasFlashing = this.flashing;
        }
    }

    public void beginFlash() {
        com.badlogic.gdx.f.a.a.b_2 flashA = a_2.c(0.05f);
        // Overlay actions are cleared before each add, so the begin and end actions never run
        // together.
        this.animator2.clearOverlayActions();
        this.animator2.addOverlayAction(flashA);
    }

    public void endFlash() {
        com.badlogic.gdx.f.a.a.b_2 flashB = a_2.b(0.5f);
        this.animator2.clearOverlayActions();
        this.animator2.addOverlayAction(flashB);
    }

    public void updateHealthBar(ResourceStorage storage) {
        // The float cast makes this a floating-point ratio: 30 of 120 gives 0.25 rather than 0.
        float healthF = (float) storage.getAmount() / storage.getCapacity();
        // The boolean passed is the inverse of flipX.
        if(flipX) {
            animator2.setHealth(healthF, false);
        } else {
            animator2.setHealth(healthF, true);
        }
    }

    public void startHitFlash() {
        this.flashing = true;
        // updateFlashTimer counts down from this 3.0, and drawOverlay keeps drawing while the
        // timer is non-negative.
        this.flashTimer = 3.0f;
    }

    public void spawnDeathEffect() {
        animator.addAction(createDeathFlash());
    }

    public void applySizeBoost() {
        Target target = getTarget();
        if (target != null) {
            BuildingType type = target.getType();
            // Only throttled target types get the 1.0 cooldown and 1.4 schedule intervals; all
            // other types keep the defaults.
            if (type.isThrottled()) {
                pulse.setInterval(1.0f);
                shake.setInterval(1.4f);
            }
        }
    }

    @Override
    public void onAttach() {
        // onDetach undoes these four registrations one for one.
        this.target.getCombat().addListener(this);
        this.target.getLevel().addListener(this);
        target.getStorage().addListener(this);
        this.target.addBuildingListener((BuildingListener) this);
    }

    @Override
    public void onDetach() {
        this.target.getCombat().removeListener(this);
        this.target.getLevel().removeListener(this);
        target.getStorage().removeListener(this);
        this.target.removeBuildingListener((BuildingListener) this);
    }

    // Sparks are throttled by the cooldown of the hit target's owner.
    public void spawnHitSparks(CombatResult result) {
        StorageDefinition target = result.getTarget();
        if (target != null) {
            Object owner = target.getOwner();
            if (owner != null) {
                // The owner must implement TimedOwner or this cast throws ClassCastException; the
                // throttle is the owner's own, so it is shared by every attacker hitting that
                // target.
                Cooldown cooldown = ((TimedOwner) owner).getCooldown();
                if (cooldown.isReady()) {
                    // The restart comes before the quality check, so low quality throttles the
                    // same way and only skips the particles.
                    cooldown.restart();
                    BuildingType type = target.getType();
                    float x, y, z, sizeX = 0, sizeY = 0;
                    // About one hit in four (a random value above 0.75) takes the particles-only
                    // branch.
                    boolean sparkle = (Math.random() > 0.75f);
                    if (type.isBuilding()) {
                        Building building = (Building) target;
                        x = building.getX();
                        y = building.getY();
                        z = assets.getBuildingHeight(type);
                        com.badlogic.gdx.math.ag dimensions = assets.getBuildingHitArea(type);
                        // Without a hit area, the spark spread stays zero, as it does for troops.
                        if (dimensions != null) {
                            sizeX = dimensions.g;
                            sizeY = dimensions.h;
                        }
                    } else if (type.isTroop()) {
                        Placeable troop = (Placeable) target;
                        x = troop.getX();
                        y = troop.getY();
                        z = assets.getUnitHeight(type);
                    } else {
                        // Targets that are neither buildings nor troops get their effects at the
                        // origin.
                        x = 0;
                        y = 0;
                        z = 0;
                    }
                    if (this.village.getGraphicsQuality() == GraphicsQuality.HIGH_QUALITY) {

                        EffectManager effectManager = EffectManager.getInstance();

                        if (sparkle) {
                            // Jitter of up to half a tile each way, plus up to 20 in height, is
                            // applied inline here and leaves x, y and z unchanged.
                            effectManager.emitParticles(1, (float) (Math.random() - 0.5) + x, y + (float) (Math.random() - 0.5), (float) Math.random() * 20.0f + z, 3, 1.0f, 1.5f, -100.0f, 100.0f, 0.5f, 0.7f, 0.2f, 0.4f, 0.2f, 0.0f, 0.4f);
                        } else {
                            x += (float) (Math.random() - 0.5);
                            y += (float) (Math.random() - 0.5);
                            z += (float) Math.random() * 20.0f;
                            effectManager.emitParticles(1, x, y, z, 3, 1.0f, 1.5f, -100.0f, 100.0f, 0.5f, 0.7f, 0.2f, 0.4f, 0.2f, 0.0f, 0.4f);
                            float screenX = IsoMath.toScreenX(x, y);
                            float screenY = IsoMath.toScreenY(x, y) + z;
                            // The spark goes to the z-lifted screen point, spread by up to half
                            // the hit area each way: a sizeX of 2 gives ±1.
                            effectManager.emitSpark(x, y, z, (float) (Math.random() - 0.5) * sizeX + screenX, screenY + (float) (Math.random() - 0.5) * sizeY, 0.0f, 0.8f, 0.5f);
                        }
                    }
                }
            }
        }
    }

    public void spawnPlacementEffect(CombatEvent event) {
        // The flag is cleared before any check, so a pending placement gets one attempt even if
        // there is no owner or the schedule is not ready.
        if (this.pendingPlacement) {
            this.pendingPlacement = false;
            StorageDefinition target = event.getTarget();
            if (target != null) {
                Object owner = target.getOwner();
                if (owner != null) {
                    Schedule schedule = ((TimedOwner) owner).getSchedule();
                    // The schedule belongs to the target's owner, so dust on a target is limited
                    // by that owner's interval, whoever attacks it.
                    if (schedule.isReady()) {
                        schedule.restart();
                        BuildingType type = target.getType();
                        if (type.isBuilding()) {
                            float x = target.getX();
                            float y = target.getY();
                            float z = IsoMath.toScreenX(x, y);
                            float w = IsoMath.toScreenY(x, y);
                            // The dust is raised by the building's top offset from assets.
                            w += assets.getBuildingTopOffset(type);
                            EffectManager effectManager = EffectManager.getInstance();
                            // Walls use 1.0 and 0.8 where other buildings use 1.1 and 0.92; the
                            // last argument is 1.4 for both.
                            if (type == BuildingType.Wall) {
                                effectManager.emitDust(z, w, 1.0f, 0.8f, 1.4f);
                            } else {
                                effectManager.emitDust(z, w, 1.1f, 0.92f, 1.4f);
                            }
                        }
                    }
                }
            }
        }
    }

    public void onDeath() {
        // Setting finished freezes updateFlashTimer; removal from the world layer comes last,
        // after the effects are spawned.
        this.finished = true;
        setFlipped(false);
        spawnDeathEffectFull();
        this.village.getScreenManager().getWorldLayer().remove((Object) this);
    }

    public void spawnDeathEffectFull() {
        if (this.village.getGraphicsQuality() == GraphicsQuality.HIGH_QUALITY) {
            Target target = getTarget();
            if (target != null) {
                BuildingType type = target.getType();
                float x = target.getX();
                float y = target.getY();
                float z = assets.getUnitHeight(type);
                EffectManager effectManager = EffectManager.getInstance();
                effectManager.emitDeathPuff(x, y, z);
                // The smoke is offset by 0.1 in x and -0.1 in y from the puff, and both use the
                // unit height from assets.
                effectManager.emitDeathSmoke(x + 0.1f, y - 0.1f, z, 0.15f, 0.4f, 4);
            }
        }
    }

    @Override
    public void updateActive(float delta) {
        // A stunned unit skips act, so it holds still, but its tints, flash, animator, timers,
        // facing and position keep updating.
        if(!isStunned) {
            super.act(delta);
        }
        updateTintState();
        updateStunState();
        updateFlashTimer(delta);
        updateAnimator(delta);
        if(pulse != null) {
            pulse.tick(delta);
        }
        if(shake != null) {
            shake.tick(delta);
        }
        // Facing is set before the frame is chosen, because refreshAnimation picks the animation
        // by facing and state.
        updateFacing(target);
        refreshAnimation(target);
        updatePosition(target);
    }

    public void updateAnimator(float delta) {
        animator2.update(delta);

    }

    @Override
    public void refreshAnimation(Placeable target) {
        TroopState state = getState(target);
        if (this.animations != null) {
            FrameAnimation anim = this.animations.getAnimation(this.facing, state);
            if (state != TroopState.ATTACK) {
                if (anim != null) {
                    k frame = (k) anim.getFrame(frameTime);
                    animator2.setFrame(frame);
                    // frameTime is compared here, not advanced; once it passes one full loop it
                    // wraps to zero (8 frames of 0.1 wrap after 0.8).
                    if (this.frameTime > anim.getFrameDuration() * anim.getFrameCount()) {
                        this.frameTime = 0.0f;
                    }
                }
            } else {
                if (anim != null && this.attacking) {
                    k frame = (k) anim.getFrame(frameTime);
                    animator2.setFrame(frame);
                    // An attack animation plays only while attacking is set and clears that flag
                    // after one full loop; animations in other states keep looping.
                    if (this.frameTime > anim.getFrameDuration() * anim.getFrameCount()) {
                        this.frameTime = 0.0f;
                        this.attacking = false;
                    }
                }
            }
        }
    }

    @Override
    public void draw(h batch, float alpha) {
        animator2.draw(batch, alpha, getX(), getY());
    }

    @Override
    public void drawOverlay(h batch, float alpha) {
        // Also draws while an overlay action is still running, so the action added by endFlash is
        // drawn after the timer goes negative.
        if (flashTimer >= 0.0f || animator2 != null && animator2.getOverlayActionCount() > 0) {
            animator2.drawOverlay(batch, alpha, getX(), getY());
        }
    }

    @Override
    public void updateIdle(float delta) {
        // Idle and waiting skip the stun check, tints, flash timer, animator update and timer
        // ticks that updateActive performs.
        super.act(delta);
        updateFacing(target);
        refreshAnimation(target);
        updatePosition(target);
    }

    @Override
    public void updateWaiting(float delta) {
        super.act(delta);
        updateFacing(target);
        refreshAnimation(target);
        updatePosition(target);
    }

    @Override
    public void update() {
        // Resets the view for reuse: gives up ownership of the target, resets both timers, drops
        // all actions and tint, and clears the boost, stun and death flags.
        super.update();
        // Both clears act only when a target is set; each releases the target's owner and calls
        // update on its own timer.
        clearCurrentPulse();
        clearCurrentShake();
        animator2.clearOverlayActions();
        animator2.clearActions();
        animator2.setColor(1, 1, 1, 1);
        this.wasActive = false;
        this.wasStunned = false;
        this.finished = false;
    }

    public Target getTarget() {
        return this.target;
    }

    @Override
    public Cooldown getCooldown() {
        return this.pulse;
    }

    @Override
    public Schedule getSchedule() {
        return this.shake;
    }

    public void clearCurrentPulse() {
        if (this.target != null) {
            this.target.setOwner((Object) null);
            if (this.pulse != null) {
                this.pulse.update();
            }
        }
    }

    public void clearCurrentShake() {
        if (this.target != null) {
            this.target.setOwner((Object) null);
            if (this.shake != null) {
                this.shake.update();
            }
        }
    }

    // ---- the steps under the names the troop views call them
    public void resetAttack() { spawnDeathEffect(); }
    /**
     * Several of these names lead to the same step: resetAttack, clearFlash, resetFlashState,
     * handleSpent and stopGlow each only add the death flash action.
     */
    public void clearFlash() { spawnDeathEffect(); }
    public void resetFlashState() { spawnDeathEffect(); }
    public void refreshFacing() { updateFacing(target); }
    public void handleChange(ResourceStorage storage) { updateHealthBar(storage); }
    public void refresh() { startHitFlash(); }
    public void handleSpent() { spawnDeathEffect(); }
    public void destroy() { onDeath(); }
    public void showEffects() { spawnDeathEffectFull(); }
    public Placeable getPlaceable() { return getTarget(); }
    /**
     * Goes through the Object overload below, which casts to CombatEvent; any other argument
     * throws ClassCastException.
     */
    public void lockTarget(Object attack) { spawnPlacementEffect(attack); }
    public void prepareAttack() { startAttack(); }
    public void stopGlow() { spawnDeathEffect(); }
    public Placeable getTargetBuilding() { return getTarget(); }
    /**
     * Still limited to high graphics quality, since spawnDeathEffectFull checks it.
     */
    @Override public void spawnHighQualityFx() { spawnDeathEffectFull(); }
    @Override public void updateEffects() { updateTintState(); }
    /** The attack and the shot under their other names (AttackEvent and AttackHit are all of them). */
    public void spawnPlacementEffect(Object attack) { spawnPlacementEffect((CombatEvent) attack); }
    /**
     * Casts to CombatResult; any other argument throws ClassCastException.
     */
    public void spawnHitSparks(Object hit) { spawnHitSparks((CombatResult) hit); }
}
