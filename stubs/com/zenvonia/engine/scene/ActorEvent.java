// Stand-in for the engine (libgdx-style): the scene2d Event, under the name the game's files use.
package com.zenvonia.engine.scene;

public class ActorEvent extends com.zenvonia.ui.scene.Event {
    public ActorEvent() { super(); }
}
