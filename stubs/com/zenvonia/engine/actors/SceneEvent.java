// Stand-in for the engine (libgdx-style): the scene2d Event handed to the views' enter and exit calls, under the name the game's files use.
package com.zenvonia.engine.actors;

public class SceneEvent {
    private boolean handled;

    public void setHandled(boolean handled) { this.handled = handled; }
    public void setConsumed(boolean consumed) { setHandled(consumed); }
    public void setHighlighted(boolean highlighted) { setHandled(highlighted); }
    public void b(boolean handled) { setHandled(handled); }
}
