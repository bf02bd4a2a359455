/*
 * Drives the on-screen view of the wizard ground troop. It binds the troop to a Target and turns
 * storage, level and combat callbacks into animation, sound and effects. initAnimation links the
 * target before the base setup and refreshPosition, which reads the target's level. Its own frame
 * update loops every non-attack animation, but plays the attack animation only while attacking is
 * set and clears that flag at the end. On a hit it sends a frame sequence from a facing-dependent
 * launch point to the hit position, and when the attack is done it shows an impact there. Both
 * steps pick frames by target level and a height by whether the type is ground or sky.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.game.combat.CombatListener;
import com.zenvonia.clashofclans.game.combat.Combatant;
import com.zenvonia.clashofclans.game.combat.HitInfo;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.engine.scene.FrameAnimation;

public class WizardTroop extends TroopBase implements Updatable, CombatListener, StorageListener, BuildingListener {

    public WizardTroop() {
        this.troopType = BuildingType.Wizard;
        skinType = d.Wizard;
        skin = AssetCache.getSkinType(skinType);
    }

    public void initAnimation(ClashGame game, Village village, Target target, p[][] animation, p attackHintAnimation, p hurtHintAnimation, p deathHintAnimation) {

        // Must run before refreshPosition, which reads the target stored here.
        setAnimator(target);

        setup(game, village, animation, attackHintAnimation, hurtHintAnimation, deathHintAnimation, -20F, 42F, 0.5F);

        refreshPosition();
    }

    public void setAnimator(Target target) {
        super.target = target;
        target.register(this);
        onAttach();
    }

    public void refreshPosition() {
        applyLevel(target.getLevel());
        animator.setOffset(-27, -15);
    }

    @Override
    public void updateAnimationFrame(Placeable t){
        // The state comes from the given placed unit; the animation is then looked up by facing
        // and state.
        TroopState state = stateFor(t);
        if(animations != null){
            FrameAnimation anim = animations.lookup(facing, state);
            // Non-attack animations loop: once frameTime passes frameCount times frameDuration it
            // resets to 0. For example, 8 frames of 0.1 s wrap after 0.8 s.
            if(state != TroopState.ATTACK){
                if(anim != null){
                    k frame = (k) anim.getKeyFrame(frameTime);
                    bodySprite.setFrame(frame);
                    if(frameTime > (anim.getFrameCount() * anim.getFrameDuration())){
                        frameTime = 0F;
                    }
                }
            } else if(anim != null && attacking){
                k frame = (k) anim.getKeyFrame(frameTime);
                bodySprite.setFrame(frame);
                if(frameTime > (anim.getFrameCount() * anim.getFrameDuration())){
                    frameTime = 0F;
                    attacking = false;
                }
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
        // Spending the storage only clears the hit flash; the death runs in onEmpty.
        resetFlashState();
    }

    @Override
    public void onEmpty(ResourceStorage storage) {
        super.onDeath();
        // Base death handling runs first, and the death sound goes through playCoin.
        SoundPlayer.playCoin(assets.font23);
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
        // The attack starts when the combat target is lost.
        startAttack();
    }

    @Override
    public void onAttackHit(Combatant combatant, HitInfo hit) {
        //法师攻击
        float tx = target.getX();
        float ty = target.getY();
        // The screen position of the target tile is used only by the HIGH_QUALITY image effect
        // below.
        float x = IsoMath.tileToScreenX(tx, ty);
        float y = IsoMath.tileToScreenY(tx, ty);
        //法师发射点的偏移量
        float targetX = 0F, targetY = 0F;
        //法师发射点的上下偏移量
        float verticalOffset = 6F;
        // ensureTarget runs before the switch; the facing itself is not refreshed here.
        ensureTarget();

        // There is no default branch, so any other facing keeps offset (0, 0) and vertical offset
        // 6F. For example, RIGHT_BOTTOM with the target at (10, 12) launches from (10.5, 12.3) at
        // 14F.
        switch(facing){
            case LEFT_TOP:
                verticalOffset = 18F;
                targetX = -0.4F;
                targetY = -0.1F;
                break;
            case LEFT_SIDE:
                verticalOffset = 17F;
                targetX = -0.3F;
                targetY = -0.3F;
                break;
            case LEFT_BOTTOM:
                verticalOffset = 5F;
                targetX = -0.4F;
                targetY = 0F;
                break;
            case RIGHT_TOP:
                verticalOffset = 22F;
                targetX = 0.3F;
                targetY = 0.4F;
                break;
            case RIGHT_SIDE:
                verticalOffset = 20F;
                targetX = 0.4F;
                targetY = 0.2F;
                break;
            case RIGHT_BOTTOM:
                verticalOffset = 14F;
                targetX = 0.5F;
                targetY = 0.3F;
                break;
        }
        float targetXOffset = tx + targetX;
        float targetYOffset = ty + targetY;
        StorageDefinition defn = hit.getDefinition();
        // Without a definition nothing is drawn for this hit.
        if(defn != null){
            BuildingType type = defn.getType();
            float stx = hit.getX();
            float sty = hit.getY();
            float height = 0F;
            // Ground types take their level-one value as height and sky types their base value; a
            // type that is neither stays at 0.
            if(type.isGround()) height = assets.getLevelOneValue(type);
            else if(type.isSky()) height = assets.getBaseValue(type);
            // Milliseconds become seconds, so 600 ms gives 0.6 s.
            float duration = hit.getDurationMs() / 1000.0F;
            // Levels up to 3 use assets.ht; higher levels use assets.hu.
            p[] frames = target.getLevel().getValue() <= 3 ? assets.ht : assets.hu;

            EffectManager em = EffectManager.getInstance();
            em.addFrameSequence(frames, targetXOffset, targetYOffset, verticalOffset, stx, sty, height, duration);

            // The image effect and the particles are drawn only at HIGH_QUALITY, while the frame
            // sequence above plays at any quality.
            if(village.getQuality() == GraphicsQuality.HIGH_QUALITY){
                float delay = 0.2F;
                em.addImageEffect(assets.bA, x, y, 1F, 4.5F, 1F, 0F, delay);

                int count = 3;
                // The two arguments written as sums evaluate to 1.3F and 1.8F.
                em.addParticles(targetXOffset, targetYOffset, 0F, count, -0.01F, 0.01F, 0F, 60F, 0.8F + 0.5F, 0.8F + 1.0F,
                        1F, 1.5F, 0.8F, 0.05F, 0.3F);
            }
        }
    }

    @Override
    public void onAttackDone(Combatant combatant, HitInfo hit) {
        //法师攻击
        StorageDefinition defn = hit.getDefinition();
        if(defn != null){
            BuildingType type = defn.getType();
            float stx = hit.getX();
            float sty = hit.getY();
            float height = 0F;
            if(type.isGround()) height = assets.getLevelOneValue(type);
            else if(type.isSky()) height = assets.getBaseValue(type);
            float x = IsoMath.tileToScreenX(stx, sty);
            // Screen y is raised by the same height used for the sparks and the texture effect.
            float y = IsoMath.tileToScreenY(stx, sty) + height;
            // Levels up to 3 pick assets.gG and higher levels assets.gH. The choice is made even
            // when the quality check below skips the effect.
            p[] frames = target.getLevel().getValue() <= 3 ? assets.gG : assets.gH;
            if(village.getQuality() == GraphicsQuality.HIGH_QUALITY){
                EffectManager em = EffectManager.getInstance();

                // Sparks start 10F above the chosen height.
                em.addSparks(1, stx, sty, 10F + height, 2,
                                 -1F, 1F, 10F, 50F,
                                 2F, 2F, 1F, 1.3F,
                                 1F, 0F, 0.8F);

                float scale = 1.2F;
                float delay = 0.06F;
                em.addTextureEffect(frames, stx, sty, height, x, y, scale, delay);
            }
            // The sound plays at any quality, but only when the hit has a definition.
            SoundPlayer.playCoin(assets.font4);
        }

    }

    @Override
    public void update() {
        // All per-frame work is left to the base class.
        super.update();
    }

    /** The view factory's form of the setup. */
    public void initialize(ClashGame game, Village village, Target unit, p[][] frames, p a, p b, p c) { initAnimation(game, village, unit, frames, a, b, c); }
}
