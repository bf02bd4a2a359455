package com.zenvonia.clashofclans.army.panel;

import com.zenvonia.clashofclans.ui.popup.AbstractPopup;

/** The popups' margin splits, for panels built outside a popup. */
public class PanelMetrics {
  public static final int[] marginBounds = AbstractPopup.marginBounds;
}
