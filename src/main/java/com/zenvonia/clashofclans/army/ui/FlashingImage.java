package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.engine.scene.SceneImage;

public class FlashingImage extends SceneImage {

  private boolean flashing = false;
  
  public FlashingImage(p region) {
    super(region);
  }

  public void setFlashing(boolean isFlashing) {
    this.flashing = isFlashing;
  }

  public boolean isFlashing() {
    // Reports true only while the flag is set and c().b is at or below 0.
    return flashing && c().b <= 0;
  }
  

  // The battle's stars: lit when won, landed once the star's animation is over.
  public void setLit(boolean lit) { setFlashing(lit); }
  public boolean isLanded() { return c().b == 0; }
}
