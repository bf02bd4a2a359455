/*
 * Stacks three touch-disabled images (a frame, a fill and an indicator) on an ActionPanel and
 * keeps a Language value as its state. The constructor builds the images and adds them. When a
 * frame region is given, it also passes that region's r() and s() values on. setIndicatorVisible
 * is passed straight to the indicator's a.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.engine.scene.SceneImage;

public class StateImageFrame extends ActionPanel {

  private SceneImage frame;
  private SceneImage fill;
  private SceneImage indicator;
  private Language state;

  public StateImageFrame(p frameRegion, p fillRegion, p indicatorRegion) {
    setImages(frameRegion, fillRegion, indicatorRegion);
    layoutImages();
    // Without a frame region, the c and e calls are skipped; e gets half of each value given to c.
    if (frameRegion != null) {
      float width = frameRegion.r();
      float height = frameRegion.s();
      c(width, height);
      e(width * 0.5f, height * 0.5f);
    }
  }

  public void setImages(p frameRegion, p fillRegion, p indicatorRegion) {
    frame = new SceneImage(frameRegion);
    fill = new SceneImage(fillRegion);
    indicator = new SceneImage(indicatorRegion);
    fill.a(1f, 1f);
    indicator.a(34f, 4f);
  }

  /**
   * Reads the fields that setImages fills, so it must run after setImages.
   */
  public void layoutImages() {
    b(frame);
    b(fill);
    b(indicator);

    // disable touches on all three images
    frame.a(Touchable.disabled);
    fill.a(Touchable.disabled);
    indicator.a(Touchable.disabled);
  }

  public void setState(Language state) {
    this.state = state;
  }

  public Language getState() {
    return state;
  }

  public void setIndicatorVisible(boolean flag) {
    indicator.a(flag);
  }

}
