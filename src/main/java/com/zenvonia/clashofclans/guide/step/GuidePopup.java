package com.zenvonia.clashofclans.guide.step;

import com.zenvonia.engine.scene.ActorGroup;

/** The guide's popup over the village for one of its steps. */
public class GuidePopup extends ActorGroup {
  private final GuideStep kind;

  public GuidePopup(GuideStep kind) {
    this.kind = kind;
  }

  public GuideStep getKind() {
    return kind;
  }
}
