package com.zenvonia.clashofclans.scene.objects;

/** A barracks view as the training dialog switches between them. */
public abstract class ObjectView extends com.zenvonia.clashofclans.defense.BuildingView {
}
