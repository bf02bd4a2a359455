package com.zenvonia.clashofclans.layers;

import com.zenvonia.clashofclans.overlay.Overlay;

/** The layer the effect manager runs every effect's motion in. */
public class MotionLayer extends Overlay {
}
