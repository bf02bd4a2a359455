package com.zenvonia.engine.actor;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.troop.TroopBase;
import com.zenvonia.engine.actors.Animator;

/**
 * A troop that flies: its sprite is drawn at an offset above its tile and a shadow is drawn on the
 * ground under it, before the sprite.
 */
public abstract class FlyingTroopBase extends TroopBase {
    /** What is drawn, and what is moved and turned; both the unit sprite unless a subclass sets its own. */
    protected Animator transform, dragonActor;
    protected final Animator shadow = new Animator();

    /**
     * The ground troop's setup, then the sprite's offset above the tile and the shadow's region,
     * offset, size and scale.
     */
    public void setupAnimation(ClashGame game, Village village, p[][] animations, p attack, p move, p death,
                               float spriteX, float spriteY, p shadowRegion, float shadowX, float shadowY,
                               float shadowWidth, float shadowHeight, float shadowScale) {
        setup(game, village, animations, attack, move, death, 1f, 1f, 1f);
        if (sprite == null) sprite = animator2;
        if (transform == null) transform = animator2;
        dragonActor = sprite;
        sprite.setOffset(spriteX, spriteY);
        shadow.setSprite(shadowRegion, shadowX, shadowY, shadowWidth, shadowHeight);
        shadow.setScale(shadowScale, shadowScale);
    }

    public void setupSprites(ClashGame game, Village village, p[][] animations, p attack, p move, p death,
                             float spriteX, float spriteY, p shadowRegion, float shadowX, float shadowY,
                             float shadowWidth, float shadowHeight, float shadowScale) {
        setupAnimation(game, village, animations, attack, move, death, spriteX, spriteY, shadowRegion, shadowX, shadowY, shadowWidth, shadowHeight, shadowScale);
    }

    public void initializeFlying(ClashGame game, Village village, p[][] animations, p attack, p move, p death,
                                 float spriteX, float spriteY, p shadowRegion, float shadowX, float shadowY,
                                 float shadowWidth, float shadowHeight, float shadowScale) {
        setupAnimation(game, village, animations, attack, move, death, spriteX, spriteY, shadowRegion, shadowX, shadowY, shadowWidth, shadowHeight, shadowScale);
    }

    @Override
    public void draw(h batch, float alpha) {
        shadow.draw(batch, alpha, getX(), getY());
        super.draw(batch, alpha);
    }
}
