/*
 * Drives a spell's effect sprite on the battle map through the SpellBase lifecycle. A single
 * SpellSprite is built in the constructor, and setup with resetEffect puts it at a resting scale
 * of 0.75 with an opaque tint. activate starts the cast: it adds a scale action, spawns a ring and
 * fifteen sparkles around spellTarget, and notifies the attack screen. updateEffect removes the
 * spell from the world layer once the sprite's alpha reaches zero. As a TimedOwner it offers its
 * own cooldown and schedule to code that throttles effects by a target's owner.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.b_2;
import com.badlogic.gdx.f.a.a.n;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GameMode;
import com.zenvonia.clashofclans.guide.step.GuideStep;
import com.zenvonia.clashofclans.guide.step.GuideStep;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.combat.CombatEvent;
import com.zenvonia.clashofclans.game.combat.CombatResult;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.entity.SceneEvent;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.battle.AttackScreen;
import com.zenvonia.engine.view.SpellBase;
import com.zenvonia.engine.view.SpellSprite;

public class Spell extends SpellBase implements BuildingListener, com.zenvonia.clashofclans.defense.TimedOwner {

    /**
     * Kept here alongside the value that setType forwards to SpellBase.
     */
    public BuildingType type;
    protected SpellSprite effect;
    /** A shot's hit effect on the hero, at most one per cooldown, as on a troop. */
    private final com.zenvonia.clashofclans.defense.Cooldown pulse = new com.zenvonia.clashofclans.defense.Cooldown();
    /**
     * Returned by getSchedule, which TroopBase.spawnPlacementEffect uses when a target's owner is
     * this spell; no interval is set here, so the class defaults apply.
     */
    private final com.zenvonia.clashofclans.actor.base.Schedule shake = new com.zenvonia.clashofclans.actor.base.Schedule();

    @Override public com.zenvonia.clashofclans.defense.Cooldown getCooldown() { return pulse; }
    @Override public com.zenvonia.clashofclans.actor.base.Schedule getSchedule() { return shake; }

    public Spell() {
        // createEffect runs from the constructor, so effect is non-null before setup or any
        // callback.
        initializeSpell();
    }

    public void initializeSpell() {
        createEffect();
    }

    @Override
    public void createEffect() {
        this.effect = new SpellSprite();
        // animator, animationSource and transform share one sprite, so both paths drive the same effect.
        this.animator = this.effect;
        this.animationSource = this.transform = this.effect;
    }

    public void setup(ClashGame game, Village village, p[][] facingAnims, p attackAnims, p moveAnims, p deathAnims, float scaleX, float scaleY, p caravanAnims, float carrySpeed, float skinHeight, float dropHeight, float speed) {
        // The trailing 0.7f goes straight to setupEffect; the sprite is then reset, so every setup
        // starts from scale 0.75 and full opacity.
        setupEffect(game, village, facingAnims, attackAnims, moveAnims, deathAnims, scaleX, scaleY, caravanAnims, carrySpeed, skinHeight, dropHeight, speed, 0.7f);
        resetEffect();
    }

    public void resetEffect() {
        this.effect.resetState();
        this.effect.setScale(0.75f, 0.75f);
        this.effect.setTint(1, 1, 1, 1);
    }

    @Override
    public void updateEffect(float delta) {
        this.effect.update(delta);
        // An alpha at or below zero ends the spell: it is removed from the world layer during this
        // same call.
        if (this.effect.getAlpha() <= 0) {
            this.village.getScreenManager().getWorldLayer().remove((Object) this);
        }
    }

    @Override
    public void startFade() {
        // 0.82500005 is 1.1 times the resting scale of 0.75, and settle names 0.75 again; a_2.a
        // combines the two into the one action added to the sprite.
        n grow = a_2.b(0.82500005f, 0.82500005f);
        n settle = a_2.c(0.75f, 0.75f, 0.08f);
        this.effect.addAction(a_2.a(grow, settle));
    }

    @Override
    public n getFadeInScale() {
        // 0.86249995 is 1.15 times the resting scale of 0.75.
        float maxScale = 0.86249995f;
        float speed = 0.2f;
        return a_2.c(maxScale, maxScale, speed);
    }

    @Override
    public n getFadeOutScale() {
        float scaleNormal = 0.75f;
        // Names the same 0.75 that resetEffect sets, with the same 0.2 speed as getFadeInScale.
        float speed = 0.2f;
        return a_2.c(scaleNormal, scaleNormal, speed);
    }

    @Override
    public void draw(h batcher, float alpha) {
        // The position comes from SpellBase's getX and getY, not from the sprite.
        this.effect.draw(batcher, alpha, getX(), getY());
    }

    @Override
    public void drawOverlay(h batcher, float alpha) {
    }

    @Override
    public void activate() {
        this.hasActivated = true;
        // The sprite state is reset before the activation action from getActivateScale is added.
        this.effect.resetState();
        this.effect.addFadeAction(getActivateScale());
        spawnSparkles();
        AttackScreen attackScene = this.village.getScreenManager().getAttackScreen();
        // Without an attack screen, neither the cast notice nor the world-layer refresh happens.
        if (attackScene != null) {
            attackScene.onSpellCast();
            if (this.village.isPlaying() && this.village.getGameMode() == GameMode.BATTLE) {
                GuideStep deployPhase = this.village.getDeployPhase();
                // The world layer is refreshed only during play in BATTLE mode while the deploy
                // phase is SPELL_SELECT or SPELL_PLACE; any other phase, or a null one, skips it.
                if (deployPhase != null && (deployPhase == GuideStep.SPELL_SELECT || deployPhase == GuideStep.SPELL_PLACE)) {
                    this.village.getScreenManager().getWorldLayer().refresh();
                }
            }
        }
    }

    @Override
    public void onSceneEvent(SceneEvent event) {

    }

    @Override
    public void onSceneEnter(SceneEvent event) {
        this.village.getScreenManager().getWorldLayer().remove((Object) this);
    }

    public b_2 getActivateScale() {
        return a_2.b(1.5f);
    }

    public b_2 getFadeAlpha() {
        return a_2.c(0.3f);
    }

    public void hideEffect() {
        this.effect.setTint(1, 1, 1, 0);
        this.effect.addFadeAction(getFadeAlpha());
    }

    public void spawnSparkles() {
        // spellTarget gives tile coordinates; each emit call below receives screen coordinates
        // converted by IsoMath.
        float x = this.spellTarget.getX();
        float y = this.spellTarget.getY();
        float z = IsoMath.toScreenX(x, y);
        float w = IsoMath.toScreenY(x, y);
        EffectManager effectManager = EffectManager.getInstance();

        float ringSize = 2.15f;
        // The ring uses the target's own screen point, while the sparkles use their jittered
        // points.
        effectManager.emitRing(assets.spellRingTexture, z, w,
                0.75f, ringSize, 1.0f, 0.0f, 1.0f);

        // Sparkles are scattered over a 2.4 x 2.4 tile square around the target
        float startX = x - 1.2f;
        float startY = y - 1.2f;
        int i = 0;
        while (i < 15) {
            float sparkleX = (float) Math.random() * 2.4f + startX;
            float sparkleY = startY + (float) Math.random() * 2.4f;
            float sparkleZ = IsoMath.toScreenX(sparkleX, sparkleY);
            float sparkleW = IsoMath.toScreenY(sparkleX, sparkleY);
            // The seventh argument steps by 0.05 per sparkle, from 0 for the first to 0.7 for the
            // fifteenth.
            effectManager.emitSparkle(assets.spellSparkleTexture, sparkleZ, sparkleW,
                    0.75f, 0.75f, 2.25f, 2.62f, 0.05f * i, 0.4f);
            ++i;
        }
    }

    public void setType(BuildingType type) {
        // Stored here and also forwarded, so this class and SpellBase hold the same type.
        this.type = type;
        super.setType(type);
    }

    @Override
    public void onTargetAcquired(CombatEvent event) {
        super.onCombatEvent(event);
    }

    @Override
    public void onTargetLost(CombatEvent event) {

    }

    @Override
    public void drawAttack(CombatEvent event, CombatResult result) {

    }

    @Override
    public void drawHit(CombatEvent event, CombatResult result) {

    }

    @Override
    public void onChanged(ResourceStorage storage) {

    }

    @Override
    public void onSpent(ResourceStorage storage) {
        // Spending the linked storage ends the spell through onFinished; onChanged and onEmpty do
        // nothing.
        onFinished();
    }

    @Override
    public void onEmpty(ResourceStorage storage) {

    }

    @Override
    public void onLevelChanged(BuildingLevel level) {
        // A level change ends the spell at once through expire with 0.
        expire(0);
    }

    @Override
    public void update() {
        // After the base update, the sprite is stopped, reset, stripped of overlay actions and
        // given an opaque white tint.
        super.update();
        this.effect.stopEffect();
        this.effect.resetState();
        this.effect.clearOverlayActions();
        this.effect.setTint(1, 1, 1, 1);
    }

}
