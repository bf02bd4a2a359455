package com.zenvonia.clashofclans.scene;

import com.zenvonia.engine.scene.ActorGroup;

/** A pooled node of the world scene that holds a view's parts. */
public class SceneNode extends ActorGroup {
}
