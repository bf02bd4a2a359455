/*
 * Runs eight smoke puff sprites that keep respawning. reset gives each puff a fresh path through
 * spawn. update advances each puff by delta and respawns any whose c().b value has dropped to
 * zero. draw sends every puff, and stopAll calls d() on each.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.b_2;
import com.badlogic.gdx.f.a.a.d;
import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.f.a.a.k;
import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.ui.widgets.SpriteActor;

public class SmokeLayer extends ViewBase {
    
    /**
     * Fixed at eight entries. getPuffs returns this same array, so changes made through it reach
     * the layer.
     */
    private SpriteActor[] puffs;
    
    public SmokeLayer(LayerPool pool, ClashGame world, ActorSkin viewport) {
        super(pool, world, viewport);

        puffs = new SpriteActor[8];
        for(int i = 0, size = puffs.length; i < size; ++i) {
            puffs[i] = new SpriteActor(assets.smokePuff);
            puffs[i].a(n.disabled);
        }
        reset();
    }

    public void reset() {
        for(int i = 0, size = puffs.length; i < size; ++i) {
            spawn(i, false);
        }
    }

    public void spawn(int i, boolean first) {
        float scale = 0.5f + 0.5f * (float) Math.random();

        if(first) {
            float startX = (float) Math.random() * 1500.0f;
            float startY = (float) Math.random() * 1000.0f;

            g seq1 = a_2.a(startX + 2000, 2000, 40 + 20 * (float) Math.random());

            puffs[i].d();
            puffs[i].a(startX, startY);
            puffs[i].a(seq1);
        } else {
            // startX lies in 0 to 2048 and picks one of two sloped bands, with d = (startX - 1024)
            // * 0.7. Left of 1024, y lies in [1550 + d, 1800 + d); from 1024 on, it lies in [1500
            // - d, 1800 - d). Example: startX 524 gives d = -350 and y from 1200 to 1450; startX
            // 1524 gives d = 350 and y from 1150 to 1450. endX is 100 to 200 past startX, and endY
            // uses the same branch's formula at endX.
            float startX = (float) Math.random() * 2048.0f;
            float time = 0.0f;
            float startY, endX, endY;
            if(startX < 1024.0f) {
                startY = 1550.0f + (startX - 1024.0f) * 0.7f +
                        ((startX - 1024.0f) * 0.7f + 1800.0f - (1550.0f + (startX - 1024.0f) * 0.7f)) * (float) Math.random();
                endX = startX + 150.0f + 100.0f * ((float) Math.random() - 0.5f);
                endY = 1550.0f + (endX - 1024.0f) * 0.7f +
                        ((endX - 1024.0f) * 0.7f + 1800.0f - (1550.0f + (endX - 1024.0f) * 0.7f)) * (float) Math.random();
            } else {
                // Only right-side puffs get a nonzero time, from 0 to 3. It feeds the first step
                // and shortens the count below.
                time = 3.0f * (float) Math.random();
                startY = 1500.0f - (startX - 1024.0f) * 0.7f + 
                        ((1800.0f - (startX - 1024.0f) * 0.7f) - (1500.0f - (startX - 1024.0f) * 0.7f))
                        * (float) Math.random();
                endX = startX + 150.0f + 100.0f * ((float) Math.random() - 0.5f);
                endY = 1500.0f - (endX - 1024.0f) * 0.7f + 
                        ((1800.0f - (endX - 1024.0f) * 0.7f) - (1500.0f - (endX - 1024.0f) * 0.7f))
                        * (float) Math.random();
            }

            // duration is 10 to 15. The count passed with the 1.0 and 0.5 pair is (duration -
            // time) / 4, truncated; for example, 12 and 2 give 2.
            float duration = 10.0f + 5 * (float) Math.random();
            puffs[i].a(startX, startY);
            d seq1 = a_2.d(time);
            k seq2 = a_2.a((int)((duration - time) / 4.0f),
                    a_2.a(a_2.d(1.0f, 2f), a_2.d(0.5f, 2f)));
            d seq3 = a_2.d(duration - 1.0f);
            b_2 seq4 = a_2.d(0.0f, 1.0f);
            g seq5 = a_2.a(endX, endY, duration);
            puffs[i].d();
            puffs[i].a(a_2.b(a_2.a(seq1, seq2), a_2.b(seq5, a_2.a(seq3, seq4))));
        }

        // The fourth value starts at 0 on every spawn, and scale falls between 0.5 and 1.0.
        puffs[i].b(1.0f, 1.0f, 1.0f, 0.0f);
        puffs[i].m(scale);
    }

    public void update(float delta) {
        int max = puffs.length;
        for(int i = 0; i < max; ++i) {
            puffs[i].a(delta);
            if(puffs[i].c().b <= 0) {
                /* not playing. respawn time */
                spawn(i, false);
            }
        }
    }

    public void draw(h batch, float parentAplha) {
        for(int i = 0, size = puffs.length; i < size; ++i) {
            puffs[i].a(batch, parentAplha);
        }
    }

    public SpriteActor[] getPuffs() { return puffs; }

    public void stopAll() {
        for(int i = 0, size = puffs.length; i < size; ++i) {
            puffs[i].d();
        }
    }

}
