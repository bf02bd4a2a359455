package com.zenvonia.clashofclans.effect;

import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;

/**
 * A pooled sprite of the world's effects: its images sit around (posX, posY) at its own scale;
 * update puts it back to its start and takes it off the scene, ready for the pool.
 */
public class BaseSprite extends ActorGroup implements Updatable {
  protected SpriteHost host;
  protected SpriteListener listener;
  protected float spriteWidth, spriteHeight;
  protected float posX, posY;
  protected float stateTime;
  protected float scaleX = 1f, scaleY = 1f;

  public void resetState() {
    stateTime = 0f;
    posX = 0f;
    posY = 0f;
    scaleX = 1f;
    scaleY = 1f;
    a(true);
  }

  public void moveTo(float x, float y) {
    posX = x;
    posY = y;
  }

  public void scaleTo(float x, float y) {
    scaleX = x;
    scaleY = y;
  }

  public void rotateTo(float degrees) {
    setRotation(degrees);
  }

  /** Moves to a point of the world lifted by its height. */
  public void updatePosition(float x, float y, float z) {
    moveTo(x, y + z);
  }

  public void drawChild(h batch, float parentAlpha, ImageActor child) {
    child.draw(batch, parentAlpha);
  }

  public void update() {
    resetState();
    remove();
  }
}
