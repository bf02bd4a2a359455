/*
 * Marks every fog-hidden tile of the current village with a pooled WobbleAnimation and draws a
 * grid tile over each one. refresh picks the mode from the home and current villages and calls
 * populate, which rebuilds the cell list. update then starts a shrink for each cell whose tile is
 * no longer hidden, and draw projects each visible cell to the screen. Much of the setup goes
 * through class-wide WobbleAnimation fields (pulsing, oneShot, duration, velocity), so each
 * assignment applies to every cell, not just the one being set up.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.WobbleAnimation;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.fog.FogVisibility;
import com.zenvonia.clashofclans.game.grid.GridColumn;
import com.zenvonia.clashofclans.game.grid.GridRow;
import com.zenvonia.clashofclans.r.pools.PoolPreloader;
import com.zenvonia.clashofclans.util.IsoMath;

import java.util.ArrayList;

public class GridHighlighter extends ViewBase {

    /**
     * Holds one entry per tile that was hidden at the last populate; cellX and cellY name its
     * tile.
     */
    private ArrayList<WobbleAnimation> cells;
    private GameController source;
    private FogVisibility grid;
    private boolean singleTile = false;
    private boolean visiting = false;
    /**
     * Guards fadeIn and fadeOut, so repeated calls do nothing.
     */
    private boolean shown = true;
    /**
     * Only gates clearFlags in this class.
     */
    private boolean enabled = false;
    private Corner corner = Corner.LEFT_TOP;

    private p texture;
    private AssetCache assets2;

    private float cellWidth, cellHeight;
    
    /**
     * Uses the empty ViewBase constructor, so assets and viewport stay null and assets2 holds the
     * village view instead. texture must be set before refreshSize, and refresh needs source to
     * reach the villages.
     */
    public GridHighlighter(LayerPool pool, ClashGame world) {
        this.world = world;
        this.source = world.getHomeVillage();
        this.pool = pool;
        this.assets2 = world.getVillageView();
        this.cells = new ArrayList<WobbleAnimation>();
        this.texture = assets2.gridTile;
        refreshSize();
        refresh();
    }

    public void refreshSize() {
        cellWidth = texture.r();
        cellHeight = texture.s();        
    }

    /**
     * Same as animateTo with a fixed 1.2-second phase; null is ignored.
     */
    public void snapTo(WobbleAnimation a, float p, float q) {
        if(a != null) {
            a.resetTimer();
            a.phaseDuration = 1.2f;
            a.fromScale = p;
            a.toScale = q;
        }
    }

    public void animateTo(WobbleAnimation a, float p, float q,
                                     float holdTime) {
        if(a != null) {
            a.resetTimer();
            a.phaseDuration = holdTime;
            a.fromScale = p;
            a.toScale = q;
        }
    }

    public void populate(boolean show) {
        clearAll();
        grid.recalculate();
        // Scans tiles -26 to 25 on both axes, 52 by 52 = 2704 tiles, after recalculate has
        // refreshed the hidden state.
        for(int x = -26; x < 26; ++x) {
            for(int y = -26; y < 26; ++y) {
                if(grid.isHidden(x,y)) {
                    WobbleAnimation a2 = PoolPreloader.obtainObject(WobbleAnimation.class);
                    a2.cellX = (short)x;
                    a2.cellY = (short)y;
                    WobbleAnimation.pulsing = true;
                    WobbleAnimation.oneShot = false;
                    // Visiting with show starts cells pulsing from 0.2 to 0.7 with their clock at
                    // lastTime. Visiting without show leaves them at scale 0, which draw skips.
                    // Otherwise they start at 0.2 for singleTile or 0.9.
                    if(visiting) {
                        if(show) {
                            WobbleAnimation.duration = 0.48f;
                            a2.fromScale = 0.2f;
                            a2.toScale = 0.7f;
                            a2.phaseDuration = 1.2f;
                            a2.time = WobbleAnimation.lastTime;
                        } else {
                            a2.fromScale = 0.0f;
                            a2.toScale = 0.0f;
                            a2.setScale(0.0f);
                        }
                    } else {
                        if(singleTile) {
                            a2.fromScale = 0.2f;
                            a2.toScale = 0.2f;
                            a2.setScale(0.2f);
                        } else {
                            a2.fromScale = 0.9f;
                            a2.toScale = 0.9f;
                            a2.setScale(0.9f);
                        }
                    }
                    cells.add(a2);
                }
            }
        }
    }

    public void fadeOut() {
        // Shrinks each cell from whatever lastScale holds to 0 over 0.3 seconds, with pulsing off,
        // all starting from time 0.
        if(shown) {
            WobbleAnimation.pulsing = false;
            WobbleAnimation.oneShot = true;
            for(int i = 0, size = cells.size(); i < size; ++i) {
                WobbleAnimation a = cells.get(i);
                a.time = 0.0f;
                animateTo(a, WobbleAnimation.lastScale, 0.0f, 0.3f);
            }
            shown = false;
        }
    }

    public void fadeIn() {
        // Restarts pulsing from 0.2 to 0.7 with both clocks zeroed.
        if(!shown) {
            WobbleAnimation.pulsing = true;
            WobbleAnimation.oneShot = false;
            WobbleAnimation.duration = 0.48f;
            for(int i = 0, size = cells.size(); i < size; ++i) {
                WobbleAnimation a = cells.get(i);
                a.time = 0.0f;
                a.wobbleTime = 0.0f;
                snapTo(a, 0.2f, 0.7f);
            }
            shown = true;
        }
    }

    public void update(float delta) {
        for(int i = 0, size = cells.size(); i < size; ++i) {
            WobbleAnimation a = cells.get(i);
            // Each cell is handled once: finished blocks repeats, and only cells whose tile is no
            // longer hidden shrink.
            if(!a.finished && !grid.isHidden(a.cellX, a.cellY)) {
                // A kicked cell, set by finishAll, shrinks from 0.9 to 0 over 3 seconds with 50
                // per axis, signed by corner; for example, LEFT_BOTTOM gives -50 and -50. Other
                // cells shrink over 0.5 seconds with zero velocity. The velocity fields are
                // class-wide, so the last cell handled in a frame sets them for all.
                if(a.kicked) {
                    a.wobbleTime = 0.0f;
                    if(corner == Corner.LEFT_TOP) {
                        WobbleAnimation.velocityX = -50.0f;
                        WobbleAnimation.velocityY = 50.0f;
                    } else if(corner == Corner.LEFT_BOTTOM) {
                        WobbleAnimation.velocityX = -50.0f;
                        WobbleAnimation.velocityY = -50.0f;
                    } else if(corner == Corner.RIGHT_TOP) {
                        WobbleAnimation.velocityX = 50.0f;
                        WobbleAnimation.velocityY = 50.0f;
                    } else {
                        WobbleAnimation.velocityX = 50.0f;
                        WobbleAnimation.velocityY = -50.0f;                        
                    }
                    animateTo(a, 0.9f, 0.0f, 3.0f);
                } else {
                    WobbleAnimation.velocityX = 0.0f;
                    WobbleAnimation.velocityY = 0.0f;
                    animateTo(a, 0.9f, 0.0f, 0.5f);
                }
                a.time = 0.0f;
                WobbleAnimation.pulsing = false;
                a.finished = true;
            }
            a.update(delta);
        }
    }

    public void draw(h batch, float parentAplha) {
        for(int i = 0, size = cells.size(); i < size; ++i) {
            WobbleAnimation a = cells.get(i);
            // Cells at scale 0 or less draw nothing, including those populated at 0.
            if(a.scale <= 0.0f)
                continue;
            
            // The fourth value is the cell's scale times parentAplha, so it follows the animated
            // scale.
            batch.a(0.9f, 0.9f, 0.9f, a.scale * parentAplha);
            float tx = GridColumn.toCoord(a.cellX);
            float ty = GridRow.toCoord(a.cellY);
            float x = cellWidth, y = cellHeight;

            // Each projected tile position is shifted by half the cell size, moved by the wobble
            // offsets, and given 65 more on y.
            batch.a(texture, IsoMath.tileToScreenX(tx, ty) - 0.5f * x + a.offsetX,
                    IsoMath.tileToScreenY(tx, ty) - 0.5f * y + a.offsetY + 65.0f, x, y);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCorner(Corner corner) {
        this.corner = corner;
    }

    /**
     * Runs only when enabled, and turns off both class-wide pulse flags.
     */
    public void clearFlags() {
        if(enabled) {
            WobbleAnimation.pulsing = false;
            WobbleAnimation.oneShot = false;
        }
    }
    
    /**
     * Frees cells to the layer pool, while clearAll returns them to PoolPreloader, where populate
     * obtained them. Both reset each cell and empty the list.
     */
    public void releaseAll() {
        for(int i = 0, size = cells.size(); i < size; ++i) {
            WobbleAnimation a = cells.get(i);
            a.reset();
            pool.free(a);
        }
        cells.clear();
    }

    public void reset() {
        clearAll();
    }

    public void clearAll() {
        for(int i = 0, size = cells.size(); i < size; ++i) {
            WobbleAnimation a = cells.get(i);
            a.reset();
            PoolPreloader.releaseObject(a);
        }
        cells.clear();
    }

    /**
     * After revealing the fog, each cell records its current offset as its start and is marked
     * kicked. The next update then takes the 3-second kicked path with the corner's velocity for
     * each cell whose tile is no longer hidden. Without a grid, nothing happens.
     */
    public void finishAll() {
        if(grid != null) {
            grid.reveal();
            for(int i = 0, size = cells.size(); i < size; ++i) {
                WobbleAnimation a = cells.get(i);
                a.startX = a.offsetX;
                a.startY = a.offsetY;
                a.kicked = true;
            }
        }
    }

    public void refresh() {
        Village home = this.source.getMainVillage();
        Village current = this.source.getCurrentVillage();

        long v = home.getPlayerId();
        long u = current.getPlayerId();
        // Hidden tiles come from the current village, not the home one.
        grid = current.getFogVisibility();
        CommandKind kind = home.getKind();

        // singleTile is true only when home is the current village and its kind is Normal or
        // Guide.
        if((home == current) && (kind == CommandKind.Normal ||
                kind == CommandKind.Guide)) {
            singleTile = true;
        } else {
            singleTile = false;
        }

        // In that same case, or on a Visit whose current id equals the nonzero home player id,
        // cells are built at scale 0 with shown false, so a later fadeIn makes them pulse. Any
        // other case builds them at 0.9 with shown true, since singleTile is then false.
        if(((home == current) && (kind == CommandKind.Normal ||
                kind == CommandKind.Guide)) ||
           ((v != 0) && (v == u) && (current.getKind() == CommandKind.Visit))) {
            visiting = true;
            shown = false;
            populate(false);
        } else {
            visiting = false;
            shown = true;
            populate(true);
        }
    }

}
