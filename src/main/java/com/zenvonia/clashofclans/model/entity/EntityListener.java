package com.zenvonia.clashofclans.model.entity;

/** Hears an Entity, such as a cast spell, start and end. */
public interface EntityListener {
    void onEntityStart(Entity entity);

    void onEntityEnd(Entity entity);
}
