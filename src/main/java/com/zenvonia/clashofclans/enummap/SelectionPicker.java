/*
 * One shared instance. pick moves the view's centre into the layer's frame, queries the layer
 * there, then climbs parents to an ActorGroup other than the view.
 */
package com.zenvonia.clashofclans.enummap;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.engine.scene.ActorGroup;

/** Finds the group a layer shows over a building view: the first group hit at the view's centre. */
public class SelectionPicker {
    private static final SelectionPicker INSTANCE = new SelectionPicker();

    public static SelectionPicker getInstance() {
        return INSTANCE;
    }

    public ActorGroup pick(ClashGame game, Object state, BuildingView view, Group layer, boolean touchable) {
        if (view == null || layer == null) return null;
        // Centre minus layer origin, e.g. a view at (100, 40) sized 60 by 20 in a layer at (10, 0)
        // gives x = 120, y = 50.
        float x = view.getX() + view.getWidth() * 0.5f - layer.getX();
        float y = view.getY() + view.getHeight() * 0.5f - layer.getY();
        b_2 hit = layer.b(x, y, touchable);
        // A hit that is not a group starts the climb from its parent; no hit, or no qualifying
        // ancestor, returns null.
        Group group = hit instanceof Group ? (Group) hit : hit == null ? null : hit.getParent();
        while (group != null && (!(group instanceof ActorGroup) || group == view)) group = group.getParent();
        return (ActorGroup) group;
    }
}
