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

  // The game's group over the whole stage: what the stage is given goes into it, and screens read it as their root.
  // Only its children take touches.
  public float stageWidth, stageHeight;
  protected com.zenvonia.ui.actors.GroupActor rootGroup;

  public com.zenvonia.engine.scene.ActorGroup getRootGroup() {
    return stageGroup();
  }

  private com.zenvonia.ui.actors.GroupActor stageGroup() {
    if (rootGroup == null) {
      rootGroup = new com.zenvonia.ui.actors.GroupActor();
      rootGroup.setSize(getWidth(), getHeight());
      rootGroup.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.childrenOnly);
      super.addActor(rootGroup);
    }
    return rootGroup;
  }

  public com.zenvonia.engine.scene.ActorGroup cw() { return stageGroup(); }

  @Override
  public void addActor(com.badlogic.gdx.scenes.scene2d.Actor actor) { stageGroup().addActor(actor); }

  /** Readies the batch for the stage's groups; this engine draws nothing, so it only flushes what is pending. */
  public void e(com.badlogic.gdx.graphics.g2d.h batch) { batch.f(); }
  public void m() { j().f(); }
  public com.zenvonia.engine.scene.ActorGroup getUiRoot() { return stageGroup(); }
  /** Stops what the stage's groups were animating. */
  public void n() { stageGroup().d(); }
  /** The game is paused: what was animating stops. */
  public void pause() { n(); }
  /** Every actor goes; the stage's own group stays, empty. */
  @Override
  public void clear() {
    super.clear();
    if (rootGroup != null) {
      rootGroup.clearChildren();
      super.addActor(rootGroup);
    }
  }
}
