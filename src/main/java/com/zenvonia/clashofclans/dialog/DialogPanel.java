package com.zenvonia.clashofclans.dialog;

import com.zenvonia.engine.scene.ActorGroup;

/** A dialog's panel, pooled by DialogPanelPool. */
public class DialogPanel extends ActorGroup {
}
