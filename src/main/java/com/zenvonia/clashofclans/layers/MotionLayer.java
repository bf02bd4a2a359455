package com.zenvonia.clashofclans.layers;

import com.zenvonia.clashofclans.motion.Motion;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the effects' motions: each frame every motion moves on, and one that reports it is done
 * is reset for reuse and dropped.
 */
public class MotionLayer {
  private final List<Motion> motions = new ArrayList<Motion>();

  public void add(Motion motion) {
    motions.add(motion);
  }

  public void update(float delta) {
    for (int i = motions.size() - 1; i >= 0; i--) {
      Motion motion = motions.get(i);
      if (motion.update(delta)) {
        motions.remove(i);
        motion.update();
      }
    }
  }
}
