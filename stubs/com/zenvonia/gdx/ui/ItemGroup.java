// Stand-in for the engine (libgdx-style): the scene2d Group, under the name the game's files use.
package com.zenvonia.gdx.ui;

public class ItemGroup extends com.zenvonia.engine.scene.ActorGroup {
    public ItemGroup() { super(); }
}
