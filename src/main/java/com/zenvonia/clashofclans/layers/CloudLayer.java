/*
 * Drifts three clouds across the village view, each paired with a shadow sprite. respawn gives a
 * cloud one of three matching cloud and shadow assets, a random start and random values for the
 * cloud alone. update advances the clouds, respawns any whose c().b value has reached zero, and
 * then moves every shadow to a fixed offset from its cloud. draw sends shadows before clouds, and
 * stopAll and restart act only through the cloud array.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.ui.widgets.SpriteActor;

public class CloudLayer extends ViewBase {
    
    /**
     * Parallel arrays: bottomLayer[i] is the shadow of topLayer[i]. Both hold three entries, and
     * loops over topLayer.length rely on that.
     */
    private SpriteActor[] topLayer;
    private SpriteActor[] bottomLayer;

    public CloudLayer(LayerPool pool, ClashGame world, ActorSkin viewport) {
        super(pool, world, viewport);
        topLayer = new SpriteActor[3];
        bottomLayer = new SpriteActor[3];
        for(int i = 0, size = topLayer.length; i < size; ++i) {
            topLayer[i] = new SpriteActor(assets.cloud1);
            topLayer[i].a(n.disabled);
            topLayer[i].m(2.5f);
        }
        for(int i = 0, size = bottomLayer.length; i < size; ++i) {
            bottomLayer[i] = new SpriteActor(assets.cloudShadow1);
            bottomLayer[i].a(n.disabled);
            bottomLayer[i].m(3.0f);
        }
        // Places every cloud at once, using the first-spawn ranges.
        resetAll();
    }

    public void resetAll() {
        for(int i = 0, size = topLayer.length; i < size; ++i) {
            respawn(i, true);
        }
    }

    public void respawn(int i, boolean first) {
        float r = (float) Math.random();
        // One random value picks one of three equal bands: up to 0.33 gives pair 1, up to 0.67
        // gives pair 2, and anything above gives pair 3. A cloud and its shadow therefore always
        // match.
        if(r <= 0.33f) {
            topLayer[i].b(assets.cloud1);
            bottomLayer[i].b(assets.cloudShadow1);
        }
        else if(r > 0.33f && r <= 0.67f) {
            topLayer[i].b(assets.cloud2);
            bottomLayer[i].b(assets.cloudShadow2);
        }
        else {
            topLayer[i].b(assets.cloud3);
            bottomLayer[i].b(assets.cloudShadow3);
        }

        // alpha spans 0.8 to 1.0 and scale spans 0.8 to 1.4. Both go to the cloud only, so its m
        // value runs from 2.0 to 3.5 while the shadow keeps 3.0 from the constructor.
        float alpha = 0.8f + (float) Math.random() * 0.2f;
        float scale = 0.8f + (float) Math.random() * 0.6f;

        if(first) {
            /* Initial spawn: a random xy. */
            float startX = (float) Math.random() * 1500.0f;
            float startY = (float) Math.random() * 1000.0f;

            g seq1 = a_2.a(startX + 2000, 2000, 40 + 20 * (float) Math.random());

            topLayer[i].a(startX, startY);
            topLayer[i].d();
            topLayer[i].a(seq1);
        } else {
            /* Later respawns pick a random start position. */
            float startX = (float) Math.random() * 1400.0f + -800.0f;
            float startY;
            if(startX < -250.0f) {
                startY = 200f + 300.0f * (float) Math.random();
            } else {
                startY = -250.0f - 80.0f * (float)Math.random();
            }

            g seq1 = a_2.a(startX + 2000, 2000, 60 + 30 * (float) Math.random());
            
            topLayer[i].a(startX, startY);
            topLayer[i].d();
            topLayer[i].a(seq1);
        }
        
        topLayer[i].b(1.0f, 1.0f, 1.0f, alpha);
        topLayer[i].m(2.5f * scale);
    }

    public void restart() {
        resetAll();
    }

    public void update(float delta) {
        for(int i = 0, size = topLayer.length; i < size; ++i) {
            topLayer[i].a(0.015f);
            
            float x = topLayer[i].i(), y = topLayer[i].j();
            // Past x 2050 or y 2000 the cloud gets d() before the respawn check runs.
            if(x > 2050.0f || y > 2000.0f) {
                topLayer[i].d();
            }
            if(topLayer[i].c().b <= 0) {
                /* Not playing */
                respawn(i, false);
            }
        }

        for(int i = 0, size = topLayer.length; i < size; ++i) {
            // Runs after the respawn loop, so each shadow takes its cloud's new position in the
            // same frame, at -50 and -350 from the cloud's i() and j().
            bottomLayer[i].a(topLayer[i].i() - 50.0f, topLayer[i].j() - 350.0f);
        }
    }

    public void draw(h batch, float parentAplha) {
        // Every shadow is sent before any cloud.
        for(int i = 0, size = bottomLayer.length; i < size; ++i) {
            bottomLayer[i].a(batch, parentAplha);
        }
        for(int i = 0, size = topLayer.length; i < size; ++i) {
            topLayer[i].a(batch, parentAplha);
        }
    }

    /** The clouds' shadows and the clouds, for the stage the village stands on. */
    public SpriteActor[][] getSprites() { return new SpriteActor[][] { bottomLayer, topLayer }; }

    public void stopAll() {
        for(int i = 0, size = topLayer.length; i < size; ++i) {
            // Only clouds get d(); shadows move only through update.
            topLayer[i].d();
        }
    }

}
