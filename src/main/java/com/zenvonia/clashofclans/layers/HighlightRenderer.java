/*
 * Places one flag widget on the view for a target, choosing the flag from clan data. drawAt
 * converts tile coordinates to screen ones with a fixed offset and passes them to drawTarget.
 * drawTarget takes the clan from the listener, or from the game when the listener is null, and
 * adds the widget to the viewport.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.graphics.g2d.k;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.TwinImageWidget;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.util.IsoMath;

public class HighlightRenderer extends ViewBase {
    
    /**
     * A single widget is reused by every call, so each drawTarget moves the same instance.
     */
    private TwinImageWidget renderer;

    public HighlightRenderer(LayerPool pool, ClashGame world, ActorSkin viewport) {
        super(pool, world, viewport);
        this.renderer = new TwinImageWidget(world.getVillageView());
    }

    public void drawAt(BattleListener listener, float targetX, float targetY) {
        drawTarget(listener, IsoMath.tileToScreenX(targetX, targetY) - 23.6525f,
                             IsoMath.tileToScreenY(targetX, targetY) - 16.734f);
    }

    public void drawTarget(BattleListener listener, float targetX, float targetY) {
        long clanId;
        int clanRank;
        if(listener == null) {
            clanId = world.getClanId();
            clanRank = world.getClanRank();
        } else {
            clanId = listener.getClanId();
            clanRank = listener.getClanRank();
        }

        k flag;
        // Clan id 0 gets the white flag; otherwise the clan rank selects the flag through
        // AssetCache.getTroopById.
        if(clanId == 0) {
            flag = assets.clanEffectWhiteFlag;
        } else {
            Flag id = AssetCache.getTroopById(clanRank);
            flag = assets.getFlag(id);
        }

        renderer.set(targetX, targetY, flag);
        viewport.add(renderer);
    }

    public void reset() {
    }

}
