/*
 * Wraps one DeployGroup, created in the constructor with a null third argument, and passes content
 * and teardown on to it. setContent ignores null; otherwise it calls x() on the inner group before
 * passing the given group to its b. resetChildren and the d() override both call d() on each child
 * listed by the inner group's y(). resetChildren also calls x() afterwards.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.utils.an;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.deploy.view.DeployGroup;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.ui.widget.BaseGroup;

public class TroopPanel extends BaseGroup {

    private DeployGroup troopGroup;
    private AssetCache assets;

    public TroopPanel(ClashGame game, AssetCache assets) {
        // assets must be set before buildGroup, which passes it on to the DeployGroup.
        this.assets = assets;
        buildGroup(game);
    }

    public void buildGroup(ClashGame game) {
        troopGroup = new DeployGroup(game, assets, null);
        b(troopGroup);
    }

    public void setContent(DeployGroup targetGroup) {
        if (targetGroup != null) {
            troopGroup.x();
            troopGroup.b(targetGroup);
        }
    }

    public void resetChildren() {
        if (troopGroup != null) {
            an children = troopGroup.y();
            // The child count is read once from children.b, before the loop starts.
            int size = children.b;
            for (int i = 0; i < size; i++) {
                b_2 troop = (b_2) children.a(i);
                troop.d();
            }

            troopGroup.x();
        }

    }

    @Override
    public void d() {
        super.d();
        // troopGroup is always assigned by the constructor through buildGroup, so this loop runs
        // on the same inner group that resetChildren uses.
        an children = troopGroup.y();
        int size = children.b;
        for (int i = 0; i < size; i++) {
            b_2 troop = (b_2) children.a(i);
            troop.d();
        }
    }
}
