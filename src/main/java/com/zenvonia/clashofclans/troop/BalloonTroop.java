/*
 * Drives the on-screen view of a flying balloon troop. It binds to a Target and registers itself
 * as a listener, then turns storage, level and combat callbacks into animation, sound and effects.
 * After construction, setup must run; it links the target through setAnimator before
 * setupAnimation and refreshPosition, because refreshPosition reads the target's level. Storage
 * callbacks drive the health bar, the hit flash, the death effect and the death sound. Combat
 * callbacks send a projectile from a facing-dependent launch point on a hit, and show an impact
 * with a sound when the attack is done.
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
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.game.combat.CombatListener;
import com.zenvonia.clashofclans.game.combat.Combatant;
import com.zenvonia.clashofclans.game.combat.HitInfo;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.sprite.RenderRole;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.engine.actor.FlyingTroopBase;

public class BalloonTroop extends FlyingTroopBase implements Updatable, CombatListener, StorageListener, BuildingListener {

    public BalloonTroop() {
        this.troopType = BuildingType.Balloon;
        skinType = d.Balloon;
        skin = AssetCache.getSkinType(skinType);
        // The sky layer is set here and again in setup.
        setLayer(MovementLayer.SKY);
    }

    public void setup(ClashGame game, Village village, Target target, p shadow, p[][] animation, p attackHintAnimation, p hurtHintAnimation, p deathHintAnimation) {
        setLayer(MovementLayer.SKY);
        // Must run first: it stores the target that refreshPosition later reads for its level.
        setAnimator(target);
        // Unlike the ground troops' setup calls, this one also takes the shadow and its layout
        // numbers.
        setupAnimation(game, village, animation, attackHintAnimation, hurtHintAnimation, deathHintAnimation, -20F, 90F, shadow, -15F, -10.5F, 30F, 21F, 0.5F);
        refreshPosition();
    }

    /**
     * Stores the target, subscribes this troop to it, and then runs the attach hook, in that
     * order.
     */
    public void setAnimator(Target target) {
        super.target = target;
        target.register(this);
        onAttach();
    }

    public void refreshPosition() {
        // Reads the target's current level on each call, then sets the fixed sprite offset.
        applyLevel(target.getLevel());
        sprite.setOffset(-26, 40);
    }

    @Override
    public void onChanged(ResourceStorage storage) {
        // Any storage change refreshes the health bar from that storage and starts the hit flash.
        updateHealthBar(storage);
        startHitFlash();
    }

    @Override
    public void onSpent(ResourceStorage storage) {
        // Unlike the ground troops, which only clear the flash here, the balloon plays its death
        // effect when the storage is spent.
        spawnDeathEffect();
    }

    @Override
    public void onEmpty(ResourceStorage storage) {
        // Base death handling runs before the balloon's death sound.
        super.onDeath();
        SoundPlayer.playSound(assets.balloonDeadSound);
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
        // A level change registers again through registerListener, with the level's building.
        registerListener(lvl.getBuilding());
    }

    @Override
    public void onTargetAcquired(Combatant combatant) {
        super.spawnPlacementEffect(combatant);
    }

    @Override
    public void onTargetLost(Combatant combatant) {
        
    }

    @Override
    public void onAttackHit(Combatant combatant, HitInfo hit) {
        // fromXOffset starts at 0.1F and tylr at 60F. fromYOffset has no initial value, so every
        // switch branch must assign it.
        float fromXOffset = .1F, //投射物发射点X轴偏移量
                fromYOffset, //投射物发射点Y轴偏移量
                tylr = 60F;
        // The attack animation starts before the facing is refreshed and the launch point is
        // chosen.
        startAttack();
        float tx = target.getX();
        float ty = target.getY();
        // Refreshing the facing makes the switch below use the current direction.
        refreshFacing();

        // Example: RIGHT_TOP gives offsets (0, 0.05) with 57F. LEFT_SIDE keeps the 0.1F x offset
        // and 60F, with a y offset of 0.1F. An unlisted facing gives (0, 0) with 15F.
        switch(facing){
            case LEFT_TOP: //左上
                fromXOffset = -0.1F;
                fromYOffset = -0.05F;
                break;
            case LEFT_SIDE://左中
                fromYOffset = 0.1F;
                break;
            case LEFT_BOTTOM://左下
                tylr = 65F;
                fromYOffset = 0.1F;
                break;
            case RIGHT_TOP://右上
                fromYOffset = 0.05F;
                tylr = 57F;
                fromXOffset = 0;
                break;
            case RIGHT_SIDE://右中
                fromYOffset = 0;
                fromXOffset = 0;
                break;
            case RIGHT_BOTTOM://右下
                fromYOffset = 0;
                fromXOffset = 0;
                break;
            default:
                fromXOffset = 0;
                tylr = 15F;
                fromYOffset = 0;
        }

        // Launch point is the target position plus the facing offset. For example, a target at
        // (10, 12) facing LEFT_TOP gives (9.9, 11.95).
        float xOffset = tx + fromXOffset;
        float yOffset = ty + fromYOffset;
        StorageDefinition defn = hit.getDefinition();
        // Without a definition no projectile is spawned, though the attack animation above has
        // already started.
        if(defn != null){
            float dx = hit.getX();
            float dy = hit.getY();
            // Milliseconds become seconds, so 800 ms gives 0.8.
            float flightDuration = hit.getDurationMs() / 1000F;
            // Levels 1 to 3 use balloonAttackObject1; level 4 and above use balloonAttackObject2.
            p effectIcon = target.getLevel().getValue() <= 3 ? assets.balloonAttackObject1 : assets.balloonAttackObject2;
            float sky = -200F;
            EffectManager nem = EffectManager.getInstance();
            nem.addFlyingSprite(effectIcon, xOffset, yOffset, tylr, dx, dy, 0F, flightDuration, sky);
        }

    }


    @Override
    public void onAttackDone(Combatant combatant, HitInfo hit) {
        StorageDefinition defn = hit.getDefinition();
        if(defn != null){
            float tx = hit.getX(), ty = hit.getY();
            // The hit tile is converted to screen coordinates for the ring and the burst, while
            // the sparks take the tile position directly.
            float x = IsoMath.tileToScreenX(tx, ty);
            float y = IsoMath.tileToScreenY(tx, ty);
            int flakeCount = (int) (Math.random()) + 2;
            // Effects appear only at HIGH_QUALITY; the attack sound below plays at any quality.
            if(village.getQuality() == GraphicsQuality.HIGH_QUALITY){
                EffectManager em = EffectManager.getInstance();

                em.addSparks(1, tx, ty, 0F, flakeCount, 0.1F, 0.5F, 20F, 70F,
                                            1.5F, 2F, 1F, 1.5F, 0.5F, 0F, 1F);


                float delay = 0.08F;
                float scale = 1F;
                p[] frames = assets.gd;
                em.addGroundRing(frames, tx, ty, 0F, x, y, scale, delay, RenderRole.SKY_ROLE_BELLOW_LOW);

                em.addBurst(x, y, 0.6F, 1.2F, 1F, 0F, 0.3F);
            }

            SoundPlayer.playSound(assets.balloonAttackSound);
        }
    }

    @Override
    public void update() {
        // All per-frame work is left to the base class.
        super.update();
    }

    /** The view factory's form of the setup. */
    public void initialize(ClashGame game, Village village, Target unit, p shadow, p[][] frames, p a, p b, p c) { setup(game, village, unit, shadow, frames, a, b, c); }
}
