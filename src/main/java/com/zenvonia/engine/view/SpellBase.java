package com.zenvonia.engine.view;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.n;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.combat.CombatEvent;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.troop.TroopBase2;
import com.zenvonia.engine.actors.Animator;

/**
 * A spell or hero drawn through one effect sprite: animationSource is what the clock drives,
 * transform what is moved. Each frame the view follows its unit (facing, frame, position) and
 * runs its effect; a shadow is drawn on the ground under it.
 */
public abstract class SpellBase extends TroopBase2 {
    protected Animator animationSource, transform;
    protected final Animator shadow = new Animator();

    /** Makes the effect sprite; subclasses make their own. */
    public void createEffect() {
    }

    /** The unit the view follows, under whichever name the view keeps it. */
    protected Target followed() {
        return animState != null ? animState : heroAi != null ? heroAi : model != null ? model : body;
    }

    public void setupEffect(ClashGame game, Village village, p[][] animations, p attack, p move, p death, float spriteX, float spriteY,
                            p shadowRegion, float shadowX, float shadowY, float shadowWidth, float shadowHeight, float shadowScale) {
        initialize(game, village, animations);
        animator.configure(1f, attack, death, move, 1f, 1f);
        animator.setOffset(spriteX, spriteY);
        if (sprite == null) sprite = animator;
        if (transform == null) transform = animator;
        shadow.setSprite(shadowRegion, shadowX, shadowY, shadowWidth, shadowHeight);
        shadow.setScale(shadowScale, shadowScale);
    }

    public void initSprites(ClashGame game, Village village, p[][] animations, p attack, p move, p death, float spriteX, float spriteY,
                            p shadowRegion, float shadowX, float shadowY, float shadowWidth, float shadowHeight) {
        setupEffect(game, village, animations, attack, move, death, spriteX, spriteY, shadowRegion, shadowX, shadowY, shadowWidth, shadowHeight, 1f);
    }

    public void initializeSprites(ClashGame game, Village village, p[][] animations, p attack, p move, p death, float spriteX, float spriteY,
                                  p shadowRegion, float shadowX, float shadowY, float shadowWidth, float shadowHeight) {
        initSprites(game, village, animations, attack, move, death, spriteX, spriteY, shadowRegion, shadowX, shadowY, shadowWidth, shadowHeight);
    }

    public void setup(ClashGame game, Village village, p[][] animations, p attack, p move, p death, float spriteX, float spriteY,
                      p shadowRegion, float shadowX, float shadowY, float shadowWidth, float shadowHeight) {
        initSprites(game, village, animations, attack, move, death, spriteX, spriteY, shadowRegion, shadowX, shadowY, shadowWidth, shadowHeight);
    }

    @Override
    public void updateActive(float delta) {
        super.updateActive(delta);
        Target unit = followed();
        if (unit != null) {
            updateFacing(unit);
            direction = facing;
            animation = animations;
            animate(unit);
            applyFacing(unit);
        }
        updateEffect(delta);
    }

    /** Runs the effect sprite's actions. */
    public void updateEffect(float delta) {
        if (animator != null) animator.update(delta);
    }

    /** A pulse when the view is picked. */
    public void startFade() {
        pulse();
    }

    public n getFadeInScale() {
        return a_2.c(1.15f, 1.15f, 0.2f);
    }

    public n getFadeOutScale() {
        return a_2.c(1f, 1f, 0.2f);
    }

    /** The view's end: it fades out and leaves the world. */
    public void activate() {
        hasActivated = true;
        expire(1500);
    }

    /** Fades the effect out over the given milliseconds; at zero alpha the view leaves the world. */
    public void expire(int millis) {
        animator.addAction(a_2.b(millis / 1000f));
    }

    public void onFinished() {
        expire(0);
    }

    public void onCombatEvent(CombatEvent event) {
        spawnPlacementEffect(event);
    }

    @Override
    public void draw(h batch, float alpha) {
        shadow.draw(batch, alpha, getX(), getY());
    }
}
