package com.zenvonia.clashofclans.world.object;

/** Hears a scene's frame begin and a view enter it. */
public interface SceneListener {
    void onBeginFrame(Scene scene);

    void registerListener(Scene scene);
}
