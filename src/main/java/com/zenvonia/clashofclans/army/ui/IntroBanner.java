/*
 * Animates a looping banner: a(delta) advances one timer through a slide-in from (1200, -200) to
 * the target point, a hold that shows the second region and the three sparkle images, and a
 * slide-out towards (700, -200). After the slide-out the timer wraps to zero and finishActions
 * walks every sparkle's action list. The target point starts at (1248, 610). setTargetOffset and
 * the wide and narrow presets move it, and the new target is used from the next slide on. restart
 * zeroes the timer and gives each sparkle a new action, delayed by its index, from
 * createSpriteAction.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.o;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.RegionImage;

public class IntroBanner extends ActorGroup {
    /**
     * The constructor fixes this at three entries, and restart gives each one an action whose
     * delay depends on its index.
     */
    private RegionImage[] sparkles;
    private AssetCache cache;
    private RegionImage sprite;
    /**
     * Seconds into the current cycle, from 0 to 3.6; a(delta) sets it back to 0 after that, and
     * restart does too.
     */
    private float timer = 0.0f;
    /**
     * Default target, which setTargetOffset, useWidePosition and useNarrowPosition overwrite.
     */
    private float targetX = 1248.0f;
    private float targetY = 610.0f;

    public IntroBanner(AssetCache cache) {
        this.cache = cache;
        this.sprite = new RegionImage(cache.region16);
        this.sparkles = new RegionImage[3];
        for (int i = 0; i < this.sparkles.length; i++) {
            this.sparkles[i] = new RegionImage(cache.region18);
            p region = cache.region18;
            if (region == null) {
                return;
            }
            float width = region.r();
            float height = region.s();
            this.sparkles[i].c(width, height);
            this.sparkles[i].g(width, height);
            this.sparkles[i].e(width * 0.5f, 0.5f * height);
            this.sparkles[i].a(25.0f, 130.0f);
            b(this.sparkles[i]);
        }
        b(this.sprite);
    }

    public void restart() {
        this.timer = 0.0f;
        int _length = this.sparkles.length;
        for (int i = 0; i < _length; i++) {
            this.sparkles[i].d();
            com.badlogic.gdx.f.a.a_2 localAnimation = createSpriteAction(i);
            this.sparkles[i].a(localAnimation);
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        this.timer += delta;
        if (this.timer < 0.6f) {
            // slide in towards the target position
            setTexture(this.cache.region16);
            setSpritesVisible(false);
            // per reaches 1 at 0.5 s, so the banner rests on the target for the last 0.1 s of this
            // phase. For example, at 0.25 s per is 0.5, which gives x 1224 and y 205 with the
            // default target.
            float per = this.timer / 0.5f;
            if (per >= 1.0f) {
                per = 1.0f;
            }
            a(1200.0f + (this.targetX - 1200.0f) * per, (-200.0f) + (this.targetY - (-200.0f)) * per);
            b(1.0f, 1.0f, 1.0f, 1.0f);
        } else if (this.timer >= 0.6f && this.timer <= 3.1f) {
            setTexture(this.cache.region17);
            setSpritesVisible(true);
            b(1.0f, 1.0f, 1.0f, 1.0f);
        } else if (this.timer > 3.1f && this.timer < 3.6f) {
            // slide out while fading
            setTexture(this.cache.region17);
            setSpritesVisible(false);
            // Subtracting the 0.6 s slide-in and the 2.5 s hold makes per2 run from 0 at 3.1 s to
            // 1 at 3.6 s. At 3.35 s it is 0.5, which gives x 974 and y 205 from the default
            // target.
            float per2 = ((((this.timer - 0.5f) - 0.1f) - 2.5f) / 0.5f) * 1.0f;
            if (per2 >= 1.0f) {
                per2 = 1.0f;
            }
            a(this.targetX + ((700.0f - this.targetX) * per2), this.targetY + (((-200.0f) - this.targetY) * per2));
            b(1.0f, 1.0f, 1.0f, 1.0f - per2);
        } else {
            // Past 3.6 s the cycle wraps, so the next call begins a new slide-in.
            this.timer = 0.0f;
            finishActions();
        }
    }

    public void finishActions() {
        for (int i = 0; i < this.sparkles.length; i++) {
            // The action count is read once before the inner loop, and each entry is cast to the
            // action type before the call.
            com.badlogic.gdx.utils.a_2 actions = this.sparkles[i].c();
            int actionCount = actions.b;
            for (int j = 0; j < actionCount; j++) {
                ((com.badlogic.gdx.f.a.a_2) actions.a(j)).a();
            }
        }
    }

    public void setSpritesVisible(boolean opaque) {
        for (int i = 0; i < this.sparkles.length; i++) {
            this.sparkles[i].a(opaque);
        }
    }

    public void setTexture(p reg) {
        this.sprite.setRegion(reg);
    }

    public void setTargetOffset(float xoff, float yoff) {
        // Shifts the given point by (-58, -160); for example, (300, 400) gives a target of (242,
        // 240).
        this.targetX = (1.0f * xoff) + (-58.0f);
        this.targetY = (1.0f * yoff) + (-160.0f);
    }

    public void useWidePosition() {
        this.targetX = 1080.0f;
        this.targetY = 520.0f;
    }

    public void useNarrowPosition() {
        this.targetX = 940.0f;
        this.targetY = 660.0f;
    }

    /**
     * With three sparkles, indexes 0, 1 and 2 wait 0, 0.3 and 0.6 s before their sequence starts.
     */
    public com.badlogic.gdx.f.a.a_2 createSpriteAction(int index) {
        // each sparkle starts later according to its index
        o result = a_2.a(a_2.d(0.3f * index),
                a_2.b(a_2.a(a_2.b(a_2.a(com.badlogic.gdx.graphics.b_2.b),
                        a_2.b(0.4f, 0.4f)),
                        a_2.b(a_2.c(2.2f, 2.2f, 0.9f),
                                a_2.b(0.9f)))));
        result.a();
        return result;
    }

    public void clearSprites() {
        int _length = this.sparkles.length;
        for (int i = 0; i < _length; i++) {
            this.sparkles[i].d();
        }
    }

    // The guided battle's hints: a single target's spell points narrow, an area spell wide; the banner replays at its new target.
    public void showTargetHint() { useNarrowPosition(); }
    public void showAreaHint() { useWidePosition(); }
    /**
     * Only restarts the cycle; the position comes from whichever preset was chosen before.
     */
    public void followTarget() { restart(); }
}
