/*
 * Builds two fixed sets of SpriteAnimation rows when the layer is created: five left rows and five
 * right rows of six animations each. Each row starts from a hard-coded point in leftPoints or
 * rightPoints. update advances every animation by a constant step, draw calls a(g2, delta) on each
 * animation with left rows before right rows, and getRows exposes both arrays. The constructor
 * calls init, so both arrays exist before draw or update can be used.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.SpriteAnimation;
import com.zenvonia.clashofclans.battle.ActorSkin;

public class TrailLayer extends ViewBase {
	
	// ------------------------------------------------------------------------
    private static final ag[] leftPoints = new ag[5];
    static {
       // From row to row, x rises and y falls, from (80, 410) for row 0 to (755, -25) for row 4.
       leftPoints[0] = new ag(80, 410);
       leftPoints[1] = new ag(255, 300);
       leftPoints[2] = new ag(395, 205);
       leftPoints[3] = new ag(570, 95);
       leftPoints[4] = new ag(755, -25);
    }

    private static final ag[] rightPoints = new ag[5];
    static {
    	// Here both x and y rise from row to row, from (1300, -10) for row 0 to (1990, 420) for
    	// row 4.
    	rightPoints[0] = new ag(1300, -10);
    	rightPoints[1] = new ag(1470, 100);
    	rightPoints[2] = new ag(1650, 210);
    	rightPoints[3] = new ag(1820, 320);
    	rightPoints[4] = new ag(1990, 420);
    }

    private SpriteAnimation[][] leftRows;
    private SpriteAnimation[][] rightRows;

    // ------------------------------------------------------------------------
    public TrailLayer(ObjectPool pool,ClashGame world, ActorSkin sd) {
        super(pool, world, sd);
        init();
    }

    // ------------------------------------------------------------------------
    public void init() {
        // Five rows, matching the five entries in leftPoints. buildLeftRow writes into
        // leftRows[id], so this allocation has to come first.
        leftRows = new SpriteAnimation[5][];
        for(int i = 0; i < 5; i++) {
            // The point's g and h values go in as buildLeftRow's x and y.
            buildLeftRow(i, leftPoints[i].g, leftPoints[i].h);
        }
        // The right side follows the same pattern: five rows allocated before buildRightRow fills
        // them.
        rightRows = new SpriteAnimation[5][];
        for(int i = 0; i < 5; i++) {
            buildRightRow(i, rightPoints[i].g, rightPoints[i].h);
        }
    }

    // ------------------------------------------------------------------------
    public void buildLeftRow(int id, float x, float y) {
        // Each row holds six animations, and all six share the row's start point.
        leftRows[id] = new SpriteAnimation[6];
        int length1 = leftRows[id].length;
        for(int i = 0; i < length1; i++) {
            leftRows[id][i] = new SpriteAnimation(assets);
            leftRows[id][i].h(1.4f,1.4f);
            leftRows[id][i].r(145);
        	leftRows[id][i].g(20,-20);
        	leftRows[id][i].c(14);
            leftRows[id][i].c(x, y, 0, 0);
            // i/6f gives 0, 0.1667, 0.3333, 0.5, 0.6667 and 0.8333 for i = 0 to 5, one evenly
            // spaced value below 1 for each animation in the row.
            leftRows[id][i].q(i/6f);
        }
    }

    // ------------------------------------------------------------------------
    public void buildRightRow(int id, float x, float y) {
        rightRows[id] = new SpriteAnimation[6];
        int length1 = rightRows[id].length;
        for(int i = 0; i < length1; i++) {
            rightRows[id][i] = new SpriteAnimation(assets);
            rightRows[id][i].h(1.4f,1.4f);
            // The right rows differ from the left ones only in the r argument (210 instead of
            // 145), the g arguments (-20, -20 instead of 20, -20) and the last two c arguments
            // (600, 130 instead of 0, 0).
            rightRows[id][i].r(210);
            rightRows[id][i].c(14);
        	rightRows[id][i].g(-20,-20);
            rightRows[id][i].c(x, y, 600, 130);
            rightRows[id][i].q(i/6f);
        }
    }

    // ------------------------------------------------------------------------
    public void draw(h g2, float delta) {
        // Each row's own length is read, so the loops follow whatever arrays init built.
        int length1 = leftRows.length;
        for(int i = 0; i < length1; i++) {
            int length2 = leftRows[i].length;
            for(int j = 0; j < length2; j++) {
                leftRows[i][j].a(g2, delta);
            }
        }
        
        length1 = rightRows.length;
        for(int i = 0; i < length1; i++) {
            int length2 = rightRows[i].length;
            for(int j = 0; j < length2; j++) {
                rightRows[i][j].a(g2, delta);
            }
        }
    }

    // ------------------------------------------------------------------------
    /**
     * Update the animations
     */
    public void update(float delta) {
        int length1 = leftRows.length;
        for(int i = 0; i < length1; i++) {
            int length2 = leftRows[i].length;
            for(int j = 0; j < length2; j++) {
                // The step is always 0.016f, so each call advances by the same amount however long
                // the frame was.
                leftRows[i][j].p(0.016f);
            }
        }
        
        length1 = rightRows.length;
        for(int i = 0; i < length1; i++) {
            int length2 =rightRows[i].length;
            for(int j = 0; j < length2; j++) {
                rightRows[i][j].p(0.016f);
            }
        }
    }

    /**
     * A new outer array is made on each call, but it holds the layer's own leftRows and rightRows,
     * so changes made through it affect what is drawn.
     */
    public SpriteAnimation[][][] getRows() { return new SpriteAnimation[][][] { leftRows, rightRows }; }

    // ------------------------------------------------------------------------
    public void release() {
	
	}

}
