// Stand-in for the engine (libgdx-style): the scene2d Group, under the name the game's files use.
package com.zenvonia.engine.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class UiGroup extends com.zenvonia.engine.scene.PanelGroup {
    private boolean transform = true;
    private float padX, padY, renderScale = 1;

    public void addChild(Actor actor) { addActor(actor); }
    public void add(Actor actor) { addActor(actor); }
    /** Removes the children and the actions. */
    public void clear() { clearChildren(); clearActions(); }
    public boolean getTransform() { return transform; }
    public void setTransform(boolean transform) { this.transform = transform; }
    /** Stops the actions and puts colour, scale and rotation back; the children stay. */
    public void reset() {
        clearActions();
        getColor().a(1, 1, 1, 1);
        setScale(1, 1);
        setRotation(0);
    }
    public void setPivot(float x, float y) { setOrigin(x, y); }
    public void setContentSize(float width, float height) { setSize(width, height); }
    public void setPadding(float x, float y) { padX = x; padY = y; }
    public void setRenderScale(float scale) { renderScale = scale; }

    /** An action handed to the group runs on it. */
    public void add(com.badlogic.gdx.scenes.scene2d.Action action) { addAction(action); }
}
