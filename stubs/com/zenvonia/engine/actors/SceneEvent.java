// Stand-in for the engine (libgdx-style): the scene2d Event, under the name the game's files use.
package com.zenvonia.engine.actors;

public class SceneEvent extends com.zenvonia.ui.scene.Event {
    public SceneEvent() { super(); }
}
