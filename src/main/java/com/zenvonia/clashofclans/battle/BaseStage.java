package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.scenes.scene2d.Stage;

/** A stage of the game's screens; it takes the touches and keys the screen hands it. */
public class BaseStage extends Stage implements InputProcessor {
  public BaseStage(float width, float height, boolean keepAspectRatio, h batch) {
    super(width, height, keepAspectRatio, batch);
  }

  public boolean a(int keyCode) {
    return false;
  }

  public void update(float delta) {
    a(delta);
  }

  public void updateFrame(float delta) {
    a(delta);
  }

  public void drawFrame() {
    a();
  }

  public void release() {
    e();
  }
}
