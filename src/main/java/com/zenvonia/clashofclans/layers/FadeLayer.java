/*
 * Draws a QualityBackground built from the world's quality setting and then a ColorFader, and lets
 * callers start a fade in, a fade out, a timed pulse, or stop the fader. The constructor calls
 * init, which creates both objects, so every other method relies on init having run. fadeTo, pulse
 * and stop all call fader.d(), and fadeTo and pulse make that call before they attach a new action
 * with fader.a. applyEvent forwards a Village to the fader.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.b_2;
import com.badlogic.gdx.f.a.a.k;
import com.badlogic.gdx.f.a.a.o;
import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.common.actors.ColorFader;
import com.zenvonia.common.actors.QualityBackground;

public class FadeLayer extends ViewBase {

	// ------------------------------------------------------------------------  
    /** Quality conditioned backgrounds */
    private QualityBackground sprite;
    
    /** Color changer */
    private ColorFader fader;
    
    // ------------------------------------------------------------------------ 
    public FadeLayer(ObjectPool pool, ClashGame world, ActorSkin sd) {
        super(pool,world,sd);
        init();
    }
    
    // ------------------------------------------------------------------------
    public void init() {
    	// world.getQuality() is read only here, when the background is built.
    	sprite = new QualityBackground(this.assets, world.getQuality());
        fader = new ColorFader(this.assets);
        fader.b(1,1,1,0);
    }
    
    // ------------------------------------------------------------------------
    public void setAlpha(float a) {
    	this.fader.a(a);
    }
    
    // ------------------------------------------------------------------------
    public void draw(h spriteBatch) {
    	// The background is drawn first and the fader second, both with 1.0f.
    	sprite.a(spriteBatch, 1.0f);
    	fader.a(spriteBatch, 1.0f);
    }
    

    // ------------------------------------------------------------------------
    public void applyEvent(Village village) {
    	fader.applyVillage(village);
    }

	// ------------------------------------------------------------------------
    /** Trigger the fade action from outside */
    public void fadeTo(boolean in) {
		// fader.d() runs before the new action is attached, the same call stop makes.
		fader.d();

        if(in) {
            fader.a(fadeInAction());
        } else {
            fader.a(fadeOutAction());
        }
	}

	// ------------------------------------------------------------------------
	public void pulse() {

        // curA is read from the fader before the fader.d() call, so it reflects the fader's state
        // before that call. It then becomes the duration argument of createTiming(0, curA).
        float curA = fader.s().s / 1.0f;

		// The order matters here: the read above has to come first, and the new timing action is
		// attached only after this call.
		fader.d();

		fader.a( createTiming(0, curA) );
	}

	// ------------------------------------------------------------------------
    /** Blend-in action */
	public o fadeInAction() {
		return
            a_2.a(
                a_2.c(1.0f),
                a_2.d(1.0f),
                a_2.b(1.0f)
            );
	}

    // ------------------------------------------------------------------------
    /** Blend-out action */
    public k fadeOutAction() {
        return
            a_2.b(
                a_2.a(
                    a_2.d(1.0f, 1.0f),
                    a_2.d(0.5f),
                    a_2.d(0.5f, 1.0f)
                )
            );
    }

    // ------------------------------------------------------------------------
    public b_2 createTiming(float start, float duration) {
        // start and duration are passed unchanged to a_2.d. pulse passes start 0 and the value
        // read from the fader.
        return a_2.d(start, duration);
    }

	// ------------------------------------------------------------------------
    public void stop() {
		// stop does nothing when fader is null.
		if(fader != null) {
			fader.d();
		}
	}
}
